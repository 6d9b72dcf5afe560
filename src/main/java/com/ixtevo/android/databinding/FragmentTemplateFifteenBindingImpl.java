/*
 * Builds the fifteenth-template binding. mapBindings fills a 5-slot array, with slot 0 for the
 * root FrameLayout and slots 1–4 for the image, title, subtitle and instruction ids. The slots are
 * then cast and passed to the superclass in its parameter order. With no bound variables,
 * invalidateAll only sets the pending flag and queues a rebind, and executeBindings only clears
 * it.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.AdjustableImageView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class FragmentTemplateFifteenBindingImpl extends FragmentTemplateFifteenBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // The slot numbers here set the indexes that the private constructor reads, so changing
        // one means changing the matching cast below.
        sViewIds.put(R.id.iv, 1);
        sViewIds.put(R.id.titleTv, 2);
        sViewIds.put(R.id.subTitleTv, 3);
        sViewIds.put(R.id.instructionTv, 4);
    }
    // views
    public final FrameLayout mboundView0;

    public FragmentTemplateFifteenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 = root slot + four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private FragmentTemplateFifteenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is instruction, image, subtitle, title, so slot 4 comes first and slot 2
        // last. The three text views share a type, so a wrong index would not throw and would just
        // bind the wrong text view.
        super(bindingComponent, root, 0
                , (CustomRobotoTextView) bindings[4]
                , (AdjustableImageView) bindings[1]
                , (CustomRobotoTextView) bindings[3]
                , (CustomRobotoTextView) bindings[2]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root for DataBindingUtil.getBinding lookups.
        root.setTag(R.id.dataBinding, this);
        // Moves mDirtyFlags from its all-ones initial value to 0x1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
