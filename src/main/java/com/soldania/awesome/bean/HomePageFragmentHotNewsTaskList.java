/*
 * Wraps a list of HomePageFragmentHotNewsTaskBean entries under the name array, and provides a
 * toString that prints that list.
 */
package com.soldania.awesome.bean;

import java.util.List;

public class HomePageFragmentHotNewsTaskList {
    private List<HomePageFragmentHotNewsTaskBean> array;

    public List<HomePageFragmentHotNewsTaskBean> getArray() {
        return array;
    }

    public void setArray(List<HomePageFragmentHotNewsTaskBean> array) {
        this.array = array;
    }

    @Override
    public String toString() {
        // Relies on List's toString calling each bean's toString, giving for example
        // HomePageFragmentHotNewsTaskList{array=[HomePageFragmentHotNewsTaskBean{tid='1', ...}]}.
        // A null list prints as array=null.
        return "HomePageFragmentHotNewsTaskList{" +
                "array=" + array +
                '}';
    }
}
