/*
 * Base binding for a shipping information item, built from the barriers, guidelines, image view
 * and text views that the subclass finds in the layout. It keeps the image view as a public final
 * field. That field is assigned once the ViewDataBinding base is set up with the root and local
 * field count.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ItemShippingInformationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  public ItemShippingInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier2, Barrier barrier4, Barrier barrier5, Barrier barrier6,
      TextView carrierTextView, TextView deliveryDateTextView, Guideline guideline10,
      Guideline guideline6, Guideline guideline9, ImageView imageView, TextView shippingAddressTextView,
      TextView textView22, TextView textView26, TextView textView29, TextView textView30,
      TextView textView32, TextView textView34, TextView trackingNumberTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
