/*
 * Stand-in for the Glide image loader's ImageView target for drawables.
 */
package com.bumptech.glide.request.target;

import android.widget.ImageView;

public class DrawableImageViewTarget {

    private final ImageView view;

    public DrawableImageViewTarget(ImageView view) {
        this.view = view;
    }

    public ImageView getView() {
        return view;
    }
}
