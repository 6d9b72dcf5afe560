/*
 * Holds typed references for the badge preview layout: three images for rays, stars and the badge,
 * and four text views for the title, subtitle, instruction and description, all under a
 * ConstraintLayout root. The Impl subclass finds the views by id and passes them to this
 * constructor, which stores each one in the field of the same name.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class BadgePreviewLayoutBinding extends ViewDataBinding {
  public final CustomRobotoTextView descriptionTv;

  public final CustomRobotoTextView instructionTv;

  public final ImageView ivBadge;

  public final ImageView ivRays;

  public final ImageView ivStars;

  public final ConstraintLayout rootLayout;

  public final CustomRobotoTextView subtitleTv;

  public final CustomRobotoTextView titleTv;

  public BadgePreviewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomRobotoTextView descriptionTv,
      CustomRobotoTextView instructionTv, ImageView ivBadge, ImageView ivRays, ImageView ivStars,
      ConstraintLayout rootLayout, CustomRobotoTextView subtitleTv,
      CustomRobotoTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTv = descriptionTv;
    this.instructionTv = instructionTv;
    this.ivBadge = ivBadge;
    this.ivRays = ivRays;
    this.ivStars = ivStars;
    this.rootLayout = rootLayout;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }
}
