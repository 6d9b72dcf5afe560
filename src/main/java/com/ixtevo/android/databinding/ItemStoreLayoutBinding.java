/*
 * Holds final references to the store item's badge image, badge name text and tagImageView, set
 * once through the constructor after ViewDataBinding is built. tagImageView is a
 * CustomRobotoTextView, so text methods apply to it.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.DynamicPhotoImageView;

public abstract class ItemStoreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final DynamicPhotoImageView badgeImageView;

  @NonNull
  public final CustomRobotoTextView badgeNameTextView;

  @NonNull
  public final CustomRobotoTextView tagImageView;

  /**
   * Views arrive by position, in alphabetical order of their names, and the concrete subclass must
   * pass its casts in the same order.
   */
  public ItemStoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicPhotoImageView badgeImageView, CustomRobotoTextView badgeNameTextView,
      AppCompatImageView circlePointImage, LinearLayout circlePointLayout,
      CustomRobotoTextView circlePointTextView, CustomRobotoTextView freeTextView,
      CustomRobotoTextView tagImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImageView = badgeImageView;
    this.badgeNameTextView = badgeNameTextView;
    this.tagImageView = tagImageView;
  }
}
