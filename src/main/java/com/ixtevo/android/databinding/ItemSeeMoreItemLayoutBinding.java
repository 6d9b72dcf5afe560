package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

/**
 * Takes seven views from its subclass but keeps none of them as fields. Callers reach them only
 * through the root view.
 */
public abstract class ItemSeeMoreItemLayoutBinding extends ViewDataBinding {

  public ItemSeeMoreItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView badgeImageView, CustomRobotoTextView badgeNameTextView,
      AppCompatImageView circlePointImage, LinearLayout circlePointLayout,
      CustomRobotoTextView circlePointTextView, CustomRobotoTextView freeTextView,
      CustomRobotoTextView tagTextView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
