/*
 * Stand-in for AndroidPhotoFilters (com.github.zomato:androidphotofilters), which Maven Central
 * does not serve. Scales each channel's distance from mid grey by the contrast
 * factor; 1 leaves the image as it is.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubfilter implements SubFilter {

    private final float contrast;

    public ContrastSubfilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return Pixels.map(inputImage, new Pixels.ColorOp() {
            @Override
            public void apply(int[] rgb) {
                for (int c = 0; c < 3; c++) {
                    rgb[c] = Math.round((rgb[c] - 128) * contrast + 128);
                }
            }
        });
    }
}
