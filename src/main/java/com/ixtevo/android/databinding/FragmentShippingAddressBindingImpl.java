/*
 * Connects the shipping-address layout: a linear root whose scroll view wraps an included address
 * form. Static tables place the root, the scroll view, the include and three id-matched views into
 * a 6-slot array. The include is then registered as a child and watched as local field 0. Dirty
 * flags follow the same order as the other parent bindings: bit 1 marks a full rebind, bit 0 marks
 * a child change, and every check or execution also consults the include.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.google.android.material.appbar.AppBarLayout;

public class FragmentShippingAddressBindingImpl extends FragmentShippingAddressBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in total. The scroll view in slot 1 holds one include,
        // layout_shipping_address, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_shipping_address"},
            new int[] {2},
            new int[] {R.layout.layout_shipping_address});
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 3, after the root, the scroll view and the include.
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.title, 5);
    }
    public final LinearLayout mboundView0;
    public final ScrollView mboundView1;

    public FragmentShippingAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentShippingAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves index 0 for watching the included address binding.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[3]
            , (LayoutShippingAddressBinding) bindings[2]
            , (CustomRobotoTextView) bindings[5]
            , (Toolbar) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the include as contained here, so its rebinding runs through this parent's
        // executeBindings.
        setContainedBinding(this.includedAddress);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 outright discards a pending bit 0; the full rebind supersedes it.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child keeps it in step with a full rebind of the parent.
        includedAddress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the include has some, even if this binding's flags are
        // zero.
        if (includedAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include; any other index returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedAddress((LayoutShippingAddressBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Example: starting from flags 0, a field-0 change ORs in 0x1, so hasPendingBindings then
     * returns true until executeBindings runs.
     */
    private boolean onChangeIncludedAddress(LayoutShippingAddressBinding IncludedAddress, int fieldId) {
        switch (fieldId) {
            // field id 0 means the whole included binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing first means a change reported while the include executes leaves a new bit
            // set rather than being lost.
            mDirtyFlags = 0;
        }
        // Runs the included address binding's pending work as part of this pass.
        executeBindingsOn(includedAddress);
    }
    // bit 0: included address changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
