/*
 * Exposes three views of a specific item layout as public final fields: a DynamicPhotoImageView
 * and two custom text views for the badge name and the tag. The constructor takes views from the
 * subclass in a fixed parameter order. It assigns the fields after the ViewDataBinding base is
 * built with the root.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.DynamicPhotoImageView;

public abstract class ItemSpecificItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final DynamicPhotoImageView photoImageView;

  @NonNull
  public final CustomRobotoTextView badgeNameTextView;

  @NonNull
  public final CustomRobotoTextView tagTextView;

  /**
   * The subclass's casts must line up with these parameter types in this order, or its constructor
   * call will not compile.
   */
  public ItemSpecificItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicPhotoImageView photoImageView, CustomRobotoTextView badgeNameTextView,
      AppCompatImageView circlePointImage, LinearLayout circlePointLayout,
      CustomRobotoTextView circlePointTextView, CustomRobotoTextView freeTextView,
      CustomRobotoTextView tagTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoImageView = photoImageView;
    this.badgeNameTextView = badgeNameTextView;
    this.tagTextView = tagTextView;
  }
}
