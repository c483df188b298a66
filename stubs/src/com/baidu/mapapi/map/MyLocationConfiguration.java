package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's MyLocationConfiguration (the real SDK is not served): how the
 * "my location" point is shown; a non-null custom marker replaces the default dot.
 */
public class MyLocationConfiguration {
    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.customMarker = customMarker;
    }

    /** How the map follows the location; the stand-in map does not follow it. */
    public enum LocationMode {
        NORMAL
    }
}
