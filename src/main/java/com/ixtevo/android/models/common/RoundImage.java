/*
 * Builds an anti-aliased paint once, with the bitmap as its shader, and each draw fills the oval
 * of the current bounds with that paint. No shader matrix is set, so the bitmap is drawn at its
 * own size from the canvas origin and is never scaled to fit the bounds.
 */
package com.ixtevo.android.models.common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap clipped to the oval of the drawable's bounds, a circle for square bounds. Its
 * intrinsic size is the bitmap's.
 */
public class RoundImage extends Drawable {
    public final Bitmap bitmap;
    public final Paint paint;
    public final RectF rect = new RectF();

    public RoundImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With CLAMP on both axes, any part of the oval beyond the bitmap repeats the bitmap's
        // edge pixels instead of tiling it.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds are read on every draw, so a resized drawable needs no new paint or shader.
        rect.set(getBounds());
        canvas.drawOval(rect, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Invalidation happens only on a real change, so setting the same alpha again does not
        // schedule a redraw.
        if (paint.getAlpha() != alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }
}
