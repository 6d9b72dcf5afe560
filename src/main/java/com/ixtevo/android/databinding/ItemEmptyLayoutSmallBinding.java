/*
 * Holds the message text view of a small empty-state item as a final field; a subclass supplies it
 * and ViewDataBinding receives the binding component, root and field count.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ItemEmptyLayoutSmallBinding extends ViewDataBinding {
  @NonNull
  public final CustomRobotoTextView messageTextView;

  public ItemEmptyLayoutSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRobotoTextView messageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageTextView = messageTextView;
  }

}
