/*
 * Holds the one text view of a see-all item as a public final field, set once by the subclass
 * constructor.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSeeAllBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  public ItemSeeAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
