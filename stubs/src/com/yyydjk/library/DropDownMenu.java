package com.yyydjk.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.yyydjk.library.DropDownMenu (the real library is not served): a vertical
 * LinearLayout with a row of tabs over a content area. Tapping a tab opens its popup view below
 * the row, over the content and a translucent mask; tapping the mask or the open tab closes it.
 * Icons and text colours come from the app:ddmenu* / app:ddtext* attrs; without them the text
 * colours fall back to grey/orange and the icon to a small solid triangle.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private final List<TextView> tabs = new ArrayList<>();
    private final int selectedIcon;
    private final int unselectedIcon;
    private final int textSelectedColor;
    private final int textUnselectedColor;
    private FrameLayout popupMenuViews;
    private View maskView;
    private int currentTab = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Only the two icon attrs and the two text colour attrs are read. The underline, divider,
        // mask and bar colours, the 14sp text size and the 70% popup height are fixed in code,
        // whereas the library takes them from its other dd* attributes, such as ddmenuTextSize,
        // ddmaskColor and ddmenuMenuHeightPercent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        selectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuSelectedIcon, 0);
        unselectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuUnselectedIcon, 0);
        textSelectedColor = a.getColor(R.styleable.DropDownMenu_ddtextSelectedColor, 0xFFFF8A3D);
        textUnselectedColor = a.getColor(R.styleable.DropDownMenu_ddtextUnselectedColor, 0xFF333333);
        a.recycle();

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(0xFFFFFFFF);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View underline = new View(context);
        underline.setBackgroundColor(0xFFDDDDDD);
        addView(underline, new LayoutParams(LayoutParams.MATCH_PARENT, dp(1)));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * One tab per text (the popup views pair with them by index) and the content view filling
     * the area below.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        tabs.clear();
        currentTab = -1;
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setSingleLine();
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(dp(6), dp(12), dp(6), dp(12));
            tab.setCompoundDrawablePadding(dp(4));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(index);
                }
            });
            tabs.add(tab);
            showTabState(i, false);
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (i < tabTexts.size() - 1) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0xFFDDDDDD);
                LayoutParams params = new LayoutParams(dp(1), LayoutParams.MATCH_PARENT);
                params.topMargin = dp(10);
                params.bottomMargin = dp(10);
                tabMenuView.addView(divider, params);
            }
        }
        containerView.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Popups take at most 70% of the area, so part of the mask stays visible.
        popupMenuViews = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) * 7 / 10, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        popupMenuViews.setBackgroundColor(0xFFFFFFFF);
        popupMenuViews.setVisibility(GONE);
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            popupMenuViews.addView(popup, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the text of the open tab. */
    public void setTabText(String text) {
        if (currentTab != -1) {
            tabs.get(currentTab).setText(text);
        }
    }

    /** Closes the open popup, if any. */
    public void closeMenu() {
        if (currentTab == -1) {
            return;
        }
        showTabState(currentTab, false);
        // Popup and mask vanish at once through visibility alone, where the library plays its
        // closing menu and mask animations.
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        currentTab = -1;
    }

    private void switchMenu(int index) {
        if (currentTab == index) {
            closeMenu();
            return;
        }
        if (currentTab != -1) {
            showTabState(currentTab, false);
        }
        currentTab = index;
        showTabState(index, true);
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        // Popup and mask appear at once through visibility alone, where the library plays slide-in
        // and fade-in animations for them.
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }

    private void showTabState(int index, boolean open) {
        TextView tab = tabs.get(index);
        int color = open ? textSelectedColor : textUnselectedColor;
        tab.setTextColor(color);
        int icon = open ? selectedIcon : unselectedIcon;
        if (icon != 0) {
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        } else {
            tab.setCompoundDrawablesWithIntrinsicBounds(null, null, triangle(open, color), null);
        }
    }

    /** Placeholder arrow: a solid triangle pointing up when open, down when closed. */
    private Drawable triangle(boolean up, int color) {
        Path path = new Path();
        if (up) {
            path.moveTo(0, 6);
            path.lineTo(10, 6);
            path.lineTo(5, 0);
        } else {
            path.moveTo(0, 0);
            path.lineTo(10, 0);
            path.lineTo(5, 6);
        }
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 10, 6));
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(dp(10));
        drawable.setIntrinsicHeight(dp(6));
        return drawable;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
