/*
 * Builds this binding from an inflated tree. mapBindings fills a 5-slot array, the slots listed in
 * sViewsWithIds go to the base constructor in the same order, and slot 0 becomes rootLayout. After
 * tagging the root it calls invalidateAll(), which sets the flags to 0x1 and requests a rebind;
 * executeBindings() clears them and binds nothing.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class ActivityImageToolBindingImpl extends ActivityImageToolBinding  {

    /**
     * Here slot numbers and base parameter order coincide, 1 to 4, so the casts read bindings[1]
     * through bindings[4] in sequence.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gallery_send_layout, 1);
        sViewsWithIds.put(R.id.mainImageView, 2);
        sViewsWithIds.put(R.id.qualitySeekBar, 3);
        sViewsWithIds.put(R.id.seekBarTextView, 4);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout rootLayout;

    public ActivityImageToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityImageToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.GalleryImageSendLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        // The rebind is requested only after the lock is released.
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
    public boolean onFieldChange(int localFieldId, Object variable , int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
