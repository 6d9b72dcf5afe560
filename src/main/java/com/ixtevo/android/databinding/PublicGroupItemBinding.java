/*
 * Abstract binding for a public group list item, exposing its avatar, icon, text, divider,
 * progress and container views plus a FamProfile variable. The view fields are final and set once
 * in the constructor; famProfile is the one mutable field, set through the abstract setFamProfile
 * that a subclass implements.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class PublicGroupItemBinding extends ViewDataBinding {
  public final GlideRoundImageView avatarImageView;

  public final ConstraintLayout containerLayout;

  public final CustomRobotoTextView countTextView;

  public final View dividerView;

  /**
   * Not final and not set by the constructor, so it starts as null.
   */
  public FamProfile famProfile;

  public final ImageView iconImageView;

  public final CustomRobotoTextView nameTextView;

  public final ProgressBar loadingProgressBar;

  public final CustomRobotoTextView actionTextView;

  /**
   * Parameter order differs from field declaration order; the subclass must pass views in this
   * order.
   */
  public PublicGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRobotoTextView nameTextView, View dividerView, GlideRoundImageView avatarImageView,
      ConstraintLayout containerLayout, ImageView iconImageView,
      CustomRobotoTextView subtitleTextView, CustomRobotoTextView countTextView,
      ProgressBar loadingProgressBar, CustomRobotoTextView actionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTextView = nameTextView;
    this.dividerView = dividerView;
    this.avatarImageView = avatarImageView;
    this.containerLayout = containerLayout;
    this.iconImageView = iconImageView;
    this.subtitleTextView = subtitleTextView;
    this.countTextView = countTextView;
    this.loadingProgressBar = loadingProgressBar;
    this.actionTextView = actionTextView;
  }

  /**
   * Declared after the constructor but still a final field the constructor must assign, which it
   * does.
   */
  public final CustomRobotoTextView subtitleTextView;

  public abstract void setFamProfile(FamProfile famProfile);
}
