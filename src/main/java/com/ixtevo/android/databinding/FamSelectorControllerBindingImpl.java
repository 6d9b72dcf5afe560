/*
 * Binds a fixed selector layout to typed view fields and tracks only whether a rebind is pending;
 * no variable ever changes a view. The public constructor walks the inflated tree once through
 * mapBindings, which uses sViewsWithIds to put each id'd view in its slot. The private constructor
 * hands those slots to the parent, keeps slot 0 as rootLayout, tags the root with this binding and
 * marks it dirty. mDirtyFlags is the only state, and invalidateAll, executeBindings and
 * hasPendingBindings share it under this object's lock.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class FamSelectorControllerBindingImpl extends FamSelectorControllerBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
     * root, so the ids use slots 1 to 13.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sharedView, 1);
        sViewsWithIds.put(R.id.famCountTextView, 2);
        sViewsWithIds.put(R.id.everyoneLayout, 3);
        sViewsWithIds.put(R.id.everyoneImageView, 4);
        sViewsWithIds.put(R.id.familyLayout, 5);
        sViewsWithIds.put(R.id.familyImageView, 6);
        sViewsWithIds.put(R.id.friendsLayout, 7);
        sViewsWithIds.put(R.id.friendsImageView, 8);
        sViewsWithIds.put(R.id.customRobotoTextView3, 9);
        sViewsWithIds.put(R.id.colleaguesLayout, 10);
        sViewsWithIds.put(R.id.colleagueImageView, 11);
        sViewsWithIds.put(R.id.customLayout, 12);
        sViewsWithIds.put(R.id.customImageView, 13);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public FamSelectorControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is one more than the highest slot, 13, so every mapped index fits in the array; the
        // null means there are no included layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private FamSelectorControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: slot 11
        // (colleagueImageView) goes first and slot 1 (sharedView) goes last. Each cast must match
        // the view at that slot. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs after the mDirtyFlags initializer, so it replaces the all-ones value with 0x1 and
        // asks the parent to schedule a rebind.
        invalidateAll();
    }

    /**
     * Clears every pending bit. After this, hasPendingBindings() returns false until invalidateAll() runs again.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * True while any bit is set. The lock pairs with the writes in executeBindings() and invalidateAll().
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
