/*
 * Builds its tabs only in code, with fixed orange and grey title colours. The constructor hands
 * the attrs to LinearLayout alone, so none of the library's own XML attributes for text colours or
 * text size are read.
 */
package com.startsmake.mainnavigatetabbar.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MainNavigateTabBar (the real library is not served): a bottom row of icon+title
 * tabs. Tapping a tab that has a fragment class shows that support Fragment (created once, found
 * again by its title tag) in the container and hides the others; a tab without a class only
 * reports the tap. The container is the id given to setFrameLayoutId, else the first FrameLayout
 * beside this bar; with neither, no page is shown. The first tab (or the restored one) is shown
 * when the bar is attached.
 */
public class MainNavigateTabBar extends LinearLayout {

    private static final String KEY_INDEX = "MainNavigateTabBar.index";
    private static final int SELECTED_COLOR = Color.parseColor("#FF8A00");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    public static class TabParam {
        public final int iconResId;
        public final int iconSelectedResId;
        public final String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }

    public static class ViewHolder {
        public String tag;
        public TabParam pageParam;
        public Class<?> fragmentClass;
        public int tabIndex;
        public ImageView tabIcon;
        public TextView tabTitle;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder holder);
    }

    private final List<ViewHolder> holders = new ArrayList<>();
    private OnTabSelectedListener tabSelectListener;
    private int currentIndex = -1;
    private int restoreIndex;
    private int containerId = View.NO_ID;

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(Class<?> fragmentClass, TabParam tabParam) {
        final ViewHolder holder = new ViewHolder();
        holder.tag = tabParam.title;
        holder.pageParam = tabParam;
        holder.fragmentClass = fragmentClass;
        holder.tabIndex = holders.size();

        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, pad, 0, pad);
        holder.tabIcon = new ImageView(getContext());
        holder.tabIcon.setImageResource(tabParam.iconResId);
        tab.addView(holder.tabIcon);
        holder.tabTitle = new TextView(getContext());
        holder.tabTitle.setText(tabParam.title);
        holder.tabTitle.setTextColor(NORMAL_COLOR);
        tab.addView(holder.tabTitle);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(holder);
            }
        });
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        holders.add(holder);
    }

    public void setTabSelectListener(OnTabSelectedListener listener) {
        tabSelectListener = listener;
    }

    /** The id of the view the pages are shown in. */
    public void setFrameLayoutId(int id) {
        containerId = id;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_INDEX, currentIndex);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restoreIndex = Math.max(0, savedInstanceState.getInt(KEY_INDEX, 0));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (currentIndex < 0 && restoreIndex < holders.size()) {
            selectTab(holders.get(restoreIndex));
        }
    }

    private void selectTab(ViewHolder holder) {
        if (holder.fragmentClass != null && showPage(holder)) {
            currentIndex = holder.tabIndex;
            for (ViewHolder h : holders) {
                boolean selected = h == holder;
                h.tabIcon.setImageResource(selected ? h.pageParam.iconSelectedResId : h.pageParam.iconResId);
                h.tabTitle.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(holder);
        }
    }

    /** Shows the holder's fragment and hides the other tabs' ones; false when that cannot be done. */
    private boolean showPage(ViewHolder holder) {
        FragmentActivity activity = findActivity();
        int container = findContainerId();
        if (activity == null || container == View.NO_ID) {
            return false;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (ViewHolder h : holders) {
            Fragment other = manager.findFragmentByTag(h.tag);
            if (other != null && h != holder) {
                transaction.hide(other);
            }
        }
        Fragment fragment = manager.findFragmentByTag(holder.tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(activity, holder.fragmentClass.getName());
            transaction.add(container, fragment, holder.tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        return true;
    }

    private FragmentActivity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int findContainerId() {
        if (containerId == View.NO_ID && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);
                if (sibling instanceof FrameLayout) {
                    if (sibling.getId() == View.NO_ID) {
                        sibling.setId(View.generateViewId());
                    }
                    containerId = sibling.getId();
                    break;
                }
            }
        }
        return containerId;
    }
}
