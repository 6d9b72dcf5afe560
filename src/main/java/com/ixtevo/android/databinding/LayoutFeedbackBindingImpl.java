/*
 * Binds the feedback layout. On construction, mapBindings looks up eight views: the root
 * constraint layout and seven id-mapped children, which are handed to LayoutFeedbackBinding by
 * position. The layout has no variables or observed fields, so the dirty flag only records whether
 * a rebind pass is still due. invalidateAll sets it, requestRebind schedules executeBindings, and
 * executeBindings just clears it.
 */
package com.ixtevo.android.databinding;

import android.view.View;

public class LayoutFeedbackBindingImpl extends LayoutFeedbackBinding  {

    /**
     * Maps each child's resource id to its slot in the array built by mapBindings. Slot 0 is left
     * for the root view, so slots 1 to 7 match the indexes cast in the private constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixtevo.android.R.id.centerHor, 1);
        sViewsWithIds.put(com.ixtevo.android.R.id.centerVer, 2);
        sViewsWithIds.put(com.ixtevo.android.R.id.helpFulIv, 3);
        sViewsWithIds.put(com.ixtevo.android.R.id.notHelpFulIv, 4);
        sViewsWithIds.put(com.ixtevo.android.R.id.msg, 5);
        sViewsWithIds.put(com.ixtevo.android.R.id.posBtnText, 6);
        sViewsWithIds.put(com.ixtevo.android.R.id.negBtnText, 7);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
         // The size 8 covers slot 0 for the root plus the seven ids listed above.
         this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private LayoutFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so it can be fetched from
        // the view later.
        root.setTag(com.ixtevo.android.R.id.dataBinding, this);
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
            // There are no view writes; clearing the flag makes hasPendingBindings return false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
