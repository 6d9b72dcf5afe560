/*
 * Connects the email-address layout to the base class's fields. The static table fills slots 1 to
 * 5, and the root is slot 0 and becomes rootLayout. The constructor passes the slots in the base
 * class's parameter order, tags the root with this binding and invalidates. With no variables or
 * observed fields, the dirty flag is the only state that changes.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;

public class FragmentTakeEmailAddressBindingImpl extends FragmentTakeEmailAddressBinding  {

    /**
     * The toolbar id fills toolbarLayout, btnBack fills backButton, and emailLogoIv fills
     * emailLogoImage.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.emailLogoIv, 3);
        sViewsWithIds.put(R.id.emailAddressEditText, 4);
        sViewsWithIds.put(R.id.continueButton, 5);
    }

    public FragmentTakeEmailAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentTakeEmailAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (CustomRobotoButton) bindings[5]
            , (CustomRobotoEditText) bindings[4]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[1]
            );
        // The root is rootLayout, so clearing its tag here clears the root's tag.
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
     * All bits set until the constructor's invalidateAll sets 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
