/*
 * Holds four StepsItemBarGraph children, so a caller can feed each bar its own data through a
 * numbered field rather than a lookup.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.dalranex.custom.StepsItemBarGraph;

public abstract class StepBarGraphBinding extends ViewDataBinding {

    public final StepsItemBarGraph stepItemLayout1;

    public final StepsItemBarGraph stepItemLayout2;

    public final StepsItemBarGraph stepItemLayout3;

    public final StepsItemBarGraph stepItemLayout4;

    /**
     * Bars are stored in the order passed, first to fourth, matching slots 1 to 4 of the
     * subclass's array.
     */
    public StepBarGraphBinding(Object obj, View view, int i, StepsItemBarGraph stepItemLayout1, StepsItemBarGraph stepItemLayout2, StepsItemBarGraph stepItemLayout3, StepsItemBarGraph stepItemLayout4) {
        super(obj, view, i);
        this.stepItemLayout1 = stepItemLayout1;
        this.stepItemLayout2 = stepItemLayout2;
        this.stepItemLayout3 = stepItemLayout3;
        this.stepItemLayout4 = stepItemLayout4;
    }
}
