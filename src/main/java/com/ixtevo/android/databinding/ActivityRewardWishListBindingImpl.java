/*
 * Builds the concrete reward wish list binding from a nine-slot array that
 * ViewDataBinding.mapBindings fills using the static id table. The root LinearLayout is kept in a
 * field of its own, since the base class declares none for it. There are no variables or observed
 * fields, so binding work only flips dirtyFlags: invalidateAll sets bit 0 and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether any bit remains.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.google.android.material.appbar.AppBarLayout;

public class ActivityRewardWishListBindingImpl extends ActivityRewardWishListBinding  {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    /**
     * Slot 0 of the mapped array, the root of the layout, assigned after the base constructor has
     * run.
     */
    public final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();

        // Ids fill slots 1 to 8; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.appBar, 1);

        sViewsWithIds.put(R.id.toolbar, 2);

        sViewsWithIds.put(R.id.title, 3);

        sViewsWithIds.put(R.id.search_icon, 4);

        sViewsWithIds.put(R.id.swipeLayout, 5);

        sViewsWithIds.put(R.id.recycler_view, 6);

        sViewsWithIds.put(R.id.warningSection, 7);

        sViewsWithIds.put(R.id.scrollUp, 8);
    }

    public ActivityRewardWishListBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, null, sViewsWithIds));
    }

    // Takes the views mapped once so they can be handed to the super constructor
    private ActivityRewardWishListBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Zero local fields; every cast uses the slot the static table gave that id, e.g.
        // search_icon is slot 4 and the swipe layout slot 5.
        super(_bindingComponent, _root, 0
                , (AppBarLayout) bindings[1]
                , (RecyclerView) bindings[6]
                , (CustomRobotoTextView) bindings[8]
                , (ImageView) bindings[4]
                , (SwipeRefreshLayout) bindings[5]
                , (CustomRobotoTextView) bindings[3]
                , (Toolbar) bindings[2]
                , (LinearLayout) bindings[7]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        _root.setTag(R.id.dataBinding, this);

        // Replaces the initial all-ones flags with 1 and requests a rebind, so the new binding is
        // pending until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L << 0;
        }
        requestRebind();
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
