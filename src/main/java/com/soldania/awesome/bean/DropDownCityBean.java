package com.soldania.awesome.bean;

/**
 * One row of the city drop-down: type 0 is a parent (province) row, type 1 the child row that lists
 * its cities; expand tells whether a parent row is open.
 */
public class DropDownCityBean {

    private CitySpace citySpace;
    private int type;
    private boolean expand;

    public CitySpace getCitySpace() {
        return citySpace;
    }

    public void setCitySpace(CitySpace citySpace) {
        this.citySpace = citySpace;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
