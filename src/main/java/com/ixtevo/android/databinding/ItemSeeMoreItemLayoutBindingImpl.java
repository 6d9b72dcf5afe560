/*
 * Wires a see-more item layout, rooted in a LinearLayout, to the parent binding's seven view
 * fields. mapBindings fills an eight-slot array using the ids in sViewsWithIds. The private
 * constructor casts each slot to the type the parent expects and reorders the slots into the
 * parent's argument order. No variables exist, so mDirtyFlags only records whether a bind is
 * pending, and executeBindings just clears it.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;

public class ItemSeeMoreItemLayoutBindingImpl extends ItemSeeMoreItemLayoutBinding {

    /**
     * Slot numbers follow the layout ids. The parent's argument order differs, so the constructor
     * picks slots by these numbers, not by position.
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

    public ItemSeeMoreItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ItemSeeMoreItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.circlePointLayout is slot 4, so bindings[4] is cast to LinearLayout and
        // passed fourth, becoming circlePointLayout. R.id.freeTextView is slot 7 and becomes
        // freeTextView.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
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
        // Overwrites the all-ones starting flags with 1 and requests the first bind.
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
