/*
 * Builds the seventeenth-template binding from a 5-slot array. Slot 0 is the root FrameLayout, and
 * slots 1–4 come from the image, bottomLv, title and instruction ids. The private constructor
 * casts them into the four-view superclass constructor, then sets the pending flag. There are no
 * variables, so executeBindings only clears that flag.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.AdjustableImageView;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class FragmentTemplateSeventeenBindingImpl extends FragmentTemplateSeventeenBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // bottomLv takes slot 2, between the image and the title, so title and instruction sit at
        // 3 and 4.
        sViewIds.put(R.id.iv, 1);
        sViewIds.put(R.id.bottomLv, 2);
        sViewIds.put(R.id.titleTv, 3);
        sViewIds.put(R.id.instructionTv, 4);
    }
    // views
    public final FrameLayout mboundView0;

    public FragmentTemplateSeventeenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 covers the root and four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private FragmentTemplateSeventeenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order bottomLv, instruction, image, title needs indexes 2, 4, 1, 3. Using 2
        // where a CustomRobotoTextView is expected would throw ClassCastException, because slot 2
        // is a LinearLayout.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (CustomRobotoTextView) bindings[4]
                , (AdjustableImageView) bindings[1]
                , (CustomRobotoTextView) bindings[3]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding return this binding for the root view.
        root.setTag(R.id.dataBinding, this);
        // Leaves mDirtyFlags at 0x1, down from its all-ones initial value, and schedules a rebind.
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
