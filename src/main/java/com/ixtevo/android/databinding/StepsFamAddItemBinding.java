/*
 * Exposes the add icon of an add-item row and declares the addFamEnabled setter that subclasses
 * implement. The message text view is accepted by the constructor but not kept.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class StepsFamAddItemBinding extends ViewDataBinding {
  public final ImageView addIcon;

  public StepsFamAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRobotoTextView addFamMessageTextView, ImageView addIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIcon = addIcon;
  }

  public abstract void setAddFamEnabled(Boolean addFamEnabled);

}
