/*
 * Binds a grid screen whose only data-bound part is the included send-invitation layout; the other
 * views are located once and never written. Construction maps fifteen slots, registers the
 * included binding as contained and invalidates once. Changes reported by the include,
 * invalidation and pending checks all pass through to that child. executeBindings just clears the
 * parent's flags and executes the child.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.BR;
import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.home.custom.M2NotificationViewer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FamGridLayoutBindingImpl extends FamGridLayoutBinding {

    /**
     * The include sits inside root slot 0 and its binding takes slot 1; the table is sized for all
     * 15 slots.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"my_circle_send_invitation_floating_layout"},
            new int[] {1},
            new int[] {R.layout.my_circle_send_invitation_floating_layout});
        // Slots 2 to 14 are the views with ids, from the app bar through the floating add button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.drawerIv, 3);
        sViewsWithIds.put(R.id.imgList, 4);
        sViewsWithIds.put(R.id.imgGrid, 5);
        sViewsWithIds.put(R.id.notificationViewer, 6);
        sViewsWithIds.put(R.id.searchEV, 7);
        sViewsWithIds.put(R.id.cancelSearch, 8);
        sViewsWithIds.put(R.id.circleGridRv, 9);
        sViewsWithIds.put(R.id.indexLayout, 10);
        sViewsWithIds.put(R.id.indexRv, 11);
        sViewsWithIds.put(R.id.messageTv, 12);
        sViewsWithIds.put(R.id.shade, 13);
        sViewsWithIds.put(R.id.fabAddFriend, 14);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * 15 slots: 0 is the root CoordinatorLayout, 1 the included binding, and 2 to 14 come from
     * sViewsWithIds.
     */
    public FamGridLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FamGridLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, for the included binding. Each cast must match the superclass
        // parameter order, not slot order; for example, the grid toggle is slot 5 and the list
        // toggle slot 4.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[12]
            , (com.ixtevo.android.views.home.custom.M2NotificationViewer) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoEditText) bindings[7]
            , (com.ixtevo.android.databinding.MyCircleSendInvitationFloatingLayoutBinding) bindings[1]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the included binding as contained before invalidateAll below touches it.
        setContainedBinding(this.mSendInvLayoutBinding);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Pending if the parent has any dirty bit or the include still has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            if (mSendInvLayoutBinding.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    /**
     * Bit 0x2 marks a full rebind; the include is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        mSendInvLayoutBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Only field 0, the include, with fieldId BR._all sets bit 0x1 and returns true; everything
     * else returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                MyCircleSendInvitationFloatingLayoutBinding sendInvitationLayout = (MyCircleSendInvitationFloatingLayoutBinding) object;
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * The flags are cleared without being read, since the parent binds nothing itself. The include
     * is executed on every pass, whichever bit was set.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mSendInvLayoutBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sendInvitationLayout
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist; true is returned for any id and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
