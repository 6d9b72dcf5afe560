/*
 * Connects the search-kudos layout to its view fields through ViewDataBinding. The static id table
 * tells mapBindings which slot each found view goes into, and the private constructor casts those
 * slots into the base constructor's arguments. The binding has no variables or observed fields, so
 * its only state is mDirtyFlags. invalidateAll sets that flag and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, each under the same lock.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CCSearchView;

public class FragmentSearchKudosBindingImpl extends FragmentSearchKudosBinding  {

    /**
     * Maps each view id to its index in the bindings array. Index 0 is kept for the root, so the
     * ids fill 1 to 5 and the array size given to mapBindings is 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewMessage, 1);
        sViewsWithIds.put(R.id.progressBar2, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.searchView, 4);
        sViewsWithIds.put(R.id.recyclerView2, 5);
    }
    public final ConstraintLayout mboundView0;

    public FragmentSearchKudosBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's hierarchy once and fills a 6-slot array, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentSearchKudosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (RecyclerView) bindings[5]
            , (CCSearchView) bindings[4]
            , (TextView) bindings[1]
            , (Toolbar) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag now that mapBindings has used it to place the view in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up again from
        // the view.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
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
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x1. A
     * fresh binding therefore reports pending work until its first executeBindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
