/*
 * Exposes the eleven views of a badge detail layout as final fields. They include the title,
 * subtitle, instruction and description texts, the badge, background and star images, and a share
 * row with its button and divider. rootLayout is among the fields, so the root view itself arrives
 * through the constructor like any other view.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class FragmentBadgeDetailsBinding extends ViewDataBinding {
  public final ImageView backgroundImage;

  public final ImageView badgeView;

  /**
   * Receives slot 0 of the mapped array, the root view, and the implementation later clears this
   * view's tag.
   */
  public final FrameLayout rootLayout;

  public final CustomRobotoTextView descriptionTextView;

  public final ImageView imgStars;

  public final CustomRobotoTextView instructionTextView;

  public final View lineView;

  public final CustomRobotoTextView shareButton;

  public final LinearLayout shareLayout;

  public final CustomRobotoTextView subTitleTextView;

  public final CustomRobotoTextView titleTextView;

  /**
   * Several parameters share the type CustomRobotoTextView, so a swapped argument still compiles
   * and silently binds the wrong text view.
   */
  public FragmentBadgeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, ImageView badgeView, FrameLayout rootLayout,
      CustomRobotoTextView descriptionTextView, ImageView imgStars,
      CustomRobotoTextView instructionTextView, View lineView,
      CustomRobotoTextView shareButton, LinearLayout shareLayout,
      CustomRobotoTextView subTitleTextView, CustomRobotoTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.badgeView = badgeView;
    this.rootLayout = rootLayout;
    this.descriptionTextView = descriptionTextView;
    this.imgStars = imgStars;
    this.instructionTextView = instructionTextView;
    this.lineView = lineView;
    this.shareButton = shareButton;
    this.shareLayout = shareLayout;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }
}
