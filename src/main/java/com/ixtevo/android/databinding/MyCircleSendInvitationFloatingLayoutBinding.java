/*
 * Exposes the floating send-invitation layout's action container as a final field. The constructor
 * also takes three other LinearLayouts (first, second and third) and passes only the component,
 * root and field count on to ViewDataBinding.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class MyCircleSendInvitationFloatingLayoutBinding extends ViewDataBinding {
    public final LinearLayout actionContainer;

    public MyCircleSendInvitationFloatingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
            LinearLayout actionContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionContainer = actionContainer;
    }
}
