/*
 * Holds thirteen views of a tile layout as final fields: a banner ImageView, bgLayout, seven
 * GlideRoundImageViews (img1 to img6 and profileImage) and four text views including txtAsked. The
 * constructor assigns each field once, in the alphabetical order of its parameters, and passes the
 * first three arguments to the parent.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class FeedLayoutTileTenBinding extends ViewDataBinding {
  public final ImageView bannerImageView;

  public final LinearLayout bgLayout;

  public final GlideRoundImageView img1;

  public final GlideRoundImageView img2;

  public final GlideRoundImageView img3;

  public final GlideRoundImageView img4;

  public final GlideRoundImageView img5;

  public final GlideRoundImageView img6;

  public final CustomRobotoTextView instructionText;

  public final GlideRoundImageView profileImage;

  public final CustomRobotoTextView subtitleText;

  public final CustomRobotoTextView titleTextView;

  public final CustomRobotoTextView txtAsked;

  /**
   * The six img parameters sit between bgLayout and instructionText and all share one type.
   * Swapping two of them at the call site would compile and silently change which view each field
   * names.
   */
  public FeedLayoutTileTenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImageView, LinearLayout bgLayout, GlideRoundImageView img1,
      GlideRoundImageView img2, GlideRoundImageView img3, GlideRoundImageView img4,
      GlideRoundImageView img5, GlideRoundImageView img6, CustomRobotoTextView instructionText,
      GlideRoundImageView profileImage, CustomRobotoTextView subtitleText,
      CustomRobotoTextView titleTextView, CustomRobotoTextView txtAsked) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImageView = bannerImageView;
    this.bgLayout = bgLayout;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.instructionText = instructionText;
    this.profileImage = profileImage;
    this.subtitleText = subtitleText;
    this.titleTextView = titleTextView;
    this.txtAsked = txtAsked;
  }
}
