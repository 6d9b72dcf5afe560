/*
 * Gives callers typed access to the views of a see-more item: two image views, one linear layout
 * and four custom text views. All fields are public and final. Each is assigned in the constructor
 * right after the ViewDataBinding base is set up with the root and local field count.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

/**
 * Takes seven views from its subclass and keeps each of them as a field.
 */
public abstract class ItemSeeMoreItemLayoutBinding extends ViewDataBinding {
  public final AppCompatImageView badgeImageView;

  public final CustomRobotoTextView badgeNameTextView;

  public final AppCompatImageView circlePointImage;

  public final LinearLayout circlePointLayout;

  public final CustomRobotoTextView circlePointTextView;

  public final CustomRobotoTextView freeTextView;

  public final CustomRobotoTextView tagTextView;


  /**
   * Argument order must line up with the casts in the subclass; the seventh view argument is
   * stored as tagTextView.
   */
  public ItemSeeMoreItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView badgeImageView, CustomRobotoTextView badgeNameTextView,
      AppCompatImageView circlePointImage, LinearLayout circlePointLayout,
      CustomRobotoTextView circlePointTextView, CustomRobotoTextView freeTextView,
      CustomRobotoTextView tagTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImageView = badgeImageView;
    this.badgeNameTextView = badgeNameTextView;
    this.circlePointImage = circlePointImage;
    this.circlePointLayout = circlePointLayout;
    this.circlePointTextView = circlePointTextView;
    this.freeTextView = freeTextView;
    this.tagTextView = tagTextView;
  }
}
