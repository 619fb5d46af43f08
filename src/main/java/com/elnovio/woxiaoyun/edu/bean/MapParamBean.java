/*
 * Read-only place description: address, corporation and store names plus a coordinate. Latitude
 * and longitude are boxed Double, so they can be null, and unboxing a null into double throws
 * NullPointerException.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class MapParamBean {
    private String addressName;
    private String corporationName;
    private String storeName;
    private Double mLat;
    private Double mLon;

    public String getAddressName() {
        return addressName;
    }

    public String getCorporationName() {
        return corporationName;
    }

    public String getStoreName() {
        return storeName;
    }

    public Double getmLat() {
        return mLat;
    }

    public Double getmLon() {
        return mLon;
    }
}
