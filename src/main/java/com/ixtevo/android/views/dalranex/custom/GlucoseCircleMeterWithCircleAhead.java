/*
 * Draws a circular glucose meter: a ring of five stacked colored arcs between an outer rim and a
 * white center, with a child LinearLayout sized to sit inside that center. setValues stores five
 * band values and restarts one ValueAnimator per band. Each animator's listener turns its animated
 * value into a sweep angle in degrees and invalidates the view. onDraw reads all five angles to
 * paint the arcs. onMeasure forces a square size, derives every radius from the smaller side and
 * resizes the container, so the radii stay zero until it has run.
 */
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

public class GlucoseCircleMeterWithCircleAhead  extends LinearLayout {
    /**
     * Single Paint shared by every shape in onDraw; each step sets its own color before drawing.
     */
    public Paint paint;
    /**
     * Side of the square view in pixels, set in onMeasure from the smaller measured dimension; it
     * is zero until the first measure, so nothing visible is drawn before then.
     */
    public int diameter;
    public float outerRadius;
    public float midRadius;
    public float centerRadius;
    public float innerRadius;

    public int outerCircleColor;
    public int midCircleColor;
    public int centerColor;

    /**
     * Sweep angles in degrees, written by the animator listeners and summed in onDraw to build the
     * stacked arcs.
     */
    public float veryHighAngle;
    public float highAngle;
    public float normalAngle;
    public float lowAngle;
    public float veryLowAngle;

    /**
     * Value that maps to a full 360 degrees; setValues clamps each band's target to it.
     */
    public float maxValue = 100.0f; // Maximum value for the meter.
    /**
     * Band values stored by setValues; init reads them while they are still all zero.
     */
    public float veryHighValue = 0.0f;
    public float highValue = 0.0f;
    public float normalValue = 0.0f;
    public float lowValue = 0.0f;
    public float veryLowValue = 0.0f;

    public LinearLayout container;
    /**
     * One animator per band, all created and started in init and retargeted in setValues; each
     * listener updates only its own angle field.
     */
    public ValueAnimator veryHighAnimator;
    public ValueAnimator highAnimator;
    public ValueAnimator normalAnimator;
    public ValueAnimator lowAnimator;
    public ValueAnimator veryLowAnimator;
    public int backgroundColor, veryHighColor, highColor, normalColor, lowColor, veryLowColor;
    /**
     * Arc bounds allocated once in init and reset in each onDraw, so drawing creates no new
     * objects.
     */
    public RectF veryHighRect;
    public RectF highRect;
    public RectF normalRect;
    public RectF lowRect;
    public RectF veryLowRect;

    /**
     * Duration in milliseconds shared by all five animators, so the bands grow together.
     */
    public static final int ANIMATION_DURATION = 1500;

    // Constructor
    public GlucoseCircleMeterWithCircleAhead(Context context) {
        super(context);
        init();
        // A LinearLayout is a ViewGroup, which by default skips onDraw when it has no background;
        // clearing this flag makes the meter paint.
        setWillNotDraw(false);
    }

    public GlucoseCircleMeterWithCircleAhead(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setWillNotDraw(false);
    }

    public GlucoseCircleMeterWithCircleAhead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        setWillNotDraw(false);
    }
    // Initialize the view and create individual Animators
    public final void init() {
        outerCircleColor = ContextCompat.getColor(getContext(),R.color.glucose_outer_circleMeter);
        centerColor = ContextCompat.getColor(getContext(),R.color.white);
        midCircleColor = ContextCompat.getColor(getContext(),R.color.glucose_outer_circleMeter);
        backgroundColor = ContextCompat.getColor(getContext(), R.color.circle_care_default_bg);
        veryHighColor = ContextCompat.getColor(getContext(), R.color.glucose_very_high);
        highColor = ContextCompat.getColor(getContext(), R.color.glucose_high);
        normalColor = ContextCompat.getColor(getContext(), R.color.glucose_normal);
        lowColor = ContextCompat.getColor(getContext(), R.color.glucose_low);
        veryLowColor = ContextCompat.getColor(getContext(), R.color.glucose_very_low);
        veryHighRect = new RectF();
        highRect = new RectF();
        normalRect = new RectF();
        lowRect = new RectF();
        veryLowRect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // All five values are still zero here, so every animator in init runs from 0 to 0 and
        // leaves its angle at 0. What this step sets up is the animators and their listeners,
        // which setValues later reuses.
        veryHighAnimator = ValueAnimator.ofFloat(0, Math.min(maxValue, (veryHighValue+highValue+normalValue+lowValue+veryLowValue)));
        veryHighAnimator.setDuration(ANIMATION_DURATION);
        veryHighAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // Avoid dividing by a zero maximum
                if (maxValue == 0.0f) {
                    veryHighAngle = 0.0f;
                } else {
                    // Maps a value to degrees: with maxValue 100, an animated value of 25 gives
                    // 360 / 100 * 25 = 90 degrees.
                    veryHighAngle = 360 / maxValue * animatedValue;
                }
                // Requests a redraw on each animation frame so onDraw picks up the new angle.
                invalidate();
            }
        });
        veryHighAnimator.start();
        highAnimator = ValueAnimator.ofFloat(0, Math.min(maxValue, (veryLowValue + lowValue + normalValue + highValue)));
        highAnimator.setDuration(ANIMATION_DURATION);
        highAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                if (maxValue == 0.0f) {
                    highAngle = 0.0f;
                } else {
                    highAngle = 360 / maxValue * animatedValue;
                }
                invalidate();
            }
        });
        highAnimator.start();
        normalAnimator = ValueAnimator.ofFloat(0, Math.min(maxValue, (veryLowValue+lowValue+normalValue)));
        normalAnimator.setDuration(ANIMATION_DURATION);
        normalAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                if (maxValue == 0.0f) {
                    normalAngle = 0.0f;
                } else {
                    normalAngle = 360 / maxValue * animatedValue;
                }
                invalidate();
            }
        });
        normalAnimator.start();
        lowAnimator = ValueAnimator.ofFloat(0, Math.min(maxValue, (veryLowValue+lowValue)));
        lowAnimator.setDuration(ANIMATION_DURATION);
        lowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                if (maxValue == 0.0f) {
                    lowAngle = 0.0f;
                } else {
                    lowAngle = 360 / maxValue * animatedValue;
                }
                invalidate();
            }
        });
        lowAnimator.start();
        veryLowAnimator = ValueAnimator.ofFloat(0, Math.min(maxValue, (veryLowValue)));
        veryLowAnimator.setDuration(ANIMATION_DURATION);
        veryLowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                if (maxValue == 0.0f) {
                    veryLowAngle = 0.0f;
                } else {
                    veryLowAngle = 360 / maxValue * animatedValue;
                }
                invalidate();
            }
        });
        veryLowAnimator.start();
        // Centers the container within the meter, so the inscribed square sized in onMeasure sits
        // in the middle of the circle.
        setGravity(Gravity.CENTER);

        // Create the LinearLayout container for other views and layouts
        container = new LinearLayout(getContext());
        container.setBackgroundColor(Color.TRANSPARENT);
        addView(container);
    }

    /**
     * Takes the raw value for each band. Every call restarts all five animations from zero, so the
     * bands regrow from empty rather than moving on from their previous sweep.
     */
    public void setValues(float veryHighValue, float highValue, float normalValue, float lowValue, float veryLowValue) {
        this.veryHighValue = veryHighValue;
        this.highValue = highValue;
        this.normalValue = normalValue;
        this.lowValue = lowValue;
        this.veryLowValue = veryLowValue;
        // A running animation is cancelled first, so its range can be replaced and the sweep
        // restarted from 0.
        if(veryHighAnimator.isRunning())
            veryHighAnimator.cancel();
        // Math.min stops a band from sweeping past a full turn on its own: with maxValue 100, a
        // value of 150 animates only to 100, which is 360 degrees.
        veryHighAnimator.setFloatValues(0, Math.min(maxValue, this.veryHighValue));
        veryHighAnimator.start();
        if(highAnimator.isRunning())
            highAnimator.cancel();
        highAnimator.setFloatValues(0, Math.min(maxValue, this.highValue));
        highAnimator.start();
        if(normalAnimator.isRunning())
            normalAnimator.cancel();
        normalAnimator.setFloatValues(0, Math.min(maxValue, this.normalValue));
        normalAnimator.start();
        if(lowAnimator.isRunning())
            lowAnimator.cancel();
        lowAnimator.setFloatValues(0, Math.min(maxValue, this.lowValue));
        lowAnimator.start();
        if(veryLowAnimator.isRunning())
            veryLowAnimator.cancel();
        veryLowAnimator.setFloatValues(0, Math.min(maxValue, this.veryLowValue));
        veryLowAnimator.start();
    }

    // Method to get the container from the custom view
    public LinearLayout getContainer() {
        return container;
    }

    // Method to set the container for the circular view
    public void setContainer(LinearLayout container) {
        // The new layout takes the old one's place as the child that onMeasure resizes.
        removeView(this.container);
        this.container = container;
        addView(container);
    }

    // Draw the circular view
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw the outer circle using the defined outer color
        paint.setColor(outerCircleColor);
        paint.setStyle(Paint.Style.FILL);
        // The center is at half the diameter on both axes, which matches the square size set in
        // onMeasure; the outer rim uses the full radius.
        canvas.drawCircle(diameter / 2f, diameter / 2f, outerRadius, paint);

        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        // Background disc at 95% of the radius; the arcs drawn next cover it, so it shows only
        // where the summed sweep falls short of a full turn.
        canvas.drawCircle(diameter / 2f, diameter / 2f, innerRadius, paint);

        //Very High Arc:
        veryHighRect.set(diameter / 2 - innerRadius, diameter / 2 - innerRadius,
                diameter / 2 + innerRadius, diameter / 2 + innerRadius);
        paint.setColor(veryHighColor);
        // Arcs start at 90 degrees, the bottom of the circle, and sweep clockwise. Each arc sweeps
        // its own angle plus all the angles of the arcs drawn after it. The larger arcs are drawn
        // first, so the smaller ones paint over their start and each color stays visible only in
        // its own band. Example with maxValue 100, veryLow 10 and low 20: the low arc sweeps 72 +
        // 36 = 108 degrees, and the very low arc then covers its first 36, so low shows from 36 to
        // 108.
        canvas.drawArc(veryHighRect, 90, veryHighAngle+highAngle+normalAngle+lowAngle+veryLowAngle, true, paint);

        //High Arc:
        highRect.set(diameter / 2 - innerRadius, diameter / 2 - innerRadius,
                diameter / 2 + innerRadius, diameter / 2 + innerRadius);
        paint.setColor(highColor);
        canvas.drawArc(highRect, 90, highAngle+normalAngle+lowAngle+veryLowAngle, true, paint);

        //Normal Arc:
        normalRect.set(diameter / 2 - innerRadius, diameter / 2 - innerRadius,
                diameter / 2 + innerRadius, diameter / 2 + innerRadius);
        paint.setColor(normalColor);
        canvas.drawArc(normalRect, 90, normalAngle+lowAngle+veryLowAngle, true, paint);

        //Low Arc:
        lowRect.set(diameter / 2 - innerRadius, diameter / 2 - innerRadius,
                diameter / 2 + innerRadius, diameter / 2 + innerRadius);
        paint.setColor(lowColor);
        canvas.drawArc(lowRect, 90, lowAngle+veryLowAngle, true, paint);

        //Very Low Arc:
        veryLowRect.set(diameter / 2 - innerRadius, diameter / 2 - innerRadius,
                diameter / 2 + innerRadius, diameter / 2 + innerRadius);
        paint.setColor(veryLowColor);
        canvas.drawArc(veryLowRect, 90, veryLowAngle, true, paint);

        // Draw the Middle circle using the defined middle color
        paint.setColor(midCircleColor);
        // Because useCenter is true, the arcs are pie wedges. This disc at 85% of the radius
        // covers their inner part, so the colors appear only as a ring between 85% and 95% of the
        // radius.
        canvas.drawCircle(diameter / 2, diameter / 2, midRadius, paint);

        // Draw the Center circle using the defined center color
        paint.setColor(centerColor);
        // The white center at 80% leaves a thin band of the middle color between 80% and 85% of
        // the radius.
        canvas.drawCircle(diameter / 2, diameter / 2, centerRadius, paint);

        // Reset paint to stroke style and black color
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
    }

    // Override onMeasure to maintain a circular shape and resize LinearLayout with edge circles
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so the measured width and height can be read back below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = getMeasuredWidth();
        int parentHeight = getMeasuredHeight();

        // Using the smaller side keeps the circle inside the view: a 300 by 200 measurement gives
        // a diameter of 200.
        if(parentWidth > parentHeight)
            diameter = parentHeight; // Choose the smaller dimension
        else
            diameter = parentWidth;
        // The radii follow the diameter, e.g. a diameter of 200 gives 100, 95, 85 and 80.
        outerRadius = diameter/2f;
        innerRadius = outerRadius * 0.95f;
        midRadius = outerRadius * 0.85f;
        centerRadius = outerRadius * 0.8f;

        // Replaces the size from super.onMeasure with a square, so a rectangular request still
        // yields a square view.
        setMeasuredDimension(diameter, diameter);

        // Adjust the LinearLayout size to ensure it fits inside the edge circles
        float outerCircleRadius = outerRadius;
        float centerCircleRadius = centerRadius;
        // The largest square inside a circle of radius r has side r * sqrt(2). Offset is half that
        // side, so the square spans from the center minus offset to the center plus offset on each
        // axis.
        float offset = (float) (Math.sqrt(2) * centerCircleRadius) / 2;

        float circleTopLeftY = outerCircleRadius - offset;
        float circleTopLeftX = outerCircleRadius - offset;
        float circleBottomRightY = outerCircleRadius + (float) (Math.sqrt(2) * centerCircleRadius) / 2;
        float circleBottomRightX = outerCircleRadius + (float) (Math.sqrt(2) * centerCircleRadius) / 2;

        // The cast holds because the container was added to this LinearLayout in init or
        // setContainer and so carries LinearLayout.LayoutParams.
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        // The side is the inscribed square of the white center, shrunk by a fifteenth of its
        // radius. For a diameter of 200, centerRadius is 80 and the square is 113.1 wide; minus
        // 5.3 gives 107.8, which the cast truncates to 107 pixels for both width and height.
        containerParams.width = (int) (circleBottomRightX - circleTopLeftX - (centerCircleRadius/15));
        containerParams.height = (int) (circleBottomRightY - circleTopLeftY - (centerCircleRadius/15));
        // Writing the params back is what applies the new size to the container.
        container.setLayoutParams(containerParams);
    }
}
