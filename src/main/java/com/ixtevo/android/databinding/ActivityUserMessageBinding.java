/*
 * Base binding type for the user message layout, keeping a ViewStubProxy for the connect-family
 * stub so callers can inflate it later and reach its binding.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ActivityUserMessageBinding extends ViewDataBinding {
  public final ViewStubProxy connectFamilyStub;

  public ActivityUserMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy connectFamilyStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectFamilyStub = connectFamilyStub;
  }
}
