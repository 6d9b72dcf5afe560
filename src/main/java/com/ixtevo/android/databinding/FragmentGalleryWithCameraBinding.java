/*
 * Base binding for the gallery layout; its constructor takes the recycler view, skip button and
 * toolbar in that order and passes the three base arguments on to ViewDataBinding.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;

public abstract class FragmentGalleryWithCameraBinding extends ViewDataBinding {
  public FragmentGalleryWithCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView galleryRecyclerView, CustomRobotoButton skippedButton,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
