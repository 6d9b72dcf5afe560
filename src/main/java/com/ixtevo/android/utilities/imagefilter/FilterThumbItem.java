/*
 * One filter option: its preview bitmap, the filter to apply and whether it is selected.
 */
package com.ixtevo.android.utilities.imagefilter;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class FilterThumbItem {
    public Bitmap thumbnail = null;
    public Filter filter = new Filter();
    public boolean selected;
}
