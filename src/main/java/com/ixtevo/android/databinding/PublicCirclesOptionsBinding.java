/*
 * Abstract binding for the circle options panel: a FrameLayout root, a grouping LinearLayout, four
 * option rows and a cancel text view, each assigned once from the subclass constructor's
 * arguments.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class PublicCirclesOptionsBinding extends ViewDataBinding {
  public final CustomRobotoTextView cancelDialogBtn;

  public final LinearLayout disclaimerDialogBtn;

  public final LinearLayout groupOptions;

  public final LinearLayout inviteDialogBtn;

  public final LinearLayout joinDialogBtn;

  public final LinearLayout leaveDialogBtn;

  public final FrameLayout rootLayout;

  /**
   * Five LinearLayout parameters sit together, so the subclass's positional arguments must keep
   * this order; a swap still compiles and wires the wrong row.
   */
  public PublicCirclesOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRobotoTextView cancelDialogBtn, LinearLayout disclaimerDialogBtn,
      LinearLayout groupOptions, LinearLayout inviteDialogBtn, LinearLayout joinDialogBtn,
      LinearLayout leaveDialogBtn, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelDialogBtn = cancelDialogBtn;
    this.disclaimerDialogBtn = disclaimerDialogBtn;
    this.groupOptions = groupOptions;
    this.inviteDialogBtn = inviteDialogBtn;
    this.joinDialogBtn = joinDialogBtn;
    this.leaveDialogBtn = leaveDialogBtn;
    this.rootLayout = rootLayout;
  }
}
