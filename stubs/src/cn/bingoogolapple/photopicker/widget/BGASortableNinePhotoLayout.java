/*
 * Places the cells in a plain ViewGroup as a fixed three-column grid, and every change to the data
 * or settings removes and rebuilds all child views. BGAPhotoPicker's layout instead lets the
 * column count and other settings come from XML.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.bingoogolapple.photopicker.util.BGAThumbnails;

/**
 * Stand-in for BGAPhotoPicker's BGASortableNinePhotoLayout (the real library is not served): a
 * 3-column grid of square photo cells (each decoded sampled from its path) followed by a "+" cell
 * while editable, plus-enabled and below maxItemCount. Editable cells carry a small delete
 * control. Taps go to the Delegate. Sorting by drag is not offered; setSortable is accepted.
 */
public class BGASortableNinePhotoLayout extends ViewGroup {
    private static final int COLUMNS = 3;

    private ArrayList<String> data = new ArrayList<>();
    private int maxItemCount = 9;
    private boolean editable = true;
    private boolean plusEnable = true;
    private Delegate delegate;
    private final int spacing;
    private int cellSize;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    /**
     * attrs goes only to the superclass, and none of the layout's own XML attributes are read, so
     * max count, editable and plus state keep their field defaults until the setters are called.
     * BGAPhotoPicker reads these settings from the layout XML.
     */
    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
        refresh();
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        refresh();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        refresh();
    }

    public void setPlusEnable(boolean plusEnable) {
        this.plusEnable = plusEnable;
        refresh();
    }

    /** Accepted; this stand-in has no drag sorting. */
    public void setSortable(boolean sortable) {
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public int getItemCount() {
        return data.size();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> photos) {
        data = photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
        refresh();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            data.addAll(photos);
            refresh();
        }
    }

    public void removeItem(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            refresh();
        }
    }

    /** Rebuilds the cells from data. */
    private void refresh() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFDDDDDD);
            BGAThumbnails.load(image, data.get(i), (int) (120 * density));
            cell.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                    }
                }
            });
            if (editable) {
                TextView delete = new TextView(getContext());
                delete.setText("×");
                delete.setTextColor(Color.WHITE);
                delete.setGravity(Gravity.CENTER);
                delete.setBackgroundColor(0xCCE53935);
                delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (delegate != null) {
                            delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                        }
                    }
                });
                int size = (int) (22 * density);
                cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            }
            addView(cell);
        }
        if (editable && plusEnable && data.size() < maxItemCount) {
            TextView plus = new TextView(getContext());
            plus.setText("+");
            plus.setTextSize(36);
            plus.setTextColor(0xFF888888);
            plus.setGravity(Gravity.CENTER);
            plus.setBackgroundColor(0xFFEEEEEE);
            plus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, data.size(), data);
                    }
                }
            });
            addView(plus);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (3 * 100 * getResources().getDisplayMetrics().density);
        }
        cellSize = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * spacing) / COLUMNS);
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = getPaddingTop() + getPaddingBottom() + rows * cellSize + Math.max(0, rows - 1) * spacing;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cellSize + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cellSize + spacing);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }

    /** Receives taps on the add cell, on a photo and on a photo's delete control. */
    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);
    }
}
