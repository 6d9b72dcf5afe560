/*
 * Holds the four views of a tile layout as final fields, each set once by the constructor: a
 * background AdjustableImageView, a tap ImageView, and title and subtitle texts. The first three
 * arguments go to the parent.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.AdjustableImageView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class FeedLayoutTileFifteenBinding extends ViewDataBinding {
  public final AdjustableImageView bgImageView;

  public final ImageView tapImageView;

  public final CustomRobotoTextView txtSubTitle;

  public final CustomRobotoTextView txtTitle;

  /**
   * Parameters follow the alphabetical order of the field names, so
   * FeedLayoutTileFifteenBindingImpl must pass slots 1, 4, 3 and 2 in that order.
   */
  public FeedLayoutTileFifteenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdjustableImageView bgImageView, ImageView tapImageView, CustomRobotoTextView txtSubTitle,
      CustomRobotoTextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImageView = bgImageView;
    this.tapImageView = tapImageView;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }
}
