package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Map SDK's BaiduMap (the real SDK is not served): the state its MapView
 * draws — centre, zoom, markers (in drawing order) and the "my location" point — plus the
 * marker-click listener. Status updates apply at once, without animation.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mapView;
    final List<Marker> markers = new ArrayList<>();
    LatLng center = new LatLng(39.915, 116.404);
    float zoom = 12;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    MyLocationConfiguration myLocationConfiguration;
    OnMarkerClickListener onMarkerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** The stand-in map has a single look; accepted. */
    public void setMapType(int mapType) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        changed();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        changed();
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        changed();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(3, Math.min(21, update.zoom));
        }
        changed();
    }

    /** Adds a Marker for MarkerOptions (other options are not drawn: null). */
    public Overlay addOverlay(OverlayOptions options) {
        if (!(options instanceof MarkerOptions)) {
            return null;
        }
        Marker marker = new Marker(this, (MarkerOptions) options);
        markers.add(marker);
        changed();
        return marker;
    }

    void toTop(Marker marker) {
        if (markers.remove(marker)) {
            markers.add(marker);
            changed();
        }
    }

    void changed() {
        mapView.redraw();
    }

    /** Told when a marker's bitmap is tapped. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
