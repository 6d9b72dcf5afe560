/*
 * Declares the binding type for a corporate member row. The constructor takes the row's text
 * views, layouts, profile image, relation icon and badge-count layout in a fixed parameter order
 * that a subclass must follow, and forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.BadgeTrophyCountLayout;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class ItemCorporateMemberBinding extends ViewDataBinding {
  public ItemCorporateMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRobotoTextView aboutTextView, LinearLayout giveBadgeButtonLayout,
      LinearLayout itemBackgroundLayout, CustomRobotoTextView nameTextView,
      CustomRobotoTextView phoneTextView, GlideRoundImageView profileImageView,
      LinearLayout relationContainerLayout, AppCompatImageView relationIconView,
      CustomRobotoTextView relationTextView, LinearLayout suggestButtonLayout,
      BadgeTrophyCountLayout trophyBadgeCountLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
