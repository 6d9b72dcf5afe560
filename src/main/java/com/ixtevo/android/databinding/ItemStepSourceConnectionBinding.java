/*
 * Gives typed access to the step-source views: two AppCompatImageViews, a ProgressBar and two
 * custom text views. All are final and assigned once in the constructor after the base binding is
 * set up with the root.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

/**
 * Keeps the same five views as the numbered variant, each reachable as a field.
 */
public abstract class ItemStepSourceConnectionBinding extends ViewDataBinding {
  public final AppCompatImageView connectedImage;

  public final ProgressBar progressBar;

  public final AppCompatImageView sourceImage;

  public final CustomRobotoTextView stepSourceDescriptionTextView;

  public final CustomRobotoTextView stepSourceTextView;

  /**
   * Parameters are stored in the order given, so the subclass must pass each view in the slot
   * whose type matches.
   */
  public ItemStepSourceConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView connectedImage, ProgressBar progressBar,
      AppCompatImageView sourceImage, CustomRobotoTextView stepSourceDescriptionTextView,
      CustomRobotoTextView stepSourceTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectedImage = connectedImage;
    this.progressBar = progressBar;
    this.sourceImage = sourceImage;
    this.stepSourceDescriptionTextView = stepSourceDescriptionTextView;
    this.stepSourceTextView = stepSourceTextView;
  }
}
