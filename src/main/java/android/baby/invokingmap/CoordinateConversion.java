/*
 * Converts a BD-09 latitude/longitude pair to GCJ-02 by removing a fixed offset, then a small
 * sine/cosine correction applied in polar form, and returns the result as a Point.
 */
package android.baby.invokingmap;

/**
 * 坐标系转换
 */
public class CoordinateConversion {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 百度坐标（BD-09）转为火星坐标（GCJ-02，腾讯、高德使用）
     *
     * @param bd_lat 百度纬度
     * @param bd_lon 百度经度
     */
    public static Point bd_google_encrypt(Double bd_lat, Double bd_lon) {
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        // Radius and angle are corrected separately, and the result is then turned back into
        // longitude and latitude.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new Point(gg_lat, gg_lon);
    }
}
