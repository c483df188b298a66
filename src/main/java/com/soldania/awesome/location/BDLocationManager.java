/*
 * Wraps one Baidu LocationClient shared across the app: getLocationManager builds it once from the
 * first Context given, setGetLocationComplete installs the callback, and startLoc begins locating.
 * The client asks for high-accuracy, GPS-enabled fixes in bd09ll coordinates with an address and a
 * place description. When the inner listener gets a result, it stores it, stops the client and
 * passes it to the callback, so each startLoc delivers one fix.
 */
package com.soldania.awesome.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BDLocationManager {
    private static BDLocationManager myLocationManager;
    private Context context;
    private GetLocationComplete getLocationComplete;
    private LocationClient locationClient;//定义locationclient
    private BDLocationListener bdLocationListener;//定义监听类
    private BDLocation bdLocation;
    private int onceOrNot = 0;

    /**
     * Registers the listener and sets the options, but nothing is located until startLoc is
     * called.
     */
    private BDLocationManager(Context context) {
        this.context = context;
        locationClient = new LocationClient(this.context);
        bdLocationListener = new BDLocationListener();
        locationClient.registerLocationListener(bdLocationListener);//注册监听
        locationClient.setLocOption(createOption());//设置option
    }

    /**
     * LocationClientOption：参数选择
     */
    private LocationClientOption createOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置高精度定位模式
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // A 1500 ms interval would repeat requests, but the listener stops the client after the
        // first result.
        option.setScanSpan(1500);//设置发起连续定位请求的间隔
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(false);//设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位SDK的进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否需要过滤gps仿真结果
        option.setIsNeedAddress(true);//返回详细地址
        option.setIsNeedLocationDescribe(true);//返回手机所处位置描述
        return option;
    }

    /**
     * 获取经纬度
     */
    private void getLatLng() {
        // With no callback set, the fix is stored but nobody is told.
        if (getLocationComplete != null) {
            getLocationComplete.getLatLng(bdLocation);
        }
    }


    /**
     * 获取BDLocationManager
     */
    public static BDLocationManager getLocationManager(Context context) {
        // Later calls return the existing instance and ignore the Context they pass.
        if (myLocationManager == null) {
            synchronized (BDLocationManager.class) {
                if (myLocationManager == null) {
                    myLocationManager = new BDLocationManager(context);
                }
            }
        }
        return myLocationManager;
    }

    /**
     * 设置获取经纬度接口
     */
    public static BDLocationManager setGetLocationComplete(GetLocationComplete getLocationComplete) {
        // getLocationManager must have run first, because this writes through the static instance;
        // a second call replaces the earlier callback.
        myLocationManager.getLocationComplete = getLocationComplete;
        return myLocationManager;
    }

    /**
     * 创建对象后开启定位,需调用此方法才开始定位,获取定位信息,结果通过接口回调
     */
    public void startLoc() {
        locationClient.start();
    }

    /**
     * 定位回调：保存定位结果，停止定位后通过接口回调
     */
    private class BDLocationListener implements com.baidu.location.BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The fix is stored before stopping, so getLatLng hands this same result to the
            // callback.
            myLocationManager.bdLocation = location;
            // 只定位一次，收到结果后停止
            locationClient.stop();
            getLatLng();
        }
    }

}
