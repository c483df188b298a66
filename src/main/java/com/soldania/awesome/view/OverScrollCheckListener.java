/*
 * Reports whether content can scroll up, down, left or right, plus its scroll direction as an int.
 */
package com.soldania.awesome.view;

public interface OverScrollCheckListener {
    public boolean canScrollUp();
    public boolean canScrollDown();
    public boolean canScrollLeft();
    public boolean canScrollRight();
    public int getContentViewScrollDirection();
}
