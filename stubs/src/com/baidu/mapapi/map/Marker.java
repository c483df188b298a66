package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu Map SDK's Marker (the real SDK is not served): a bitmap drawn at a
 * position on its map (its bottom centre on the point), with an extra-info Bundle.
 */
public class Marker extends Overlay {
    private final BaiduMap map;
    private final LatLng position;
    BitmapDescriptor icon;
    private Bundle extraInfo;

    Marker(BaiduMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.changed();
    }

    /** Draws this marker above all others. */
    public void setToTop() {
        map.toTop(this);
    }
}
