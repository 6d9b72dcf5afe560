/*
 * Binds a ranking row to a FamStepInformation. setStepInformation stores the value, raises bit 0x1
 * and asks for a rebind. executeBindings then reads whether the row is the user's own, the step
 * count, the rank and the profile, and writes the avatar, icons and texts from them. Zero or
 * negative steps show the badge and hide the rank text; positive steps do the reverse. The user's
 * own row shows a fixed label instead of a name.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.home.FamStepInformation;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.StepsHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.VitalHelper;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public class FamRankItemBindingImpl extends FamRankItemBinding {

    /**
     * Only the rank icon is listed, at slot 7. Slot 0 is the root ConstraintLayout, and slots 1 to
     * 6 hold the other bound views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView9, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FamRankItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FamRankItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: FamStepInformation is read once per pass and not observed. Changes
        // inside it therefore do not refresh the row until setStepInformation or invalidateAll is
        // called again.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            );
        this.avatarImageView.setTag(null);
        this.badgeIcon.setTag(null);
        this.selfIndicatorIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTextView.setTag(null);
        this.rankTextView.setTag(null);
        this.stepCountTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Bit 0x1 marks the variable and invalidateAll uses 0x2; executeBindings acts when either is
     * set.
     */
    @Override
    public void setStepInformation(FamStepInformation stepInformation) {
        this.mStepInformation = stepInformation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        FamStepInformation stepInformation = mStepInformation;
        // Mask 0x3 is nonzero after setStepInformation, after invalidateAll, or both.
        long stepInformationDirty = dirtyFlags & 0x3L;
        String famName = null;
        FamProfile famProfile = null;
        boolean userProfile;
        int stepCount;
        int rank;
        int rankVisibility;
        int badgeVisibility;

        if (stepInformationDirty != 0) {
                if (stepInformation != null) {
                    userProfile = stepInformation.isUserProfile();
                    stepCount = stepInformation.getStepCount();
                    rank = stepInformation.getRank();
                    famProfile = stepInformation.getFamProfile();
                } else {
                    famProfile = null;
                    userProfile = false;
                    stepCount = 0;
                    rank = 0;
                }
                // Both flags come from the same count. For example, 0 gives noSteps true and
                // hasSteps false, 1200 gives the opposite, and -3 acts like 0.
                boolean noSteps = stepCount < 1;
                boolean hasSteps = stepCount > 0;
            // Bits 0x4 to 0x20 record which branch each condition took, only in the local copy;
            // nothing later reads them.
            if (stepInformationDirty != 0) {
                dirtyFlags |= noSteps ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasSteps ? 0x8L : 0x4L;
            }
                if (famProfile != null) {
                    famName = famProfile.getFamName();
                }
                // The badge and the rank text are shown in turn, never both, and INVISIBLE keeps
                // their space in the layout.
                badgeVisibility = noSteps ? View.VISIBLE : View.INVISIBLE;
                rankVisibility = hasSteps ? View.VISIBLE : View.INVISIBLE;
        } else {
            famName = null;
            rankVisibility = 0;
            badgeVisibility = 0;
            userProfile = false;
            stepCount = 0;
            rank = 0;
        }
        // All writes happen only when bit 0x1 or 0x2 was set, so a pass with no dirty bit leaves
        // the row unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            // Resets the avatar border on every bind, with a width of the dp_1 dimension truncated
            // to whole pixels.
            avatarImageView.setBorder(255, -1, (int) avatarImageView.getResources().getDimension(R.dimen.dp_1), 0);
            BaseFragmentDagger_MembersInjector.loadProfileImage(avatarImageView, famProfile);
            this.badgeIcon.setVisibility(badgeVisibility);
            BaseFragmentDagger_MembersInjector.setVisible(selfIndicatorIcon, userProfile);
            // Other rows show the first element that UtilCommon.split returns for the name and a
            // space, or the no_name string when the name is null or empty. The user's own row
            // shows str_you.
            if (!userProfile) {
                this.nameTextView.setText(UtilCommon.isNullOrEmpty(famName)
                        ? this.nameTextView.getResources().getString(R.string.no_name)
                        : UtilCommon.split(famName, " ")[0]);
            } else {
                this.nameTextView.setText(R.string.str_you);
            }
            this.rankTextView.setVisibility(rankVisibility);
            // The rank text is set even while the view is hidden.
            this.rankTextView.setText(StepsHelper.getRankText(this.rankTextView.getContext(), rank));
            // A count of exactly 0 shows "..." instead of a number; a negative count goes to
            // VitalHelper.getVitalNumText like any other.
            if (stepCount == 0) {
                this.stepCountTextView.setText("...");
            } else {
                this.stepCountTextView.setText(VitalHelper.getVitalNumText(stepCount));
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stepInformation
        flag 1 (0x2L): null
        flag 2 (0x4L): stepCount > 0 is false
        flag 3 (0x8L): stepCount > 0 is true
        flag 4 (0x10L): stepCount < 1 is false
        flag 5 (0x20L): stepCount < 1 is true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.stepInformation, and the cast throws ClassCastException for a value of
        // another type. Any other id returns false.
        boolean variableSet = true;
        if (com.ixtevo.android.BR.stepInformation == variableId) {
            setStepInformation((FamStepInformation) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
