/*
 * Callback through which BDLocationManager hands over each location result it receives.
 */
package com.soldania.awesome.location;

import com.baidu.location.BDLocation;

/**
 * 获取定位信息接口，根据需要返回定位所需参数
 */
public interface GetLocationComplete {
    void getLatLng(BDLocation bdLocation);
}
