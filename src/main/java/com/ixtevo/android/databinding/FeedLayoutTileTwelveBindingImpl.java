/*
 * Maps the tile layout's FrameLayout root and five id'd views into typed fields, and tracks only
 * whether a rebind is pending. mapBindings fills six slots from sViewsWithIds. The constructor
 * passes slots 1 to 5 to the parent, keeps slot 0 as rootLayout, records itself under
 * R.id.dataBinding on the root and calls invalidateAll. invalidateAll, executeBindings and
 * hasPendingBindings read and write mDirtyFlags under this object's lock.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class FeedLayoutTileTwelveBindingImpl extends FeedLayoutTileTwelveBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Here the background is lnlBg in slot 1, and imgIcon takes slot 4, ahead of
        // txtInstruction in slot 5.
        sViewsWithIds.put(R.id.lnlBg, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.txtSubTitle, 3);
        sViewsWithIds.put(R.id.imgIcon, 4);
        sViewsWithIds.put(R.id.txtInstruction, 5);
    }
    // views
    public final android.widget.FrameLayout rootLayout;

    public FeedLayoutTileTwelveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FeedLayoutTileTwelveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 4, 1, 5, 3, 2 to follow the parent's alphabetical parameters,
        // starting with imgIcon.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            );
        // The root must be a FrameLayout, or this cast fails during construction.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
