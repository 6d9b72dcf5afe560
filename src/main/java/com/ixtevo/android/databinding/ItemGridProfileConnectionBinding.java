/*
 * Declares the binding for a grid profile connection item with a button, a label, a round profile
 * image and a progress bar, plus a field for a ProfileConnectionViewItem. Subclasses supply the
 * views in constructor order and implement the abstract setViewItem, which receives the item
 * value.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.models.mycircle.ProfileConnectionViewItem;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class ItemGridProfileConnectionBinding extends ViewDataBinding {
  @NonNull
  public final CustomRobotoButton button;

  @NonNull
  public final TextView label;

  @NonNull
  public final GlideRoundImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  public ProfileConnectionViewItem mViewItem;

  public ItemGridProfileConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomRobotoButton button, TextView label,
      GlideRoundImageView profileImage, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.label = label;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
  }

  /**
   * Implementations must accept null, as the annotation allows.
   */
  public abstract void setViewItem(@Nullable ProfileConnectionViewItem viewItem);
}
