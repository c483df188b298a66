package com.baidu.location;

/**
 * Stand-in for the Baidu Location SDK's LocationClientOption (the real SDK is not served). Of
 * these options the stand-in LocationClient uses openGps, isNeedAddress and scanSpan; the others
 * are accepted.
 */
public class LocationClientOption {
    boolean openGps;
    boolean isNeedAddress;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Accepted; fixes come in the device's own coordinates (WGS-84). */
    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** Below 1000 ms one fix is reported per start; otherwise fixes repeat at this interval. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }

    /** Accepted; a description is filled whenever an address is. */
    public void setIsNeedLocationDescribe(boolean need) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
