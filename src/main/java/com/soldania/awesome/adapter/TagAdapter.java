/*
 * Backs FlowTagLayout with one rounded TextView per item in mDataList. Each new view gets a
 * ColorStateList for its text and a StateListDrawable for its background. The view then changes
 * its own look when its selected state flips, with no rebinding. onlyAddAll appends items and
 * refreshes the layout; no method here removes items.
 */
package com.soldania.awesome.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags for FlowTagLayout: one TextView per item showing its toString(). A selected tag (the
 * layout calls setSelected on it) is drawn filled.
 */
public class TagAdapter<T> extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty and belongs to the adapter; addAll copies the item references, and a null list
     * makes it throw NullPointerException.
     */
    private List<T> mDataList = new ArrayList<>();

    public TagAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Adds the items after the current ones.
     */
    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift if items are added before others.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            textView = new TextView(mContext);
            // 12dp left and right and 6dp top and bottom; at density 3.0 that is 36 and 18 pixels.
            textView.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
            // The selected entry comes first because a state list uses the first entry that
            // matches, and the empty set matches every state. Listed first, the empty set would
            // hide the selected look; the same holds for the background below.
            textView.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{Color.WHITE, Color.parseColor("#666666")}));
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_selected}, tagShape(Color.parseColor("#FF8A00"), density));
            background.addState(new int[]{}, tagShape(Color.parseColor("#EEEEEE"), density));
            textView.setBackground(background);
        }
        // String.valueOf shows a null item as "null" instead of throwing.
        textView.setText(String.valueOf(getItem(position)));
        return textView;
    }

    /**
     * Each call builds a new drawable, so the two states never share one shape object; the corner
     * radius is 14dp, for example 42px at density 3.0.
     */
    private static GradientDrawable tagShape(int color, float density) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(14 * density);
        return shape;
    }
}
