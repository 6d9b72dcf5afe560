/*
 * Declares the abstract binding for one ranking row: avatar, badge, self-indicator and rank icons,
 * plus name, rank and step-count texts, with a FamStepInformation variable. The constructor
 * forwards component, root and local field count to ViewDataBinding and stores each view in the
 * public field of the same name. setStepInformation is left to FamRankItemBindingImpl, which
 * stores the value and schedules the row to rebind from it.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.models.home.FamStepInformation;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public abstract class FamRankItemBinding extends ViewDataBinding {

    @NonNull
    public final com.ixtevo.android.views.common.custom.GlideRoundImageView avatarImageView;
    @NonNull
    public final android.widget.ImageView badgeIcon;
    @NonNull
    public final android.widget.ImageView selfIndicatorIcon;
    @NonNull
    public final android.widget.ImageView rankIcon;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView nameTextView;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView rankTextView;
    @NonNull
    public final com.ixtevo.android.views.common.custom.CustomRobotoTextView stepCountTextView;
    /**
     * The row's data, read once per pass by FamRankItemBindingImpl.executeBindings. Null is
     * handled there as zero steps and rank 0 with no profile.
     */
    public FamStepInformation mStepInformation;

    public FamRankItemBinding(Object bindingComponent, View root,
          int localFieldCount, GlideRoundImageView avatarImageView, ImageView badgeIcon,
          ImageView selfIndicatorIcon, ImageView rankIcon, CustomRobotoTextView nameTextView,
          CustomRobotoTextView rankTextView, CustomRobotoTextView stepCountTextView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImageView = avatarImageView;
        this.badgeIcon = badgeIcon;
        this.selfIndicatorIcon = selfIndicatorIcon;
        this.rankIcon = rankIcon;
        this.nameTextView = nameTextView;
        this.rankTextView = rankTextView;
        this.stepCountTextView = stepCountTextView;
    }
    public abstract void setStepInformation(FamStepInformation stepInformation);
}
