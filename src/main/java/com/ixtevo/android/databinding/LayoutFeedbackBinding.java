/*
 * Holds final references to the feedback layout's header image, title and message texts, and close
 * and submit controls. The single constructor sets them after ViewDataBinding is built.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final AppCompatTextView submitTextView;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatTextView messageTextView;

  /**
   * The parameter order differs from the field order: after the two guidelines come
   * headerImageView, titleTextView, messageTextView, closeImageView and submitTextView. Callers
   * must follow this list, since swapping two AppCompatTextView arguments still compiles.
   */
  public LayoutFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline footerGuideline, Guideline headerGuideline, ImageView headerImageView,
      AppCompatTextView titleTextView, AppCompatTextView messageTextView,
      ImageView closeImageView, AppCompatTextView submitTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImageView = closeImageView;
    this.submitTextView = submitTextView;
    this.headerImageView = headerImageView;
    this.titleTextView = titleTextView;
    this.messageTextView = messageTextView;
  }
}
