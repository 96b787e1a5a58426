/*
 * Stand-in for Google Play services' maps CameraUpdate: a camera move (a target with a zoom, or
 * bounds to fit with a padding) that the map applies to its view.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this move on a map shown in view. */
    CameraPosition apply(View view) {
        if (bounds == null) {
            return new CameraPosition(target, clamp(zoom));
        }
        // Like the real map, fitting bounds needs a laid-out map view with room inside the padding.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalStateException("newLatLngBounds(bounds, padding) needs a map view that has been laid out");
        }
        int width = view.getWidth() - 2 * padding;
        int height = view.getHeight() - 2 * padding;
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("The map view is too small for a padding of " + padding + " px");
        }
        double west = Projection.x(bounds.southwest.longitude);
        double east = Projection.x(bounds.northeast.longitude);
        double north = Projection.y(bounds.northeast.latitude);
        double south = Projection.y(bounds.southwest.latitude);
        double worldPixels = Projection.worldPixels(0, view.getResources().getDisplayMetrics().density);
        double fit = Math.min(width / ((east - west) * worldPixels), height / ((south - north) * worldPixels));
        LatLng center = new LatLng(Projection.latitude((north + south) / 2), Projection.longitude((west + east) / 2));
        return new CameraPosition(center, clamp((float) (Math.log(fit) / Math.log(2))));
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
