/*
 * Builds the verify-phone binding. mapBindings fills a six-slot array with the root RelativeLayout
 * at slot 0 and the five id-listed views at slots 1 to 5. The constructor casts those five and
 * hands them to FragmentVerifyPhoneBinding, then requests one rebind. That rebind only clears
 * mDirtyFlags, because executeBindings updates no view.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class FragmentVerifyPhoneBindingImpl extends FragmentVerifyPhoneBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.country_list, 1);
        sViewsWithIds.put(R.id.phone_number, 2);
        sViewsWithIds.put(R.id.phone_number_error, 3);
        sViewsWithIds.put(R.id.send_code, 4);
        sViewsWithIds.put(R.id.send_sms_tos, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentVerifyPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the root slot plus five mapped ids, matching the highest slot in sViewsWithIds
        // plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentVerifyPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 5 are both cast to CustomRobotoTextView, so the casts would accept them
        // swapped. The error text must go third and the terms text last to match the parent's
        // parameters.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CountryListSpinner) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoEditText) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            );
        // The cast assumes the layout root is a RelativeLayout; any other root type fails here
        // with ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags against a concurrent invalidateAll or executeBindings. The
        // initial all-ones value also counts as pending until the first reset.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id, telling the framework this binding declares no variables, so
        // setting one has no effect.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
