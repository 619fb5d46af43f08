// Stand-in for the Baidu map SDK's Projection: turns a point on the MapView into a LatLng, using the
// current centre and zoom (256-pixel Mercator tiles: 360 / (256 * 2^zoom) degrees per pixel).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final MapView mapView;

    Projection(MapView mapView) {
        this.mapView = mapView;
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = mapView.getMap().getMapStatus();
        LatLng center = status.target;
        double degreesPerPixel = degreesPerPixel(status.zoom);
        double dx = point.x - mapView.getWidth() / 2.0;
        double dy = point.y - mapView.getHeight() / 2.0;
        double latitude = center.latitude - dy * degreesPerPixel * Math.cos(Math.toRadians(center.latitude));
        double longitude = center.longitude + dx * degreesPerPixel;
        return new LatLng(Math.max(-85, Math.min(85, latitude)), ((longitude + 540) % 360) - 180);
    }

    static double degreesPerPixel(float zoom) {
        return 360.0 / (256.0 * Math.pow(2, zoom));
    }
}
