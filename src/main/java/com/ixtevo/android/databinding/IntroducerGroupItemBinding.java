/*
 * Abstract view binding whose only stored view is check, an ImageView. The constructor receives
 * three mapped views from a concrete subclass and assigns check after the base ViewDataBinding is
 * initialised.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class IntroducerGroupItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView check;

    /**
     * The three views arrive already cast by the subclass; check comes from slot 2 of its mapped
     * array.
     */
    public IntroducerGroupItemBinding(Object _bindingComponent, View _root,
         int _localFieldCount, ImageView check, GlideRoundImageView image,
          CustomRobotoTextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.check = check;
    }
}
