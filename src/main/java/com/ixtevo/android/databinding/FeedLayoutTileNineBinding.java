/*
 * Holds six views of a tile layout as final fields: a banner ImageView, the bgLayout LinearLayout,
 * the GlideRoundImageView profileImage and three text views. The constructor assigns each field
 * once and passes the first three arguments to the parent.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class FeedLayoutTileNineBinding extends ViewDataBinding {
  public final ImageView bannerImageView;

  public final LinearLayout bgLayout;

  public final CustomRobotoTextView instructionText;

  public final GlideRoundImageView profileImage;

  public final CustomRobotoTextView subtitleText;

  public final CustomRobotoTextView titleTextView;

  /**
   * Parameter order is alphabetical by field name, and FeedLayoutTileNineBindingImpl must match it
   * slot by slot.
   */
  public FeedLayoutTileNineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImageView, LinearLayout bgLayout, CustomRobotoTextView instructionText,
      GlideRoundImageView profileImage, CustomRobotoTextView subtitleText,
      CustomRobotoTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImageView = bannerImageView;
    this.bgLayout = bgLayout;
    this.instructionText = instructionText;
    this.profileImage = profileImage;
    this.subtitleText = subtitleText;
    this.titleTextView = titleTextView;
  }
}
