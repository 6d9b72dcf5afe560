package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

/**
 * Receives the same five views as the numbered variant but stores none of them, so none is
 * reachable as a field.
 */
public abstract class ItemStepSourceConnectionBinding extends ViewDataBinding {
  public ItemStepSourceConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView connectedImage, ProgressBar progressBar,
      AppCompatImageView sourceImage, CustomRobotoTextView stepSourceDescriptionTextView,
      CustomRobotoTextView stepSourceTextView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
