/*
 * Builds this binding from an inflated tree. mapBindings fills a 5-slot array, slots 1 to 4 are
 * found by the ids in sViewsWithIds and cast into the base constructor, and slot 0 becomes
 * rootLayout. Creation ends by tagging the root and calling invalidateAll(); executeBindings()
 * only clears the flags that hasPendingBindings() tests.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class ActivityGalleryRecyclerBindingImpl extends ActivityGalleryRecyclerBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.multiChoiceDone, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.btnOk, 4);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout rootLayout;

    public ActivityGalleryRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityGalleryRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnCancel in slot 3 and btnOk in slot 4 go first because they lead the base parameter
        // list. Each cast must match the view the layout holds at that id, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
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
