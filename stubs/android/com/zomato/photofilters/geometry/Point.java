/*
 * Stand-in for AndroidPhotoFilters (com.github.zomato:androidphotofilters), which Maven Central
 * does not serve. A control point of a tone curve: input level x, output level y.
 */
package com.zomato.photofilters.geometry;

public class Point {

    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
