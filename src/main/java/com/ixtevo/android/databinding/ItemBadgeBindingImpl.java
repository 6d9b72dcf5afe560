/*
 * Builds the badge-row binding by locating its views in an inflated layout and passing them, cast
 * to their types, to the base constructor. Views are found through a static id-to-slot table, the
 * root lands in slot 0, and the binding registers itself on the root. Its dirty-flag methods only
 * track whether a rebind is pending, since executeBindings writes nothing to the views.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class ItemBadgeBindingImpl extends ItemBadgeBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is kept for the
        // root, so the six ids use slots 1 to 6 and the array length passed below is 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.badge_container_Layout, 1);
        sViewsWithIds.put(R.id.badge_item_1, 2);
        sViewsWithIds.put(R.id.badge_item_2, 3);
        sViewsWithIds.put(R.id.badge_item_3, 4);
        sViewsWithIds.put(R.id.numberBadgeTextView, 5);
        sViewsWithIds.put(R.id.badgeTextView, 6);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemBadgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the base constructor's parameters, not by slot number:
        // R.id.badgeTextView was put at 6 and R.id.numberBadgeTextView at 5, so bindings[6]
        // becomes badgeTextView and bindings[5] becomes numberBadgeTextView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root under R.id.dataBinding so it can later be fetched from
        // the view, for example through DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
