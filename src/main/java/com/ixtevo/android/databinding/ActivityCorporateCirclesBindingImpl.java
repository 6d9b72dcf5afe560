/*
 * Maps an inflated view tree onto the typed view references of its base binding, then runs the
 * dirty-flag cycle of an androidx data binding that has no variables and no observed fields. The
 * public constructor has mapBindings fill a 24-slot array from root using sViewsWithIds, and the
 * private constructor casts each slot to the type its base constructor expects. Construction tags
 * the root with this binding and calls invalidateAll(), which sets a flag and requests a rebind.
 * executeBindings() later clears the flags, and hasPendingBindings() reports whether any are still
 * set.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class ActivityCorporateCirclesBindingImpl extends ActivityCorporateCirclesBinding  {

    /**
     * Each view id maps to a slot in the array that mapBindings fills; slots must stay below the
     * 24 passed to it and match the index the private constructor casts, e.g. R.id.recyclerView is
     * slot 18 and is cast to RecyclerView. Slot 0 is not listed, so it is not located by id.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 1);
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.containerToolbar, 4);
        sViewsWithIds.put(R.id.circleImage_toolbar, 5);
        sViewsWithIds.put(R.id.rightSideLayout, 6);
        sViewsWithIds.put(R.id.optionLay_toolbar, 7);
        sViewsWithIds.put(R.id.circleNameTitle, 8);
        sViewsWithIds.put(R.id.detailContainer, 9);
        sViewsWithIds.put(R.id.circleImageBackground, 10);
        sViewsWithIds.put(R.id.circleName, 11);
        sViewsWithIds.put(R.id.circleImage, 12);
        sViewsWithIds.put(R.id.memberCount, 13);
        sViewsWithIds.put(R.id.description, 14);
        sViewsWithIds.put(R.id.navIcon, 15);
        sViewsWithIds.put(R.id.optionIv, 16);
        sViewsWithIds.put(R.id.swipeLayout, 17);
        sViewsWithIds.put(R.id.recyclerView, 18);
        sViewsWithIds.put(R.id.warningSection, 19);
        sViewsWithIds.put(R.id.scrollUp, 20);
        sViewsWithIds.put(R.id.joinButton, 21);
        sViewsWithIds.put(R.id.feelingsLayout, 22);
        sViewsWithIds.put(R.id.commentContainer, 23);
    }
    /**
     * All bits start set, so hasPendingBindings() reports pending work until executeBindings() clears them.
     */
    public long mDirtyFlags = -1L;

    public ActivityCorporateCirclesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 24 is the array length, one more than the highest slot (23) in sViewsWithIds; null
        // means no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private ActivityCorporateCirclesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable local fields. Casts follow the base
        // constructor's parameter order, not slot order, so bindings[2] comes first and
        // bindings[0] is thirteenth.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[11]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (com.ixtevo.android.views.common.custom.CustomFeelingsLayout) bindings[22]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[21]
            , (android.widget.FrameLayout) bindings[0]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[20]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            );
        // Clears this view's plain tag once mapping is done.
        this.contentContainer.setTag(null);
        // Storing this binding under R.id.dataBinding lets the data binding library find it again
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        // The flags drop from all bits set to 0x1 here; both values are nonzero, so the binding
        // stays pending until executeBindings() runs.
        invalidateAll();
    }

    /**
     * Only resets the flags under the lock; no view is written because no variable is held.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Overwrites the flags with 0x1 rather than OR-ing into them, then requests the rebind after
     * leaving the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that writes them, so a call from another thread sees the
     * latest value.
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
     * Returns false for every field id, which matches the 0 observable fields given to the base
     * constructor.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object variable , int variableId) {
        return false;
    }

    /**
     * Stores nothing and returns true for every variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
