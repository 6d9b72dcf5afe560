/*
 * Base binding for the avatar selection layout; it forwards the component, root and field count to
 * ViewDataBinding and keeps no view reference.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityAvatarSelectionLayoutBinding extends ViewDataBinding {
    public ActivityAvatarSelectionLayoutBinding(Object obj, View rootView, int i, FrameLayout container) {
        super(obj, rootView, i);
    }
}
