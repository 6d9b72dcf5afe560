/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not
 * serve (JitPack only). Draws each entry as a bar from zero, coloured by its index in
 * the data set's colours.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

/**
 * Draws each bar between the zero line, clamped into the y range, and its value, and always widens
 * the x range by half a bar on each side, which the library does only after setFitBars(true).
 */
public class BarChart extends Chart<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getXPadding() {
        return getData() != null ? getData().getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        float half = data.getBarWidth() / 2f;
        float base = toPixelY(Math.max(yMin, Math.min(0f, yMax)));
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                paint.setColor(set.getColor(i));
                float top = toPixelY(e.getY());
                canvas.drawRect(toPixelX(e.getX() - half), Math.min(top, base), toPixelX(e.getX() + half),
                        Math.max(top, base), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(Color.DKGRAY);
                    paint.setTextSize(9f * density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(formatValue(e.getY()), toPixelX(e.getX()), Math.min(top, base) - 2f * density, paint);
                }
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, BarData data, Entry entry, int dataSetIndex) {
        float half = data.getBarWidth() / 2f;
        float base = toPixelY(Math.max(yMin, Math.min(0f, yMax)));
        float top = toPixelY(entry.getY());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(90, 0, 0, 0));
        canvas.drawRect(toPixelX(entry.getX() - half), Math.min(top, base), toPixelX(entry.getX() + half),
                Math.max(top, base), paint);
    }
}
