/*
 * Holds the views of a statistic card: two images, a header, a value label and a postfix label.
 * Callers can set the header, value and postfix text and switch the two images directly.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class StatisticsLayoutBinding extends ViewDataBinding {

    public final ImageView downImageView;

    public final CustomRobotoTextView headerTextView;

    public final CustomRobotoTextView statPostfixTextView;

    public final CustomRobotoTextView statsValueTextView;

    public final ImageView upImageView;

    /**
     * Each view is stored as passed. The subclass supplies them from its mapped array in the order
     * of this parameter list.
     */
    public StatisticsLayoutBinding(Object obj, View view, int i, ImageView downImageView, CustomRobotoTextView headerTextView, CustomRobotoTextView statPostfixTextView, CustomRobotoTextView statsValueTextView, ImageView upImageView) {
        super(obj, view, i);
        this.downImageView = downImageView;
        this.headerTextView = headerTextView;
        this.statPostfixTextView = statPostfixTextView;
        this.statsValueTextView = statsValueTextView;
        this.upImageView = upImageView;
    }
}
