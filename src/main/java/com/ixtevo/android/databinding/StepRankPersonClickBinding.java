/*
 * Holds a rank row's container and its three text views, so an adapter can fill the rank, name and
 * step count for each entry.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StepRankPersonClickBinding extends ViewDataBinding {

    public final LinearLayout personLayout;

    public final TextView rankTextView;

    public final TextView nameTextView;

    public final TextView stepsTextView;

    /**
     * The first, second and third text arguments become rankTextView, nameTextView and
     * stepsTextView, in that order.
     */
    public StepRankPersonClickBinding(Object obj, View view, int i, LinearLayout personLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        super(obj, view, i);
        this.personLayout = personLayout;
        this.rankTextView = firstTextView;
        this.nameTextView = secondTextView;
        this.stepsTextView = thirdTextView;
    }
}
