package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu Location SDK's LocationClient (the real SDK is not served). start()
 * reports the device's last known fix from Android's LocationManager (GPS when openGps, then
 * network, then passive) as a BDLocation, with the address from android.location.Geocoder when
 * it answers and isNeedAddress is set. Listeners are called on the main thread. With scanSpan >=
 * 1000 it repeats every scanSpan ms until stop(); a try with no fix reports nothing.
 */
public class LocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    /** Bumped by start and stop, so a lookup begun before them is dropped. */
    private int generation;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            locate(generation);
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        generation++;
        mainHandler.post(tick);
    }

    public void stop() {
        started = false;
        generation++;
        mainHandler.removeCallbacks(tick);
    }

    /** Looks up the fix and its address off the main thread, then reports it on the main thread. */
    private void locate(final int run) {
        final boolean gps = option.openGps;
        final boolean needAddress = option.isNeedAddress;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation location = lastKnown(gps, needAddress);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!started || run != generation) {
                            return;
                        }
                        if (location != null) {
                            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                                listener.onReceiveLocation(location);
                            }
                        }
                        if (started && run == generation && option.scanSpan >= 1000) {
                            mainHandler.postDelayed(tick, option.scanSpan);
                        } else if (run == generation) {
                            started = false;
                        }
                    }
                });
            }
        }).start();
    }

    private BDLocation lastKnown(boolean gps, boolean needAddress) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        Location fix = null;
        for (String provider : providers) {
            if (provider.equals(LocationManager.GPS_PROVIDER) && !gps) {
                continue;
            }
            try {
                fix = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                fix = null;
            }
            if (fix != null) {
                break;
            }
        }
        if (fix == null) {
            return null;
        }
        BDLocation location = new BDLocation();
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        if (needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address a = addresses.get(0);
                    String city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
                    location.setAddress(a.getAdminArea(), city, a.getSubLocality(), a.getAddressLine(0), a.getFeatureName());
                }
            } catch (Exception e) {
                // No address: the fix is reported without one.
            }
        }
        return location;
    }
}
