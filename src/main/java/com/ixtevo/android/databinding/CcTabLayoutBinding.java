/*
 * Holds the single reference for the tab layout, a horizontal LinearLayout, which the Impl
 * subclass finds by id and passes in to be stored.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CcTabLayoutBinding extends ViewDataBinding {
  public final LinearLayout horizontal;

  public CcTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout horizontal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontal = horizontal;
  }
}
