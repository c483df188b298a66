package com.soldania.awesome.blur;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A small menu that drops down under a view: one row per label, and a tap on a row calls the
 * listener at the same index. The listeners close it themselves with dismissPopupWindow.
 */
public class HintPopupWindow {
    private PopupWindow popupWindow;
    private int space;

    public HintPopupWindow(Activity activity, ArrayList<String> labels, ArrayList<View.OnClickListener> listeners) {
        float density = activity.getResources().getDisplayMetrics().density;
        space = (int) (4 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke((int) density, Color.parseColor("#DDDDDD"));
        background.setCornerRadius(6 * density);
        layout.setBackground(background);
        for (int i = 0; i < labels.size(); i++) {
            TextView row = new TextView(activity);
            row.setText(labels.get(i));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(Color.parseColor("#333333"));
            row.setGravity(Gravity.CENTER);
            row.setMinWidth((int) (100 * density));
            row.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
            row.setOnClickListener(listeners.get(i));
            layout.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a tap outside or BACK close it.
        popupWindow.setBackgroundDrawable(new GradientDrawable());
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * The gap in pixels between the anchor and the menu.
     */
    public void setSpace(int space) {
        this.space = space;
    }

    public void showPopupWindow(View anchor) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor, 0, space);
        }
    }

    public void dismissPopupWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
