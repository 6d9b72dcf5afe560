/*
 * Shows a legend label as a text view with a small outlined shape, in the given colour, as its
 * left compound drawable. The shape is sized from the view's measured height, which is still 0 in
 * the constructor. So building the drawable and setting the text are posted to run later.
 * shapeType selects a square, circle or line. Any other value leaves the text without a drawable.
 */
package com.ixtevo.android.views.common.chartlibrary.component;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

import androidx.appcompat.widget.AppCompatTextView;

public class BPLegend extends AppCompatTextView {
    public BPLegend(Context context, final int color, final String text, final int shapeType) {
        super(context);

        post(new Runnable() {
            @Override
            public void run() {
                float ratio = 0.6f;
                // The shape is 60% of the view's height and sits 10% down. Example: a 50 px view
                // gives a 30 px shape from y 5 to 35 and x 10 to 40.
                int height = (int) (getMeasuredHeight() * ratio);
                int margin_left = 10;
                int top = (int) (getMeasuredHeight() * 0.1f);
                // These codes match BPChartBody's marker codes: 2 square, 3 circle, 1 line.
                if (shapeType == 2) { // square
                    ShapeDrawable mDrawable = new ShapeDrawable(new RectShape());
                    mDrawable.getPaint().setStrokeWidth(5);
                    mDrawable.getPaint().setStyle(Paint.Style.STROKE);
                    mDrawable.getPaint().setColor(color);
                    mDrawable.setBounds(margin_left, top,margin_left + height, top+height);
                    // setCompoundDrawables uses the drawable's own bounds, which is why setBounds
                    // must come first.
                    setCompoundDrawables(mDrawable, null, null, null);
                    setCompoundDrawablePadding(20);
                } else if (shapeType == 3) { // circle
                    ShapeDrawable mDrawable = new ShapeDrawable(new OvalShape());
                    mDrawable.getPaint().setStrokeWidth(5);
                    mDrawable.getPaint().setStyle(Paint.Style.STROKE);
                    mDrawable.getPaint().setColor(color);
                    mDrawable.setBounds(margin_left, top,margin_left + height, top+height);
                    setCompoundDrawables(mDrawable, null, null, null);
                    setCompoundDrawablePadding(20);
                } else if (shapeType == 1) { // line
                    ShapeDrawable mDrawable = new ShapeDrawable(new RectShape());
                    mDrawable.getPaint().setStrokeWidth(5);
                    mDrawable.getPaint().setStyle(Paint.Style.STROKE);
                    mDrawable.getPaint().setColor(color);
                    // A line is the same rectangle shape, only 2 px tall.
                    mDrawable.setBounds(margin_left, top,margin_left + height, top+2);
                    setCompoundDrawables(mDrawable, null, null, null);
                    setCompoundDrawablePadding(20);
                }
                // Set inside the posted task, so the label's text only appears once the task runs.
                setText(text);
            }
        });
    }
}
