/*
 * Draws a blood-pressure chart in which each index of two paired series becomes one vertical bar:
 * a marker for the first series' value, a marker for the second's, and a line between them
 * coloured by value. onDraw derives pixel scales from minX, maxX and maxValue, draws the dashed
 * baseline, integer y labels and grid lines, then places the bars from right to left and stores a
 * touch rectangle for each in dataPoints. onTouchEvent hit-tests those rectangles, so touches only
 * find bars after at least one draw. The shown code only reads minX, maxX and maxValue, so they
 * must hold the range before drawing.
 */
package com.ixtevo.android.views.common.chartlibrary.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.Toast;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.dalranex.BloodPressureInfo;
import com.ixtevo.android.views.common.chartlibrary.base.ChartBody;
import com.ixtevo.android.views.common.chartlibrary.base.Series;
import com.ixtevo.android.views.common.chartlibrary.base.SeriesPoint;

import app.util.CommonHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class BPChartBody extends ChartBody {
    /**
     * Must hold at least two series with the second at least as long as the first. onDraw reads
     * index 0 as the upper value and index 1 as the lower one, without checks.
     */
    public ArrayList<Series> series;

    /**
     * Number of steps along each axis. The step is the range divided by this count, truncated to
     * int and raised to 1 if that gives 0.
     */
    public int xDivisions = 6, yDivisions = 6;

    /**
     * maxValue is the top of the y axis, which always starts at 0. scaleX and scaleY are pixels
     * per unit and are recomputed on every onDraw.
     */
    public float maxValue, minX, maxX, scaleX, scaleY;
    /**
     * Pattern for the SimpleDateFormat in drawDateLabels, which formats with Locale.ENGLISH.
     */
    public String dateFormat = "";

    static {
        Color.parseColor("#0074C1");
        Color.parseColor("#1AAF4F");
        Color.parseColor("#FFFC00");
        Color.parseColor("#FFBD00");
        Color.parseColor("#FE0008");
        Color.parseColor("#A5060B");
    }

    /**
     * Dashed 1 px stroke used for the baseline and the horizontal grid lines.
     */
    public Paint gridPaint;

    /**
     * valueType of the x values
     * 0: integer
     * 1: float
     * 2: date
     */
    public int valueType = 0;// 0: integer 1: float 2: date

    /**
     * Rebuilt on each onDraw with one entry per bar; onTouchEvent searches it in order.
     */
    public ArrayList<BPData> dataPoints;

    /**
     * Cleared on every ACTION_DOWN and set only when the touch lands inside a bar; ACTION_UP reads
     * it.
     */
    public BPData selectedData = null;

    public BPChartBody(Context context, String xTitle, String yTitle, ArrayList<Series>  series, boolean includeXAxis, boolean includeYAxis) {
        super(context, xTitle, yTitle, includeXAxis, includeYAxis);

        this.series = series;
        // With valueType 2, onDraw casts each first-series x to Date, so the points must carry
        // Date x values.
        valueType = 2;

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 5 px dashes and 5 px gaps, starting 5 px into the pattern.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{5, 5, 5, 5}, 5));
        gridPaint.setStrokeWidth(1);
        gridPaint.setStyle(Paint.Style.STROKE);

        boolean canDrawBpChart = true;
        canDrawBpChart = canDrawBpChart && maxX != minX;
        canDrawBpChart = canDrawBpChart && maxValue != 0;

        // check for multiple type series
        canDrawBpChart = canDrawBpChart && series != null && series.size() == 2 && series.get(0).points.size() == series.get(1).points.size();
        canDrawBpChart = canDrawBpChart && valueType == 1;

        if (canDrawBpChart) {
            setWillNotDraw(false);
        }
    }

    /**
     * Fits the text size of each date label to its division width.
     */
    public final void drawDateLabels(Rect bounds) {
        // Step between labels, in x units. Example: maxX - minX = 6000 and xDivisions = 6 give k =
        // 1000, so labels start at minX + 1000.
        int k = (int) ((maxX - minX) / xDivisions); // difference between 2 x coordinates
        if (k == 0)
            k = 1;
        float xValue = minX + k;

        float xCoord1;
        int charCnt;
        String text;
        for (int i = 1; i <= xDivisions; i++) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            text = simpleDateFormat.format(new Date((long)xValue));
            // Allows 70% of one division's pixel width. Example: k = 1000 and scaleX = 0.1 give
            // 100 px, so the label must fit in 70 px.
            float maxDimension = k * scaleX * 0.7f;

            // Starts from the shared paint's current size, which earlier labels or draws may
            // already have shrunk. Sizes therefore only go down across labels and calls.
            float textSize = textPaint.getTextSize();

            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(text, 0, text.length(), bounds);

            charCnt = text.length();
            // Lowers the size 1 at a time until the label fits. The smaller size stays on
            // textPaint for the y labels that onDraw measures afterwards.
            while (bounds.width() > maxDimension) {
                textSize -= 1;// find an appropriate textSize
                textPaint.setTextSize(textSize);
                textPaint.getTextBounds(text, 0, charCnt, bounds);
            }
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(text, 0, text.length(), bounds);

            xCoord1 = bounds.width() / 2;

            int divisionWidth = bounds.height();

            // The x value only advances when drawXAxis is set. Otherwise every pass formats the
            // same first label.
            if (drawXAxis) {
                xValue += k;
            }
        }
    }

    /**
     * Maps a division index to a pixel x: left + k * index * scaleX, because minX cancels.
     * Example: k = 1000, scaleX = 0.1, left = 50 and index 2 give 250. Index 0 is the left edge.
     */
    public final float getXForIndex(int index){
        int k = (int) ((maxX - minX) / xDivisions); // difference between 2 x coordinates
        if (k == 0)
            k = 1;
        float xValue = minX + k * index;

        float xCoord = xValue * scaleX + left - minX * scaleX;

        return xCoord;
    }

    /**
     * The series' strokeWidth picks the marker shape: 1 is a 20 px thick point, 3 is a filled
     * circle of radius 10, 2 is a filled 20 x 20 square. Any other value draws nothing. The colour
     * comes from whatever the caller last set on paint.
     */
    public final void drawMarker(Canvas canvas, Series series, float x, float y){
        if ( series.strokeWidth == 1 ) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(20);
            canvas.drawPoint(x , y, paint);
        }else if (series.strokeWidth == 3){ // circle
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y, 10, paint);
        }else if (series.strokeWidth == 2){ // square
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x-10, y-10, x+10, y+10, paint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Emptied first so rectangles from an earlier frame cannot be hit.
        if(this.dataPoints == null) {
            this.dataPoints = new ArrayList<>();
        }
        else {
            this.dataPoints.clear();
        }

        // Pixels per x unit. Equal minX and maxX make this float division give an infinite or NaN
        // scale.
        scaleX = (right - left) / (maxX - minX);
        // Example: a 400 px plot height and maxValue = 200 give 2 px per unit.
        scaleY = (bottom - top) / (maxValue - 0);

        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);

        Rect bounds = new Rect();
        // Runs before the y labels are measured, so they use the text size it leaves on textPaint.
        drawDateLabels(bounds);

        // Example: maxValue = 200 and yDivisions = 6 give k = 33, so labels read 33, 66 and so on
        // up to 198.
        int k = (int) ((maxValue - 0) / yDivisions);
        if (k == 0)
            k = 1;

        float yValue = 0 + k;
        float yCoord;

        Path path = new Path();
        path.moveTo(left, bottom);
        path.lineTo(right, bottom);
        canvas.drawPath(path, gridPaint);

        for (int i = 1; i <= yDivisions; i++) {
            yCoord = bottom - scaleY * yValue;

            String str = CommonHelper.startBuilderWithString("").append((int) yValue).toString();
            textPaint.getTextBounds(str, 0, str.length(), bounds);
            // Placed left of the plot and centred on the grid line by adding half the text height.
            canvas.drawText(str, left - bounds.width() * 0.8f, yCoord + bounds.height() / 2, textPaint);

            // With a y axis only a tick dot is drawn; without one, a dashed grid line starts 20%
            // of the label width past left.
            if (drawYAxis) {
                canvas.drawPoint(left, yCoord, paint);
            } else {
                path = new Path();
                path.moveTo(left + bounds.width()*0.2f, yCoord);
                path.lineTo(right, yCoord);
                canvas.drawPath(path, gridPaint);
            }

            yValue += k;
        }

        Series highSeries, lowSeries;
        // The count comes from the first series alone, and the second is indexed with the same
        // values.
        int count = this.series.get(0).points.size();
        int xcoordIndex;
        for (int index = 0; index < count; index++){
            highSeries = this.series.get(0);
            lowSeries = this.series.get(1);

            BPData bpData = new BPData();

            /**
             * drawing BP chart on Graphics
             */
            SeriesPoint highPoint = highSeries.points.get(index), lowPoint = lowSeries.points.get(index);
            float xValue1=0, xValue2=0, xCoord1, xCoord2;
             xCoord1 = xCoord2 = 0;
            if ( valueType == 0 ){
                xValue1 = ((int)highPoint.x);
                xValue1 = ((int)xValue1);
                xValue2 = ((int)highPoint.x);
                xValue2 = ((int)xValue2);
            }else if ( valueType == 1 ) {
                xValue1 = ((float)highPoint.x);
            }else {
                xCoord1 = xCoord2 = ((Date)highPoint.x).getTime();
            }

            // y values must be boxed Integers; any other type fails this cast.
            float yValue1 = (Integer) highPoint.y;
            // The boolean tells the colour lookup whether this is the upper value (true) or the
            // lower one (false).
            int color = BloodPressureInfo.getAppropriateColorFromBPValue(getContext(), (int) yValue1, true);
            paint.setColor(color);

            // Bars are placed right to left. With count 6, index 0 goes at division 6 and index 5
            // at division 1.
            xcoordIndex = count - index;
            xCoord1 = getXForIndex(xcoordIndex);
            yCoord = bottom - scaleY * yValue1;

            // This pixel position is used as a date only when the point's x is not a Date.
            xValue2 = getXForIndex(index);
            float yValue2 = (Integer) lowPoint.y;
            drawMarker(canvas, highSeries, xCoord1, yCoord);

            // Same division as the upper marker, so both markers and the connecting lines form one
            // vertical bar.
            xCoord2 = getXForIndex(xcoordIndex);
            float yCoord2 = bottom - scaleY * yValue2;

            paint.setStyle(Paint.Style.FILL);

            // The upper half of the bar, from the upper marker to the midpoint, takes the upper
            // value's colour; the lower half below takes the lower one's.
            canvas.drawLine(xCoord1, yCoord,  xCoord2, yCoord + (yCoord2 - yCoord)/2, paint);

            color = BloodPressureInfo.getAppropriateColorFromBPValue(getContext(), (int) yValue2, false);
            paint.setColor(color);
            drawMarker(canvas, lowSeries, xCoord2, yCoord2);
            canvas.drawLine(xCoord2, yCoord + (yCoord2 - yCoord)/2, xCoord2, yCoord2, paint);

            /**
             * saving data point's coordinate and value ( for touching event )
             */
            bpData.date = highPoint.x instanceof Date ? (Date) highPoint.x : new Date((long)xValue2);
            bpData.value1 = yValue1;
            bpData.value2 = yValue2;
            // Widens the zero-width bar by 12.5 px on each side, giving a 25 px wide touch area
            // from the upper marker down to the lower one. If the lower value is above the upper,
            // the rectangle is inverted and no touch matches it.
            xCoord1 -= 25 / 2f;
            xCoord2 += 25 / 2f;
            bpData.bounds = new Rect((int)xCoord1, (int)yCoord, (int)xCoord2, (int)yCoord2);
            this.dataPoints.add(bpData);
        }
    }

    /**
     * One touchable bar: its rectangle, the first and second series' values, and the date shown in
     * the toast.
     */
    public class BPData{
        public Rect bounds;
        public float value1, value2;
        public Date date;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x, y;
        x = event.getX();
        y = event.getY();

        // A hit returns true so the same gesture's ACTION_UP reaches this view. A miss returns
        // false, and Android then stops sending that gesture here.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            selectedData = null;
            if ( dataPoints == null ) {
                dataPoints = new ArrayList<>();
                BaseFragmentDagger_MembersInjector.log("BPChartBody", "onTouch liOfBpData is null");
            }
            for (BPData data : this.dataPoints) {
                // Left and top edges count as inside, right and bottom do not. The first match in
                // list order wins.
                if ( data.bounds.right > x && data.bounds.left <= x && data.bounds.bottom > y && data.bounds.top <= y ){
                    selectedData = data;
                    return true;
                }
            }
            return false;
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            if ( selectedData != null ) {
                // Example text: "120/80", then on a new line "Date: Jan 05".
                Toast.makeText(getContext(), String.format(Locale.ENGLISH, "%d/%d\nDate: %s", (int)selectedData.value1, (int)selectedData.value2, new SimpleDateFormat("MMM dd", Locale.ENGLISH).format(selectedData.date)), Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
