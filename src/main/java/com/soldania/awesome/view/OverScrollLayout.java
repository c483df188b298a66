package com.soldania.awesome.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

/**
 * Wraps one scrollable child (its first child) and lets it be pulled past an enabled edge where
 * it cannot scroll any further. The child follows the finger times the fraction and springs back
 * on release. The scroll axis is the child's: horizontal for a horizontal RecyclerView or a
 * HorizontalScrollView, vertical otherwise.
 */
public class OverScrollLayout extends RelativeLayout implements OverScrollCheckListener {
    public static final int SCROLL_VERTICAL = 0;
    public static final int SCROLL_HORIZONTAL = 1;

    private boolean leftOverScrollEnable = true;
    private boolean rightOverScrollEnable = true;
    private boolean topOverScrollEnable = true;
    private boolean bottomOverScrollEnable = true;
    private float fraction = 0.5f;
    private OnOverScrollListener onOverScrollListener;

    private final int touchSlop;
    private float downX, downY;
    private float startX, startY;
    private boolean overScrolling;

    public OverScrollLayout(Context context) {
        this(context, null);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLeftOverScrollEnable(boolean enable) {
        leftOverScrollEnable = enable;
    }

    public void setRightOverScrollEnable(boolean enable) {
        rightOverScrollEnable = enable;
    }

    public void setTopOverScrollEnable(boolean enable) {
        topOverScrollEnable = enable;
    }

    public void setBottomOverScrollEnable(boolean enable) {
        bottomOverScrollEnable = enable;
    }

    /**
     * How far the child moves per pixel of finger movement, e.g. 0.5 = half.
     */
    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    /**
     * Told which edge was pulled, when the finger lifts.
     */
    public void setOnOverScrollListener(OnOverScrollListener listener) {
        onOverScrollListener = listener;
    }

    private View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** True while the content has more to show above. */
    @Override
    public boolean canScrollUp() {
        View content = getContentView();
        return content != null && content.canScrollVertically(-1);
    }

    /** True while the content has more to show below. */
    @Override
    public boolean canScrollDown() {
        View content = getContentView();
        return content != null && content.canScrollVertically(1);
    }

    /** True while the content has more to show on the left. */
    @Override
    public boolean canScrollLeft() {
        View content = getContentView();
        return content != null && content.canScrollHorizontally(-1);
    }

    /** True while the content has more to show on the right. */
    @Override
    public boolean canScrollRight() {
        View content = getContentView();
        return content != null && content.canScrollHorizontally(1);
    }

    /**
     * SCROLL_HORIZONTAL or SCROLL_VERTICAL.
     */
    @Override
    public int getContentViewScrollDirection() {
        View content = getContentView();
        if (content instanceof HorizontalScrollView) {
            return SCROLL_HORIZONTAL;
        }
        if (content instanceof RecyclerView && ((RecyclerView) content).getLayoutManager() != null
                && ((RecyclerView) content).getLayoutManager().canScrollHorizontally()) {
            return SCROLL_HORIZONTAL;
        }
        return SCROLL_VERTICAL;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                overScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (getContentView() != null && startsOverScroll(dx, dy)) {
                    overScrolling = true;
                    startX = ev.getX();
                    startY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A drag along the content's axis, past the touch slop, towards an enabled edge the content
     * cannot scroll to.
     */
    private boolean startsOverScroll(float dx, float dy) {
        if (getContentViewScrollDirection() == SCROLL_HORIZONTAL) {
            if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
                return false;
            }
            return dx > 0 ? leftOverScrollEnable && !canScrollLeft() : rightOverScrollEnable && !canScrollRight();
        }
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        return dy > 0 ? topOverScrollEnable && !canScrollUp() : bottomOverScrollEnable && !canScrollDown();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!overScrolling) {
            return super.onTouchEvent(ev);
        }
        View content = getContentView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The child stays on the side it was pulled to; pulling back stops at its place.
                if (getContentViewScrollDirection() == SCROLL_HORIZONTAL) {
                    float offset = (ev.getX() - startX) * fraction;
                    content.setTranslationX(startX > downX ? Math.max(0, offset) : Math.min(0, offset));
                } else {
                    float offset = (ev.getY() - startY) * fraction;
                    content.setTranslationY(startY > downY ? Math.max(0, offset) : Math.min(0, offset));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                overScrolling = false;
                notifyOverScroll(content.getTranslationX(), content.getTranslationY());
                content.animate().translationX(0).translationY(0).setDuration(300).start();
                break;
        }
        return true;
    }

    private void notifyOverScroll(float x, float y) {
        if (onOverScrollListener == null) {
            return;
        }
        if (x > 0) {
            onOverScrollListener.onLeftOverScroll();
        } else if (x < 0) {
            onOverScrollListener.onRightOverScroll();
        } else if (y > 0) {
            onOverScrollListener.onTopOverScroll();
        } else if (y < 0) {
            onOverScrollListener.onBottomOverScroll();
        }
    }
}
