/*
 * Callback given a list index and its item when a row is clicked.
 */
package com.soldania.awesome.base;

public interface OnItemClickListener {
    public void onItemClick(int position, Object item);
}
