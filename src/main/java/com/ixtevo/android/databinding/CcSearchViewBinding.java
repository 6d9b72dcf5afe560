/*
 * Holds typed references for a search bar: the text field and the search and close icons. The Impl
 * subclass passes views found by id, and the constructor stores these three in the public fields.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoEditText;

public abstract class CcSearchViewBinding extends ViewDataBinding {
  public final ImageView closeIcon;

  public final CustomRobotoEditText editText;

  public final ImageView searchIcon;

  public CcSearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, CustomRobotoEditText editText, Guideline gd1, Guideline gd2,
      Guideline gd3, Guideline gd4, ImageView searchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.editText = editText;
    this.searchIcon = searchIcon;
  }
}
