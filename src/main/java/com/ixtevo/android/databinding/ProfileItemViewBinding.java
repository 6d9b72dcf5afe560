/*
 * Abstract binding exposing the profile item's image view and five text views, each assigned once
 * by the subclass constructor from its mapped array.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class ProfileItemViewBinding extends ViewDataBinding {
  public final CustomRobotoTextView badgeTv;

  public final CustomRobotoTextView cpTv;

  public final CustomRobotoTextView nameTv;

  /**
   * A GlideRoundImageView, unlike the other view fields, which are all CustomRobotoTextView.
   */
  public final GlideRoundImageView profileIv;

  public final CustomRobotoTextView relationTv;

  public final CustomRobotoTextView trophyTv;
  /**
   * The text-view parameters share one type, so a caller passing them out of order still compiles.
   */
  public ProfileItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRobotoTextView badgeTv, CustomRobotoTextView cpTv, CustomRobotoTextView nameTv,
      GlideRoundImageView profileIv, CustomRobotoTextView relationTv,
      CustomRobotoTextView trophyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeTv = badgeTv;
    this.cpTv = cpTv;
    this.nameTv = nameTv;
    this.profileIv = profileIv;
    this.relationTv = relationTv;
    this.trophyTv = trophyTv;
  }
}
