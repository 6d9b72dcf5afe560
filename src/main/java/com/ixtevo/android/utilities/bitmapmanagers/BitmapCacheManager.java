/*
 * Keeps one process-wide LRU cache of bitmaps keyed by path. getBitmap only reads from it, so
 * entries must be put into the cache field directly.
 */
package com.ixtevo.android.utilities.bitmapmanagers;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class BitmapCacheManager {
    public static BitmapCacheManager instance;

    public LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>( (int) (Runtime.getRuntime().maxMemory() / 1024) / 8 ) {
        @Override
        public int sizeOf(String key, Bitmap bitmap) {
            // Entry sizes are in kilobytes to match the capacity. For example, a 256 MB heap limit
            // gives 262144 KB / 8 = 32768 KB.
            return bitmap.getByteCount() / 1024;
        }
    };

    public static synchronized BitmapCacheManager getInstance() {
        if (instance == null) {
            instance = new BitmapCacheManager();
        }
        return instance;
    }

    public Bitmap getBitmap(String path) {
        return cache.get(path);
    }

}
