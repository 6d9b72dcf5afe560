/*
 * Abstract binding holding the badge and trophy count text views of the profile badge layout,
 * assigned once by the subclass constructor from its mapped view array.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ProfileBadgeLayoutBinding extends ViewDataBinding {
  public final CustomRobotoTextView badgeCountTextView;

  public final CustomRobotoTextView trophyCountTextView;

  public ProfileBadgeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRobotoTextView badgeCountTextView, CustomRobotoTextView trophyCountTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeCountTextView = badgeCountTextView;
    this.trophyCountTextView = trophyCountTextView;
  }
}
