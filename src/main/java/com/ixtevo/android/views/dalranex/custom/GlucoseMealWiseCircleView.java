package com.ixtevo.android.views.dalranex.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;

/**
 * A view that squares itself after its first layout and draws a ring around an inner disc. It
 * keeps a transparent child container inside the disc.
 */
public class GlucoseMealWiseCircleView extends LinearLayout {
    public Paint paint;
    public LinearLayout container;
    public int outerCircleColor = ContextCompat.getColor(getContext(), R.color.glucose_total_test_bg);
    public int innerCircleColor = ContextCompat.getColor(getContext(), R.color.white);

    // Constructor
    public GlucoseMealWiseCircleView(Context context) {
        super(context);
        init();
        setWillNotDraw(false);
    }

    public GlucoseMealWiseCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setWillNotDraw(false);
    }

    // Initialize the paint, the inner container and the square layout
    public final void init() {
        ContextCompat.getColor(getContext(), R.color.white);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setGravity(Gravity.CENTER);
        // Create the LinearLayout container for other views and layouts
        container = new LinearLayout(getContext());
        container.setBackgroundColor(Color.TRANSPARENT);
        addView(container);
        // Posted so it runs once the view has a real width and height. It sets the existing layout
        // params to a square of the smaller side, keeping any margins or weights set earlier.
        post(new Runnable() {
            public void run() {
                int width      = GlucoseMealWiseCircleView.this.getWidth();
                int height     = GlucoseMealWiseCircleView.this.getHeight();
                ViewGroup.LayoutParams params = GlucoseMealWiseCircleView.this.getLayoutParams();
                if (params == null)
                    params = new LayoutParams(width, height);
                int side = width < height ? width : height;
                params.width = side;
                params.height = side;
                GlucoseMealWiseCircleView.this.setLayoutParams(params);
            }
        });
    }

    // Method to set the inner circle color dynamically
    public void setInnerCircleColor(int color) {
        // Takes a colour resource id, not a colour value.
        innerCircleColor = ContextCompat.getColor(getContext(), color);
        invalidate();
    }

    public final void postLayoutUpdate(float x, float y, float radius){
        float centerCircleRadius = radius;
        // Half the side of the square inscribed in the circle of this radius, centred on (x, y).
        float offset = (float) (Math.sqrt(2) * centerCircleRadius) / 2;
        float cx = x;
        float cy = y;

        float left = cx - offset;
        float top = cy - offset;
        float right = cx + (float) (Math.sqrt(2) * centerCircleRadius) / 2;
        float bottom = cy + (float) (Math.sqrt(2) * centerCircleRadius) / 2;

        // Post the layout update to the UI thread
        post(new GlucoseMealWiseContainerSizeRunnable(this, right, left, centerCircleRadius, bottom, top));
    }

    // Draw the circular view
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Get the current width and height of the view
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Half the smaller side, using integer division, so an odd side rounds down.
        float radius = width/2;
        // Calculate the smaller dimension (diameter)
        if(width>height) {
            radius = height/2;
        }
        // Draw the outer circle using the defined outer color
        paint.setColor(outerCircleColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);
        // Draw the inner circle using the defined inner color
        paint.setColor(innerCircleColor);
        // The inner disc is 90% of the radius, leaving a ring 10% wide.
        canvas.drawCircle(width / 2, height / 2, radius * 0.9f, paint);
        // Reset paint to stroke style and black color
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);

        postLayoutUpdate((float) (width/2), (float) (height/2), radius * 0.9f);

    }
}
