/*
 * Stand-in for AndroidPhotoFilters (com.github.zomato:androidphotofilters), which Maven Central
 * does not serve. Maps levels through tone curves: one for all channels, then one
 * each for red, green and blue. A null curve leaves its channels alone. Between control points
 * the curve is a straight line.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.SubFilter;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Turns each knot list into a 256-entry lookup table once, at construction, holding the first or
 * last knot's level beyond the ends; each pixel level then goes through the shared table and then
 * its own channel's table.
 */
public class ToneCurveSubfilter implements SubFilter {

    private final int[] rgbCurve;
    private final int[] redCurve;
    private final int[] greenCurve;
    private final int[] blueCurve;

    public ToneCurveSubfilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgbCurve = curve(rgbKnots);
        redCurve = curve(redKnots);
        greenCurve = curve(greenKnots);
        blueCurve = curve(blueKnots);
    }

    private static int[] curve(Point[] knots) {
        int[] table = new int[256];
        if (knots == null || knots.length == 0) {
            for (int i = 0; i < 256; i++) {
                table[i] = i;
            }
            return table;
        }
        Point[] sorted = knots.clone();
        Arrays.sort(sorted, new Comparator<Point>() {
            @Override
            public int compare(Point a, Point b) {
                return Float.compare(a.x, b.x);
            }
        });
        int k = 0;
        for (int i = 0; i < 256; i++) {
            while (k < sorted.length - 1 && sorted[k + 1].x < i) {
                k++;
            }
            Point a = sorted[k];
            Point b = sorted[Math.min(k + 1, sorted.length - 1)];
            float y;
            if (i <= a.x || b.x <= a.x) {
                y = a.y;
            } else if (i >= b.x) {
                y = b.y;
            } else {
                y = a.y + (b.y - a.y) * (i - a.x) / (b.x - a.x);
            }
            table[i] = Pixels.clamp(Math.round(y));
        }
        return table;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return Pixels.map(inputImage, new Pixels.ColorOp() {
            @Override
            public void apply(int[] rgb) {
                rgb[0] = redCurve[rgbCurve[rgb[0]]];
                rgb[1] = greenCurve[rgbCurve[rgb[1]]];
                rgb[2] = blueCurve[rgbCurve[rgb[2]]];
            }
        });
    }
}
