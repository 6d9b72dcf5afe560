/*
 * Declares the abstract binding for a public-circle list item. Its constructor receives the
 * description, title and subtitle text views, the rounded image and the join button, and passes
 * the component, root and local field count on to ViewDataBinding.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.joooonho.SelectableRoundedImageView;

public abstract class DiscoverPublicCircleListItemBinding extends ViewDataBinding {

    public DiscoverPublicCircleListItemBinding(Object bindingComponent, View root,
          int localFieldCount, CustomRobotoTextView description, SelectableRoundedImageView image,
          CustomRobotoButton joinButton, CustomRobotoTextView subTitle, CustomRobotoTextView title) {
        super(bindingComponent, root, localFieldCount);
    }
}
