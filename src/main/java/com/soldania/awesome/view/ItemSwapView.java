/*
 * Row layout whose second child can be dragged horizontally to reveal the first child, then
 * springs to a settled position on release. onLayout captures child 1 as the sliding content and
 * reads child 0's layout width as the reveal distance. Dragging scrolls the content directly;
 * release starts a Scroller that computeScroll replays onto the content. contentView is assigned
 * in onLayout, so touches expect a prior layout pass.
 */
package com.soldania.awesome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class ItemSwapView extends RelativeLayout {

    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout.LayoutParams hideLayoutParam;
    private int marginLeft;
    private float dx;
    private int hideLeftMargin;
    private int screenWight;
    private float lastY;
    private int scollerX;
    private float firdtDX;
    private int hideWight;
    private View contentView;
    private Scroller scroller;
    private float lastX;

    public ItemSwapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        screenWight = context.getResources().getDisplayMetrics().widthPixels;
    }

    public ItemSwapView(Context context) {
        this(context, null);
    }

    /**
     * This and the three-argument constructor create the scroller and read the screen width.
     */
    public ItemSwapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWight = metrics.widthPixels;
    }

    /**
     * Animates the content's scroll from start by path pixels over 2000 ms; invalidate leads to
     * computeScroll, which applies each step.
     */
    private void smoothScrollTo(int start,int path) {
        Log.e("start",""+start);
        Log.e("getS",""+getScrollX());
        Log.e("cs",""+contentView.getScrollX());
        Log.e("x-firdtDX",""+path);
        scroller.startScroll(start, 0, path, 0, 2000);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset stays true while the animation runs, and invalidating again
        // schedules the next frame until it ends.
        if (scroller.computeScrollOffset()) {

            Log.e("Curr",""+scroller.getCurrX());
                contentView.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    public  boolean onInterceptTouchEvent(MotionEvent ev){
        super.onInterceptTouchEvent(ev);
        if (ev.getAction()  == MotionEvent.ACTION_DOWN) {
            Log.d("@@@", "onTouchEvent: ");
            // Keeps ancestors such as a scrolling list from taking over the gesture, so this view
            // goes on receiving the horizontal moves.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Child 1 is the sliding content and child 0 the hidden part; child 0's layout params
        // width becomes the reveal distance hideWight.
        contentView = this.getChildAt(1);
        if (null != contentView) {
            layoutParams = (LayoutParams) contentView.getLayoutParams();
            marginLeft = layoutParams.leftMargin;
            layoutParams.width = screenWight;
        }

        Log.e("tag",(String) getChildAt(0).getTag());
        hideLayoutParam = (LayoutParams) getChildAt(0).getLayoutParams();
        hideWight = hideLayoutParam.width;
        hideLeftMargin = hideLayoutParam.leftMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float curX = event.getX();
        final int cs = contentView.getScrollX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                firdtDX = curX;
                dx = curX;
                scollerX = cs;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left gives a negative delta, so the content scrolls to a
                // larger x and shifts left, uncovering the hidden child.
                contentView.scrollBy(-(int) Math.round(curX - dx + 0.5), 0);
                dx = curX;
                Log.e("x", "" + curX);
                break;
            // On release the drag distance d decides the outcome. A left drag past half of
            // hideWight snaps open to hideWight, and a right drag past half snaps to 0. Shorter
            // drags either way return to the position saved on ACTION_DOWN. A d of 0, or a rounded
            // distance exactly at half, leaves the content where it is. Example: hideWight 200,
            // finger from 300 to 150, d is -150, round(150.5) is 151 > 100, so the content
            // animates to 200.
            case MotionEvent.ACTION_UP:
                // 根据滑动方向和距离决定回弹位置
                if (!(Math.round(Math.abs(curX - firdtDX) + 0.5) > hideWight / 2 && curX - firdtDX < 0)) {
                    if (!(Math.round(Math.abs(curX - firdtDX) + 0.5) < hideWight / 2 && curX - firdtDX < 0)) {
                        if (!(Math.round(Math.abs(curX - firdtDX) + 0.5) > hideWight / 2 && curX - firdtDX > 0)) {
                            if (!(Math.round(Math.abs(curX - firdtDX) + 0.5) < hideWight / 2 && curX - firdtDX > 0)) {
                                ;
                            } else {

                                smoothScrollTo(cs, scollerX - cs);
                            }
                        } else {
                            smoothScrollTo(cs, -cs);
                        }
                    } else {
                        smoothScrollTo(cs, scollerX - cs);
                    }
                } else {
                    smoothScrollTo(cs, hideWight - cs);
                }
        }
        // Always consuming the event keeps the following MOVE and UP events coming to this view.
        return true;
    }
}
