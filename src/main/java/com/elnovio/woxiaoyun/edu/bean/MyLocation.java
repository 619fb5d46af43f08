/*
 * Read-only location: city and province names, latitude and longitude as double, and a float
 * radius; unset fields default to null or zero.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class MyLocation {
    private String city;
    private double latitude;
    private double longitude;
    private String province;
    private float radius;

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public float getRadius() {
        return radius;
    }
}
