/*
 * Callback with one method per edge for over-scroll past top, right, left or bottom.
 */
package com.soldania.awesome.view;

public interface OnOverScrollListener {
    public void onTopOverScroll();
    public void onRightOverScroll();
    public void onLeftOverScroll();
    public void onBottomOverScroll();
}
