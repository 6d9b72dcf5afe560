/*
 * Turns a list of blood pressure readings into a two-line chart. setBloodPressureData builds a
 * systolic and a diastolic Series from the readings and stores them on the inherited series field.
 * It then rebuilds the legend from them and replaces the chart container's content with a new
 * BPChartBody fixed to the last seven days and a 0 to 200 value range, then invalidates the view.
 */
package com.ixtevo.android.views.common.chartlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import app.util.CommonHelper;

import com.ixtevo.android.models.dalranex.BloodPressureInfo;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.views.common.chartlibrary.base.BaseChart;
import com.ixtevo.android.views.common.chartlibrary.base.Series;
import com.ixtevo.android.views.common.chartlibrary.base.SeriesPoint;
import com.ixtevo.android.views.common.chartlibrary.component.BPChartBody;
import com.ixtevo.android.views.common.chartlibrary.component.BPLegend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BPChart extends BaseChart{
    public BPChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChartSerieses(ArrayList<Series> number) {
        this.series = number;
    }

    public BPChart(Context context) {
        super(context);
    }

    public void setBloodPressureData(List<BloodPressureInfo> bpData){

        // Generate Series from BloodPressureData
        ArrayList<Series> series = new ArrayList<>();
        // The colors set here override the random color the Series constructor picks, and the
        // differing stroke widths carry into the legend entries.
        Series systolicSeries = new Series("systolic series");
        systolicSeries.strokeWidth = 2;
        systolicSeries.color = Color.BLUE;
        Series diastolicSeries = new Series("diastolic series");
        diastolicSeries.strokeWidth = 3;
        diastolicSeries.color = Color.GREEN;

        for (BloodPressureInfo currentItem : bpData) {
            Date parsedTimestamp = null;
            // Build Date object
            if (currentItem.time != null && !"".equals(currentItem.time)) {
                // With a non-empty time, the date and time are joined by a single space and parsed
                // against the date-time pattern; otherwise only the date string is parsed.
                parsedTimestamp = CommonHelper.appendAndParseDate(new StringBuilder().append(currentItem.date).append(" "), currentItem.time, "Default_yyyy-MM-dd HH:mm:ss");
            } else {
                parsedTimestamp = DateUtils.parseLocalized(currentItem.date, "Default_yyyy-MM-dd");
            }
            // An unparseable reading is skipped for both series together, which keeps systolic and
            // diastolic points paired by index.
            if (parsedTimestamp == null) continue;

            // Integer.valueOf yields an Integer, one of the types SeriesPoint accepts alongside
            // the Date x value.
            systolicSeries.points.add(new SeriesPoint(parsedTimestamp, Integer.valueOf(currentItem.systolic)));
            diastolicSeries.points.add(new SeriesPoint(parsedTimestamp, Integer.valueOf(currentItem.diastolic)));
        }
        series.add(systolicSeries);
        series.add(diastolicSeries);
        // Store the series on the chart
        setChartSerieses(series);
        // Cleanup and Reinit as needed
        if (this.series != null) {

            legendContainer.removeAllViews();
            for (int x = 0; x < this.series.size(); x++) {
                Series currentSeries = this.series.get(x);
                // Labels rely on the order the series were added: index 0 is labelled systolic and
                // any later index diastolic.
                String seriesLabel = "Diastolic";
                if (x == 0) seriesLabel = "Systolic";
                BPLegend colorlabel = new BPLegend(getContext(), currentSeries.color, seriesLabel, currentSeries.strokeWidth);
                // Legend entries are created for every series but only attached when legendVisible
                // is true, so a hidden legend leaves the container empty after the earlier
                // removeAllViews.
                if (legendVisible) {
                    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 0, 10, 0);
                    legendContainer.addView(colorlabel,params);
                }
            }
            BPChartBody chartBody = new BPChartBody(getContext(), getXLabel(), getYLabel(), this.series, drawXAxis, drawYAxis);
            // Set X Axis Date Labels
            Calendar cal = Calendar.getInstance();
            // maxX must be read before cal.add shifts the calendar back seven days; the resulting
            // week is split into seven one-day x divisions, and the y range tops out at 200 with
            // five divisions of 40.
            chartBody.maxX = cal.getTimeInMillis();
            chartBody.maxValue = 200.0F;
            cal.add(Calendar.DATE,-7);
            chartBody.minX = cal.getTimeInMillis();
            chartBody.xDivisions = 7;
            chartBody.yDivisions = 5;
            chartBody.dateFormat = "MMMdd";
            // Add Chart Body
            chartContainer.removeAllViews();
            chartContainer.addView(chartBody, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        invalidate();
    }

}
