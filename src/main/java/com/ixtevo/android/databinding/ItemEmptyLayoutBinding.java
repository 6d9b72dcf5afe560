/*
 * Holds the message text view of an empty-state item as a final field, while ViewDataBinding
 * receives the binding component, root and field count.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ItemEmptyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CustomRobotoTextView messageTextView;

  public ItemEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRobotoTextView messageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageTextView = messageTextView;
  }
}
