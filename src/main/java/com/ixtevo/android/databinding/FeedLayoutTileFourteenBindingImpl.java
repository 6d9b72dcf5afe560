/*
 * Maps the tile layout's LinearLayout root and five id'd views into typed fields, and tracks only
 * whether a rebind is pending. mapBindings fills six slots from sViewsWithIds. The constructor
 * passes slots 1 to 5 to the parent, keeps slot 0 as rootLayout, stores itself under
 * R.id.dataBinding on the root and calls invalidateAll. executeBindings has no views to update, so
 * it only clears mDirtyFlags under this object's lock.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class FeedLayoutTileFourteenBindingImpl extends FeedLayoutTileFourteenBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 follow the order of the ids below, and R.id.bg fills bgImageView. Title
        // comes before subtitle here, in slots 4 and 5.
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.imgProfile, 2);
        sViewsWithIds.put(R.id.txtName, 3);
        sViewsWithIds.put(R.id.txtTitle, 4);
        sViewsWithIds.put(R.id.txtSubTitle, 5);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public FeedLayoutTileFourteenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FeedLayoutTileFourteenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 1, 2, 3, 5, 4: txtSubTitle takes slot 5 and txtTitle takes slot 4,
        // because the parent lists subtitle first.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.AdjustableImageView) bindings[1]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
