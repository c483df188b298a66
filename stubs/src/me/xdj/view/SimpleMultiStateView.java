package me.xdj.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for me.xdj.view's SimpleMultiStateView (the real library is not served): a
 * MultiStateView taking the same app:msv_* attrs.
 */
public class SimpleMultiStateView extends MultiStateView {
    public SimpleMultiStateView(Context context) {
        super(context);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
