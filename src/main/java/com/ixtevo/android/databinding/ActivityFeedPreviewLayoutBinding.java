/*
 * Declares the abstract binding base for a tree that embeds another binding. Besides plain views,
 * its constructor takes a StepRankingFeedLayoutBinding for the included layout and forwards the
 * component, root and observable-field count to ViewDataBinding. It stores four of the five
 * arguments after the count as public fields, leaving titleTextView unstored.
 */
package com.ixtevo.android.databinding;

public abstract class ActivityFeedPreviewLayoutBinding extends androidx.databinding.ViewDataBinding {
  public final com.ixtevo.android.views.common.custom.AppWarningView feedAppWarningView;

  public final StepRankingFeedLayoutBinding stepRankingFeedBinding;

  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;

  public final androidx.appcompat.widget.Toolbar toolbar;

  public ActivityFeedPreviewLayoutBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount,
      com.ixtevo.android.views.common.custom.AppWarningView feedAppWarningView,
      StepRankingFeedLayoutBinding stepRankingFeedBinding,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout,
      com.ixtevo.android.views.common.custom.CustomRobotoTextView titleTextView,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedAppWarningView = feedAppWarningView;
    this.stepRankingFeedBinding = stepRankingFeedBinding;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
  }
}
