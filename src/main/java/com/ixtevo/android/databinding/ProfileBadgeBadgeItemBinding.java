/*
 * Abstract binding for a badge item row, holding the badge image view that a subclass constructor
 * passes in after mapping the inflated layout.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ProfileBadgeBadgeItemBinding extends ViewDataBinding {
  public final ImageView badgeImageView;

  /**
   * Parameter order is fixed; the subclass passes views by position.
   */
  public ProfileBadgeBadgeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomRobotoTextView badgeCountTextView, ImageView badgeImageView,
      CustomRobotoTextView badgeTitleTextView, LinearLayout totalLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImageView = badgeImageView;
  }
}
