/*
 * Declares a ranking row binding with no variables and no binding logic of its own. It exposes the
 * rank, avatar, name and score views and two layouts as fields for other code to fill directly.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemRankingBinding extends ViewDataBinding {

    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView rankView;
    public final android.widget.ImageView avatarView;
    public final android.widget.LinearLayout rankLayout;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView nameView;
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView scoreView;
    /**
     * The six views arrive in this order from a subclass constructor and are stored as given;
     * nothing here sets their content or visibility.
     */
    public final android.widget.LinearLayout rootLayout;

    public ItemRankingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView rankView
        , android.widget.ImageView avatarView
        , android.widget.LinearLayout rankLayout
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView nameView
        , com.ixtevo.android.views.common.custom.CustomRobotoTextView scoreView
        , android.widget.LinearLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rankView = rankView;
        this.avatarView = avatarView;
        this.rankLayout = rankLayout;
        this.nameView = nameView;
        this.scoreView = scoreView;
        this.rootLayout = rootLayout;
    }

}
