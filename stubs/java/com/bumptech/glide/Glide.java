/*
 * Stand-in for the Glide image loader: the app only loads a Bitmap it already holds or a drawable
 * resource, so the platform's ImageView does the loading, at once on the calling thread.
 */
package com.bumptech.glide;

import android.content.Context;

public final class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
