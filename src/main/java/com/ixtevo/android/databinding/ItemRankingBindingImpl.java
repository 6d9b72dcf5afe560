/*
 * Connects the views of one ranking item layout to a binding object that holds no variables or
 * expressions. The constructor has mapBindings collect seven views into an array by the slots in
 * sViewsWithIds. It hands six of them to the parent in the parent's argument order and keeps slot
 * 0 as the root. mDirtyFlags is the only state: invalidateAll sets it to 1 and asks for a rebind,
 * hasPendingBindings reports whether it is non-zero, and executeBindings just sets it back to 0.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;

public class ItemRankingBindingImpl extends ItemRankingBinding {

    /**
     * Maps each view id in the layout to its slot in the bindings array; slot 0 is kept for the
     * root, so the ids take slots 1 to 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerRankTextView, 1);
        sViewsWithIds.put(R.id.rankingPositionContainer, 2);
        sViewsWithIds.put(R.id.rankContainerLayout, 3);
        sViewsWithIds.put(R.id.rankTextView, 4);
        sViewsWithIds.put(R.id.rankPostfixTextView, 5);
        sViewsWithIds.put(R.id.loadingImageView, 6);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ItemRankingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: slot 0 for the root plus the six mapped ids in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this object under R.id.dataBinding so the binding can be fetched back
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Runs after the field initializer has set mDirtyFlags to all ones, so the flags become 1
        // and the first, empty bind is scheduled.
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
