/*
 * Concrete binding for a layout whose root is the drawerScrollView. Its twelve id-tagged children
 * are mapped into slots 1 to 12 of one array by a single mapBindings call. Because the root is
 * itself one of the parent's fields, no separate root field is kept. A dirty-flag word under this
 * object's lock tracks whether a rebind is pending. The constructor and invalidateAll set it,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class HomeDrawerBodyBindingImpl extends HomeDrawerBodyBinding {

    /**
     * Twelve ids map to slots 1 through 12. For example, imgAddLocal is slot 5 and navLogout slot
     * 12; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navEditProfile, 1);
        sViewsWithIds.put(R.id.navSaveItems, 2);
        sViewsWithIds.put(R.id.dependentProfileLayout, 3);
        sViewsWithIds.put(R.id.navAddLocalProfile, 4);
        sViewsWithIds.put(R.id.imgAddLocal, 5);
        sViewsWithIds.put(R.id.navLeaderBoard, 6);
        sViewsWithIds.put(R.id.whatsNewNavItem, 7);
        sViewsWithIds.put(R.id.navInvite, 8);
        sViewsWithIds.put(R.id.navSyncLog, 9);
        sViewsWithIds.put(R.id.navDebug, 10);
        sViewsWithIds.put(R.id.navTest, 11);
        sViewsWithIds.put(R.id.navLogout, 12);
    }

    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public HomeDrawerBodyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 13 is the root slot plus the twelve ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private HomeDrawerBodyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order; for example,
        // bindings[0], the root, is the second argument, drawerScrollView, and bindings[10] is
        // passed as navDebug.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.ixtevo.android.views.home.custom.ItemNavLeftMenu) bindings[10]
            , (com.ixtevo.android.views.home.custom.ItemNavLeftMenu) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.ixtevo.android.views.home.custom.ItemNavLeftMenu) bindings[2]
            , (com.ixtevo.android.views.home.custom.ItemNavLeftMenu) bindings[9]
            , (com.ixtevo.android.views.home.custom.ItemNavLeftMenu) bindings[11]
            , (com.ixtevo.android.views.home.custom.ItemNavLeftMenu) bindings[7]
            );
        // The root is reached through drawerScrollView because slot 0 was passed into that field;
        // its tag is cleared once it has been mapped.
        this.drawerScrollView.setTag(null);
        // Stores the binding on the root view so it can be looked up again from that view.
        root.setTag(R.id.dataBinding, this);
        // Called after every field is set, so the queued rebind runs on a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the pending bit and then requests a rebind outside the lock.
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No data flows into the views, so executing only resets the flag to zero.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int id, Object value, int setType) {
        // Nothing is observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is kept; any id is accepted.
        boolean variableSet = true;
        return variableSet;
    }
}
