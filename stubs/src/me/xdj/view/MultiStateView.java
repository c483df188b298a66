package me.xdj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for me.xdj.view's MultiStateView (the real library is not served): a FrameLayout whose
 * XML child is the content. The loading, empty and fail layouts come from app:msv_loadingView,
 * app:msv_emptyView and app:msv_failView; each is inflated the first time its state is shown,
 * after which OnInflateListener.onInflate fires. Only the current state's view is visible. It
 * starts in the content state.
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 10001;
    public static final int VIEW_STATE_LOADING = 10002;
    public static final int VIEW_STATE_EMPTY = 10003;
    public static final int VIEW_STATE_FAIL = 10004;

    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<View> stateViews = new SparseArray<>();
    private View contentView;
    private OnInflateListener onInflateListener;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        layouts.put(VIEW_STATE_LOADING, a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0));
        layouts.put(VIEW_STATE_EMPTY, a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0));
        layouts.put(VIEW_STATE_FAIL, a.getResourceId(R.styleable.MultiStateView_msv_failView, 0));
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    public void setOnInflateListener(OnInflateListener onInflateListener) {
        this.onInflateListener = onInflateListener;
    }

    /** Shows the view of the given state (inflating it on first use) and hides the others. */
    public void setViewState(int state) {
        if (state != VIEW_STATE_CONTENT && stateViews.get(state) == null && layouts.get(state) != 0) {
            View view = LayoutInflater.from(getContext()).inflate(layouts.get(state), this, false);
            stateViews.put(state, view);
            addView(view);
            if (onInflateListener != null) {
                onInflateListener.onInflate(state, view);
            }
        }
        if (contentView != null) {
            contentView.setVisibility(state == VIEW_STATE_CONTENT ? VISIBLE : GONE);
        }
        for (int i = 0; i < stateViews.size(); i++) {
            stateViews.valueAt(i).setVisibility(stateViews.keyAt(i) == state ? VISIBLE : GONE);
        }
    }

    /** Told when a state's layout has been inflated, before it is first shown. */
    public interface OnInflateListener {
        void onInflate(int viewState, View inflatedView);
    }
}
