/*
 * Stand-in for the AMap location SDK (a device). The position comes from a setting, the system
 * property "amap.location" = "lat,lon,adcode,city,district,address"; without it (or without a
 * location permission) every request ends in an error result. Results arrive on the main looper,
 * one per startLocation, like the SDK's one-shot mode.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** The setting that holds the device position. */
    public static final String LOCATION_PROPERTY = "amap.location";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = this::deliverLocation;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Each start gives exactly one result whatever the options say, while the real client keeps
     * reporting at an interval unless once-location is set.
     */
    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliverLocation() {
        if (listener != null) {
            listener.onLocationChanged(currentLocation());
        }
    }

    private AMapLocation currentLocation() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return AMapLocation.error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
        }
        String setting = System.getProperty(LOCATION_PROPERTY);
        AMapLocation location = setting == null ? null : AMapLocation.parse(setting);
        if (location == null) {
            return AMapLocation.error(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location set (" + LOCATION_PROPERTY + ")");
        }
        return location;
    }
}
