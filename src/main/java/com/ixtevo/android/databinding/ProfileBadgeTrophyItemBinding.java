/*
 * Abstract binding for a trophy item row, keeping the badge image view that the subclass passes
 * in; its constructor signature matches the badge item binding.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ProfileBadgeTrophyItemBinding extends ViewDataBinding {
  public final ImageView badgeImageView;

  /**
   * Views arrive by position from the subclass, so this order must hold.
   */
  public ProfileBadgeTrophyItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomRobotoTextView badgeCountTextView, ImageView badgeImageView,
      CustomRobotoTextView badgeTitleTextView, LinearLayout totalLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImageView = badgeImageView;
  }
}
