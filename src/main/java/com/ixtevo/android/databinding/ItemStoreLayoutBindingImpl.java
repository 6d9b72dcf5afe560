/*
 * Binds the store item layout by mapping its views into an eight-slot array once and casting the
 * slots into the superclass constructor. The root LinearLayout sits in slot 0 and is kept in
 * mboundView0. The only state after construction is mDirtyFlags. invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class ItemStoreLayoutBindingImpl extends ItemStoreLayoutBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // IDs take slots 1 to 7, with slot 0 kept for the root, so mapBindings gets 8 entries. For
        // example, R.id.tagImageView is slot 2, and bindings[2] is passed last because
        // tagImageView is the last constructor parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badgeImageView, 1);
        sViewsWithIds.put(R.id.tagImageView, 2);
        sViewsWithIds.put(R.id.badgeNameTextView, 3);
        sViewsWithIds.put(R.id.circlePointLayout, 4);
        sViewsWithIds.put(R.id.circlePointImage, 5);
        sViewsWithIds.put(R.id.circlePointTextView, 6);
        sViewsWithIds.put(R.id.freeTextView, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * -1 sets every bit, so a pending rebind is reported from the moment the object exists.
     */
    public long mDirtyFlags = -1L;

    public ItemStoreLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ItemStoreLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.DynamicPhotoImageView) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[7]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            );
        // The root is held here because the superclass has no field for it. Its tag is cleared
        // after mapping, and then the binding itself is stored on root under R.id.dataBinding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // No observable fields are registered (0 local fields), so nothing is handled and the
        // result is always false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Keeps no variables; any variableId returns true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }
}
