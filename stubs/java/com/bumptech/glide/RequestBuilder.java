/*
 * Stand-in for the Glide image loader's request: shows a Bitmap, or a drawable resource (started
 * when it is an animation), in the ImageView. There is no cache, so the cache strategy is ignored.
 */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

public class RequestBuilder {

    private final Bitmap bitmap;
    private final Integer resourceId;

    RequestBuilder(Bitmap bitmap, Integer resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public void into(ImageView view) {
        if (resourceId == null) {
            view.setImageBitmap(bitmap);
            return;
        }
        view.setImageResource(resourceId);
        if (view.getDrawable() instanceof Animatable) {
            ((Animatable) view.getDrawable()).start();
        }
    }

    public DrawableImageViewTarget into(DrawableImageViewTarget target) {
        into(target.getView());
        return target;
    }
}
