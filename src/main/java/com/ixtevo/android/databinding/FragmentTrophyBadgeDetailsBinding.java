/*
 * Base binding for the trophy-and-badge details layout. Its constructor takes seventeen views,
 * from the trophy container to the care-points text, in a fixed order. It passes only the
 * component, root and local field count up to ViewDataBinding and keeps none of the views in
 * fields. A subclass must still supply every argument in that order, since Java matches them by
 * position.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class FragmentTrophyBadgeDetailsBinding extends ViewDataBinding {

    public FragmentTrophyBadgeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout activityTrophyContainer
        , RecyclerView activityTrophyRecyclerView
        , CustomRobotoTextView appWarningView
        , CustomRobotoTextView badgeCountTv
        , LinearLayout badgeHead
        , RelativeLayout carePointsContainer
        , LinearLayout noBadge
        , LinearLayout noTrophy
        , LinearLayout pointsLay
        , FrameLayout profileBadgeCategoryContainer
        , LinearLayout profileBadgeCategoryLayout
        , ProgressBar progressBar
        , FrameLayout stepsBadgeContainer
        , RecyclerView stepsBadgeRecyclerView
        , CustomRobotoTextView trophyCountTv
        , LinearLayout trophyHead
        , CustomRobotoTextView tvCarePoints
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
