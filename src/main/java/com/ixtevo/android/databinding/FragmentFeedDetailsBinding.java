/*
 * Base binding for the feed details layout. Its constructor takes thirteen views after the three
 * ViewDataBinding arguments, in the order the subclass passes them. It keeps seven of them,
 * including the comments layout, option container and action buttons, in final non-null fields
 * that screen code reads directly.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.views.common.custom.AppWarningView;
import com.ixtevo.android.views.common.custom.ContainerWithCommentsFullLayout;
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.CustomTextSender;
import com.ixtevo.android.views.common.custom.NetworkRefresher;

public abstract class FragmentFeedDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ContainerWithCommentsFullLayout commentsLayout;

  @NonNull
  public final AppWarningView feedAppWarningView;

  @NonNull
  public final LinearLayout feedDeleteBtn;

  @NonNull
  public final CustomRobotoTextView feedEditBtn;

  @NonNull
  public final CustomFeelingsLayout feelingsLayout;

  @NonNull
  public final FrameLayout optionContainer;

  @NonNull
  public final CustomRobotoTextView rewardBtn;

  /**
   * Order is positional only: feedEditBtn, feedOptCancel and rewardBtn are all
   * CustomRobotoTextView, and feedDeleteBtn and feedOptions are both LinearLayout, so a swapped
   * argument compiles and binds the wrong view.
   */
  public FragmentFeedDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContainerWithCommentsFullLayout commentsLayout,
      AppWarningView feedAppWarningView, LinearLayout feedDeleteBtn,
      CustomRobotoTextView feedEditBtn, CustomRobotoTextView feedOptCancel,
      LinearLayout feedOptions, CustomFeelingsLayout feelingsLayout,
      NetworkRefresher loadingView, TextView messageTextView, FrameLayout optionContainer,
      CustomRobotoTextView rewardBtn, SwipeRefreshLayout swipeLayout,
      CustomTextSender textSender) {
    // ViewDataBinding sizes its store of field listeners from _localFieldCount; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsLayout = commentsLayout;
    this.feedAppWarningView = feedAppWarningView;
    this.feedDeleteBtn = feedDeleteBtn;
    this.feedEditBtn = feedEditBtn;
    this.feelingsLayout = feelingsLayout;
    this.optionContainer = optionContainer;
    this.rewardBtn = rewardBtn;
  }
}
