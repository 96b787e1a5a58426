/*
 * Stand-in for the Glide image loader's request manager (see Glide).
 */
package com.bumptech.glide;

import android.graphics.Bitmap;

public class RequestManager {

    RequestManager() {
    }

    public RequestBuilder load(Bitmap bitmap) {
        return new RequestBuilder(bitmap, null);
    }

    public RequestBuilder load(Integer resourceId) {
        return new RequestBuilder(null, resourceId);
    }
}
