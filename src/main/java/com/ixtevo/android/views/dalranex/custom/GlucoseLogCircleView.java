package com.ixtevo.android.views.dalranex.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;

/**
 * A square view showing a coloured ring around a white disc, with a transparent child container
 * sized to fit inside the disc.
 */
public class GlucoseLogCircleView extends LinearLayout {
    public Paint paint;
    public int diameter;
    public float radius, innerRadius;
    public LinearLayout container;
    /**
     * Field initializers run after the super constructor, so getContext() is already set here.
     */
    public int outerCircleColor = ContextCompat.getColor(getContext(), R.color.glucose_total_test_bg);
    public int innerCircleColor = ContextCompat.getColor(getContext(), R.color.white);

    // Constructor
    public GlucoseLogCircleView(Context context) {
        super(context);
        init();
        setWillNotDraw(false);
    }

    public GlucoseLogCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setWillNotDraw(false);
    }

    // Initialize the paint and the inner container
    public final void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setGravity(Gravity.CENTER);

        // Create the LinearLayout container for other views and layouts
        container = new LinearLayout(getContext());
        container.setBackgroundColor(Color.TRANSPARENT);
        addView(container);
    }

    // Method to set the outer circle color dynamically
    public void setOuterCircleColor(int color) {
        // Takes a colour resource id, not a colour value; it is resolved here.
        outerCircleColor = ContextCompat.getColor(getContext(), color);
        invalidate();
    }

    // Draw the circular view
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw the outer circle using the defined outer color
        paint.setColor(outerCircleColor);
        paint.setStyle(Paint.Style.FILL);
        // Centring at (radius, radius) matches the view's centre because the measured size is
        // diameter by diameter.
        canvas.drawCircle(radius, radius, radius, paint);
        // Draw the Center circle using the defined center color
        paint.setColor(innerCircleColor);
        canvas.drawCircle(radius, radius, innerRadius, paint);
        // Reset paint to stroke style and black color
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
    }

    // Override onMeasure to maintain a circular shape and resize LinearLayout with edge circles
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = getMeasuredWidth();
        int parentHeight = getMeasuredHeight();

        if(parentWidth > parentHeight)
            diameter = parentHeight; // Choose the smaller dimension
        else
            diameter = parentWidth;

        // A 20 px floor keeps the circle from collapsing when the parent offers little or no
        // space.
        if(diameter<20)
            diameter = 20;

        radius = diameter/2f;
        // The coloured ring is the outer 5% of the radius.
        innerRadius = radius * 0.95f;

        // Adjust the LinearLayout size to ensure it fits inside the edge circles
        float outerCircleRadius = radius; // Half of the smaller dimension
        float centerCircleRadius = innerRadius;
        float offset = (float) (Math.sqrt(2) * centerCircleRadius) / 2;

        float circleTopLeftY = outerCircleRadius - offset;
        float circleTopLeftX = outerCircleRadius - offset;
        float circleBottomRightY = outerCircleRadius + (float) (Math.sqrt(2) * centerCircleRadius) / 2;
        float circleBottomRightX = outerCircleRadius + (float) (Math.sqrt(2) * centerCircleRadius) / 2;

        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        // The container is the square inscribed in the inner disc less innerRadius / 15. With a
        // diameter of 200, innerRadius is 95 and the side is 134.4 - 6.3, giving 128.
        containerParams.width = (int) (circleBottomRightX - circleTopLeftX - (centerCircleRadius/15));
        containerParams.height = (int) (circleBottomRightY - circleTopLeftY - (centerCircleRadius/15));
        container.setLayoutParams(containerParams);

        setMeasuredDimension(diameter, diameter);
    }
}
