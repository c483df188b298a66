package com.soldania.awesome.view;

/**
 * EventBus event for a list's scroll state: 0 = idle or settling, 1 = dragging.
 */
public class ScrollEvent {
    private final int state;

    public ScrollEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
