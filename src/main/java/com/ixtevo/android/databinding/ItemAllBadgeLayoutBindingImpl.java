/*
 * Concrete binding for a CardView root holding a name text view, a "see all" text view and a
 * RecyclerView. The constructor maps the root and three children into one array, passes the
 * children up and keeps the root. It then stores itself on the root and queues a first rebind.
 * Because no data is bound, executeBindings only clears the lock-guarded dirty flag that
 * hasPendingBindings reads.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class ItemAllBadgeLayoutBindingImpl extends ItemAllBadgeLayoutBinding {

    /**
     * groupNameTextView is slot 1, seeAllTextView slot 2 and itemRecyclerView slot 3; slot 0 is
     * the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupNameTextView, 1);
        sViewsWithIds.put(R.id.seeAllTextView, 2);
        sViewsWithIds.put(R.id.itemRecyclerView, 3);
    }

    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final CardView mboundView0;

    public ItemAllBadgeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Size 4 is one root slot plus three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemAllBadgeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 3 and 2 are passed as groupNameTextView, itemRecyclerView and seeAllTextView,
        // following the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // The root's tag is cleared after the root has been mapped into slot 0.
        this.mboundView0.setTag(null);
        // Lets the binding be retrieved from the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        // Queued only after all fields are assigned, so the rebind sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks a rebind as pending until executeBindings resets it.
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expression updates a view, so the flag is reset and the pass ends.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the lock shared with invalidateAll and executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int id, Object value, int setType) {
        // Returns false because no observable field is registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored; every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }
}
