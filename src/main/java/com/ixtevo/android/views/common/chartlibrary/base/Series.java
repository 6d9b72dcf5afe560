/*
 * Represents a chart data line: a list of SeriesPoint values plus the color and stroke width used
 * to draw it. Each new Series starts with an empty point list and a random opaque color, each
 * channel 0 to 255, which callers may overwrite.
 */
package com.ixtevo.android.views.common.chartlibrary.base;

import android.graphics.Color;

import com.ixtevo.android.views.common.chartlibrary.Utility.RandomColorGenerator;

import java.util.ArrayList;

public class Series
{
    public ArrayList<SeriesPoint> points;
    public int color;
    public int strokeWidth;


    public Series(String name) {
        this.color = Color.rgb(RandomColorGenerator.random.nextInt(256), RandomColorGenerator.random.nextInt(256), RandomColorGenerator.random.nextInt(256));
        points = new ArrayList<>();
    }
}
