/*
 * Binds the introducer fragment layout, whose root is a NestedScrollView. The public constructor
 * gathers the root and eight id-tagged views in one mapBindings pass, hands the eight to the base
 * class in its parameter order, and keeps the root itself. Because nothing is bound by expression,
 * the only state is the dirty flag: invalidateAll sets it to 1 at the end of construction, and
 * executeBindings clears it.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.NetworkRefresher;

public class AddInducerFragmentBindingImpl extends AddInducerFragmentBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table for mapBindings; the slots run from 1 to 8, with 0 left for the scroll
        // view root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.introducerCodeEditText, 1);
        sViewsWithIds.put(R.id.addIntroducerCodeButton, 2);
        sViewsWithIds.put(R.id.noBodyReferredButton, 3);
        sViewsWithIds.put(R.id.networkRefresher, 4);
        sViewsWithIds.put(R.id.IntroducerCodeTextView, 5);
        sViewsWithIds.put(R.id.shareLayout, 6);
        sViewsWithIds.put(R.id.copyReferralLinkButton, 7);
        sViewsWithIds.put(R.id.IntroducedCountTextView, 8);
    }
    // views
    public final NestedScrollView mboundView0;

    public AddInducerFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover slot 0 for the root and slots 1 to 8 from the table; the count must
        // grow if an id is added.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private AddInducerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An example of the reordering: slot 8 becomes introducedCountTextView and slot 1 becomes
        // introducerCodeEditText.
        super(bindingComponent, root, 0
            , (CustomRobotoTextView) bindings[8]
            , (CustomRobotoTextView) bindings[5]
            , (CustomRobotoButton) bindings[2]
            , (CustomRobotoButton) bindings[7]
            , (CustomRobotoEditText) bindings[1]
            , (NetworkRefresher) bindings[4]
            , (CustomRobotoButton) bindings[3]
            , (CustomRobotoButton) bindings[6]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, after the views and the root tag are in place, so the scheduled rebind sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
