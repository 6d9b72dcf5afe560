/*
 * Maps the tile layout's LinearLayout root and four id'd views into typed fields, and tracks only
 * whether a rebind is pending. mapBindings fills five slots from sViewsWithIds. The private
 * constructor passes slots 1 to 4 to the parent, keeps slot 0 as rootLayout, records itself under
 * R.id.dataBinding on the root and calls invalidateAll. mDirtyFlags is the only state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under
 * this object's lock.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class FeedLayoutTileFifteenBindingImpl extends FeedLayoutTileFifteenBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id R.id.bg lands in slot 1 and becomes the bgImageView field, so the id
        // and the field name differ.
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.txtSubTitle, 3);
        sViewsWithIds.put(R.id.tapImageView, 4);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public FeedLayoutTileFifteenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FeedLayoutTileFifteenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, not the slots: slot 1 (bg), then 4
        // (tapImageView), 3 (txtSubTitle) and 2 (txtTitle).
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.AdjustableImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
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
