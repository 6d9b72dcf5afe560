/*
 * Exposes a bottom-sheet gallery layout's toolbar, skip button and gallery list as final fields,
 * set once by the constructor from the views the implementation maps.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;

public abstract class FragmentBottomSheetGalleryWithCameraBinding extends ViewDataBinding {
  public final RecyclerView galleryRecyclerView;

  public final CustomRobotoButton skippedButton;

  public final Toolbar toolbar;

  /**
   * The parameter order is gallery list, button, then toolbar, which matches the casts in the
   * implementation.
   */
  public FragmentBottomSheetGalleryWithCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView galleryRecyclerView,
      CustomRobotoButton skippedButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.galleryRecyclerView = galleryRecyclerView;
    this.skippedButton = skippedButton;
    this.toolbar = toolbar;
  }
}
