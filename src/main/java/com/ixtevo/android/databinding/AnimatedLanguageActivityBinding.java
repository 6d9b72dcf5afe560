/*
 * Base binding type for the animated language screen, holding the logo image, the language list
 * RecyclerView and the two layouts that contain them, so screen code can reach them directly. The
 * constructor forwards the binding component, root and local field count, then stores the four
 * views.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AnimatedLanguageActivityBinding extends ViewDataBinding {
  public final LinearLayout bottomLayout;

  public final LinearLayout languageLayout;

  public final RecyclerView languageRecyclerView;

  public final ImageView logoImage;

  public AnimatedLanguageActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, LinearLayout languageLayout,
      RecyclerView languageRecyclerView, ImageView logoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.languageLayout = languageLayout;
    this.languageRecyclerView = languageRecyclerView;
    this.logoImage = logoImage;
  }
}
