/*
 * Connects the redeem footer layout to its views without binding any data. The constructor
 * resolves views into slots 0 to 5 and passes them up, and the dirty-flag methods only track
 * whether a pass is pending.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class RedeemFooterViewLayoutBindingImpl extends RedeemFooterViewLayoutBinding  {

    /**
     * Slot 0 has no id entry: it is the root ConstraintLayout passed up as rootLayout, and its tag
     * is cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImageView, 1);
        sViewsWithIds.put(R.id.cionImageView, 2);
        sViewsWithIds.put(R.id.redeemMsgTextView, 3);
        sViewsWithIds.put(R.id.redeemButton, 4);
        sViewsWithIds.put(R.id.progress, 5);
    }
    public long mDirtyFlags = -1L;

    public RedeemFooterViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the slot count, the highest slot 5 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private RedeemFooterViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[5]
            , (CustomRobotoTextView) bindings[4]
            , (CustomRobotoTextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because there is only one kind of pending work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction (the -1 start value, then invalidateAll) until executeBindings
        // has run.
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
        // With no expressions to evaluate, a pass only clears the flags, so hasPendingBindings is
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as set without storing anything, because this binding holds no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }
}
