/*
 * Abstract binding for a screen with a back button, two action buttons, two text views and a
 * shield image. It passes the component, root and local field count to ViewDataBinding. Of the six
 * views the constructor receives, it keeps the back button, both action buttons and the image in
 * fields, and the two text views get no field.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ActivityStepInactivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final CustomRobotoButton cancelButton;

    @NonNull
    public final CustomRobotoButton goWellnessButton;

    @NonNull
    public final ImageView shieldImageView;

    public ActivityStepInactivityBinding(Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull ImageButton backButton, @NonNull CustomRobotoButton cancelButton,
        @NonNull CustomRobotoTextView customRobotoTextView,
        @NonNull CustomRobotoTextView customRobotoTextView2,
        @NonNull CustomRobotoButton goWellnessButton, @NonNull ImageView shieldImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.cancelButton = cancelButton;
        this.goWellnessButton = goWellnessButton;
        this.shieldImageView = shieldImageView;
    }
}
