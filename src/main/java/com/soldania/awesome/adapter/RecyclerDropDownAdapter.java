/*
 * Drives a list of parent city rows (type 0) with child rows (type 1) placed directly under the
 * parent that opened them. Parent rows are bound with itemClickListener. Its onExpandChildren
 * builds a child bean that shares the parent's CitySpace, and add inserts it while dropping the
 * first child row already present, so expanding one parent collapses another. onHideChildren
 * removes the row below the parent. Rows are found by CitySpace id, and the parent sits above its
 * child, so it matches first. Scroll requests go to the optional OnScrollListener.
 */
package com.soldania.awesome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.soldania.awesome.R;
import com.soldania.awesome.bean.DropDownCityBean;

import java.util.List;

public class RecyclerDropDownAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<DropDownCityBean> dataBeanList;
    private LayoutInflater mInflater;
    private Context context;
    private OnScrollListener mOnScrollListener;

    private ChildCityAdapter.OnItemClickListener onItemClickListener;

    public  RecyclerDropDownAdapter(Context context, List<DropDownCityBean> list, ChildCityAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.dataBeanList = list;
        mInflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The child bean reuses the parent's CitySpace. That is how ChildViewHolder gets the parent id
     * for its city query, and why findPositionById matches the parent before the child.
     */
    private DropDownCityBean getChildDataBean(DropDownCityBean dataBean) {
        DropDownCityBean dropDownCityBean = new DropDownCityBean();
        dropDownCityBean.setType(1);
        dropDownCityBean.setCitySpace(dataBean.getCitySpace());
        return dropDownCityBean;
    }

    private CityItemClickListener itemClickListener = new CityItemClickListener() {
        @Override
        public void onExpandChildren(DropDownCityBean bean) {
            int ipos = findPositionById(bean.getCitySpace().getId());
            DropDownCityBean dataBean = getChildDataBean(bean);
            if (dataBean == null) {
                return;
            }
            int position = ipos + 1;
            add(dataBean,position);
            // Removing an old child row above the parent moves it up one, so it is looked up again.
            ipos = findPositionById(bean.getCitySpace().getId());
            position = ipos + 1;

            // Scrolls only when the parent is second from last, so that the new child is the final
            // row. With 5 rows, for example, the parent at index 3 and child at 4 trigger
            // scrollTo(4).
            if (ipos == dataBeanList.size() - 2) {
                if(mOnScrollListener!=null){
                    mOnScrollListener.scrollTo(position);
                }
            }
        }

        @Override
        public void onHideChildren(DropDownCityBean bean) {
            int ipos = findPositionById(bean.getCitySpace().getId());
            // Removes whatever sits directly under the parent, redraws and scrolls the parent into
            // view.
            removeItem(ipos+1);
            if(mOnScrollListener!=null){
                mOnScrollListener.scrollTo(ipos);
            }
        }
    };

    protected int findPositionById(String id) {
        int pos = -1;
        // Case-insensitive linear scan that returns the first match, or -1 when no row has the id.
        for (int i = 0;i < dataBeanList.size();i++) {
            if (id.equalsIgnoreCase(dataBeanList.get(i).getCitySpace().getId())) {
                return i;
            }
        }
        return pos;
    }

    protected void removeItem(int position) {
        dataBeanList.remove(position);
        notifyDataSetChanged();
    }

    public void add(final  DropDownCityBean bean, int position){
        DropDownCityBean childDropDownCityBean = null;
        // Finds the first child row and clears the expanded flag on the row above it, which is its
        // parent.
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (1 == dataBeanList.get(i).getType()) {
                 childDropDownCityBean = dataBeanList.get(i);
                dataBeanList.get(i-1).setExpand(false);
                break;
            }
        }
        // Inserts before removing by reference, so position is measured against a list that still
        // holds the old child. Take parent A at 0 with its child at 1 and parent B at 3: inserting
        // at 4 and then removing the old child leaves B at 2 and its child at 3, which is why
        // onExpandChildren looks the parent up again.
        dataBeanList.add(position,bean);
        if (childDropDownCityBean != null) {
            dataBeanList.remove(childDropDownCityBean);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean type is used as the view type: 0 for a parent, 1 for a child.
        return dataBeanList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 0) {
            ((ParentViewHolder)holder).bindView(dataBeanList.get(position),position,itemClickListener);
        } else if (type == 1) {
            ((ChildViewHolder)holder).bindView(dataBeanList.get(position),position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View rootView = null;
        // A positive type gets the child layout, and a negative type falls back to the parent
        // layout.
        if (viewType == 0) {
            rootView = mInflater.inflate(R.layout.item_list_drop_down, parent, false);
            holder = new ParentViewHolder(context,rootView);
        } else if (viewType > 0) {
            rootView = mInflater.inflate(R.layout.city_child_layout,parent,false);
            holder = new ChildViewHolder(context,rootView,onItemClickListener);
        } else {
            rootView = mInflater.inflate(R.layout.item_list_drop_down,parent,false);
            holder = new ParentViewHolder(context,rootView);
        }
        return holder;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        public void scrollTo(int position);
    }

}
