/*
 * Moves the content by the pull offset, which grows at half the finger's travel, and moves the
 * header with it in FOLLOW mode; the header's callbacks come in order from drag start through each
 * threshold crossing to the release. Unlike the library, the stub has no footer, so Give.BOTTOM
 * allows no pull at all and onLoadmore is never called.
 */
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.BaseHeader;

/**
 * Stand-in for SpringView (the real library is not served): a pull-to-refresh container around
 * one content child. Pulling the content down while it cannot scroll up reveals the header; past
 * the header's height a release starts a refresh (header.onStartAnim, then listener.onRefresh)
 * and the header stays shown until onFinishFreshAndLoad. Only the top pull is implemented.
 */
public class SpringView extends ViewGroup {

    public enum Give { TOP, BOTTOM, BOTH, NONE }

    public enum Type { OVERLAP, FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private static final float DRAG_RATE = 0.5f;

    private final FrameLayout headerLayout;
    private final int touchSlop;
    private View content;
    private View headerView;
    private BaseHeader header;
    private OnFreshListener listener;
    private Give give = Give.BOTH;
    private Type type = Type.FOLLOW;
    private int dragY;
    private boolean dragging;
    private boolean pastLimit;
    private boolean refreshing;
    private float downY;
    private float lastY;
    private ValueAnimator animator;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerLayout = new FrameLayout(context);
        headerLayout.setVisibility(INVISIBLE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        // Index 0: the content draws over the header.
        addView(headerLayout, 0);
    }

    public void setGive(Give give) {
        this.give = give;
    }

    public void setType(Type type) {
        this.type = type;
        requestLayout();
        applyOffset();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
        headerLayout.removeAllViews();
        View view = header.getView(LayoutInflater.from(getContext()), headerLayout);
        if (view != headerLayout && view.getParent() == null) {
            headerLayout.addView(view);
        }
        headerView = view;
    }

    /** Ends a refresh: the header finishes and slides away. */
    public void onFinishFreshAndLoad() {
        if (refreshing && header != null) {
            header.onFinishAnim();
        }
        refreshing = false;
        pastLimit = false;
        animateTo(0);
    }

    private boolean canPull() {
        return isEnabled() && header != null && content != null && !refreshing
                && (give == Give.TOP || give == Give.BOTH);
    }

    private int limit() {
        int h = headerLayout.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
                    startDrag(ev.getY());
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging && !canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (ev.getY() - downY > touchSlop) {
                        startDrag(ev.getY());
                    }
                    return true;
                }
                moveTo(Math.max(0, dragY + (int) ((ev.getY() - lastY) * DRAG_RATE)));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag(float y) {
        dragging = true;
        lastY = y;
        if (animator != null) {
            animator.cancel();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        header.onPreDrag(headerView);
    }

    private void moveTo(int y) {
        setOffset(y);
        header.onDropAnim(headerView, y);
        if (!pastLimit && y >= limit()) {
            pastLimit = true;
            header.onLimitDes(headerView, false);
        } else if (pastLimit && y < limit()) {
            pastLimit = false;
            header.onLimitDes(headerView, true);
        }
    }

    private void release() {
        dragging = false;
        if (pastLimit) {
            refreshing = true;
            header.onStartAnim();
            animateTo(limit());
            if (listener != null) {
                listener.onRefresh();
            }
        } else {
            animateTo(0);
        }
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        if (dragY == target) {
            setOffset(target);
            return;
        }
        animator = ValueAnimator.ofInt(dragY, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(int y) {
        dragY = y;
        applyOffset();
    }

    private void applyOffset() {
        if (content == null) {
            return;
        }
        content.setTranslationY(dragY);
        headerLayout.setTranslationY(type == Type.FOLLOW ? dragY : 0);
        headerLayout.setVisibility(dragY > 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        headerLayout.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int headerHeight = headerLayout.getMeasuredHeight();
        // FOLLOW: the header sits just above the content and moves with it. OVERLAP: it stays at
        // the top, behind the content.
        int headerTop = type == Type.FOLLOW ? -headerHeight : 0;
        headerLayout.layout(0, headerTop, width, headerTop + headerHeight);
        if (content != null) {
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
    }
}
