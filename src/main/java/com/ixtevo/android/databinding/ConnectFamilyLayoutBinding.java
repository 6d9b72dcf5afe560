/*
 * Abstract binding that exposes no view fields. Construction only passes the binding component,
 * root view and local field count to ViewDataBinding, so callers reach this layout's views only
 * through getRoot().
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ConnectFamilyLayoutBinding extends ViewDataBinding {

  public ConnectFamilyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView,
      CustomRobotoButton customRobotoButton, CustomRobotoTextView customRobotoTextView,
      TextView textView, TextView textView2, CustomRobotoTextView customRobotoTextView2) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
