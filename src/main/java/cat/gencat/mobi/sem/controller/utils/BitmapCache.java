package cat.gencat.mobi.sem.controller.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory cache of downloaded images, keyed by a tag, using an eighth of the heap. The least
 * recently used images are dropped first.
 */
public class BitmapCache {

    private final LruCache<String, Bitmap> _memoryCache;

    public BitmapCache() {
        // Sizes are counted in kilobytes.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        _memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            _memoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return _memoryCache.get(key);
    }
}
