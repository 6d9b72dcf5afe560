/*
 * Abstract binding for a feed options panel: a FrameLayout root, a LinearLayout grouping the
 * options, eight option LinearLayouts and a cancel text view, all assigned once by the subclass
 * constructor.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class PublicCirclesFeedOptionsBinding extends ViewDataBinding {
  public final LinearLayout blockDialogBtn;

  /**
   * The only text view among the options; the other option fields are LinearLayouts.
   */
  public final CustomRobotoTextView cancelDialogBtn;

  public final LinearLayout deleteDialogBtn;

  public final LinearLayout editDialogBtn;

  public final LinearLayout groupFeedOptions;

  public final LinearLayout hideDialogBtn;

  /**
   * Holds the layout root, so unlike the other fields it comes from slot 0 of the mapped array
   * rather than from an id lookup.
   */
  public final FrameLayout rootLayout;

  public final LinearLayout pinDialogBtn;

  public final LinearLayout reportDialogBtn;

  public final LinearLayout shareDialogBtn;

  public final LinearLayout unPinDialogBtn;

  /**
   * Nine parameters are LinearLayout, so the implementation's positional arguments must follow
   * this order exactly; a swap compiles and wires the wrong button.
   */
  public PublicCirclesFeedOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout blockDialogBtn, CustomRobotoTextView cancelDialogBtn,
      LinearLayout deleteDialogBtn, LinearLayout editDialogBtn, LinearLayout groupFeedOptions,
      LinearLayout hideDialogBtn, FrameLayout rootLayout, LinearLayout pinDialogBtn,
      LinearLayout reportDialogBtn, LinearLayout shareDialogBtn, LinearLayout unPinDialogBtn) {
    // Fields are assigned in parameter order; each view reference is stored as given, with no null
    // check.
    super(_bindingComponent, _root, _localFieldCount);
    this.blockDialogBtn = blockDialogBtn;
    this.cancelDialogBtn = cancelDialogBtn;
    this.deleteDialogBtn = deleteDialogBtn;
    this.editDialogBtn = editDialogBtn;
    this.groupFeedOptions = groupFeedOptions;
    this.hideDialogBtn = hideDialogBtn;
    this.rootLayout = rootLayout;
    this.pinDialogBtn = pinDialogBtn;
    this.reportDialogBtn = reportDialogBtn;
    this.shareDialogBtn = shareDialogBtn;
    this.unPinDialogBtn = unPinDialogBtn;
  }
}
