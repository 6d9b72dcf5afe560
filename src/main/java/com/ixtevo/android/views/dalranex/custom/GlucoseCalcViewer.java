package com.ixtevo.android.views.dalranex.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.utilities.GlucoseHelper;

/**
 * Circular gauge: a ring between 0.6 and 0.8 of the radius fills clockwise from the bottom in
 * proportion to currentValue / maxValue. The ring takes a colour from the glucose level, and a
 * container sits centred inside the inner white circle.
 */
public class GlucoseCalcViewer extends LinearLayout {

    public Paint paint;
    public float sweepAngle;
    public float maxValue;
    public float currentValue;
    public ValueAnimator animator;
    public int glucoseLevel;
    public int outerColor, middleColor, innerColor, arcColor;
    public LinearLayout container;

    public RectF arcBounds;

    public GlucoseCalcViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxValue = 0;
        currentValue = 0;
        sweepAngle = 0;
        init(context);
        // A LinearLayout skips onDraw by default, so without this call the gauge is never painted.
        setWillNotDraw(false);
    }

    public GlucoseCalcViewer(Context context) {
        super(context);
        maxValue = 0;
        currentValue = 0;
        sweepAngle = 0;
        init(context);
        setWillNotDraw(false);
    }

    public final void init(Context context) {
        outerColor = ContextCompat.getColor(context, R.color.glucose_outer_circleCalc);
        middleColor = ContextCompat.getColor(context, R.color.glucose_middle_circleCalc);
        innerColor = ContextCompat.getColor(context, R.color.white);
        setArcColor(ContextCompat.getColor(context, R.color.glucose_middle_circleCalc));
        arcBounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Initialize the animator to animate from 0 to the current value
        animator = ValueAnimator.ofFloat(0, Math.min(maxValue, currentValue));
        animator.setDuration(1500); // Duration of the animation in milliseconds
        // At construction maxValue and currentValue are both 0, so this first run animates 0 to 0,
        // and the zero guard keeps the sweep at 0 until updateGlucose is called.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // Update sweepAngle based on the animated value
                if (maxValue == 0) {
                    sweepAngle = 0;
                } else {
                    // For example, maxValue 200 and an animated value of 50 give a 90 degree
                    // sweep.
                    sweepAngle = (360.f / maxValue) * animatedValue;
                }
                invalidate(); // Request to redraw the view
            }
        });
        animator.start();

        setGravity(Gravity.CENTER);

        // Initialize the container
        container = new LinearLayout(getContext());
        container.setBackgroundColor(Color.TRANSPARENT);
        addView(container);

        // Posted so it runs after the first layout, when getWidth and getHeight are real. It makes
        // the view square, and onDraw's dot position depends on that.
        post(new Runnable() {
            @Override
            public void run() {
                // Calculate the minimum dimension (width or height) for 1:1 aspect ratio
                int minDimension = Math.min(getWidth(), getHeight());

                // Set layout parameters to maintain a 1:1 aspect ratio
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                if (layoutParams == null)
                    layoutParams = new LinearLayout.LayoutParams(minDimension, minDimension);
                layoutParams.width = minDimension;
                layoutParams.height = minDimension;
                setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Stores cycleId in the glucoseLevel field and colours the arc by level. A reading of zero or
     * below keeps the default middle colour. The sweep then restarts from 0.
     */
    public void updateGlucose(boolean isMgPerDl, float maxGlucose, float updatedGlucose, int cycleId)
    {
        glucoseLevel = cycleId;
        maxValue = maxGlucose;
        currentValue = updatedGlucose;
        if (updatedGlucose > 0) {
            boolean isBeforeMeal = GlucoseHelper.isBeforeMeal(glucoseLevel);
            // This local shadows the field, so the field keeps cycleId and the computed level is
            // used only for the colour.
            int glucoseLevel = GlucoseHelper.getGlucoseLevel(isMgPerDl, currentValue, isBeforeMeal);
            setArcColor(ContextCompat.getColor(getContext(), GlucoseHelper.getLevelColor(glucoseLevel)));
        }
        else {
            setArcColor(ContextCompat.getColor(getContext(), R.color.glucose_middle_circleCalc));
        }
        // Update the animation to go from 0 to the new value of currentValue
        if (animator.isRunning()) {
            animator.cancel();
        }
        // Clamped so the sweep never passes a full turn: a value of 250 with a maximum of 200
        // animates only to 200, which is 360 degrees.
        animator.setFloatValues(0, Math.min(maxValue, currentValue));

        animator.start(); // Start the animation

    }

    /**
     * Sizes the container to the square inscribed in a circle of the given radius, less a small
     * gap. For radius 60 the side is 84.85 and the gap is 1, so the width is 83. It is posted so
     * the layout change runs after the current draw pass.
     */
    public final void adjustContainer(float centerX, float centerY, float radius) {

        double side = radius * Math.sqrt(2); // The side of the square that fits inside the inner circle

        // top and right span the x axis, left and bottom the y axis
        float top = centerX - 0.5f * (float)(side);
        float right = centerX + 0.5f * (float)(side);
        float bottom = centerY + 0.5f * (float)(side);
        float left = centerY - 0.5f * (float)(side);

        // Resize the container to that square on the next loop pass
        post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
                params.width = (int)(right - top - radius / 60.f);  // Leaves a small gap between the arc and the container
                params.height = (int)(bottom - left - radius / 60.f);
                container.setLayoutParams(params);
            }
        });

    }

    public int getArcColor() {return this.arcColor;}

    /**
     * Alpha is dropped: 0xFF3366CC gives "#3366CC".
     */
    public String getArcColorString() { return String.format("#%06X", (0xFFFFFF & arcColor));}

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Half of the smaller side, using integer division, so an odd size rounds down.
        float radius = width / 2;
        if (width > height) {
            radius = height / 2;
        }

        // Draw the outer circle
        paint.setColor(outerColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, height / 2, radius, paint);

        float radius1 = radius * 0.8f;
        // Draw the middle circle
        paint.setColor(middleColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, height / 2, radius1, paint);

        // Draw the filled arc
        arcBounds.set(width / 2 - radius1, height / 2 - radius1, width / 2 + radius1, height / 2 + radius1);
        paint.setColor(getArcColor());
        paint.setStyle(Paint.Style.FILL);
        // The sweep follows the animated value
        canvas.drawArc(arcBounds, 90, sweepAngle, true, paint);

        // Draw the inner circle
        float radius2 = radius * 0.6f;
        // Covering the arc's centre with the inner circle leaves a ring: for radius 100 the ring
        // runs from 60 to 80.
        paint.setColor(innerColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, height / 2, radius2, paint);

        // Draw the two indicator dots at the end of the arc
        canvas.save(); // Save the current state
        // The arc starts at 90 degrees, the bottom, so rotating by the sweep moves the dots from
        // the bottom to the arc's end.
        canvas.rotate(sweepAngle, width / 2, height / 2); // Rotate by the sweep angle
        float dotRadius = radius * 0.04f;
        // Draw the white filled dot
        canvas.save();
        paint.setColor(innerColor);
        paint.setStyle(Paint.Style.FILL);
        // y is measured from the top using radius as the centre, which matches height / 2 on a
        // square view. For radius 100 the dots sit 58.8 and 54 below the centre, just inside the
        // inner circle's edge at 60.
        canvas.drawCircle(width / 2f, radius + radius2 - radius2 * 0.02f, dotRadius - dotRadius * 0.07f, paint);
        // Draw the arc-colored dot next to it
        paint.setColor(getArcColor());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2f, radius + radius2 - radius2 * 0.10f, dotRadius - dotRadius * 0.07f, paint);
        canvas.restore(); // Restore the saved state
        canvas.restore(); // Restore the saved state
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);


        // Called on every draw, so each frame posts another container resize.
        adjustContainer(width / 2, height / 2, radius2);

    }


    public void setArcColor(int arcColor) {
        this.arcColor = arcColor;
    }

}
