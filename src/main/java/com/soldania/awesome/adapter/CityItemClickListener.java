/*
 * Lets a parent row ask the list to show or remove its child-city row.
 */
package com.soldania.awesome.adapter;

import com.soldania.awesome.bean.DropDownCityBean;

public interface CityItemClickListener {
    void onExpandChildren(DropDownCityBean dropDownCityBean);
    void onHideChildren(DropDownCityBean dropDownCityBean);
}
