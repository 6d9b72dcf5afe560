/*
 * Declares the binding type for this feed item and exposes its badge image as a final field. The
 * constructor also takes four text views in a fixed order that a subclass must follow, and
 * forwards the binding component, root and field count to ViewDataBinding.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ItemFeedTwentyTwoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeView;

  public ItemFeedTwentyTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeView, CustomRobotoTextView descriptionTextView,
      CustomRobotoTextView instructionTextView, CustomRobotoTextView subTitleTextView,
      CustomRobotoTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
  }
}
