package com.github.kubode.wiggle;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Stand-in for Wiggle's WiggleHelper (the real library is not served): while its view is
 * attached, the view rocks by a small angle. The delay, in frames, staggers the start.
 */
public class WiggleHelper implements View.OnAttachStateChangeListener {

    public enum DelayType { FRAMES }

    private static final long FRAME_MILLIS = 16;

    private final long delayMillis;
    private ObjectAnimator animator;

    public WiggleHelper(DelayType delayType, int delay) {
        this.delayMillis = delay * FRAME_MILLIS;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(v, "rotation", 0f, -2f, 2f, -1f, 1f, 0f);
        animator.setDuration(600);
        animator.setStartDelay(delayMillis);
        animator.start();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        v.setRotation(0f);
    }
}
