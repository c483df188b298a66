package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for SpringView's BaseHeader (the real library is not served): the pull-down header a
 * SpringView shows above its content, with the callbacks SpringView makes while pulling.
 */
public abstract class BaseHeader {

    /** Builds the header view, usually by inflating into viewGroup. */
    public abstract View getView(LayoutInflater inflater, ViewGroup viewGroup);

    /** A pull starts. */
    public abstract void onPreDrag(View rootView);

    /** The content is pulled down by dy pixels. */
    public abstract void onDropAnim(View rootView, int dy);

    /** The pull crosses the refresh threshold: false going past it, true going back above it. */
    public abstract void onLimitDes(View rootView, boolean upORdown);

    /** Released past the threshold: the refresh starts. */
    public abstract void onStartAnim();

    /** The refresh has finished. */
    public abstract void onFinishAnim();
}
