/*
 * Connects the connect-family layout's inflated views to its binding. A static id table tells
 * mapBindings which view goes in which array slot, and the private constructor hands those views
 * to the base class. The dirty flags track whether a rebind is pending. Construction must end with
 * invalidateAll(), which schedules the first rebind. executeBindings() only clears the flags,
 * since the layout binds no data.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

/**
 * Binding for the connect-family layout. It has no variables, and onFieldChange never marks
 * anything dirty, so only invalidateAll() sets the flags.
 */
public class ConnectFamilyLayoutBindingImpl extends ConnectFamilyLayoutBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so the six ids take slots 1 to 6.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgImageView, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.learnMoreButton, 4);
        sViewsWithIds.put(R.id.connectFamilyButton, 5);
        sViewsWithIds.put(R.id.skippButton, 6);
    }
    /**
     * Starts with every bit set (-1). The constructor's invalidateAll() then sets it to 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ConnectFamilyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots cover the root plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ConnectFamilyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 5 is passed second
        // and slot 2 last. If the view at any slot has another type, the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be looked up from
        // the view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
