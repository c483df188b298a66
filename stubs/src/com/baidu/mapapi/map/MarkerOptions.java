package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu Map SDK's MarkerOptions (the real SDK is not served): position and
 * icon of a marker to add.
 */
public class MarkerOptions extends OverlayOptions {
    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Accepted; markers are drawn in the order added (setToTop lifts one). */
    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    /** Accepted; markers cannot be dragged on the stand-in map. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
