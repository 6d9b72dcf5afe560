/*
 * Stand-in for AndroidPhotoFilters (com.github.zomato:androidphotofilters), which Maven Central
 * does not serve. Applies a per-pixel colour change to a whole bitmap.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

final class Pixels {

    private Pixels() {
    }

    interface ColorOp {
        /** Changes the red, green and blue values (0-255) in place. */
        void apply(int[] rgb);
    }

    static Bitmap map(Bitmap image, ColorOp op) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] rgb = new int[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgb[0] = (p >> 16) & 0xff;
            rgb[1] = (p >> 8) & 0xff;
            rgb[2] = p & 0xff;
            op.apply(rgb);
            pixels[i] = (p & 0xff000000) | (clamp(rgb[0]) << 16) | (clamp(rgb[1]) << 8) | clamp(rgb[2]);
        }
        image.setPixels(pixels, 0, width, 0, 0, width, height);
        return image;
    }

    static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
