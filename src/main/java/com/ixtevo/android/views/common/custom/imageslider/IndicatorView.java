/*
 * Draws a single dot: filled in the selected colour, or in the unselected colour either filled or
 * as a ring. setColors only stores the colours, and they reach the paint at the next setIsSelected
 * call, which also repaints.
 */
package com.ixtevo.android.views.common.custom.imageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    public Paint paint;
    public int selectedColor = Color.RED;
    public int unselectedColor = Color.GRAY;
    /**
     * When true, the unselected dot is drawn as a 2-pixel ring instead of a filled circle.
     */
    public boolean outlined = false;

    public IndicatorView(Context context) {
        super(context);
        init();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // Until setIsSelected is called, the dot is a gray ring.
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2f);

        setWillNotDraw(false);
    }

    public void setColors(final int selectedColor, final int unselectedColor, boolean outlined) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.outlined = outlined;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        float radius;
        // Radius is half the shorter side, so the dot fits a non-square view.
        if (width > height) {
            radius = height / 2f;
        } else {
            radius = width / 2f;
        }

        // Shrinking by 1 pixel, half the 2-pixel stroke, keeps a ring inside the bounds. For a
        // 16-pixel dot the radius becomes 7.
        canvas.drawCircle(width / 2f, height / 2f, outlined ? radius - 1f : radius, paint);
    }

    public void setIsSelected(final boolean selected) {
        if (selected) {
            paint.setColor(selectedColor);
            paint.setStyle(Paint.Style.FILL);
        } else {
            if (outlined) {
                paint.setStyle(Paint.Style.STROKE);
            } else {
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(unselectedColor);
        }
        invalidate();
    }
}
