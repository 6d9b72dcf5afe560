/*
 * Binds the badge detail layout, which declares no variables. Ten view ids get slots 1 to 10, and
 * ViewDataBinding.mapBindings fills an eleven-slot array from the root. The private constructor
 * passes those views, including slot 0 as rootLayout, to the superclass, so no view field is
 * declared here. The binding keeps only a dirty-flag word, which is set pending at construction
 * and cleared by executeBindings.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class FragmentBadgeDetailsBindingImpl extends FragmentBadgeDetailsBinding {

    /**
     * The numbers are positions in the bindings array, not view ids: titleTextView is slot 1 and
     * shareButton is slot 10.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleTextView, 1);
        sViewsWithIds.put(R.id.backgroundImage, 2);
        sViewsWithIds.put(R.id.imgStars, 3);
        sViewsWithIds.put(R.id.badgeView, 4);
        sViewsWithIds.put(R.id.subTitleTextView, 5);
        sViewsWithIds.put(R.id.instructionTextView, 6);
        sViewsWithIds.put(R.id.descriptionTextView, 7);
        sViewsWithIds.put(R.id.shareLayout, 8);
        sViewsWithIds.put(R.id.lineView, 9);
        sViewsWithIds.put(R.id.shareButton, 10);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    public FragmentBadgeDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven is the ten table entries plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentBadgeDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by the table: backgroundImage comes from slot 2, badgeView from
        // slot 4, and the root from slot 0, since the base class stores it as rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[6]
            , (android.view.View) bindings[9]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
            );
        // Relies on the inherited field assigned by super(), and clears the root's tag once
        // mapping has consumed it.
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
        // requestRebind defers the work, so executeBindings runs later and only then clears the
        // flag.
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
        boolean variableSet = true;
        return variableSet;
    }
}
