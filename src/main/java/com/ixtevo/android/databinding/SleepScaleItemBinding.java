/*
 * Holds the views of one sleep scale entry: a bar container, a percentage label, the outer layout
 * and a mood image. An adapter or parent view can set them for each item.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class SleepScaleItemBinding extends ViewDataBinding {

    public final FrameLayout barLayout;

    public final CustomRobotoTextView percentTv;

    /**
     * The subclass fills this with the root view itself, not with a child.
     */
    public final LinearLayout rootLayout;

    public final ImageView sleepMoodImageView;

    public SleepScaleItemBinding(Object obj, View view, int i, FrameLayout barLayout, CustomRobotoTextView percentTv, LinearLayout rootLayout, ImageView sleepMoodImageView) {
        super(obj, view, i);
        this.barLayout = barLayout;
        this.percentTv = percentTv;
        this.rootLayout = rootLayout;
        this.sleepMoodImageView = sleepMoodImageView;
    }
}
