// Stand-in for the Baidu search SDK's PoiInfo: one place (name, address, city, position).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String uid;
    public String address;
    public String city;
    public String province;
    public LatLng location;
}
