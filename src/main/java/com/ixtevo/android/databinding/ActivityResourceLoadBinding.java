/*
 * Declares the typed view holder for the resource-load screen, exposing a name text view, a
 * progress bar, the root layout and an ad image slider that the concrete subclass maps and passes
 * in once through the constructor.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.imageslider.AdImageSliderBase;

public abstract class ActivityResourceLoadBinding extends ViewDataBinding {

    public final CustomRobotoTextView nameTextView;
    public final ProgressBar progressBar;
    public final LinearLayout rootLayout;
    public final AdImageSliderBase slider;


    /**
     * Calls the base constructor first, then stores each view in its final field.
     */
    public ActivityResourceLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       CustomRobotoTextView nameTextView, ProgressBar progressBar,
                                       LinearLayout rootLayout, AdImageSliderBase slider) {
        super(_bindingComponent, _root, _localFieldCount);

        this.nameTextView = nameTextView;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.slider = slider;
    }
}
