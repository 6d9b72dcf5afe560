/*
 * Creates the phone-verification binding. mapBindings scans the tree into 11 slots. The private
 * constructor casts them into the parent's parameter order, keeps the root LinearLayout, links the
 * stub proxy, tags the root and requests a rebind. Each rebind clears mDirtyFlags under
 * synchronized(this) and then runs the stub's own binding if one exists. The rest of the state is
 * fixed once construction ends.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class PhoneVerificationLayoutBindingImpl extends PhoneVerificationLayoutBinding  {

    /**
     * Ten ids fill slots 1 to 10. lnlMobilePhn in slot 5 becomes mobilePhoneLayout, and
     * edt_phone_number in slot 7 becomes edtPhoneNumber.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.shadowLayout, 3);
        sViewsWithIds.put(R.id.txtInputInstruction, 4);
        sViewsWithIds.put(R.id.lnlMobilePhn, 5);
        sViewsWithIds.put(R.id.countryCodeTextView, 6);
        sViewsWithIds.put(R.id.edt_phone_number, 7);
        sViewsWithIds.put(R.id.edtEmailAddress, 8);
        sViewsWithIds.put(R.id.txtInfo, 9);
        sViewsWithIds.put(R.id.sendVerificationButton, 10);
    }
    /**
     * The root from slot 0, kept here because the parent has no field for it.
     */
    public final LinearLayout mboundView0;

    public PhoneVerificationLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: ten mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private PhoneVerificationLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Email comes before phone: bindings[8] is passed as edtEmailAddress and bindings[7] as
        // edtPhoneNumber. Both are CustomRobotoEditText, so swapping them would still compile.
        // Slot 3 is wrapped in a ViewStubProxy instead of being cast.
        super(bindingComponent, root, 0
            , (CustomRobotoTextView) bindings[6]
            , (CustomRobotoEditText) bindings[8]
            , (CustomRobotoEditText) bindings[7]
            , (LinearLayout) bindings[5]
            , (CustomRobotoButton) bindings[10]
            , new ViewStubProxy((ViewStub) bindings[3])
            , (CustomRobotoTextView) bindings[2]
            , (Toolbar) bindings[1]
            , (CustomRobotoTextView) bindings[9]
            , (CustomRobotoTextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the mapping marker from the root once it has been found.
        this.mboundView0.setTag(null);
        // This must follow super, which stored the proxy. It links the proxy so that a binding
        // inflated from the stub belongs to this one.
        shadowLayoutStub.setContainingBinding(this);

        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        // Runs last, so the first rebind is requested only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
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
        // Stores nothing and returns true for any id and value. The class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the stub pass, so an invalidateAll that arrives during
            // that pass is kept.
            mDirtyFlags = 0;
        }
        // the stub only has a binding once it has been inflated
        ViewDataBinding shadowLayoutBinding = shadowLayoutStub.getBinding();
        if (shadowLayoutBinding != null) {
            // Runs the stub binding's pending work within this same pass.
            executeBindingsOn(shadowLayoutBinding);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
