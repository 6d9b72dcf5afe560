/*
 * Draws a sliding selection indicator and a bottom border beneath a row of tab child views.
 * Something outside this class writes selectedPosition and selectionOffset and then triggers a
 * redraw. onDraw reads them to place and tint the indicator, gliding it toward the next tab as the
 * offset grows. The indicator color comes from a custom colorizer when one is set, otherwise from
 * the default colorizer holding a single fixed color.
 */
package com.ixtevo.android.views.dalranex.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A custom {@link android.widget.LinearLayout} responsible for the tab indicator and bottom border drawing.
 */
public class SlidingTabStrip extends LinearLayout {

    public final int bottomBorderThickness;
    public final Paint bottomBorderPaint;
    public final int bottomBorderColor;

    public final int selectedIndicatorThickness;
    public final Paint selectedIndicatorPaint;

    public SlidingTabLayout.TabColorizer customTabColorizer;
    public final SimpleTabColorizer defaultTabColorizer;

    public int selectedPosition;
    public float selectionOffset;

    public SlidingTabStrip(Context context) {
        super(context, null);
        // A LinearLayout is a ViewGroup, which by default skips its own drawing, so without this
        // call onDraw would never run and nothing would be painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;

        // Keeps the theme foreground's RGB but replaces its alpha with 0x26 (38 of 255), giving a
        // faint border that follows light or dark themes.
        bottomBorderColor = Color.argb(0x26, Color.red(themeForegroundColor), Color.green(themeForegroundColor),
                Color.blue(themeForegroundColor)); //15% opacity

        defaultTabColorizer = new SimpleTabColorizer();
        defaultTabColorizer.indicatorColors = new int[]{0xFF33B5E5};

        // Multiplying by zero gives 0 pixels at every density, so the border rect drawn at the end
        // of onDraw has zero height.
        bottomBorderThickness = (int)(0 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);

        // Converts 3 dp to pixels and truncates; at density 2.0 the indicator is 6 px tall.
        selectedIndicatorThickness = (int)(3 * density);
        selectedIndicatorPaint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final SlidingTabLayout.TabColorizer tabColorizer;

        // A non-null customTabColorizer always wins over the default.
        tabColorizer = (customTabColorizer != null) ? customTabColorizer : defaultTabColorizer;

        // Draw the selection indicator
        if (childCount > 0) {
            // selectedPosition must be a valid child index here, because the returned view is
            // dereferenced right away.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int[] indicatorColors = ((SimpleTabColorizer) tabColorizer).indicatorColors;
            // The modulo cycles through the color array, so a one-color array gives every tab the
            // same color.
            int color = indicatorColors[selectedPosition % indicatorColors.length];

            // Interpolation runs only while moving toward a next tab that exists; on the last tab
            // the indicator stays put.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = indicatorColors[(selectedPosition + 1) % indicatorColors.length];
                if (color != nextColor) {
                    // Blend the current and the next color by the selection offset
                    final float inverseRation = 1f - selectionOffset;
                    // Linear blend of each channel, truncated by the int cast below; with offset
                    // 0.25, a red of 255 and a next red of 0 give 191. Color.rgb then sets full
                    // alpha.
                    float r = (Color.red(nextColor) * selectionOffset) + (Color.red(color) * inverseRation);
                    float g = (Color.green(nextColor) * selectionOffset) + (Color.green(color) * inverseRation);
                    float b = (Color.blue(nextColor) * selectionOffset) + (Color.blue(color) * inverseRation);
                    color = Color.rgb((int) r, (int) g, (int) b);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // The edges move linearly toward the next tab's edges; with left 0, next left 200
                // and offset 0.25, left becomes 50.
                left = (int) (selectionOffset * nextTitle.getLeft() +
                        (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() +
                        (1.0f - selectionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);

            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }

        // Draw the bottom border
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

    /**
     * Holds the indicator color array that onDraw indexes by tab position.
     */
    public static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        public int[] indicatorColors;
    }
}
