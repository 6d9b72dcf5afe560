/*
 * Binds a specific item layout, rooted in a LinearLayout, to its parent binding. mapBindings fills
 * an eight-slot array from the ids in sViewsWithIds, with the root in slot 0. The private
 * constructor casts seven slots to the parent's parameter types and passes them in the parent's
 * order. No variables are bound: mDirtyFlags, set to 1 by invalidateAll and cleared by
 * executeBindings, only reports whether a bind is pending.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;

public class ItemSpecificItemLayoutBindingImpl extends ItemSpecificItemLayoutBinding {

    /**
     * Seven ids take slots 1 to 7, and the constructor reads slots by these numbers.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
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
    public final LinearLayout mboundView0;

    public ItemSpecificItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ItemSpecificItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: slot 1, mapped from R.id.badgeImageView, is cast to DynamicPhotoImageView and
        // becomes photoImageView. Slot 3, from R.id.badgeNameTextView, is passed second and
        // becomes badgeNameTextView.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.DynamicPhotoImageView) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[7]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones starting flags with 1 and requests the first bind.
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
