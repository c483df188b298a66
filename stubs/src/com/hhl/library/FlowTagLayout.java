/*
 * Lays tags out left to right and starts a new row when the next tag would pass the inner width,
 * with a fixed 8dp gap between tags and rows; the library's FlowTagLayout spaces tags by their
 * margin layout params instead, which this stub does not read.
 */
package com.hhl.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FlowTagLayout (the real library is not served): shows one child per adapter item,
 * wrapped into rows, and rebuilds them when the adapter changes. In single-check mode a tap
 * selects that tag (setSelected) or, on the selected one, clears it, and the listener gets the
 * selected positions.
 */
public class FlowTagLayout extends ViewGroup {

    public static final int FLOW_TAG_CHECKED_NONE = 0;
    /**
     * Taps act only in this mode; the library also has a multi-check mode, FLOW_TAG_CHECKED_MULTI,
     * which this stub does not define.
     */
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;

    private final int gap;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }

        @Override
        public void onInvalidated() {
            reloadTags();
        }
    };
    private ListAdapter adapter;
    private OnTagSelectListener onTagSelectListener;
    private int tagCheckedMode = FLOW_TAG_CHECKED_NONE;
    private int selectedPosition = -1;

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setTagCheckedMode(int tagMode) {
        tagCheckedMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        onTagSelectListener = listener;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        selectedPosition = -1;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reloadTags();
    }

    private void reloadTags() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        if (selectedPosition >= adapter.getCount()) {
            selectedPosition = -1;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(i, null, this);
            tag.setSelected(i == selectedPosition);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
            addView(tag);
        }
    }

    private void onTagClick(int position) {
        if (tagCheckedMode != FLOW_TAG_CHECKED_SINGLE) {
            return;
        }
        selectedPosition = selectedPosition == position ? -1 : position;
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selectedPosition);
        }
        if (selectedPosition >= 0) {
            selected.add(selectedPosition);
        }
        if (onTagSelectListener != null) {
            onTagSelectListener.onItemSelect(this, selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += w;
            usedWidth = Math.max(usedWidth, x);
            x += gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
