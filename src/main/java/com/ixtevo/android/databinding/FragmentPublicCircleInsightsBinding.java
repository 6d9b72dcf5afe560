/*
 * Abstract binding for the public circle insights layout that exposes no views or variables; its
 * constructor only forwards the root and counts to ViewDataBinding.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentPublicCircleInsightsBinding extends ViewDataBinding {
  public FragmentPublicCircleInsightsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
