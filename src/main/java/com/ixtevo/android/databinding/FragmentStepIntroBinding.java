/*
 * Holds the step-intro screen's enable button, image view and skip control as public final fields.
 * The two plain text views are taken by the constructor but not stored.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;

public abstract class FragmentStepIntroBinding extends ViewDataBinding {

    public final CustomRobotoButton enableButton;
    public final ImageView imageView;
    public final TextView skipButton;
    public FragmentStepIntroBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomRobotoButton enableButton
        , ImageView imageView
        , TextView skippButton
        , TextView textView
        , TextView textView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enableButton = enableButton;
        this.imageView = imageView;
        // The skippButton argument is stored under the field name skipButton.
        this.skipButton = skippButton;
    }
}
