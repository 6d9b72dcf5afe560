/*
 * Deprecated view that draws a circular image over a translucent gray disc, which shows as a ring
 * around it. Bitmaps are cropped to a circle once, by toCircularBitmap, when they are set. onDraw
 * scales the result into a circle shadowWidth smaller than the view. initView loads a default
 * profile picture; setBmp replaces it. In the layout editor a background drawable is shown
 * instead.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixtevo.android.R;

@Deprecated
public class RoundImageWithShadow extends View {
    //<editor-fold desc="Declaration">
    public Bitmap mSourceBitmap;
    /**
     * Gap in pixels between the outer disc and the image.
     */
    public float shadowWidth;
    public Paint paint;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public RoundImageWithShadow(Context context) {
        super(context);
        initView();
    }

    public RoundImageWithShadow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    //</editor-fold>

    //<editor-fold desc="Utility methods">

    /**
     * Crops the centre square of the bitmap to a circle.
     */
    public static Bitmap toCircularBitmap(Bitmap bitmap) {
        // The output is a square with the shorter side; for example, 300x200 gives 200x200.
        final Bitmap output;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            output = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        } else {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        Rect srcRect;
        // Centre crop: 300x200 gives diff=50 and the source Rect(50,0,250,200). An odd difference
        // leaves the source one pixel longer than the output.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            int diff = (bitmap.getHeight() - bitmap.getWidth()) / 2;
            srcRect = new Rect(0, diff, bitmap.getWidth(), bitmap.getHeight() - diff);
        } else {
            int diff = (bitmap.getWidth() - bitmap.getHeight()) / 2;
            srcRect = new Rect(diff, 0, bitmap.getWidth() - diff, bitmap.getHeight());
        }
        // Integer division, so the radius is 100 for the 200-pixel square.
        float radius = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight() / 2 : bitmap.getWidth() / 2;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // This opaque disc serves as the mask; only its alpha matters for SRC_IN.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, radius, paint);

        // SRC_IN keeps bitmap pixels only where the disc was drawn, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
        return output;
    }

    //</editor-fold>

    //<editor-fold desc="Init">
    public void initView() {
        shadowWidth = 5f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (isInEditMode()) {
            setBackgroundResource(R.drawable.round_image_shadow);
        } else {
            // Keeps an existing bitmap if initView runs again.
            if (mSourceBitmap == null)
                mSourceBitmap = toCircularBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_profilepic));
            setWillNotDraw(false);
        }
    }

    //</editor-fold>

    //<editor-fold desc="Drawing">
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In edit mode no bitmap is loaded, so nothing is drawn here and the background shows.
        if (mSourceBitmap != null) {
            float width = canvas.getWidth(), height = canvas.getHeight();
            float cx = width / 2, cy = height / 2;
            float radius = Math.min(cx, cy);
            // draw shadow
            paint.setColor(Color.parseColor("#cccccc"));
            // Overrides the alpha of the parsed colour, giving 72 out of 255.
            paint.setAlpha(72);
            canvas.drawCircle(cx, cy, radius, paint);
            // draw circle clipped image
            float radiusExcludeShadow = radius - shadowWidth;
            float minWH = Math.min(mSourceBitmap.getWidth() / 2f, mSourceBitmap.getHeight() / 2f);
            // save and restore keep the translation from affecting later drawing on this canvas.
            canvas.save();
            canvas.translate(cx - radiusExcludeShadow, cy - radiusExcludeShadow);
            canvas.drawBitmap(mSourceBitmap,
                    new Rect(0, 0, mSourceBitmap.getWidth(), mSourceBitmap.getHeight()),
                    new RectF(0, 0, radiusExcludeShadow * 2, radiusExcludeShadow * 2), null);
            canvas.restore();
        }
    }

    //</editor-fold>

    /**
     * Crops the bitmap to a circle using {@link #toCircularBitmap(Bitmap)}
     * and shows it. Null is ignored.
     */
    public void setBmp(Bitmap bmp) {
        if (bmp != null) {
            this.mSourceBitmap = toCircularBitmap(bmp);
            invalidate();
        }
    }
}
