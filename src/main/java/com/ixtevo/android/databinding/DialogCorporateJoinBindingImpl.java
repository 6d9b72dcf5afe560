/*
 * Binds the corporate join dialog. mapBindings fills thirteen slots: the FrameLayout root in slot
 * 0 and the twelve ids from the table in slots 1 to 12. The private constructor casts each slot
 * and hands the views to DialogCorporateJoinBinding. The dialog binds no variables and
 * onFieldChange always returns false, so the dirty flags change only through invalidateAll() and
 * executeBindings().
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class DialogCorporateJoinBindingImpl extends DialogCorporateJoinBinding  {

    /**
     * R.id.tick takes slot 3, which the constructor passes as tickImage. The id and the field have
     * different names, so searching for one name will not find the other.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.tick, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.typeTextView, 5);
        sViewsWithIds.put(R.id.dot, 6);
        sViewsWithIds.put(R.id.member, 7);
        sViewsWithIds.put(R.id.terms, 8);
        sViewsWithIds.put(R.id.btnJoin, 9);
        sViewsWithIds.put(R.id.btnCancel, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
        sViewsWithIds.put(R.id.progressBar6, 12);
    }
    /**
     * Starts at -1, so every bit reads dirty until invalidateAll() in the constructor sets it to 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout rootLayout;

    public DialogCorporateJoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has indices 0 to 12, which matches the highest slot in the table, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private DialogCorporateJoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views follow the base constructor's alphabetical order, so slots are passed out of
        // sequence: slot 10 (btnCancel) first, slot 9 (btnJoin) second, and slot 5 (typeTextView)
        // last.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[10]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[9]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[6]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[7]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first rebind. After this, hasPendingBindings() reports true until
        // executeBindings() zeroes the flags.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
