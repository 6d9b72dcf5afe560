/*
 * Binds the badge screen layout, which has no variables. Nine view ids are mapped to slots 1 to 9,
 * ViewDataBinding.mapBindings collects the matching views into a ten-slot array, and the private
 * constructor hands them to the superclass in its parameter order. A dirty-flag word, guarded by
 * the instance lock, records whether a rebind is pending: invalidateAll sets it to one bit and
 * schedules the rebind, and executeBindings simply clears it.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class FragmentBadgeBindingImpl extends FragmentBadgeBinding {

    /**
     * The ids get slots 1 to 9, and slot 0 stays reserved for the root view.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.searchButton, 3);
        sViewsWithIds.put(R.id.infoButton, 4);
        sViewsWithIds.put(R.id.swipeLayout, 5);
        sViewsWithIds.put(R.id.allBadgeItemRecyclerView, 6);
        sViewsWithIds.put(R.id.messageLayout, 7);
        sViewsWithIds.put(R.id.refresher, 8);
        sViewsWithIds.put(R.id.subCategoryContainer, 9);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    @Override
    public void executeBindings() {
        // This lock pairs with the ones in invalidateAll and hasPendingBindings, so reads and
        // writes of the flag word stay consistent across threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    public FragmentBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // An array size of 10 is the nine mapped ids plus the root slot, so changing the table
        // means changing this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are in parameter order, not slot order: slot 6 goes first as
        // allBadgeItemRecyclerView, slot 4 follows as infoButton, and toolbar, from slot 1, comes
        // last.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (com.ixtevo.android.views.common.custom.NetworkRefresher) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * @return true if the data binding has pending changes
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Marks every binding dirty and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * This layout observes no fields, so nothing is ever re-evaluated.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
