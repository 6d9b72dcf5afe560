/*
 * Stand-in for AndroidPhotoFilters (com.github.zomato:androidphotofilters), which Maven Central
 * does not serve. Darkens the image towards its corners; alpha (0-255) is how
 * dark the corners get.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Draws a radial black gradient and leaves the context unused, whereas the library loads a
 * vignette image through the context and draws that.
 */
public class VignetteSubfilter implements SubFilter {

    private final int alpha;

    public VignetteSubfilter(Context context, int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        float width = inputImage.getWidth();
        float height = inputImage.getHeight();
        float radius = (float) Math.hypot(width / 2f, height / 2f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new RadialGradient(width / 2f, height / 2f, radius,
                new int[] {Color.TRANSPARENT, Color.TRANSPARENT, Color.argb(alpha, 0, 0, 0)},
                new float[] {0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
        new Canvas(inputImage).drawRect(0f, 0f, width, height, paint);
        return inputImage;
    }
}
