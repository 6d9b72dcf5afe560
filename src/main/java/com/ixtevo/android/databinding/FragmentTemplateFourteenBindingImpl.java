/*
 * Builds the fourteenth-template binding from a 6-slot array. Slot 0 holds the root FrameLayout,
 * slots 1–4 the image and text ids, and slot 5 the close button. The private constructor casts the
 * slots in the superclass order, registers the binding on the root, and marks a rebind pending.
 * Bindings never change views: executeBindings only clears the flag that invalidateAll sets.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.AdjustableImageView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class FragmentTemplateFourteenBindingImpl extends FragmentTemplateFourteenBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Slot numbers must stay unique and below the array size of 6. crossButton, at slot 5, is
        // the highest.
        sViewIds.put(R.id.iv, 1);
        sViewIds.put(R.id.titleTv, 2);
        sViewIds.put(R.id.subTitleTv, 3);
        sViewIds.put(R.id.instructionTv, 4);
        sViewIds.put(R.id.crossButton, 5);
    }
    // views
    public final FrameLayout mboundView0;

    public FragmentTemplateFourteenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    private FragmentTemplateFourteenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is crossButton, instruction, image, subtitle, title, giving indexes 5,
        // 4, 1, 3, 2. Index 5 is cast to the plain ImageView type the superclass asks for.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (CustomRobotoTextView) bindings[4]
                , (AdjustableImageView) bindings[1]
                , (CustomRobotoTextView) bindings[3]
                , (CustomRobotoTextView) bindings[2]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the binding reachable from the root view through DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 0x1 after the all-ones field initializer and queues executeBindings.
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
