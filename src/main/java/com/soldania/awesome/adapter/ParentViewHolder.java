package com.soldania.awesome.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.soldania.awesome.R;
import com.soldania.awesome.bean.DropDownCityBean;

/**
 * Holder for a parent row (view type 0, layout item_list_drop_down): shows the area name, and a
 * tap opens or closes the child row of cities under it.
 */
public class ParentViewHolder extends BaseViewHolder {
    private TextView parentName;

    public ParentViewHolder(Context context, View itemView) {
        super(itemView);
        parentName = (TextView) itemView.findViewById(R.id.parent_name);
    }

    public void bindView(final DropDownCityBean bean, int position, final CityItemClickListener listener) {
        parentName.setText(bean.getCitySpace().getArea_name());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isExpand()) {
                    bean.setExpand(false);
                    listener.onHideChildren(bean);
                } else {
                    bean.setExpand(true);
                    listener.onExpandChildren(bean);
                }
            }
        });
    }
}
