/*
 * Binds a layout whose root is itself the ImageView, so no id table is needed. mapBindings fills a
 * single slot, the root, and that same view becomes the inherited imageView field. The constructor
 * then clears the view's plain tag, stores this binding under R.id.dataBinding and calls
 * invalidateAll. The mask in mDirtyFlags only reports whether a rebind is pending.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class FeedLayout21BindingImpl extends FeedLayout21Binding {

    public FeedLayout21BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Both null arguments mean there are no included layouts and no id'd views beyond the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private FeedLayout21BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
            );
        // imageView is the root view here, so this clears the root's plain tag, not a child's tag.
        this.imageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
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
