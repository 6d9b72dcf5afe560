/*
 * Holds five views of a tile layout as final fields, each assigned once by the constructor:
 * imgIcon, the lnlBg LinearLayout and three text views, txtInstruction, txtSubTitle and txtTitle.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class FeedLayoutTileTwelveBinding extends ViewDataBinding {
  public final ImageView imgIcon;

  public final LinearLayout lnlBg;

  public final CustomRobotoTextView txtInstruction;

  public final CustomRobotoTextView txtSubTitle;

  public final CustomRobotoTextView txtTitle;

  /**
   * Parameter order is alphabetical by field name, and the first three arguments go to the parent
   * unchanged.
   */
  public FeedLayoutTileTwelveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, LinearLayout lnlBg, CustomRobotoTextView txtInstruction,
      CustomRobotoTextView txtSubTitle, CustomRobotoTextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.lnlBg = lnlBg;
    this.txtInstruction = txtInstruction;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }
}
