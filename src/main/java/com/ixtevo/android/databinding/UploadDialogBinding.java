/*
 * Base binding for an upload dialog. The constructor accepts a loader animation view, a message
 * view and a retry text view but keeps none of them, so callers cannot reach those views through
 * it.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import pl.droidsonroids.gif.GifImageView;

public abstract class UploadDialogBinding extends ViewDataBinding {
  public UploadDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GifImageView loader, AppCompatTextView message, AppCompatTextView retry) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
