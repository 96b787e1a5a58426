/*
 * Stand-in for Google Play services' maps model BitmapDescriptor: a marker icon, keeping its
 * source (a drawable resource id or a bitmap) since there is no picture to draw.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    /** The drawable resource id, 0 when the icon is a bitmap. */
    final int resourceId;
    /** The bitmap, null when the icon is a resource. */
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
