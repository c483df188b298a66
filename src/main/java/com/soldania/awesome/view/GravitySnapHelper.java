package com.soldania.awesome.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * Snaps the first visible item to the start of the list (Gravity.START or Gravity.TOP) and, each
 * time scrolling settles, reports the adapter position of the snapped item. Other gravities snap
 * to the centre like LinearSnapHelper. With snapLastItem false, nothing snaps once the last item
 * is fully shown, so the end of the list stays reachable.
 */
public class GravitySnapHelper extends LinearSnapHelper {
    private final int gravity;
    private final boolean snapLastItem;
    private final SnapListener listener;
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE || listener == null) {
                return;
            }
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Near the end nothing snaps, but the item at the start is still reported.
            View snapView = snapsToStart() && manager instanceof LinearLayoutManager
                    ? findStartView((LinearLayoutManager) manager) : findSnapView(manager);
            if (snapView != null) {
                int position = recyclerView.getChildAdapterPosition(snapView);
                if (position != RecyclerView.NO_POSITION) {
                    listener.onSnap(position);
                }
            }
        }
    };

    public GravitySnapHelper(int gravity, boolean snapLastItem, SnapListener listener) {
        this.gravity = gravity;
        this.snapLastItem = snapLastItem;
        this.listener = listener;
    }

    private boolean snapsToStart() {
        return gravity == Gravity.START || gravity == Gravity.TOP;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (!snapsToStart()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHelper(layoutManager);
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        } else if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = getHelper(layoutManager);
            out[1] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!snapsToStart() || !(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        boolean lastShown = manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1;
        if (lastShown && !snapLastItem) {
            return null;
        }
        return findStartView(manager);
    }

    /**
     * The item nearest the start: the first visible one while at least half of it shows,
     * otherwise the next one. Null when the list shows nothing.
     */
    private View findStartView(LinearLayoutManager manager) {
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = manager.findViewByPosition(first);
        OrientationHelper helper = getHelper(manager);
        int visible = helper.getDecoratedEnd(child) - helper.getStartAfterPadding();
        if (visible * 2 >= helper.getDecoratedMeasurement(child)) {
            return child;
        }
        return manager.findViewByPosition(first + 1);
    }

    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            return horizontalHelper;
        }
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    public interface SnapListener {
        void onSnap(int position);
    }
}
