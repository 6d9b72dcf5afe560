/*
 * Exposes the layout's one ProportionalImageView, webImageView, as a final field; the other
 * constructor arguments go straight to the parent.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.ProportionalImageView;

public abstract class FeedLayout20Binding extends ViewDataBinding {
  public final ProportionalImageView webImageView;

  public FeedLayout20Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ProportionalImageView webImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webImageView = webImageView;
  }
}
