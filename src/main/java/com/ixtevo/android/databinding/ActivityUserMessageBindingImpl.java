/*
 * Binds the user message layout, whose root FrameLayout holds a ViewStub that is wrapped in a
 * ViewStubProxy before the base class stores it. Construction maps the views once, links the proxy
 * back to this binding, tags the root and schedules the first rebind. The dirty flag records a
 * pending rebind. Each executeBindings call clears the flag, then runs the pending bindings of the
 * stub's layout once the stub has been inflated.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.ixtevo.android.R;

public class ActivityUserMessageBindingImpl extends ActivityUserMessageBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.connectFamilyStub, 1);
    }
    // views
    public final FrameLayout mboundView0;

    public ActivityUserMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ActivityUserMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        // The proxy needs its containing binding so that, when the stub inflates, the inflated
        // layout's binding can be tied to this one.
        this.connectFamilyStub.setContainingBinding(this);

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
        // run the pending bindings of the inflated stub layout, if any
        if (connectFamilyStub.getBinding() != null) {
            // getBinding stays null until the stub is inflated, so before that only the dirty flag
            // is reset.
            executeBindingsOn(connectFamilyStub.getBinding());
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
