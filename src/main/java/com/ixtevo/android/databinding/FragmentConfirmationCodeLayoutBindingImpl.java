/*
 * Binds the confirmation-code layout, which binds no data. Eight view ids, written with
 * underscores in resources, map to slots 1 to 8, and ViewDataBinding.mapBindings fills a nine-slot
 * array with a ScrollView root in slot 0. The private constructor casts each slot to the type the
 * superclass constructor expects. Pending-rebind state is a single flag word, set at construction
 * and cleared when executeBindings runs.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class FragmentConfirmationCodeLayoutBindingImpl extends FragmentConfirmationCodeLayoutBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Resource ids use underscores while the base class fields use camelCase, so
        // R.id.submit_confirmation_code feeds submitConfirmationCode through slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dgts__titleText, 1);
        sViewsWithIds.put(R.id.edit_phone_number, 2);
        sViewsWithIds.put(R.id.confirmation_code, 3);
        sViewsWithIds.put(R.id.submit_confirmation_code, 4);
        sViewsWithIds.put(R.id.resend_code_layout, 5);
        sViewsWithIds.put(R.id.ticker, 6);
        sViewsWithIds.put(R.id.resend_code, 7);
        sViewsWithIds.put(R.id.create_account_tos, 8);
    }
    // views
    public final android.widget.ScrollView rootLayout;

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    public FragmentConfirmationCodeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots hold the root plus the eight table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentConfirmationCodeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor, so slot 3, the code entry, goes first and slot
        // 6, the ticker, goes last.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.SpacedEditText) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[6]
            );
        // This cast assumes the layout's root is a ScrollView.
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * @return true if the data binding has pending changes
     */
    @Override
    public boolean hasPendingBindings() {
        // A long is not read or written atomically without a lock, so this takes the same monitor
        // as invalidateAll and executeBindings.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
