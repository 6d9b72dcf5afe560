/*
 * A floating action button whose constructors prepare an anti-aliased fill-and-stroke paint with a
 * density-based text size and enable onDraw, which only calls the superclass.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class MyFloatingButton extends com.google.android.material.floatingactionbutton.FloatingActionButton {

    public Paint paint;
    public Rect textBounds;

    public MyFloatingButton(Context context) {
        super(context);
        initPaint();
    }

    public MyFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyFloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(2);
        DisplayMetrics m = getResources().getDisplayMetrics();
        // These tiers check upper bounds, while M2FloatingButton checks lower bounds. For example,
        // 420 dpi fails the 240 and 320 checks, passes the 480 check and gets 22. Above 640 dpi no
        // size is set and the Paint keeps its default.
        if (m.densityDpi <= 240) {
            paint.setTextSize(16);
        } else if (m.densityDpi <= 320) {
            paint.setTextSize(20);
        } else if (m.densityDpi <= 480) {
            paint.setTextSize(22);
        } else if (m.densityDpi <= 640) {
            paint.setTextSize(24);
        }
        textBounds = new Rect();
        setWillNotDraw(false);
    }
}
