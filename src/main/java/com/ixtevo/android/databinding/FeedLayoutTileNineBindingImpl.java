/*
 * Maps the tile layout's RelativeLayout root and six id'd views into typed fields, and tracks only
 * whether a rebind is pending. mapBindings fills seven slots from sViewsWithIds. The constructor
 * passes slots 1 to 6 to the parent, keeps slot 0 as rootLayout, stores itself under
 * R.id.dataBinding and calls invalidateAll. The three synchronized methods share mDirtyFlags: it
 * is set to 0x1 on invalidation and cleared to 0 by executeBindings.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class FeedLayoutTileNineBindingImpl extends FeedLayoutTileNineBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.banner fills bannerImageView and R.id.bg fills bgLayout; the other ids match their
        // field names.
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.bg, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.instructionText, 5);
        sViewsWithIds.put(R.id.profileImage, 6);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;

    public FeedLayoutTileNineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FeedLayoutTileNineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go 1, 2, 5, 6, 4, 3 to follow the parent's alphabetical parameters, so
        // instructionText (slot 5) comes before profileImage (slot 6).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            );
        // This root is a RelativeLayout, unlike the LinearLayout roots of the other tile bindings;
        // any other root type fails this cast.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
