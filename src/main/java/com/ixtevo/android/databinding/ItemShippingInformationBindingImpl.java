/*
 * Binds a shipping information layout, rooted in a ConstraintLayout, to its parent binding.
 * mapBindings walks the view tree into a nineteen-slot array, placing the root in slot 0 and each
 * view with an id from sViewsWithIds in its numbered slot. The private constructor casts eighteen
 * slots to Barrier, Guideline, ImageView or TextView and passes them in the parent's parameter
 * order. With no variables, mDirtyFlags only tracks whether a bind is pending: invalidateAll sets
 * it and executeBindings clears it.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;

public class ItemShippingInformationBindingImpl extends ItemShippingInformationBinding {

    /**
     * Eighteen ids take slots 1 to 18. Their numbering follows this list, not the parent
     * constructor's parameter order.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline10, 1);
        sViewsWithIds.put(R.id.guideline6, 2);
        sViewsWithIds.put(R.id.textView29, 3);
        sViewsWithIds.put(R.id.imageView18, 4);
        sViewsWithIds.put(R.id.textView22, 5);
        sViewsWithIds.put(R.id.carrierTextView, 6);
        sViewsWithIds.put(R.id.barrier2, 7);
        sViewsWithIds.put(R.id.textView26, 8);
        sViewsWithIds.put(R.id.trackingNumberTextView, 9);
        sViewsWithIds.put(R.id.barrier4, 10);
        sViewsWithIds.put(R.id.textView30, 11);
        sViewsWithIds.put(R.id.deliveryDateTextView, 12);
        sViewsWithIds.put(R.id.barrier5, 13);
        sViewsWithIds.put(R.id.textView32, 14);
        sViewsWithIds.put(R.id.shippingAddressTextView, 15);
        sViewsWithIds.put(R.id.barrier6, 16);
        sViewsWithIds.put(R.id.textView34, 17);
        sViewsWithIds.put(R.id.guideline9, 18);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemShippingInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one root slot plus the eighteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private ItemShippingInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by number. barrier2 is slot 7 and goes first. The guidelines in slots
        // 1, 2 and 18 go seventh to ninth. Slot 4, mapped from R.id.imageView18, is cast to
        // ImageView and becomes the parent's imageView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 1 before the first bind is requested.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
