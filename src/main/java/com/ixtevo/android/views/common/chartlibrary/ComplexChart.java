/*
 * Thin BaseChart subclass whose series setter only replaces the inherited series list; unlike
 * BPChart it builds no legend or chart body and does not invalidate the view.
 */
package com.ixtevo.android.views.common.chartlibrary;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtevo.android.views.common.chartlibrary.base.BaseChart;
import com.ixtevo.android.views.common.chartlibrary.base.Series;

import java.util.ArrayList;

public class ComplexChart extends BaseChart {
    public ComplexChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChartSerieses(ArrayList<Series> number) {
        this.series = number;
    }



    public void setChartAreas(ArrayList<?> areas){

    }

    public ComplexChart(Context context) {
        super(context);
    }
}
