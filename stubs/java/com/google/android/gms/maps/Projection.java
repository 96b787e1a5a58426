/*
 * Stand-in for Google Play services' maps Projection: a Web Mercator mapping of the camera at the
 * moment it was taken onto the map view's pixels (256 dp for the whole world at zoom 0), giving
 * the visible region.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public VisibleRegion getVisibleRegion() {
        double scale = worldPixels(camera.zoom, density);
        double halfWidth = width / 2.0 / scale;
        double halfHeight = height / 2.0 / scale;
        double x = x(camera.target.longitude);
        double y = y(camera.target.latitude);
        boolean wholeWidth = halfWidth >= 0.5;
        LatLng southwest = new LatLng(latitude(Math.min(1, y + halfHeight)),
                wholeWidth ? -180 : longitude(x - halfWidth));
        LatLng northeast = new LatLng(latitude(Math.max(0, y - halfHeight)),
                wholeWidth ? 180 : longitude(x + halfWidth));
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    /** Width of the whole world in pixels at this zoom. */
    static double worldPixels(double zoom, float density) {
        return 256 * density * Math.pow(2, zoom);
    }

    /** Longitude to 0..1 from west to east. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to 0..1 from north to south. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
    }
}
