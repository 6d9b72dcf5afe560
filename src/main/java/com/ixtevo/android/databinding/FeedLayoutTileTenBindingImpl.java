/*
 * Maps the tile layout's LinearLayout root and thirteen id'd views into typed fields, and tracks
 * only whether a rebind is pending. mapBindings fills fourteen slots, placing each view by its
 * entry in sViewsWithIds. The private constructor passes slots 1 to 13 to the parent, keeps slot 0
 * as rootLayout, stores itself under R.id.dataBinding on the root and calls invalidateAll.
 * mDirtyFlags is the only state: invalidateAll sets it to 0x1 and executeBindings clears it, both
 * under this object's lock.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class FeedLayoutTileTenBindingImpl extends FeedLayoutTileTenBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Thirteen ids fill slots 1 to 13, and img1 to img6 take slots 6 to 11 in order.
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.bg, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.instructionText, 5);
        sViewsWithIds.put(R.id.img1, 6);
        sViewsWithIds.put(R.id.img2, 7);
        sViewsWithIds.put(R.id.img3, 8);
        sViewsWithIds.put(R.id.img4, 9);
        sViewsWithIds.put(R.id.img5, 10);
        sViewsWithIds.put(R.id.img6, 11);
        sViewsWithIds.put(R.id.txtAsked, 12);
        sViewsWithIds.put(R.id.profileImage, 13);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public FeedLayoutTileTenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root at slot 0 plus the thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private FeedLayoutTileTenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots arrive as 1, 2, 6 to 11, 5, 13, 4, 3, 12 to follow the parent's alphabetical
        // parameters. The six img casts share one type, so a slot mix-up there would not throw and
        // would swap the images silently.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[6]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[7]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[8]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[9]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[10]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[11]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[13]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[12]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There are no variables to push to views, so clearing the mask is the whole rebind.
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
