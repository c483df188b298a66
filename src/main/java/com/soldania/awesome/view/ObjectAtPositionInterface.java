/*
 * Lets a caller look up the object held at an integer position.
 */
package com.soldania.awesome.view;

public interface ObjectAtPositionInterface {
    public Object getObjectAtPosition(int position);
}
