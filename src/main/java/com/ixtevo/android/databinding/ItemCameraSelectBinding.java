/*
 * Keeps the single image view of a camera-select item as a final field, passing the binding
 * component, root and field count on to ViewDataBinding.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCameraSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  public ItemCameraSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
