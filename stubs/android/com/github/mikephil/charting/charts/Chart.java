/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not
 * serve (JitPack only). A chart view that draws its axes, legend and data plainly on
 * the canvas. A tap selects the nearest entry and shows the marker over it; dragging and
 * scaling are not offered.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Each draw works out the ranges from the data and any axis limits the caller set, sizes the
 * content box from the label and legend text, then draws the axes, data, legend and any highlight
 * with its marker. Unlike the library, it never draws the description.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();
    protected final float density;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private Description description = new Description();
    private IMarker marker;
    private T data;
    private String noDataText = "No chart data available.";
    private boolean doubleTapToZoomEnabled = true;
    private Entry highlightedEntry;
    private Highlight highlight;

    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlightedEntry = null;
        highlight = null;
        invalidate();
    }

    public void clear() {
        setData(null);
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * The right axis can be configured, but nothing here reads it, whereas the library draws it by
     * default.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDragEnabled(boolean enabled) {
        // this stand-in offers no dragging
    }

    public void setScaleEnabled(boolean enabled) {
        // this stand-in offers no scaling
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    /**
     * The flag is only stored. The library zooms in on a double tap by default, but this stub
     * never zooms.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    /** Extra x room the data needs on each side, such as half a bar. */
    protected float getXPadding() {
        return 0f;
    }

    protected abstract void drawData(Canvas canvas, T data);

    protected abstract void drawHighlight(Canvas canvas, T data, Entry entry, int dataSetIndex);

    protected static String formatValue(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
    }

    protected float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float toPixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12f * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        calculateRanges();
        calculateContent();
        drawYAxis(canvas);
        drawXAxis(canvas);
        drawData(canvas, data);
        drawLegend(canvas);
        if (highlightedEntry != null) {
            drawHighlight(canvas, data, highlightedEntry, highlight.getDataSetIndex());
            if (marker != null) {
                marker.refreshContent(highlightedEntry, highlight);
                marker.draw(canvas, toPixelX(highlight.getX()), toPixelY(highlight.getY()));
            }
        }
    }

    private void calculateRanges() {
        float padding = getXPadding();
        xMin = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : data.getXMin() - padding;
        xMax = xAxis.getAxisMaximum() != null ? xAxis.getAxisMaximum() : data.getXMax() + padding;
        // The y range is taken only from the left axis, and when no limits are set it always
        // reaches down to zero with no margin. The library instead pads the data range by 10% at
        // top and bottom and does not force zero.
        yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : Math.min(0f, data.getYMin());
        yMax = axisLeft.getAxisMaximum() != null ? axisLeft.getAxisMaximum() : data.getYMax();
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
    }

    private void calculateContent() {
        float pad = 8f * density;
        float left = pad;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            paint.setTextSize(axisLeft.getTextSize() * density);
            float widest = 0f;
            for (float value : steps(axisLeft, yMin, yMax)) {
                widest = Math.max(widest, paint.measureText(axisLeft.getFormattedLabel(value)));
            }
            left += widest + 4f * density;
        }
        float bottom = getHeight() - pad;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            bottom -= xAxis.getTextSize() * density + 4f * density;
        }
        if (legend.isEnabled() && !legend.getEntries().isEmpty()) {
            bottom -= legend.getTextSize() * density + 6f * density;
        }
        float top = pad;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            top += xAxis.getTextSize() * density + 4f * density;
        }
        content.set(left, top, getWidth() - pad, Math.max(top + 1f, bottom));
    }

    /** The label positions of an axis from min to max, spaced by label count and granularity. */
    private static float[] steps(AxisBase axis, float min, float max) {
        float interval = (max - min) / axis.getLabelCount();
        if (axis.getGranularity() > 0f) {
            interval = (float) Math.ceil(interval / axis.getGranularity()) * axis.getGranularity();
        }
        float first = (float) Math.ceil(min / interval) * interval;
        int count = Math.max(0, (int) Math.floor((max - first) / interval + 1e-4) + 1);
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = first + i * interval;
        }
        return values;
    }

    private void drawYAxis(Canvas canvas) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        paint.setTextSize(axisLeft.getTextSize() * density);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setStrokeWidth(density);
        for (float value : steps(axisLeft, yMin, yMax)) {
            float y = toPixelY(value);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(axisLeft.getGridColor());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axisLeft.isDrawLabelsEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.getFormattedLabel(value), content.left - 4f * density,
                        y + paint.getTextSize() / 3f, paint);
            }
        }
        if (axisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(axisLeft.getGridColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? content.bottom : content.top;
        paint.setTextSize(xAxis.getTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(density);
        for (float value : steps(xAxis, xMin, xMax)) {
            float x = toPixelX(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                paint.setColor(xAxis.getTextColor());
                float textY = bottom ? lineY + 2f * density + paint.getTextSize() : lineY - 4f * density;
                canvas.drawText(xAxis.getFormattedLabel(value), x, textY, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getGridColor());
            canvas.drawLine(content.left, lineY, content.right, lineY, paint);
        }
    }

    private void drawLegend(Canvas canvas) {
        List<LegendEntry> entries = legend.getEntries();
        if (!legend.isEnabled() || entries.isEmpty()) {
            return;
        }
        paint.setTextSize(legend.getTextSize() * density);
        paint.setTextAlign(Paint.Align.LEFT);
        float form = 8f * density;
        float x = content.left;
        float y = getHeight() - 8f * density;
        for (LegendEntry entry : entries) {
            paint.setColor(entry.formColor);
            if (entry.form == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(3f * density);
                canvas.drawLine(x, y - form / 2f, x + form, y - form / 2f, paint);
            } else {
                canvas.drawRect(x, y - form, x + form, y, paint);
            }
            x += form + 4f * density;
            String label = entry.label == null ? "" : entry.label;
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + 12f * density;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getEntryCount() == 0 || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            selectNearest(event.getX());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectNearest(float pixelX) {
        float x = xMin + (pixelX - content.left) / content.width() * (xMax - xMin);
        Entry nearest = null;
        int nearestSet = -1;
        List<? extends DataSet<? extends Entry>> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getEntries()) {
                if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                    nearest = e;
                    nearestSet = i;
                }
            }
        }
        if (nearest == null || nearest == highlightedEntry) {
            highlightedEntry = null;
            highlight = null;
        } else {
            highlightedEntry = nearest;
            highlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
        }
        invalidate();
    }
}
