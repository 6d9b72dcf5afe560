/*
 * View that draws a gray, anti-aliased, 4-pixel stroked circle centred in its canvas. The radius
 * is half the shorter side, reduced by inset.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RoundBorder extends View {
    public Paint paint;
    /**
     * Defaults to 0; larger values move the circle inward.
     */
    public float inset;

    public RoundBorder(Context context) {
        super(context);
        initPaint();
    }

    public RoundBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RoundBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(4.0F);
        paint.setStyle(Paint.Style.STROKE);
        // Ensures that onDraw is called for this view.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = canvas.getWidth(), height = canvas.getHeight();
        float cx = width / 2, cy = height / 2;
        float radius = Math.min(cx, cy);
        // Example: a 100x60 canvas gives cx=50, cy=30 and radius 30. The stroke is centred on that
        // radius, so with inset 0, 2 pixels of it fall outside the view.
        canvas.drawCircle(cx, cy, radius - inset, this.paint);
    }

}
