/*
 * Caches decoded bitmaps for Volley's ImageLoader in a string-keyed LRU map whose limit is counted
 * in bytes. The constructor sets the byte budget from the screen size, and sizeOf charges each
 * bitmap its pixel-buffer bytes, so the least recently used bitmaps are evicted once the total
 * passes the budget.
 */
package com.ixtevo.android.utilities.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class LruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public static final int CACHE_SIZE_MULTIPLIER = 3;
    public static final int BYTES_PER_PIXEL = 4;

    // Room for three full screens of 4-byte pixels.
    private static int imageCacheSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // For a 1080 x 1920 screen this is 1080 * 1920 * 4 * 3 = 24,883,200 bytes.
        return screenWidth * screenHeight * BYTES_PER_PIXEL * CACHE_SIZE_MULTIPLIER;
    }

    public LruBitmapCache(Context context) {
        super(imageCacheSize(context));
    }

    @Override
    public Bitmap getBitmap(String key) {
        return get(key);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        put(key, bitmap);
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        // Bytes per row times the number of rows, which is in the same byte units as the budget;
        // without this override LruCache would count each entry as 1.
        return value.getRowBytes() * value.getHeight();
    }
}
