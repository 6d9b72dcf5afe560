/*
 * Holds the views of a feed layout (the outer container, a custom step ranking view and a share
 * button) so callers can reach them after inflation. The constructor also takes a share text view
 * but keeps no field for it.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.home.custom.StepRankingLayout;

public abstract class StepRankingFeedLayoutBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final StepRankingLayout stepRankingLayout;

  public final LinearLayout shareButton;

  public StepRankingFeedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout shareButton, CustomRobotoTextView shareTextView, LinearLayout rootLayout,
      StepRankingLayout stepRankingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.stepRankingLayout = stepRankingLayout;
    this.shareButton = shareButton;
  }
}
