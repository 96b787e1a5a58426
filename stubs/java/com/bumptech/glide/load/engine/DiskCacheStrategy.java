/*
 * Stand-in for the Glide image loader's disk cache strategies (see Glide; nothing is cached).
 */
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    NONE
}
