/*
 * Stand-in for AndroidPhotoFilters (com.github.zomato:androidphotofilters), which Maven Central
 * does not serve. Moves each pixel towards (level below 1) or away from (level
 * above 1) its grey value; 0 gives greyscale.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubfilter implements SubFilter {

    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return Pixels.map(inputImage, new Pixels.ColorOp() {
            @Override
            public void apply(int[] rgb) {
                float grey = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
                for (int c = 0; c < 3; c++) {
                    rgb[c] = Math.round(grey + (rgb[c] - grey) * level);
                }
            }
        });
    }
}
