/*
 * Exposes one ImageView as a final field; the other constructor arguments go straight to the
 * parent.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class FeedLayout21Binding extends ViewDataBinding {
  public final ImageView imageView;

  public FeedLayout21Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
