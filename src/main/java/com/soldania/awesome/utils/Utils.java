package com.soldania.awesome.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayOutputStream;

/**
 * Small helpers: bitmap bytes, phone check, share thumbnail, map navigation, opening screens.
 */
public class Utils {

    /**
     * The bitmap as JPEG bytes (quality 100).
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * Same rule as StringUtils.isMobile.
     */
    public static boolean checkPhoneNum(String phone) {
        return StringUtils.isMobile(phone);
    }

    /**
     * Halves the bitmap until its JPEG (quality 100) is at most maxSizeKb kilobytes. Null stays
     * null.
     */
    public static Bitmap getZoomImage(Bitmap bitmap, double maxSizeKb) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = bitmap;
        while (Bitmap2Bytes(result).length / 1024.0 > maxSizeKb
                && result.getWidth() > 1 && result.getHeight() > 1) {
            result = Bitmap.createScaledBitmap(result, result.getWidth() / 2, result.getHeight() / 2, true);
        }
        return result;
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens Baidu Map with a driving route to lat,lng.
     */
    public static void goToBaiduNaviActivity(Context context, String lat, String lng) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("baidumap://map/direction?destination=" + lat + "," + lng + "&mode=driving"));
        intent.setPackage("com.baidu.BaiduMap");
        context.startActivity(intent);
    }

    /**
     * Opens Gaode (Amap) navigation to lat,lon; appName is reported as the source application.
     */
    public static void goToGaodeNaviActivity(Context context, String appName, String lat, String lng) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("androidamap://navi?sourceApplication=" + Uri.encode(appName)
                        + "&lat=" + lat + "&lon=" + lng + "&dev=0"));
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    public static void moveTo(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
