/*
 * Fills a poke feedback dialog's two text lines from a FamProfile. setFamProfile stores the
 * profile, sets flag 1 and schedules a rebind; invalidateAll sets flag 2 instead, so the first
 * pass after construction also writes both texts. executeBindings snapshots and clears the flags
 * under a lock, formats two string resources with the profile's name and sets them on the views.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.models.mycircle.FamProfile;

public class StepPokeFeedbackDialogBindingImpl extends StepPokeFeedbackDialogBinding {
    // Maps view ids to their index in the bindings array
    public static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    // Bit 0: famProfile changed, bit 1: everything invalidated
    public long dirtyFlags = -1L;

    static {
        // Slots 1 and 2, the pokes and thanks text views, have no entry here. The constructor
        // still expects mapBindings to fill them, since it calls setTag on both.
        viewsWithIds.put(R.id.profileImage, 3);
        viewsWithIds.put(R.id.line1, 4);
        viewsWithIds.put(R.id.line2, 5);
        viewsWithIds.put(R.id.cancelButton, 6);
        viewsWithIds.put(R.id.line3, 7);
    }

    public StepPokeFeedbackDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0, the two text views at 1 and 2, and the five mapped ids at 3
        // to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }

    private StepPokeFeedbackDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[7]
                , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.thanksTextView.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.pokesToWalkTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }

    @Override
    public void setFamProfile(FamProfile famProfile) {
        this.famProfile = famProfile;
        synchronized (this) {
            // The OR keeps flag 2 if a full invalidation is still pending, so a profile change
            // never drops it.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        java.lang.String thanksText = null;
        java.lang.String pokesText = null;
        // A setFamProfile call that lands after this snapshot sets the flag again, so it gets its
        // own pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FamProfile famProfile = this.famProfile;
        // Mask 3 covers both flags, so either a new profile (1) or invalidateAll (2) rebuilds the
        // text. After construction, dirty is 2 and 2 & 3 is 2, so both lines are formatted.
        if ((dirty & 3) != 0) {
            java.lang.String famName = null;
            // A null profile leaves famName null, and that null is still passed as the format
            // argument rather than skipping the update.
            if (famProfile != null) {
                famName = famProfile.getFamName();
            }
            thanksText = this.thanksTextView.getResources().getString(R.string.say_thanks_to, famName);
            pokesText = this.pokesToWalkTextView.getResources().getString(R.string.pokes_to_walk, famName);
        }
        if ((dirty & 3) != 0) {
            TextViewBindingAdapter.setText(this.thanksTextView, thanksText);
            TextViewBindingAdapter.setText(this.pokesToWalkTextView, pokesText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A famProfile value that is not a FamProfile fails the cast
        // with a ClassCastException.
        if (com.ixtevo.android.BR.famProfile == variableId) {
            setFamProfile((FamProfile) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
