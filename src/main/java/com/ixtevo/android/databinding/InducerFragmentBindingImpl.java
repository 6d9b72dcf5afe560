/*
 * Concrete binding whose root is a FrameLayout kept in its own field. Six id-tagged children are
 * mapped into slots 1 to 6 and passed to the parent. One variable id, BR.profile, is routed by
 * setVariable to setProfile; every other id is rejected. The mDirtyFlags word, guarded by this
 * object's lock, marks pending work: it is set on construction and by invalidateAll, and cleared
 * by executeBindings.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.models.common.Profile;

public class InducerFragmentBindingImpl extends InducerFragmentBinding {

    /**
     * The ids map to slots, and the slots become fields in the parent call. For example,
     * IntroducerCodeTextView is slot 1, which becomes introducerCodeTextView, and shareLayout is
     * slot 3, which becomes shareButton.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.IntroducerCodeTextView, 1);
        sViewsWithIds.put(R.id.networkRefresher, 2);
        sViewsWithIds.put(R.id.shareLayout, 3);
        sViewsWithIds.put(R.id.copyReferralLinkButton, 4);
        sViewsWithIds.put(R.id.IntroducedCountTextView, 5);
        sViewsWithIds.put(R.id.countRefresher, 6);
    }

    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final FrameLayout mboundView0;

    public InducerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is the root plus six mapped ids; the null means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private InducerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: 5, 1, 4, 6, 2 and 3 go to introducedCount,
        // introducerCode, copyReferralLink, countRefresher, networkRefresher and shareButton.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[4]
            , (com.ixtevo.android.views.common.custom.NetworkRefresher) bindings[6]
            , (com.ixtevo.android.views.common.custom.NetworkRefresher) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once the root is held in slot 0 and in mboundView0.
        this.mboundView0.setTag(null);
        // Lets the binding be looked up from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 rather than 0x1; any non-zero value keeps hasPendingBindings true until
                // executeBindings runs.
                this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is updated from the profile.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings take.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int id, Object value, int setType) {
        // No observable field is registered, so no change triggers a rebind.
        return false;
    }

    @Override
    public void setProfile(@Nullable Profile profile) {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.profile is handled: the value is cast to Profile, which throws
        // ClassCastException for another non-null type, and passed to setProfile, and the method
        // returns true. Any other id leaves variableSet false.
        if (com.ixtevo.android.BR.profile == variableId) {
            setProfile((Profile) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
