/*
 * Holds the image view of a shipping intro item as a public final field, assigned by the
 * constructor once the base binding is built with the root and local field count.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemShippingIntroBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  public ItemShippingIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView17, TextView textView20) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
