/*
 * Base binding type for the anonymous item layout. Its constructor accepts every mapped view,
 * including guidelines and two text views, but keeps only the switch and the root ConstraintLayout
 * as fields; the rest are not stored.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomSwitch;

public abstract class AnonymousItemBinding extends ViewDataBinding {
  public final CustomSwitch customSwitch;

  public final ConstraintLayout rootLayout;

  /**
   * The parameter order follows the subclass's super call.
   */
  public AnonymousItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottom, Guideline center, CustomSwitch customSwitch, AppCompatTextView description,
      ConstraintLayout rootLayout, AppCompatTextView label, Guideline left, Guideline right,
      Guideline top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customSwitch = customSwitch;
    this.rootLayout = rootLayout;
  }
}
