/*
 * Base binding type for the alphabet preview layout; it passes the binding arguments on to
 * ViewDataBinding and holds the single text view as previewText.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class AlphabetPreviewBinding extends ViewDataBinding {
  public final CustomRobotoTextView previewText;

  public AlphabetPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRobotoTextView previewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewText = previewText;
  }
}
