package com.baidu.location;

/**
 * Stand-in for the Baidu Location SDK's BDLocation (the real SDK is not served): a fix (degrees)
 * with the address parts LocationClient could find for it (null when unknown).
 */
public class BDLocation {
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String addrStr;
    private String locationDescribe;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** The full address line. */
    public String getAddrStr() {
        return addrStr;
    }

    /** A short description of where the device is, e.g. the nearest named place. */
    public String getLocationDescribe() {
        return locationDescribe;
    }

    void setAddress(String province, String city, String district, String addrStr, String locationDescribe) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.addrStr = addrStr;
        this.locationDescribe = locationDescribe;
    }
}
