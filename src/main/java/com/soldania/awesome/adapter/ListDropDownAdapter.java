/*
 * Gives a list view one centred TextView per string, reusing the view it is handed when there is
 * one. The row at checkItemPosition is coloured differently from the others. setCheckItem moves
 * that mark and redraws the list.
 */
package com.soldania.awesome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of a DropDownMenu list, one TextView per string; the checked row is highlighted.
 */
public class ListDropDownAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Starts at 0, so the first row shows as checked until setCheckItem is called; a value outside
     * 0..size-1 marks no row.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // Padding, gravity and size are set only on a new view, because a reused view keeps them.
        if (textView == null) {
            textView = new TextView(context);
            // 12dp in pixels: at density 2.0 this is 24, at 1.5 it is 18; the cast drops any
            // fraction.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        textView.setText(list.get(position));
        // Text and both colours are set on every call, so a reused view that was the checked row
        // loses its highlight.
        boolean checked = position == checkItemPosition;
        textView.setTextColor(checked ? Color.parseColor("#FF8A00") : Color.parseColor("#333333"));
        textView.setBackgroundColor(checked ? Color.parseColor("#FFF3E0") : Color.WHITE);
        return textView;
    }
}
