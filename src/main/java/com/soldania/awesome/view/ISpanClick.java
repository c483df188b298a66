package com.soldania.awesome.view;

/**
 * The callback receives only an int position, with no view or event.
 */
public interface ISpanClick {
    void onClick(int position);

}
