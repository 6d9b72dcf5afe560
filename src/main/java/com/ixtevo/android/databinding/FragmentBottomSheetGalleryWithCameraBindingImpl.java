/*
 * Binds a bottom-sheet gallery layout with no variables. Three ids map to slots 1 to 3, and
 * mapBindings gathers those views plus the root in slot 0. The constructor casts them into the
 * base fields and into the LinearLayoutCompat root field. Its only state is a dirty-flag word that
 * tracks a pending rebind.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class FragmentBottomSheetGalleryWithCameraBindingImpl extends FragmentBottomSheetGalleryWithCameraBinding {

    /**
     * toolbar takes slot 1, skippedButton slot 2 and galleryRecyclerView slot 3.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.skippedButton, 2);
        sViewsWithIds.put(R.id.galleryRecyclerView, 3);
    }
    // views
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    public FragmentBottomSheetGalleryWithCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A count of 4 means slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentBottomSheetGalleryWithCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // The root is read from slot 0, and this cast fails if the layout's root is not a
        // LinearLayoutCompat.
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * @return true if the data binding has pending changes
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is pending; after construction the value is 0x1
            // until executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Marks every binding dirty and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * This layout observes no fields, so nothing is ever re-evaluated.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it, since nothing in this layout is bound to
        // data.
        boolean variableSet = true;
        return variableSet;
    }
}
