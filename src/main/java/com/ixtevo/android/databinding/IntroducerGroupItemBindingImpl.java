/*
 * Concrete binding for a RelativeLayout root with three id-tagged children. A single mapBindings
 * call fills an array in which the root sits at index 0 and the children at 1 to 3. The children
 * are passed to the parent and the root is kept here. Pending work is tracked by mDirtyFlags under
 * this object's lock: it is set on construction and invalidateAll, and cleared by executeBindings.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class IntroducerGroupItemBindingImpl extends IntroducerGroupItemBinding {

    /**
     * image is slot 1, check slot 2 and name slot 3; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.check, 2);
        sViewsWithIds.put(R.id.name, 3);
    }

    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public IntroducerGroupItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Size 4 is the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private IntroducerGroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are in the parent's order, check, image, name, so slots 2, 1 and 3 are
        // passed in that sequence.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once the root is held in mboundView0.
        this.mboundView0.setTag(null);
        // The binding is attached to the root view under R.id.dataBinding so it can be fetched
        // from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a non-zero flag under the lock, then requests a rebind.
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view takes data, so executing only resets the flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings runs after construction or after each invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int id, Object value, int setType) {
        // Nothing is observed; the result is always false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored; any id returns true.
        boolean variableSet = true;
        return variableSet;
    }
}
