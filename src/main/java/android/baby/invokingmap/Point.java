/*
 * Immutable latitude/longitude pair; the constructor takes latitude first, the same order the
 * conversion code passes.
 */
package android.baby.invokingmap;

/**
 * 经纬度坐标点
 */
public class Point {
    private double lat;//纬度
    private double lng;//经度

    public Point(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
