/*
 * Concrete binding for the verify layout: its constructor locates views by id into an eight-slot
 * array, hands them to the base class, tags the root with itself and marks everything dirty.
 * Nothing is bound from data here, so a rebind only clears the dirty flag and forwards to whatever
 * binding the shadow stub has inflated.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

/**
 * Generated DataBinding implementor for the phone_verification_verify_layout layout
 */
public class PhoneVerificationVerifyLayoutBindingImpl extends PhoneVerificationVerifyLayoutBinding {

    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0, the root LinearLayout,
     * needs no entry, which is why the size passed is 8.
     */
    public static final SparseIntArray sViewsWithIds;
  static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.shadowLayout, 3);
        sViewsWithIds.put(R.id.msg_securityTextView, 4);
        sViewsWithIds.put(R.id.securityCodeEditText, 5);
        sViewsWithIds.put(R.id.verifyCodeButton, 6);
        sViewsWithIds.put(R.id.resendButton, 7);
    }
  // nonzero while bindings are pending
    public long mDirtyFlags = -1L;
  // views
    public final LinearLayout mboundView0;

  public PhoneVerificationVerifyLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
  private PhoneVerificationVerifyLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[7]
            , (com.ixtevo.android.views.common.custom.CustomRobotoEditText) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Must run before the stub is inflated, because the proxy uses this containing binding
        // when it creates the binding for the inflated layout.
        this.shadowLayoutStub.setContainingBinding(this);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

  @Override
  public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit; hasPendingBindings then reports true until
                // executeBindings clears it.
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
            mDirtyFlags = 0x0L;
        }
    // run the pending bindings of the inflated stub layout, if any
    ViewDataBinding binding = shadowLayoutStub.getBinding();
    // Null while the stub is still uninflated, so nothing is forwarded then.
    if (binding != null) {
        executeBindingsOn(binding);
    }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as set without storing the value.
    boolean variableSet = true;
    return variableSet;
  }
}
