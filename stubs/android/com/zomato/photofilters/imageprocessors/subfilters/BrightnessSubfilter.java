/*
 * Stand-in for AndroidPhotoFilters (com.github.zomato:androidphotofilters), which Maven Central
 * does not serve. Adds a fixed amount to each colour channel.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubfilter implements SubFilter {

    private final int brightness;

    public BrightnessSubfilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return Pixels.map(inputImage, new Pixels.ColorOp() {
            @Override
            public void apply(int[] rgb) {
                for (int c = 0; c < 3; c++) {
                    rgb[c] += brightness;
                }
            }
        });
    }
}
