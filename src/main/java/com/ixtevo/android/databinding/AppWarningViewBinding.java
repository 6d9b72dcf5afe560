/*
 * Base binding type for the warning view layout. The constructor takes the instruction layout,
 * message text and warning image yet stores none, passing only the binding arguments to
 * ViewDataBinding.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class AppWarningViewBinding extends ViewDataBinding {
  public AppWarningViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout instructionTv, CustomRobotoTextView messageTextView,
      AppCompatImageView warningImageView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
