/*
 * Creates the notification-fragment binding. mapBindings scans the tree into seven slots, and the
 * private constructor casts them into the parent's parameter order. It then clears the marker on
 * the CoordinatorLayout root, registers itself on the root view and requests a first rebind.
 * mDirtyFlags, read and written under synchronized(this), is the only state and shows only whether
 * that rebind has run.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class NotificationFragmentBindingImpl extends NotificationFragmentBinding  {

    /**
     * empty_noti_layout goes to slot 4 and the progress views to slots 5 and 6; slot 0 is the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.clearButton, 2);
        sViewsWithIds.put(R.id.notificationRecyclerView, 3);
        sViewsWithIds.put(R.id.empty_noti_layout, 4);
        sViewsWithIds.put(R.id.progressBarLayout, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }

    public NotificationFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: six mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private NotificationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is cast to CoordinatorLayout, so the layout's root must be one. bindings[4],
        // emptyNotiLayout, is the second view argument.
        super(bindingComponent, root, 0
            , (CustomRobotoTextView) bindings[2]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (ProgressBar) bindings[6]
            , (FrameLayout) bindings[5]
            , (Toolbar) bindings[1]
            );
        // Removes the mapping marker from the root once it has been found.
        this.rootCoordinatorLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called after all fields are set, so the requested rebind sees a complete binding.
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
        boolean variableSet = true;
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
