/*
 * Binds a FamProfile to one public-group list row. The constructor resolves the row's views;
 * setFamProfile and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * then reads the profile, restyles the join/visit button, fills the subtitle and shows or hides
 * the new-post counter. mDirtyFlags is the only state these paths share, and it is read and
 * written under the instance lock. executeBindings snapshots and clears it before touching any
 * view, so a change arriving mid-pass sets a bit again and is handled on the next pass.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public class PublicGroupItemBindingImpl extends PublicGroupItemBinding  {

    /**
     * Maps layout ids to slots in the array built by mapBindings. Slots 0 to 3 have no entry, so
     * mapBindings fills them from the views' binding tags rather than their ids.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.number, 5);
        sViewsWithIds.put(R.id.border, 6);
        sViewsWithIds.put(R.id.progressBar3, 7);
        sViewsWithIds.put(R.id.moreButton, 8);
    }
    // 0x1: famProfile changed, 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    public PublicGroupItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the slot count: one more than the highest slot used, 8. The null argument means
        // this layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private PublicGroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position, so each cast picks a slot; for example, slot 8
        // (R.id.moreButton) goes in as the ImageView. Reordering this list or the superclass
        // parameters puts views in the wrong fields. The 0 means no observable local fields, which
        // is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (CustomRobotoTextView) bindings[2]
            , (View) bindings[6]
            , (GlideRoundImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[8]
            , (CustomRobotoTextView) bindings[1]
            , (CustomRobotoTextView) bindings[5]
            , (ProgressBar) bindings[7]
            , (CustomRobotoTextView) bindings[3]
            );
        this.nameTextView.setTag(null);
        this.containerLayout.setTag(null);
        this.subtitleTextView.setTag(null);
        this.actionTextView.setTag(null);
        // Stores the binding on the root view under R.id.dataBinding so it can be looked up from
        // that view later.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first pass updates every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x2 alone already passes the 0x3 mask in
                // executeBindings and redoes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero covers the initial -1, a full invalidate and a profile change not yet
            // executed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFamProfile(FamProfile FamProfile) {
        this.famProfile = FamProfile;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to clear the flags, so the bit
            // cannot be lost between snapshot and clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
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
        FamProfile famProfile = this.famProfile;
        // Either bit triggers the same full update of all three views; no bit updates only part of
        // the row.
        if ((dirtyFlags & 0x3L) != 0) {
            CustomRobotoTextView nameTextView = this.nameTextView;
            // Example: status 3 with famType 17 gives the leave label, and status 3 with any other
            // type except 14 gives visit_label; both use the visit drawable and public_group
            // colour. Any other status gives str_join with the join drawable and circle_primary
            // colour.
            if (famProfile.getStatus() == 3) {
                if (famProfile.getFamType() != 17 && famProfile.getFamType() != 14) {
                    nameTextView.setText(R.string.visit_label);
                } else {
                    nameTextView.setText(R.string.leave);
                }
                nameTextView.setBackgroundDrawable(ContextCompat.getDrawable(nameTextView.getContext(), R.drawable.round_button_visit_public_group));
                nameTextView.setTextColor(ContextCompat.getColor(nameTextView.getContext(), R.color.public_group));
            } else {
                nameTextView.setText(R.string.str_join);
                nameTextView.setBackgroundDrawable(ContextCompat.getDrawable(nameTextView.getContext(), R.drawable.round_button_join_public_group));
                nameTextView.setTextColor(ContextCompat.getColor(nameTextView.getContext(), R.color.circle_primary));
            }
            // Subtitle text comes from a static helper that receives the view and the whole
            // profile.
            BaseFragmentDagger_MembersInjector.bindGroupSubtitle(subtitleTextView, famProfile);
            TextView actionTextView = this.actionTextView;
            // Example: status 3 with an update count of 5 shows the view with str_new_post
            // formatted with 5. A count of 0, or any other status, makes it GONE, so it takes no
            // layout space.
            if (famProfile.getStatus() == 3 && famProfile.getGroupUpdateCount() > 0L) {
                actionTextView.setVisibility(View.VISIBLE);
                actionTextView.setText(actionTextView.getResources()
                        .getString(R.string.str_new_post, Long.valueOf(famProfile.getGroupUpdateCount())));
            } else {
                actionTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the famProfile id is accepted, and it is routed through setFamProfile so flags,
        // notification and rebind behave the same as a direct call.
        if (com.ixtevo.android.BR.famProfile == variableId) {
            setFamProfile((FamProfile) variable);
        }
        else {
            // Any other id returns false, telling the caller the variable was not consumed.
            variableSet = false;
        }
        return variableSet;
    }
}
