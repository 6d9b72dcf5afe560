/*
 * Binds the photo status preview screen, which has no variables or observed fields. Three ids map
 * to slots 1 to 3, with the root FrameLayout at slot 0 of a four-slot array. The private
 * constructor passes slots 3, 2 and 1 to the parent in its parameter order and keeps the root. A
 * dirty bit set by invalidateAll and cleared by executeBindings is the only state.
 */
package com.ixtevo.android.databinding;

import android.view.View;

public class ActivityPhotoStatusPreviewBindingImpl extends ActivityPhotoStatusPreviewBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3; with the root at slot 0, that makes the four slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixtevo.android.R.id.swipeBackLayout, 1);
        sViewsWithIds.put(com.ixtevo.android.R.id.statusPager, 2);
        sViewsWithIds.put(com.ixtevo.android.R.id.commentContainer, 3);
    }
    public long dirtyFlags = -1L;
    /**
     * The root is kept here because the parent constructor has no parameter for it.
     */
    public final android.widget.FrameLayout rootLayout;

    public ActivityPhotoStatusPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityPhotoStatusPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.ixtevo.android.views.common.custom.PhotoViewViewPager) bindings[2]
            , (com.ixtevo.android.views.common.custom.SwipeBackLayout) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.ixtevo.android.R.id.dataBinding, this);
        // Runs last, moving dirtyFlags from -1 to 1 and requesting a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Clearing the flags is the whole pass, since no view takes a bound value.
                dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No local fields are watched, so this never reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
