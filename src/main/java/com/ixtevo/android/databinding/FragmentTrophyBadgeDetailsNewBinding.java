/*
 * Base binding for the newer trophy-and-badge layout. It keeps six views as public final fields:
 * the warning view, badge list, care-points container and text, badge category container and
 * progress bar. The constructor also takes pointsLay and profileBadgeCategoryLayout, and these are
 * not stored. It takes eight arguments in a fixed order, with carePointsText last even though its
 * field is declared fourth. Fields are assigned only after ViewDataBinding's constructor returns.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.AppWarningView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class FragmentTrophyBadgeDetailsNewBinding extends ViewDataBinding {
    public final AppWarningView appWarningView;

    public final RecyclerView badgeRecyclerView;

    public final RelativeLayout carePointsContainer;

    public final CustomRobotoTextView carePointsText;

    public final FrameLayout profileBadgeCategoryContainer;

    public final ProgressBar progressBar;

    public FragmentTrophyBadgeDetailsNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppWarningView appWarningView
        , RecyclerView badgeRecyclerView
        , RelativeLayout carePointsContainer
        , LinearLayout pointsLay
        , FrameLayout profileBadgeCategoryContainer
        , LinearLayout profileBadgeCategoryLayout
        , ProgressBar progressBar
        , CustomRobotoTextView carePointsText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appWarningView = appWarningView;
        this.badgeRecyclerView = badgeRecyclerView;
        this.carePointsContainer = carePointsContainer;
        this.carePointsText = carePointsText;
        this.profileBadgeCategoryContainer = profileBadgeCategoryContainer;
        this.progressBar = progressBar;
    }
}
