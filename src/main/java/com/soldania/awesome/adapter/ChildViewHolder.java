/*
 * Fills one expanded child row of the drop-down list with a horizontal strip of cities. Each
 * bindView finds the RecyclerView in the row and loads from AwesomeDB the cities under the bean's
 * CitySpace id. It then installs a fresh ChildCityAdapter with the listener given at construction,
 * so taps on a city reach that listener.
 */
package com.soldania.awesome.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.soldania.awesome.DB.AwesomeDB;
import com.soldania.awesome.R;
import com.soldania.awesome.bean.CitySpace;
import com.soldania.awesome.bean.DropDownCityBean;

import java.util.List;

public class ChildViewHolder extends BaseViewHolder {

    private View view;
    private Context mContext;
    private RecyclerView recyclerView;
    private ChildCityAdapter.OnItemClickListener onItemClickListener;
    private AwesomeDB awesomeDB;

    public ChildViewHolder(Context context,View itemView, ChildCityAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.mContext = context;
        this.view = itemView;
        awesomeDB = AwesomeDB.getAwesomeDB(mContext);

        this.onItemClickListener = onItemClickListener;
    }


    public void bindView(DropDownCityBean dropDownCityBean, int position) {
        recyclerView = (RecyclerView) view.findViewById(R.id.city_child);
        // The database is queried on every bind. The child bean carries its parent's CitySpace,
        // whose id selects the cities.
        List<CitySpace> citys = awesomeDB.getAllCitys(dropDownCityBean.getCitySpace().getId());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter per bind also clears any highlighted city.
        recyclerView.setAdapter(new ChildCityAdapter(citys,mContext,onItemClickListener));
    }
}
