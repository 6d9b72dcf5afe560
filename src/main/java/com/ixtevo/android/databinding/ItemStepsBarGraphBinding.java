/*
 * Holds four views of a steps bar graph item as public final fields: an image view, the bar
 * LinearLayout, a label text view and a plain divider View. The constructor assigns them in
 * parameter order after the ViewDataBinding base is created with the root and local field count.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ItemStepsBarGraphBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout barLayout;

  @NonNull
  public final CustomRobotoTextView labelTextView;

  @NonNull
  public final View dividerView;

  public ItemStepsBarGraphBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout barLayout, CustomRobotoTextView labelTextView,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.barLayout = barLayout;
    this.labelTextView = labelTextView;
    this.dividerView = dividerView;
  }
}
