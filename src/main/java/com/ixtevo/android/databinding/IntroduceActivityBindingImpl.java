/*
 * Concrete binding for a LinearLayout root with five id-tagged children, one of which is a
 * ViewStub wrapped in a ViewStubProxy. The constructor maps the root and children, passes the
 * children up, and links the stub proxy back to this binding. It then registers itself on the root
 * and queues a rebind. executeBindings clears the lock-guarded dirty flag and runs the bindings of
 * the stub's inflated layout when one exists.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class IntroduceActivityBindingImpl extends IntroduceActivityBinding {

    /**
     * Slot 3 is shadowLayout, the ViewStub; the other four slots hold ordinary views, and slot 0
     * is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.shadowLayout, 3);
        sViewsWithIds.put(R.id.containerFragment, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
    }

    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final LinearLayout mboundView0;

    public IntroduceActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root plus five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private IntroduceActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The stub at slot 3 is not passed directly but wrapped in a new ViewStubProxy, which
        // becomes the parent's shadowLayoutStub.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.ixtevo.android.views.common.custom.NetworkRefresher) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
             );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping.
        this.mboundView0.setTag(null);
        // the stub's binding is contained in this one
        this.shadowLayoutStub.setContainingBinding(this);
        // Stores the binding on the root view so it can be retrieved from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A non-zero flag marks a rebind as pending; requestRebind is called after the
                // lock is released.
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the nested binding runs.
            this.mDirtyFlags = 0;
        }
        // run the bindings of the inflated stub layout, if any
        ViewDataBinding shadowLayout_binding = this.shadowLayoutStub.getBinding();
        // getBinding is null while the stub is uninflated or when its layout has no binding, so
        // nothing runs in those cases.
        if (shadowLayout_binding != null) {
            // Runs the stub layout's pending bindings as part of this binding's pass.
            executeBindingsOn(shadowLayout_binding);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int id, Object value, int setType) {
        // No observed fields exist, so changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
