/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not
 * serve (JitPack only). Joins the entries of each data set with a line and marks each
 * one with a circle.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Draws each data set as a line through its entries sorted by x, then a filled circle with a hole
 * at each entry. Unlike the library, the circle and hole radii are fixed at 4 and 2 dp and both
 * are always drawn, whereas the library defaults to 8 and 4 dp and lets each data set change them.
 */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawData(Canvas canvas, LineData data) {
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = new ArrayList<>(set.getEntries());
            Collections.sort(entries, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    return Float.compare(a.getX(), b.getX());
                }
            });
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = toPixelX(entries.get(i).getX());
                float y = toPixelY(entries.get(i).getY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : entries) {
                float x = toPixelX(e.getX());
                float y = toPixelY(e.getY());
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, 4f * density, paint);
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, 2f * density, paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(Color.DKGRAY);
                    paint.setTextSize(9f * density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(formatValue(e.getY()), x, y - 6f * density, paint);
                }
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, LineData data, Entry entry, int dataSetIndex) {
        LineDataSet set = data.getDataSets().get(dataSetIndex);
        float x = toPixelX(entry.getX());
        float y = toPixelY(entry.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.rgb(255, 187, 115));
        if (set.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
