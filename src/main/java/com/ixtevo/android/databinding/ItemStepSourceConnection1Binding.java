/*
 * Holds five views of a step-source connection item as public final fields: the source and
 * connected images, a progress bar, and the title and description text views. The constructor
 * stores them in parameter order once the ViewDataBinding base is created with the root and local
 * field count. The subclass decides which layout view fills each parameter.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ItemStepSourceConnection1Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView connectedImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView sourceImage;

  @NonNull
  public final CustomRobotoTextView stepSourceDescriptionTextView;

  @NonNull
  public final CustomRobotoTextView stepSourceTextView;

  public ItemStepSourceConnection1Binding(Object _bindingComponent, View _root,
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
