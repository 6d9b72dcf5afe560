/*
 * Creates the notification-screen binding from an inflated view tree. mapBindings fills six slots,
 * and the private constructor casts them into the parent's parameters, tags the root and asks for
 * a first rebind. No data is bound, so mDirtyFlags, guarded by synchronized(this), only tracks
 * whether that rebind is still pending.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class NotificationActivityBindingImpl extends NotificationActivityBinding  {

    /**
     * The ids take slots 1 to 5, such as progressBar in slot 5, and slot 0 is kept for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.clearButton, 2);
        sViewsWithIds.put(R.id.notificationRecyclerView, 3);
        sViewsWithIds.put(R.id.progressBarLayout, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    public NotificationActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: five mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private NotificationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to fit the parameter list: bindings[5], the ProgressBar, is
        // third, and bindings[4], its FrameLayout, is fourth.
        super(bindingComponent, root, 0
            , (CustomRobotoTextView) bindings[2]
            , (RecyclerView) bindings[3]
            , (ProgressBar) bindings[5]
            , (FrameLayout) bindings[4]
            , (LinearLayout) bindings[0]
            , (Toolbar) bindings[1]
            );
        // Removes the mapping marker from the root once it has been found.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Comes after every field is set, so the requested rebind sees a complete binding.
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
