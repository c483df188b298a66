/*
 * Unlike the SDK's MapView, which renders Baidu map tiles and supports zoom gestures, this stub
 * draws only a grid, the markers and the location point, and its zoom changes only through
 * BaiduMap.animateMapStatus.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu Map SDK's MapView (the real SDK is not served; no map tiles are drawn).
 * Child 0 is the map surface: a plain grid on which each marker's bitmap sits with its bottom
 * centre on its position, by a linear projection around the map's centre and zoom, plus the "my
 * location" point when enabled. Dragging pans; tapping a marker's bitmap calls the map's
 * marker-click listener. Child 1 is a logo placeholder.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final Surface surface;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        surface = new Surface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView logo = new ImageView(context);
        logo.setImageDrawable(new ColorDrawable(0xFF3385FF));
        LayoutParams params = new LayoutParams(dp(40), dp(14), Gravity.BOTTOM | Gravity.START);
        params.setMargins(dp(8), dp(8), dp(8), dp(8));
        addView(logo, params);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Accepted; the stand-in map draws no scale bar. */
    public void showScaleControl(boolean show) {
    }

    /** Accepted; the stand-in map has no zoom buttons. */
    public void showZoomControls(boolean show) {
    }

    /**
     * Empty in this stub, as is onPause, whereas in the SDK these resume and pause the map's
     * rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * This stub only removes the markers, and the view keeps drawing afterwards; the SDK's
     * onDestroy releases the whole map.
     */
    public void onDestroy() {
        map.clear();
    }

    void redraw() {
        surface.postInvalidate();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class Surface extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int touchSlop;
        private float lastX;
        private float lastY;
        private boolean dragging;

        Surface(Context context) {
            super(context);
            setBackgroundColor(0xFFF2EFE9);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        /** Pixels per degree of longitude. */
        private double scale() {
            return 256 * Math.pow(2, map.zoom) / 360 * getResources().getDisplayMetrics().density;
        }

        /** Latitude degrees are stretched by 1/cos(latitude), as near the centre on Mercator. */
        private double latScale() {
            return scale() / Math.cos(Math.toRadians(map.center.latitude));
        }

        private float screenX(LatLng point) {
            return (float) (getWidth() / 2f + (point.longitude - map.center.longitude) * scale());
        }

        private float screenY(LatLng point) {
            return (float) (getHeight() / 2f - (point.latitude - map.center.latitude) * latScale());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            paint.setColor(0xFFDDD8CC);
            paint.setStrokeWidth(1);
            int step = dp(64);
            float offsetX = (float) ((getWidth() / 2.0 - map.center.longitude * scale()) % step);
            float offsetY = (float) ((getHeight() / 2.0 + map.center.latitude * latScale()) % step);
            for (float x = offsetX < 0 ? offsetX + step : offsetX; x < getWidth(); x += step) {
                canvas.drawLine(x, 0, x, getHeight(), paint);
            }
            for (float y = offsetY < 0 ? offsetY + step : offsetY; y < getHeight(); y += step) {
                canvas.drawLine(0, y, getWidth(), y, paint);
            }
            for (Marker marker : map.markers) {
                Bitmap bitmap = marker.icon == null ? null : marker.icon.bitmap;
                if (bitmap != null && marker.getPosition() != null) {
                    canvas.drawBitmap(bitmap, screenX(marker.getPosition()) - bitmap.getWidth() / 2f, screenY(marker.getPosition()) - bitmap.getHeight(), null);
                }
            }
            MyLocationData data = map.myLocationData;
            if (map.myLocationEnabled && data != null) {
                LatLng point = new LatLng(data.latitude, data.longitude);
                float x = screenX(point);
                float y = screenY(point);
                MyLocationConfiguration config = map.myLocationConfiguration;
                if (config != null && config.customMarker != null && config.customMarker.bitmap != null) {
                    Bitmap bitmap = config.customMarker.bitmap;
                    canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, null);
                } else {
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, dp(9), paint);
                    paint.setColor(0xFF2E7CF6);
                    canvas.drawCircle(x, y, dp(6), paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only one-finger drags are handled, and extra pointers fall to the default case, so
            // there is no pinch zoom as in the SDK.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    lastX = event.getX();
                    lastY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    if (!dragging && Math.hypot(dx, dy) < touchSlop) {
                        return true;
                    }
                    dragging = true;
                    map.center = new LatLng(map.center.latitude + dy / latScale(), map.center.longitude - dx / scale());
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        performClick();
                        Marker hit = markerAt(event.getX(), event.getY());
                        if (hit != null && map.onMarkerClickListener != null) {
                            map.onMarkerClickListener.onMarkerClick(hit);
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }

        /** The topmost marker whose bitmap covers the point, or null. */
        private Marker markerAt(float x, float y) {
            for (int i = map.markers.size() - 1; i >= 0; i--) {
                Marker marker = map.markers.get(i);
                Bitmap bitmap = marker.icon == null ? null : marker.icon.bitmap;
                if (bitmap == null || marker.getPosition() == null) {
                    continue;
                }
                float left = screenX(marker.getPosition()) - bitmap.getWidth() / 2f;
                float bottom = screenY(marker.getPosition());
                if (x >= left && x <= left + bitmap.getWidth() && y >= bottom - bitmap.getHeight() && y <= bottom) {
                    return marker;
                }
            }
            return null;
        }
    }
}
