/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi:library), which Maven Central does not serve.
 * Only the members this project calls: three dots that pulse in turn while the view is shown.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Always draws three white dots and reads none of the indicator attributes from attrs, unlike the
 * library, which takes the indicator style and colour from them.
 */
public class AVLoadingIndicatorView extends View {

    private static final long CYCLE_MILLIS = 900L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (30f * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 3f;
        float radius = Math.min(step, getHeight()) / 3f;
        float phase = (SystemClock.uptimeMillis() % CYCLE_MILLIS) / (float) CYCLE_MILLIS;
        for (int i = 0; i < 3; i++) {
            float t = (phase + i / 3f) % 1f;
            float grow = 0.5f + 0.5f * (float) Math.abs(Math.sin(Math.PI * t));
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius * grow, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
