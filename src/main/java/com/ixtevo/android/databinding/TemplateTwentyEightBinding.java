/*
 * Declares the views of a feed tile (a background image plus title, subtitle, description and
 * instruction texts) and the FeedContent the tile shows. Subclasses implement setFeedContent to
 * store the content and refresh the views. The image frame passed to the constructor is not kept.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.models.home.FeedContent;
import com.joooonho.SelectableRoundedImageView;

public abstract class TemplateTwentyEightBinding extends ViewDataBinding {
  public final AppCompatTextView instructionTextView;

  public final SelectableRoundedImageView backgroundImage;

  public final AppCompatTextView descriptionTextView;

  public final AppCompatTextView subTitleTextView;

  public final AppCompatTextView titleTextView;

  /**
   * Holds the last content given to setFeedContent; it is read when bindings run and may be null.
   */
  public FeedContent mFeedContent;

  public TemplateTwentyEightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView instructionTextView, SelectableRoundedImageView backgroundImage,
      FrameLayout imagelay, AppCompatTextView descriptionTextView,
      AppCompatTextView subTitleTextView, AppCompatTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.instructionTextView = instructionTextView;
    this.backgroundImage = backgroundImage;
    this.descriptionTextView = descriptionTextView;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  public abstract void setFeedContent(FeedContent feedContent);
}
