/*
 * Abstract RecyclerView adapter that places an optional header row before a list of items and an
 * optional spinner footer after it. Subclasses give a layout for each view type and fill each row
 * in bindData. onCreateViewHolder and onBindViewHolder choose header, footer or item through
 * getItemViewType, and getPos turns adapter positions into list indices by removing the header
 * offset. Each method that changes the data edits the list and sends the matching notify call with
 * that offset. Every one of them except clearData resets mIsRefreshing to false.
 */
package com.soldania.awesome.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BRAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    /**
     * getItemType must not return 1 or 3 for items, or those rows would be built as a header or a
     * footer; its default of 0 covers plain items.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_FOOTER = 3;//加载底部刷新

    /**
     * Read only by onBindViewHolder to give the footer a full row; it stays null with the shorter
     * constructors.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    protected Context context;
    protected LayoutInflater inflater;
    protected OnItemClickListener itemClickListener;
    private int menuRes;
    private boolean registerMenu;

    protected List<T> data;
    protected final Object lock = new Object();
    /**
     * Adapter position of the last long-pressed row, recorded only when a menu is registered.
     */
    private int position;
    protected boolean headerShown;
    protected boolean footerShown;

    public boolean mIsRefreshing;
    public boolean isHasLoadedAll = false;
    private int lastPosition = -1;

    /**
     * @param context 上下文
     * @param data    数据
     */
    public BRAdapter(Context context, List<T> data) {
        this(context, data, true);
    }

    /**
     * @param context      上下文
     * @param data         数据
     * @param useAnimation item是否使用动画
     */
    public BRAdapter(Context context, List<T> data, boolean useAnimation) {
        this(context, data, useAnimation, null);
    }

    /**
     * A null list is replaced with an empty ArrayList so the add methods work from the start; a
     * non-null list is kept as the caller's own object.
     */
    public BRAdapter(Context context, List<T> data, boolean useAnimation, RecyclerView.LayoutManager layoutManager) {
        this.context = context;
        this.useAnimation = useAnimation;
        this.mLayoutManager = layoutManager;
        if (data == null) {
            data = new ArrayList<T>();
        }
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    protected boolean useAnimation;

    /**
     * Receives the adapter position with the header counted, not the list index.
     */
    protected int getItemType(int position) {
        return 0;
    }

    /**
     * Turns an adapter position into a list index: with a header, position 3 becomes index 2;
     * without one it is unchanged.
     */
    private int getPos(int pos) {
        return headerShown ? pos - 1 : pos;
    }

    /**
     * 加载布局文件
     *
     * @param viewType item类型
     * @return 布局id
     */
    public abstract int getItemLayoutId(int viewType);

    /**
     * 填充item布局内的控件
     *
     * @param helper   BaseRecyclerViewHolder
     * @param position 实际索引  需要用getPos来换算
     * @param item     数据
     */
    public abstract void bindData(BaseRecyclerViewHolder helper, int position, T item);

    public int setHeaderLayout() {
        return 0;
    }

    public View setHeaderView(ViewGroup parent, LayoutInflater inflater) {
        return null;
    }

    public void bindHeaderData(BaseRecyclerViewHolder helper) {
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
        //长按菜单显示前
        if (registerMenu) {
            // Returns false so the long press is not consumed after the position is recorded.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setPosition(holder.getPosition());
                    return false;
                }
            });
        }
        // For the footer in a multi-column layout, a staggered grid gets a full-span layout param.
        // A grid with the default span lookup is rejected because that lookup cannot give the
        // footer a whole row, so a subclass must set its own SpanSizeLookup. No check runs when no
        // layout manager was passed in.
        if (getItemViewType(position) == TYPE_FOOTER) {
            if (mLayoutManager != null) {
                if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                    if (((StaggeredGridLayoutManager) mLayoutManager).getSpanCount() != 1) {
                        ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
                    }
                } else if (mLayoutManager instanceof GridLayoutManager) {
                    if (((GridLayoutManager) mLayoutManager).getSpanCount() != 1 &&
                            ((GridLayoutManager) mLayoutManager).getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {

                        throw new RuntimeException("网格布局列数大于1时应该继承SpanSizeLookup时处理底部加载时布局占满一行。");
                    }
                }
            }

        } else if (getItemViewType(position) == TYPE_HEADER) {
            bindHeaderData(holder);
        } else {
            bindData(holder, getPos(position), data.get(getPos(position)));//使用getpos的目的就是为了过滤掉header
        }
    }

    public boolean setNoMoreTextViewVisiable() {//是否需要出来 已经没有更多了的提示框
        return false;
    }

    @Override
    public void onViewDetachedFromWindow(BaseRecyclerViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears a running item animation when the row leaves the screen, so a recycled view does
        // not start mid-animation.
        if (useAnimation && holder.itemView.getAnimation() != null
                && holder.itemView.getAnimation().hasStarted()) {
            holder.itemView.clearAnimation();
        }
    }

    @Override
    public void onViewRecycled(BaseRecyclerViewHolder holder) {
        // Drops the long-click listener set in onBindViewHolder so a reused view does not keep the
        // previous binding's handler.
        holder.itemView.setOnLongClickListener(null);
        super.onViewRecycled(holder);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // A loading indicator with the layout manager's own layout params, so a staggered grid
            // can set it to full span.
            View footer = new ProgressBar(context);
            footer.setLayoutParams(((RecyclerView) parent).getLayoutManager().generateDefaultLayoutParams());
            return new BaseRecyclerViewHolder(context, footer);
        } else if (viewType == TYPE_HEADER) {
            // setHeaderView is called twice, once to test and once for the view, so an override
            // must return a usable view on each call. When it returns null, setHeaderLayout must
            // return a real layout id, since the default 0 cannot be inflated.
            if (setHeaderView(parent, inflater) != null)
                return new BaseRecyclerViewHolder(context, setHeaderView(parent, inflater));
            else
                return new BaseRecyclerViewHolder(context, inflater.inflate(setHeaderLayout(), parent, false));
        }

        // 普通View
        final BaseRecyclerViewHolder viewHolder = new BaseRecyclerViewHolder(context,
                inflater.inflate(getItemLayoutId(viewType), parent, false));

        // Only holders created after setOnItemClickListener get a click handler. The click reads
        // the layout position at click time, so it follows later inserts and removals.
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(getPos(viewHolder.getLayoutPosition()),
                            data.get(getPos(viewHolder.getLayoutPosition())));
                }
            });

        }
        if (registerMenu) {
            viewHolder.registerMenu(true, menuRes);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is checked first. With a header, a footer and 5 items the count is 7:
        // position 0 is the header, 6 is the footer and 1 to 5 are the items.
        if (footerShown && getItemCount() - 1 == position) {
            return TYPE_FOOTER;
        } else if (headerShown && position == 0)
            return TYPE_HEADER;
        else return getItemType(position);
    }

    public int getItemCount() {
        int size = 0;
        size = footerShown ? 1 : 0;
        size = headerShown ? size + 1 : size;
        // A null list gives 0 rows even when the header or footer flag is set.
        return data != null ? data.size() + size : 0;
    }

    public void showFooter() {
        // Notifies before setting the flag, so the old count is the footer's new position. With 5
        // items and no header, the insert is reported at 5 and the count becomes 6.
        notifyItemInserted(getItemCount());
        footerShown = true;
    }

    /**
     * 初始化一次加载
     *
     * @param newData 数据源
     */
    public void setData(List<T> newData) {
        // Keeps the given list itself, so later add, delete and addMoreData calls change the
        // caller's list.
        data = newData;
        notifyDataSetChanged();
        mIsRefreshing = false;
    }

    /**
     * 当滑动到底部时 添加数据
     * 底部刷新时
     *
     * @param newData 新数据源
     */
    public void addMoreData(List<T> newData) {
        int lastDataSize = data.size();
        data.addAll(newData);
        // With a header and 10 old items, 5 new ones are reported at positions 11 to 15, ahead of
        // a shown footer.
        notifyItemRangeInserted(headerShown ? lastDataSize + 1 : lastDataSize, newData.size());

        mIsRefreshing = false;
    }

    public void add(int position, T item) {
        data.add(position, item);
        // position is a list index; a header moves the adapter position up by one.
        notifyItemInserted(headerShown ? position + 1 : position);
        mIsRefreshing = false;

    }

    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(headerShown ? position + 1 : position);
        mIsRefreshing = false;
    }


    /**
     * 刷新一次加载
     *
     * @param newData 新数据源
     */
    public void loadData(List<T> newData) {
        // Only loadData and clearData hold this lock; the other edits take no lock.
        synchronized (lock) {
            data.addAll(newData);
            notifyDataSetChanged();
            mIsRefreshing = false;
        }
    }

    public void clearData() {
        // mIsRefreshing stays true until setData, loadData, addMoreData, add or delete resets it.
        synchronized (lock) {
            data.clear();
            notifyDataSetChanged();
            mIsRefreshing = true;
        }
    }

    /**
     * 获取数据源
     *
     * @return 数据源
     */
    public List<T> getData() {
        return data;
    }

    public void hideFooter() {
        // Runs while footerShown is still true, so getItemCount() - 1 is the footer's own
        // position.
        notifyItemRemoved(getItemCount() - 1);
        footerShown = false;
    }

    /**
     * 设置item的监听事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void registerMenu(boolean registerMenu, int menuRes) {
        this.menuRes = menuRes;
        this.registerMenu = registerMenu;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setmUseAnimation(boolean useAnimation) {
        this.useAnimation = useAnimation;
    }

    public void showHeader() {
        // Only sets the flag and sends no notification. Call it before the list is first shown, or
        // follow it with a full refresh.
        headerShown = true;
    }

}
