/*
 * A ScrollView that places an inflated container as its single child and enlarges a header frame
 * (mInnerContent) as the user drags downward, fading a blurred background image as the header
 * grows. Both onInterceptTouchEvent and onTouchEvent pass every event to commonOnTouch. On a down
 * event it records the starting and maximum scale. On a move it grows the header at half the
 * finger's speed, within the range from 1 to the maximum. On release or cancel it starts
 * ScalingRunnalable, which reposts itself each frame to ease the header back to its resting
 * height. mHeaderHeight is captured at the first layout and is the base for every scale ratio, and
 * the listener is told true on each move and false on release or cancel.
 */
package com.soldania.awesome.view;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.soldania.awesome.R;

public class PullToZoomScrollView extends ScrollView {
    // 最大的模糊系数
    private static final float MAX_BLUR_SCALE = 2;
    public FrameLayout mBlurContent;
    public ImageView mBlurBg;
    private int mTouchSlop; // 触摸常量
    private RelativeLayout mContainer;
    private FrameLayout mMainContent;

    private ScalingRunnalable mScalingRunnalable;
    private FrameLayout mInnerContent;
    private int mHeaderHeight; // 缩放图片高度

    //保持屏幕高度，进行比较
    private int mScreenHeight;

    int mActivePointerId = -1;
    int mLastMotionY = -1;
    // 当前放大倍数
    float mCurrentScale = -1;
    // 允许的最大放大倍数（屏幕高度 / 头部高度）
    float mMaxScale = -1;
    private int mLastX = 0;
    private int mLastY = 0;
    private OnPullZoomListener onPullZoomListener;
    private boolean mIsBeingDragged = false;
    /**
     * Ease-out curve: it maps 0 to 0 and 1 to 1 and rises fast early, so 0.5 gives 1 - 0.03125 =
     * 0.96875; inputs above 1 give values just above 1.
     */
    private static final Interpolator sInterpolator = new Interpolator() {
        public float getInterpolation(float input) {
            // (t - 1)^5 + 1
            float t = input - 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    public PullToZoomScrollView(Context context) {
        super(context);
        initViews(context);
    }

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PullToZoomScrollView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void buildContentView(View view,
                                  ViewGroup.LayoutParams params, boolean isZoom) {
        // Only the setContentView path clears the frame first, so it replaces earlier content,
        // while addContentView appends to whatever is already there.
        if (!isZoom)
            try {
                mMainContent.removeAllViews();
            } catch (NullPointerException exception) {
                exception.printStackTrace();
            }
        if (view != null) {
            mMainContent.addView(view, params);
        }
    }

    private void commonOnTouch(MotionEvent event) {
        Log.d("avon", "is click event received in TOUCHEVENT callback!");
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_CANCEL: {
                if (onPullZoomListener != null) {
                    onPullZoomListener.onPullZoom(false);
                }
                endScraling();
                final int index = event.getActionIndex();
                mLastMotionY = (int) event.getY(index);
                mActivePointerId = event.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_OUTSIDE:
                // 停止动画
                if (!mScalingRunnalable.mIsFinished)
                    mScalingRunnalable.abortAnimation();

                mLastMotionY = (int) event.getY();
                mActivePointerId = event.getPointerId(0);

                // The maximum scale is the screen height over the resting header height, e.g. 1800
                // / 300 = 6. The current scale is the header's present bottom over that height, so
                // a drag that starts mid-animation continues from the header's actual size.
                mMaxScale = (float) mScreenHeight / mHeaderHeight;
                mCurrentScale = (float) mInnerContent.getBottom() / mHeaderHeight;
                break;
            // 手指抬起时复原
            case MotionEvent.ACTION_UP:
                if (onPullZoomListener != null) {
                    onPullZoomListener.onPullZoom(false);
                }
                reset();
                endScraling();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onSecondaryPointerUp(event);

                // After the pointer bookkeeping, the tracked pointer's Y is reread so the next
                // move measures from that pointer's position.
                final int index = event.findPointerIndex(mActivePointerId);
                mLastMotionY = (int) event.getY(index);
                break;
            case MotionEvent.ACTION_MOVE:
                if (onPullZoomListener != null) {
                    onPullZoomListener.onPullZoom(true);
                }
                // After reset sets mActivePointerId to -1, the lookup finds no pointer, so moves
                // are ignored until a new down event picks a pointer.
                final int idx = event.findPointerIndex(mActivePointerId);
                if (idx != -1) {
                    if (mLastMotionY == -1) {
                        mLastMotionY = (int) event.getY(idx);
                    }
                    // Zoom is applied only while the header is at least its resting height.
                    if (mInnerContent.getBottom() >= mHeaderHeight) {

                        ViewGroup.LayoutParams layoutParams = mInnerContent
                                .getLayoutParams();

                        // The new height is the finger's travel since the last event added to the
                        // current bottom. With header 300, bottom 300, scale 1 and a 60 px drag:
                        // target 360, ratio 1.2, and halving the change gives 1.1, so the height
                        // becomes 330 and alpha becomes 0.9.
                        final float targetHeight = event.getY(idx) - mLastMotionY
                                + mInnerContent.getBottom();
                        float nowyTimes = targetHeight / mHeaderHeight;

                        float dealDetal = (nowyTimes - mCurrentScale);
                        // 放大速度减半
                        float xTimes = dealDetal / 2.0f + mCurrentScale;

                        // When the header is already at rest and the drag moves upward, the header
                        // is pinned to its resting height with the blur fully opaque rather than
                        // shrinking below it.
                        if (mCurrentScale <= 1.0 && xTimes < mCurrentScale) {
                            layoutParams.height = mHeaderHeight;
                            mInnerContent.setLayoutParams(layoutParams);

                            mBlurBg.setAlpha(1f);
                        }
                        mCurrentScale = Math.min(Math.max(xTimes,
                                1f), mMaxScale);

                        if (mCurrentScale > MAX_BLUR_SCALE)
                            mBlurBg.setAlpha(0f);

                        layoutParams.height = (int) (mHeaderHeight * mCurrentScale);
                        // 过滤到屏幕高度
                        if (layoutParams.height < mScreenHeight) {
                            mInnerContent.setLayoutParams(layoutParams);

                        }
                        // Storing the latest Y makes each move apply only the distance travelled
                        // since the previous event.
                        mLastMotionY = (int) event.getY(idx);
                        final float alpha = 1.0f - (mCurrentScale - 1.0f) / (2.0f - 1.0f);
                        mBlurBg.setAlpha(alpha);
                    }
                    mLastMotionY = (int) event.getY(idx);
                }
                return;

        }

    }

    private void endScraling() {
        mScalingRunnalable.startAnimation(200L);
    }

    private void initViews(Context context) {
        // The doubled system touch slop is kept in mTouchSlop.
        mTouchSlop = (2 * ViewConfiguration.get(getContext())
                .getScaledTouchSlop());
        mScalingRunnalable = new ScalingRunnalable();
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        mContainer = ((RelativeLayout) View.inflate(context,
                R.layout.my_fragment_view, null));
        // The context is cast to Activity to read the display height, so the view can only be
        // built with an Activity context.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        mScreenHeight = displayMetrics.heightPixels;
        mMainContent = ((FrameLayout) this.mContainer
                .findViewById(R.id.mainContent));

        mInnerContent = (FrameLayout) this.mContainer
                .findViewById(R.id.innerContent);
        mBlurContent = (FrameLayout) this.mContainer
                .findViewById(R.id.blurContent);
        mBlurBg = (ImageView) this.mContainer.findViewById(R.id.blur_bg);

        // ScrollView hosts one direct child, and the inflated container fills that slot; callers
        // supply content through setContentView or addContentView, which go into mMainContent.
        addView(this.mContainer, -1);

    }

    private void onSecondaryPointerUp(MotionEvent event) {

        // Reads the index of the pointer named in the action bits. If that pointer is the tracked
        // one and not at index 0, tracking moves to pointer 0 and its Y.
        final int pointerIndex = (MotionEvent.ACTION_POINTER_INDEX_MASK & event.getAction()) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = event.getPointerId(pointerIndex);

        if (pointerId == mActivePointerId && pointerIndex != 0) {
            mLastMotionY = (int) event.getY(0);
            mActivePointerId = event.getPointerId(0);
        }
    }

    /**
     * The -1 values mark "no gesture". mLastMotionY = -1 is refilled on the next move, and
     * mActivePointerId = -1 makes moves ignored until the next down.
     */
    private void reset() {
        mActivePointerId = -1;
        mLastMotionY = -1;
        mMaxScale = -1;
        mCurrentScale = -1;

    }

    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        buildContentView(view, layoutParams, true);
    }

    public OnPullZoomListener getOnPullZoomListener() {
        return onPullZoomListener;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        commonOnTouch(event);

        return super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once ScrollView has taken the gesture, its moves and release arrive here instead.
        commonOnTouch(event);
        return super.onTouchEvent(event);
    }

    protected void onLayout(boolean changed, int left, int top,
                            int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The height is read once, at the first layout that gives a nonzero value. Later zoom
        // resizes do not change it, so it stays the resting height that all ratios use.
        if (mHeaderHeight == 0)
            this.mHeaderHeight = mInnerContent.getHeight();
    }

    public void setContentView(View view) {
        this.buildContentView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
                false);
    }

    public void setContentView(View view,
                               ViewGroup.LayoutParams layoutParams) {
        this.buildContentView(view, layoutParams, false);
    }

    public void setOnPullZoomListener(OnPullZoomListener listener) {

        onPullZoomListener = listener;
    }

    public void setiDel(OnPullZoomListener listener) {
        this.onPullZoomListener = listener;
    }

    public interface OnPullZoomListener {
        void onPullZoom(boolean isMove);

    }


/*
 * Inner class to handle the zooming animation.
 */
    final class ScalingRunnalable implements Runnable {
        long mDuration;
        boolean mIsFinished = true;
        float mScale;
        long mStartTime;

        public void abortAnimation() {
            this.mIsFinished = true;
        }

        public boolean isFinished() {
            return this.mIsFinished;
        }

        public void run() {
            // Runs nothing once aborted, finished, or when the header was not enlarged when the
            // animation started.
            if ((this.mIsFinished) || !(mScale > 1f)) {
                return;
            }
            long currTime = SystemClock.uptimeMillis();
            // 当前花费的时间
            float elapsed = currTime - this.mStartTime;
            // 动画进度
            float progress = elapsed / this.mDuration;

            // 目前已经放大的倍数
            float scale = this.mScale - (this.mScale - 1f)
                    * sInterpolator.getInterpolation(progress);
            // 设置放大后布局参数
            ViewGroup.LayoutParams layoutParams = mInnerContent
                    .getLayoutParams();
            if (scale > 1f) {

                layoutParams.height = mHeaderHeight;
                layoutParams.height = (int) (mHeaderHeight * scale);


                mInnerContent
                        .setLayoutParams(layoutParams);


                // 减少透明度
                final float alpha = 1.0f - (scale - 1.0f) / (2.0f - 1.0f);
                mBlurBg.setAlpha(alpha);
                // Reposting queues the next frame on the view's message queue until the scale
                // falls to 1.
                post(this);
                return;
            } else {
                mBlurBg.setAlpha(1.0f);
                this.mIsFinished = true;
            }
        }


        public void startAnimation(long duration) {
            this.mStartTime = SystemClock.uptimeMillis();
            this.mDuration = duration;
            // The start scale comes from the header's current bottom, so the shrink always begins
            // from the size the drag left behind.
            mScale = ((float) mInnerContent.getBottom() / mHeaderHeight);
            mIsFinished = false;

            post(this);
        }
    }

}
