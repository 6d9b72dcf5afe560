/*
 * Holds five views of a tile layout as final fields, each assigned once in the constructor: a
 * background AdjustableImageView, the GlideRoundImageView imgProfile and three text views. The
 * first three arguments go to the parent.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.AdjustableImageView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class FeedLayoutTileFourteenBinding extends ViewDataBinding {
  public final AdjustableImageView bgImageView;

  public final GlideRoundImageView imgProfile;

  public final CustomRobotoTextView txtName;

  public final CustomRobotoTextView txtSubTitle;

  public final CustomRobotoTextView txtTitle;

  /**
   * Parameters follow the alphabetical order of the field names; bgImageView receives the view
   * that FeedLayoutTileFourteenBindingImpl maps from R.id.bg.
   */
  public FeedLayoutTileFourteenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdjustableImageView bgImageView, GlideRoundImageView imgProfile, CustomRobotoTextView txtName,
      CustomRobotoTextView txtSubTitle, CustomRobotoTextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImageView = bgImageView;
    this.imgProfile = imgProfile;
    this.txtName = txtName;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }
}
