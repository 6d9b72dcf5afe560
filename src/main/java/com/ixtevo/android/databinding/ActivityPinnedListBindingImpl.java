/*
 * Builds the concrete pinned-list binding. A static table maps layout view ids to slots,
 * ViewDataBinding.mapBindings fills a nine-slot array from the root, and the private constructor
 * hands those slots to the base class. The layout declares no variables or observed fields, so the
 * rebind cycle only moves dirtyFlags between set and zero: invalidateAll marks it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is still nonzero.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.google.android.material.appbar.AppBarLayout;

public class ActivityPinnedListBindingImpl extends ActivityPinnedListBinding  {

    /**
     * Maps each id in the layout to its slot in the mapped array; slot 0 is left for the root,
     * which the private constructor casts to FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces it with 1, so a
     * fresh binding reports pending work until executeBindings runs.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.appBar, 1);

        sViewsWithIds.put(R.id.toolbar, 2);

        sViewsWithIds.put(R.id.title, 3);

        sViewsWithIds.put(R.id.swipeLayout, 4);

        sViewsWithIds.put(R.id.recycler_view, 5);

        sViewsWithIds.put(R.id.warningSection, 6);

        sViewsWithIds.put(R.id.scrollUp, 7);

        sViewsWithIds.put(R.id.feelingsLayout, 8);
    }

    public ActivityPinnedListBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, null, sViewsWithIds));
    }

    // Takes the views mapped once so they can be handed to the super constructor
    private ActivityPinnedListBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Passes 0 as the local field count because nothing in this layout is observed; each cast
        // uses the slot the static table gave that id, e.g. R.id.recycler_view sits in slot 5.
        super(_bindingComponent, _root, 0
                , (AppBarLayout) bindings[1]
                , (FrameLayout) bindings[0]
                , (CustomFeelingsLayout) bindings[8]
                , (RecyclerView) bindings[5]
                , (CustomRobotoTextView) bindings[7]
                , (SwipeRefreshLayout) bindings[4]
                , (CustomRobotoTextView) bindings[3]
                , (Toolbar) bindings[2]
                , (LinearLayout) bindings[6]
        );

        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be read back from
        // the view later.
        _root.setTag(R.id.dataBinding, this);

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
