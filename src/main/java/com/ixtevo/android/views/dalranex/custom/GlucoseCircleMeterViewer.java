package com.ixtevo.android.views.dalranex.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;

/**
 * Ring meter made of five stacked glucose sections, very low through very high. The sections fill
 * clockwise from the bottom inside a band between 0.85 and 0.95 of the outer radius. A container
 * fits inside the white centre circle.
 */
public class GlucoseCircleMeterViewer extends LinearLayout {

    public Paint paint;
    public float sweepVeryHigh, sweepHigh, sweepNormal, sweepLow, sweepVeryLow;
    public int outerColor, borderColor, backgroundColor, veryHighColor, highColor, normalColor, lowColor, veryLowColor, innerColor;
    public float outerRadius, borderRadius, arcRadius, centerRadius; // centerRadius is the white inner circle
    public int size;
    public RectF veryHighBounds;
    public RectF highBounds;
    public RectF normalBounds;
    public RectF lowBounds;
    public RectF veryLowBounds;
    public LinearLayout container;
    public ValueAnimator veryHighAnimator, highAnimator, normalAnimator, lowAnimator, veryLowAnimator;
    /**
     * Section values share the scale of maxValue: the five values together make a full circle when
     * they sum to maxValue.
     */
    public float maxValue = 100, veryHighValue = 0, highValue = 0, normalValue = 0, lowValue = 0, veryLowValue = 0;

    public GlucoseCircleMeterViewer(Context context) {
        super(context);
        init(context);
        setWillNotDraw(false);
    }

    public GlucoseCircleMeterViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setWillNotDraw(false);
    }

    public GlucoseCircleMeterViewer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        setWillNotDraw(false);
    }

    public final void init(Context context) {
        outerColor = ContextCompat.getColor(context, R.color.glucose_outer_circleMeter);
        innerColor = ContextCompat.getColor(context, R.color.white);
        borderColor = ContextCompat.getColor(context, R.color.glucose_outer_circleMeter);
        backgroundColor = ContextCompat.getColor(context, R.color.circle_care_default_bg);

        veryHighColor = ContextCompat.getColor(context, R.color.glucose_very_high);
        highColor = ContextCompat.getColor(context, R.color.glucose_high);
        normalColor = ContextCompat.getColor(context, R.color.glucose_normal);
        lowColor = ContextCompat.getColor(context, R.color.glucose_low);
        veryLowColor = ContextCompat.getColor(context, R.color.glucose_very_low);
        veryHighBounds = new RectF();
        highBounds = new RectF();
        normalBounds = new RectF();
        lowBounds = new RectF();
        veryLowBounds = new RectF();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);


        // Animate from 0 to the new value of each section
        veryHighAnimator = ValueAnimator.ofFloat(0, Math.min(maxValue, (veryLowValue + lowValue + normalValue + highValue + veryHighValue)));
        veryHighAnimator.setDuration(1500);
        // Each listener turns only its own section's value into degrees. onDraw adds the sweeps
        // together to stack the sections.
        veryHighAnimator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            // Sweep for the very high section
            if (maxValue == 0) { // Avoid division by zero
                sweepVeryHigh = 0;
            } else {
                sweepVeryHigh = (360f / maxValue) * animatedValue;
            }
            invalidate();
        });

        highAnimator = ValueAnimator.ofFloat(0, Math.min(maxValue, (veryLowValue + lowValue + normalValue + highValue)));
        highAnimator.setDuration(1500);
        highAnimator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            // Sweep for the high section
            if (maxValue == 0) { // Avoid division by zero
                sweepHigh = 0;
            } else {
                sweepHigh = (360f / maxValue) * animatedValue;
            }
            invalidate();
        });

        normalAnimator = ValueAnimator.ofFloat(0, Math.min(maxValue, (veryLowValue + lowValue + normalValue)));
        normalAnimator.setDuration(1500);
        normalAnimator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            // Sweep for the normal section
            if (maxValue == 0) { // Avoid division by zero
                sweepNormal = 0;
            } else {
                sweepNormal = (360f / maxValue) * animatedValue;
            }
            invalidate();
        });

        lowAnimator = ValueAnimator.ofFloat(0, Math.min(maxValue, (veryLowValue + lowValue)));
        lowAnimator.setDuration(1500);
        lowAnimator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            // Sweep for the low section
            if (maxValue == 0) { // Avoid division by zero
                sweepLow = 0;
            } else {
                sweepLow = (360f / maxValue) * animatedValue;
            }
            invalidate();
        });

        veryLowAnimator = ValueAnimator.ofFloat(0, Math.min(maxValue, veryLowValue));
        veryLowAnimator.setDuration(1500);
        veryLowAnimator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            // Sweep for the very low section
            if (maxValue == 0) { // Avoid division by zero
                sweepVeryLow = 0;
            } else {
                sweepVeryLow = (360f / maxValue) * animatedValue;
            }
            invalidate();
        });

        setGravity(Gravity.CENTER);

        // Initialize the container
        container = new LinearLayout(getContext());
        container.setBackgroundColor(Color.TRANSPARENT);
        addView(container);

    }

    /**
     * Section values are expected to sum to at most maxValue for the ring to close exactly. Each
     * section is clamped to maxValue on its own when animated.
     */
    public void updateValues(float newVeryHighValue, float newHighValue, float newNormalValue, float newLowValue, float newVeryLowValue, boolean animate) {
        veryHighValue = newVeryHighValue;
        highValue = newHighValue;
        normalValue = newNormalValue;
        lowValue = newLowValue;
        veryLowValue = newVeryLowValue;

        if (!animate) {
            veryHighAnimator.cancel();
            highAnimator.cancel();
            normalAnimator.cancel();
            lowAnimator.cancel();
            veryLowAnimator.cancel();
            // With maxValue 100 and values 10, 20, 40, 20 and 10, the sweeps are 36, 72, 144, 72
            // and 36 degrees.
            sweepVeryHigh = (360f / maxValue) * veryHighValue;
            sweepHigh = (360f / maxValue) * highValue;
            sweepNormal = (360f / maxValue) * normalValue;
            sweepLow = (360f / maxValue) * lowValue;
            sweepVeryLow = (360f / maxValue) * veryLowValue;
            invalidate();
        } else {
            // All five animators restart from 0 with the same duration, so the sections grow
            // together.
            if (veryHighAnimator.isRunning()) {
                veryHighAnimator.cancel();
            }
            veryHighAnimator.setFloatValues(0, Math.min(maxValue, veryHighValue));
            veryHighAnimator.start();

            if (highAnimator.isRunning()) {
                highAnimator.cancel();
            }
            highAnimator.setFloatValues(0, Math.min(maxValue, highValue));
            highAnimator.start();

            if (normalAnimator.isRunning()) {
                normalAnimator.cancel();
            }
            normalAnimator.setFloatValues(0, Math.min(maxValue, normalValue));
            normalAnimator.start();

            if (lowAnimator.isRunning()) {
                lowAnimator.cancel();
            }
            lowAnimator.setFloatValues(0, Math.min(maxValue, lowValue));
            lowAnimator.start();

            if (veryLowAnimator.isRunning()) {
                veryLowAnimator.cancel();
            }
            veryLowAnimator.setFloatValues(0, Math.min(maxValue, veryLowValue));
            veryLowAnimator.start();
        }
    }

    public LinearLayout getContainer() {
        return this.container;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the outer circle
        paint.setColor(outerColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(size / 2.0f, size / 2.0f, outerRadius, paint);

        // Draw the filled background circle
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(size / 2.0f, size / 2.0f, arcRadius, paint);

        // Draw the very high section
        veryHighBounds.set(size / 2 - arcRadius, size / 2 - arcRadius, size / 2 + arcRadius, size / 2 + arcRadius);
        paint.setColor(veryHighColor);
        // The largest cumulative arc is drawn first and each smaller one paints over it. With the
        // sweeps above, very low spans 0 to 36 degrees from the bottom, low 36 to 108, normal 108
        // to 252, high 252 to 324 and very high 324 to 360.
        canvas.drawArc(veryHighBounds, 90, sweepVeryHigh + sweepHigh + sweepNormal + sweepLow + sweepVeryLow, true, paint);

        // Draw the high section
        highBounds.set(size / 2 - arcRadius, size / 2 - arcRadius, size / 2 + arcRadius, size / 2 + arcRadius);
        paint.setColor(highColor);
        canvas.drawArc(highBounds, 90, sweepHigh + sweepNormal + sweepLow + sweepVeryLow, true, paint);

        // Draw the normal section
        normalBounds.set(size / 2 - arcRadius, size / 2 - arcRadius, size / 2 + arcRadius, size / 2 + arcRadius);
        paint.setColor(normalColor);
        canvas.drawArc(normalBounds, 90, sweepNormal + sweepLow + sweepVeryLow, true, paint);

        // Draw the low section
        lowBounds.set(size / 2 - arcRadius, size / 2 - arcRadius, size / 2 + arcRadius, size / 2 + arcRadius);
        paint.setColor(lowColor);
        canvas.drawArc(lowBounds, 90, sweepLow + sweepVeryLow, true, paint);

        // Draw the very low section
        veryLowBounds.set(size / 2 - arcRadius, size / 2 - arcRadius, size / 2 + arcRadius, size / 2 + arcRadius);
        paint.setColor(veryLowColor);
        canvas.drawArc(veryLowBounds, 90, sweepVeryLow, true, paint);

        // Draw the border circle
        paint.setColor(borderColor);
        // This covers the sections inside 0.85 of the outer radius. Once the centre circle is
        // drawn, the border shows as a ring from 0.8 to 0.85.
        canvas.drawCircle(size / 2, size / 2, borderRadius, paint);

        // Draw the white center circle
        paint.setColor(innerColor);
        canvas.drawCircle(size / 2, size / 2, centerRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Ensure square by setting both dimensions to the smaller of width/height
        size = (width > height) ? height : width;
        // For an outer radius of 100, the arc radius is 95, the border radius 85 and the centre
        // radius 80.
        outerRadius = (size / 2.0f);
        arcRadius = (outerRadius * 0.95f);
        borderRadius = (outerRadius * 0.85f);
        centerRadius = (outerRadius * 0.8f);

        width = size;
        height= size;
        // Both sides are set to the smaller measured side, so the view is square and centred
        // drawing at size / 2 fits.
        setMeasuredDimension(width, height);


        // Side of the square inscribed in the center circle (sqrt{2} times radius)
        double diagonalCenterRadius = Math.sqrt(2) * centerRadius;

        // Determine bounds for each side of the container to fit within the inner circle
        float top = outerRadius - 0.5f * (float)(diagonalCenterRadius);
        float right = outerRadius + 0.5f * (float)(diagonalCenterRadius);
        float bottom = outerRadius + 0.5f * (float)(diagonalCenterRadius);
        float left = outerRadius - 0.5f * (float)(diagonalCenterRadius);


        // Size the container to fit inside the center circle
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        // The cast holds because init or setContainer adds the container to this LinearLayout,
        // which gives it LinearLayout.LayoutParams. For a centre radius of 80 the square side is
        // 113.1 and the gap is 5.33, so the container is 107 by 107.
        float gap = centerRadius / 15.f;
        params.width = (int)(right - left - gap);  // Leaves a gap of centerRadius / 15 between the circle and the container
        params.height = (int)(bottom - top - gap);
        container.setLayoutParams(params);

    }

    /**
     * onMeasure casts this container's layout params to LinearLayout.LayoutParams on every measure
     * pass, so the new layout takes the old one's place as a child here.
     */
    public void setContainer(LinearLayout container) {
        removeView(this.container);
        this.container = container;
        addView(container);
    }
}
