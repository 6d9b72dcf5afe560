/*
 * Binds the login confirmation-code layout, which has no variables. A toolbar and nine more ids
 * take slots 1 to 10, and ViewDataBinding.mapBindings collects them with the root into eleven
 * slots. The private constructor casts them in the base constructor's order. The root LinearLayout
 * is held here, and a dirty-flag word under the instance lock marks whether executeBindings still
 * has to run.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class FragmentConfirmationCodeLoginLayoutBindingImpl extends FragmentConfirmationCodeLoginLayoutBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This table shares most ids with the non-login confirmation layout but puts toolbar and
        // btnBack first, which shifts every other slot by two: confirmation_code is slot 5 here
        // and slot 3 there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.dgts__titleText, 3);
        sViewsWithIds.put(R.id.edit_phone_number, 4);
        sViewsWithIds.put(R.id.confirmation_code, 5);
        sViewsWithIds.put(R.id.submit_confirmation_code, 6);
        sViewsWithIds.put(R.id.resend_code_layout, 7);
        sViewsWithIds.put(R.id.ticker, 8);
        sViewsWithIds.put(R.id.resend_code, 9);
        sViewsWithIds.put(R.id.create_account_tos, 10);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    public FragmentConfirmationCodeLoginLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven covers slot 0 plus slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentConfirmationCodeLoginLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnBack, from slot 2, leads the list, and the FrameLayout toolbar, from slot 1, trails
        // it.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.ixtevo.android.views.common.custom.SpacedEditText) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // DataBindingUtil can then return this instance for the root view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial value with 0x1 and schedules the first executeBindings.
        invalidateAll();
    }
    /**
     * @return true if the data binding has pending changes
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Marks every binding dirty and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * This layout observes no fields, so nothing is ever re-evaluated.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int variableId) {
        // Returning false tells the library that no rebind is needed for any field change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
