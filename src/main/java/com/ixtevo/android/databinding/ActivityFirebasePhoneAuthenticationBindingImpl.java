/*
 * Builds this binding from an inflated tree. mapBindings fills a 4-slot array, the three slots
 * listed in sViewsWithIds go to the base constructor, and slot 0 becomes the LinearLayout field
 * rootLayout. It then tags the root and calls invalidateAll(); executeBindings() just clears the
 * flags, since nothing is bound.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class ActivityFirebasePhoneAuthenticationBindingImpl extends ActivityFirebasePhoneAuthenticationBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // The view with id R.id.title lands in slot 2 and becomes the base class's titleTextView,
        // so the field name and the layout id differ.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.fragment_verify_phone, 3);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout rootLayout;

    public ActivityFirebasePhoneAuthenticationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityFirebasePhoneAuthenticationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order, so bindings[3], the frame layout, goes first and
        // the toolbar in slot 1 goes last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public boolean onFieldChange(int localFieldId, Object variable , int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
