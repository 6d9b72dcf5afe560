/*
 * Concrete binding for a layout whose ConstraintLayout root is also the parent's rootLayout field.
 * The constructor maps the root and five id-tagged children into one array in a single pass. It
 * passes them all to the parent, then registers itself on the root and queues a first rebind. A
 * lock-guarded dirty flag records pending work; executeBindings clears it without touching any
 * view.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class HomeDrawerHeaderBindingImpl extends HomeDrawerHeaderBinding {

    /**
     * Slot numbers for the five children; for example, profileImg is 4 and becomes profileImage,
     * and imageView31 is 1 and becomes backgroundImage.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView31, 1);
        sViewsWithIds.put(R.id.profileName, 2);
        sViewsWithIds.put(R.id.profileAccount, 3);
        sViewsWithIds.put(R.id.profileImg, 4);
        sViewsWithIds.put(R.id.profileBadgeLayout, 5);
    }

    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    public HomeDrawerHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Size 6 is the root plus the five ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private HomeDrawerHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as rootLayout; slots 3 and 2 go to profileAccount and
        // profileName, and slots 5 and 4 to profileBadgeLayout and profileImage.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.ProfileBadgeLayout) bindings[5]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            );
        // The root is reached through rootLayout; its tag is cleared after mapping.
        this.rootLayout.setTag(null);
        // Stores the binding on the root view under R.id.dataBinding so it can be retrieved from
        // that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the lock; requestRebind is then called after the lock
                // is released.
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no bound expressions, executing just resets the pending flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set, from construction until executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int id, Object value, int setType) {
        // No observable fields are tracked, so the answer is always false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, though none is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
