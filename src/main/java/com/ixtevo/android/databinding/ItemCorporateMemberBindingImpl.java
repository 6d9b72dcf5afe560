/*
 * Locates the eleven views of a corporate member row by id, using a static table that gives each
 * id an array slot, and passes them to the base constructor in that constructor's parameter order.
 * The root LinearLayout takes slot 0 and keeps its own field. The binding then registers itself on
 * the root, and its dirty-flag methods only track a pending rebind, since nothing is written to
 * any view.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class ItemCorporateMemberBindingImpl extends ItemCorporateMemberBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 11 follow the order of the puts, which is why the array length passed to
        // mapBindings is 12: one more than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_bg, 1);
        sViewsWithIds.put(R.id.profileImage, 2);
        sViewsWithIds.put(R.id.nameTv, 3);
        sViewsWithIds.put(R.id.trophyBadgeCountView, 4);
        sViewsWithIds.put(R.id.aboutTv, 5);
        sViewsWithIds.put(R.id.relationContainer, 6);
        sViewsWithIds.put(R.id.relationIcon, 7);
        sViewsWithIds.put(R.id.relationTv, 8);
        sViewsWithIds.put(R.id.phoneTv, 9);
        sViewsWithIds.put(R.id.giveBadgeButton, 10);
        sViewsWithIds.put(R.id.suggestButton, 11);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemCorporateMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ItemCorporateMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameters, so slots are picked out of sequence: aboutTextView
        // takes bindings[5] (R.id.aboutTv), giveBadgeButtonLayout takes bindings[10]
        // (R.id.giveBadgeButton), and the last parameter, trophyBadgeCountLayout, takes
        // bindings[4] (R.id.trophyBadgeCountView). A slot put in the wrong position either throws
        // ClassCastException or wires the wrong view.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[9]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (com.ixtevo.android.views.common.custom.BadgeTrophyCountLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // invalidateAll runs last, after every view field is assigned, so the rebind it requests
        // never sees an unset view.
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
