/*
 * Holds typed references to the views of a badge row: three badge images plus two text views, each
 * handed in by a subclass constructor and kept in a final field for callers to read directly. The
 * binding component, root view and local field count go straight to ViewDataBinding, which owns
 * all rebinding logic.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ItemBadgeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeItem1;

  @NonNull
  public final ImageView badgeItem2;

  @NonNull
  public final ImageView badgeItem3;

  @NonNull
  public final CustomRobotoTextView badgeTextView;

  @NonNull
  public final CustomRobotoTextView numberBadgeTextView;

  public ItemBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout badgeContainerLayout, ImageView badgeItem1, ImageView badgeItem2,
      ImageView badgeItem3, CustomRobotoTextView badgeTextView,
      CustomRobotoTextView numberBadgeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeItem1 = badgeItem1;
    this.badgeItem2 = badgeItem2;
    this.badgeItem3 = badgeItem3;
    this.badgeTextView = badgeTextView;
    this.numberBadgeTextView = numberBadgeTextView;
  }
}
