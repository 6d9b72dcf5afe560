/*
 * Connects the basic-info layout to the base class's fields. A static table matches six ids to
 * slots 1 to 6, and the root fills slot 0 and becomes rootLayout. The constructor casts each slot,
 * tags the root with this binding and invalidates. No variables or observed fields exist, so
 * mDirtyFlags alone tracks whether a rebind is pending.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public class FragmentTakeBasicInfoBindingImpl extends FragmentTakeBasicInfoBinding  {

    /**
     * Several ids differ from the field names: btnBack fills backButton, edt_profile_name fills
     * edtProfileName, and nextBtn fills nextButton.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.imageContainer, 3);
        sViewsWithIds.put(R.id.imageProfile, 4);
        sViewsWithIds.put(R.id.edt_profile_name, 5);
        sViewsWithIds.put(R.id.nextBtn, 6);
    }

    public FragmentTakeBasicInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentTakeBasicInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order. For example, the root from slot 0 is
        // the second argument, and the title from slot 2 is the last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (CustomRobotoEditText) bindings[5]
            , (FrameLayout) bindings[3]
            , (GlideRoundImageView) bindings[4]
            , (CustomRobotoButton) bindings[6]
            , (CustomRobotoTextView) bindings[2]
            );
        // rootLayout is the root here, so this clears the root's tag once mapBindings has placed
        // it.
        this.rootLayout.setTag(null);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll narrows the value to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
