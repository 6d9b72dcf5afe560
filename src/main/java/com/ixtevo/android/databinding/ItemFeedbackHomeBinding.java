/*
 * Declares the binding for a feedback item: six text views and the FeedBack model they display. A
 * subclass supplies the views in constructor order and implements setFeedback, which stores the
 * model in mFeedback and schedules the next binding pass that copies it onto the views.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.models.home.FeedBack;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class ItemFeedbackHomeBinding extends ViewDataBinding {
  @NonNull
  public final CustomRobotoTextView description;

  @NonNull
  public final CustomRobotoTextView status;

  @NonNull
  public final CustomRobotoTextView feedbackType;

  @NonNull
  public final CustomRobotoTextView moduleSubModule;

  @NonNull
  public final CustomRobotoTextView readableTime;

  @NonNull
  public final CustomRobotoTextView votes;

  /**
   * Holds the last value given to setFeedback, possibly null; the subclass reads it when it writes
   * the views.
   */
  public FeedBack mFeedback;

  public ItemFeedbackHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRobotoTextView description, CustomRobotoTextView status,
      CustomRobotoTextView feedbackType, CustomRobotoTextView moduleSubModule,
      CustomRobotoTextView readableTime, CustomRobotoTextView votes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.status = status;
    this.feedbackType = feedbackType;
    this.moduleSubModule = moduleSubModule;
    this.readableTime = readableTime;
    this.votes = votes;
  }

  public abstract void setFeedback(@Nullable FeedBack feedback);
}
