/*
 * Shows the cities of one area as clickable text cells and keeps a single highlighted cell.
 * onBindViewHolder tags each row's text view with its position and binds the CitySpace. A tap
 * reports that CitySpace to the listener, copies the tag into checkedPosition and redraws every
 * row, so only that row keeps the enabled background. The selection lives in this adapter
 * instance, so a new adapter starts with nothing highlighted.
 */
package com.soldania.awesome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldania.awesome.R;
import com.soldania.awesome.bean.CitySpace;

import java.util.List;

public class ChildCityAdapter extends RecyclerView.Adapter<ChildCityAdapter.CityHolder> {

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public  void  onItemClick(CitySpace citySpace);
    }

    /**
     * Kept by reference rather than copied; getItemCount and binding read it directly.
     */
    List<CitySpace> cityList;
    private Context context;

    public ChildCityAdapter(List<CitySpace> cityList, Context context, OnItemClickListener onItemClickListener) {
        this.cityList = cityList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        // Only the row whose position equals checkedPosition gets the enabled background; every other
        // row is reset to gray, so recycled views never keep a stale highlight.
        if (position == checkedPosition) {
            holder.getView().setBackgroundResource(R.drawable.bg_shap_enable);
        } else {
            holder.getView().setBackgroundResource(R.drawable.bg_shap_gray);
        }
        // CityHolder.onClick casts this tag to int and uses it as the new checkedPosition, so it
        // must be set before any tap.
        holder.getView().setTag(position);
        holder.setData(cityList.get(position));
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(context).inflate(R.layout.city_child_item,parent,false));
    }

    /**
     * -1 matches no position, so no row is highlighted until the first tap. Tapping the third
     * cell, for example, sets it to 2.
     */
    private int checkedPosition = -1;

    class CityHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View rootView;
        TextView cityText;
        CitySpace citySpace;

        public CityHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            cityText = (TextView) itemView.findViewById(R.id.city_child);
        }

        /**
         * Returns the text view, not the row root. The background, tag and click listener
         * therefore all sit on the same view that onClick receives.
         */
        public View getView() {
            return cityText;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(citySpace);
            }
            // Set after the callback. notifyDataSetChanged then rebinds every row, so the old
            // highlight is cleared and the new one is drawn.
            checkedPosition = (int)v.getTag();
            notifyDataSetChanged();
        }

        /**
         * The holder's citySpace is what a later tap reports, so it is replaced on each bind along
         * with the text.
         */
        public void setData(CitySpace citySpace) {
            this.citySpace =citySpace;
            cityText.setText(citySpace.getArea_name());
            cityText.setOnClickListener(this);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
