package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (the real library is not served):
 * one row layout bound through convert, over the caller's own list. Load more: when the last row
 * is bound while load more is on and no load is running, the listener is called (posted, not
 * during layout); loadMoreComplete lets it fire again, loadMoreEnd turns it off until
 * setEnableLoadMore(true). openLoadAnimation slides newly bound rows in from below.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int SLIDEIN_BOTTOM = 3;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    private final List<T> data;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean loading;
    private boolean animationEnabled;
    private boolean firstOnly = true;
    private int notDoAnimationCount;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, newData.size());
        }
    }

    public int getHeaderLayoutCount() {
        return 0;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        loadMoreEnable = true;
        loading = false;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        loading = false;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        loading = false;
        loadMoreEnable = false;
    }

    public void openLoadAnimation(int animationType) {
        animationEnabled = true;
    }

    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    /** Rows before this position are not animated. */
    public void setNotDoAnimationCount(int count) {
        notDoAnimationCount = count;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
        animate(holder.itemView, position);
        if (loadMoreListener != null && loadMoreEnable && !loading && position == data.size() - 1) {
            loading = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Skipped when load more was switched off or reset in the meantime.
                    if (loading && loadMoreEnable) {
                        loadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
    }

    private void animate(View view, int position) {
        view.animate().cancel();
        view.setTranslationY(0);
        if (!animationEnabled || position < notDoAnimationCount || (firstOnly && position <= lastAnimatedPosition)) {
            return;
        }
        lastAnimatedPosition = Math.max(lastAnimatedPosition, position);
        view.setTranslationY(view.getResources().getDisplayMetrics().heightPixels / 4f);
        view.animate().translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
    }
}
