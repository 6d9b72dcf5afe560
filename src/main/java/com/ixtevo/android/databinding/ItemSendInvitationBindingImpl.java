/*
 * Binds an invitation card layout, rooted in a CardView, to the parent's group item fields.
 * mapBindings fills a seven-slot array from the ids in sViewsWithIds. The constructor casts slots
 * 3 to 6 to InvitationGroupItem and slots 1 and 2 to TextView, then passes them in the parent's
 * order. The binding has no variables, so the flag methods only mark and clear a pending bind.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;

public class ItemSendInvitationBindingImpl extends ItemSendInvitationBinding {

    /**
     * Ids take slots 1 to 6 in this order; slot 0 is the CardView root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView8, 1);
        sViewsWithIds.put(R.id.textView9, 2);
        sViewsWithIds.put(R.id.family, 3);
        sViewsWithIds.put(R.id.friends, 4);
        sViewsWithIds.put(R.id.buddy, 5);
        sViewsWithIds.put(R.id.colleague, 6);
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;

    public ItemSendInvitationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemSendInvitationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here follows the parent's parameters, not the slot numbers. R.id.buddy is slot
        // 5 and goes first as buddyItem; R.id.family is slot 3 and goes third as familyItem.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.mycircle.custom.InvitationGroupItem) bindings[5]
            , (com.ixtevo.android.views.mycircle.custom.InvitationGroupItem) bindings[6]
            , (com.ixtevo.android.views.mycircle.custom.InvitationGroupItem) bindings[3]
            , (com.ixtevo.android.views.mycircle.custom.InvitationGroupItem) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the binding be found again from the root view through the R.id.dataBinding tag.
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
