package com.soldania.awesome.view;

import android.support.v7.widget.RecyclerView;

/**
 * Sums the vertical scroll. Once it passes a small threshold, scrolling down calls onHide and
 * scrolling up calls onShow, each once per change of direction.
 */
public abstract class HidingScrollBottomListener extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Subclasses read the first child, so an empty list is not reported.
        if (recyclerView.getChildCount() > 0) {
            onRecyclerViewScrolled(recyclerView, dx, dy);
        }
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }
        // Only movement against the current state counts towards the threshold.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();

    public abstract void onRecyclerViewScrolled(RecyclerView recyclerView, int dx, int dy);
}
