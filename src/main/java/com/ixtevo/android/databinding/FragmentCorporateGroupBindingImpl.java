/*
 * Binds the corporate group layout, which has no variables. Nine ids map to slots 1 to 9, and
 * ViewDataBinding.mapBindings gathers those views and the root into ten slots. The private
 * constructor casts them to the base constructor's types, with slot 0 becoming the inherited
 * rootLayout. State is limited to the dirty-flag word that marks a pending rebind.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class FragmentCorporateGroupBindingImpl extends FragmentCorporateGroupBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Some ids differ from field names: circleImage_toolbar feeds circleImage through slot 4,
        // and tabLayoutCircle feeds tabLayout through slot 6.
        sViewsWithIds.put(R.id.rootView, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.containerToolbar, 3);
        sViewsWithIds.put(R.id.circleImage_toolbar, 4);
        sViewsWithIds.put(R.id.circleNameTitle, 5);
        sViewsWithIds.put(R.id.tabLayoutCircle, 6);
        sViewsWithIds.put(R.id.pager, 7);
        sViewsWithIds.put(R.id.feelingsLayout, 8);
        sViewsWithIds.put(R.id.joinButton, 9);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    public FragmentCorporateGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots hold the root plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentCorporateGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootLayout is taken from slot 0 and the CoordinatorLayout rootView from slot 1, so both
        // outer layers of the hierarchy reach the base constructor.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[4]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomFeelingsLayout) bindings[8]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.ixtevo.android.views.common.custom.AppCustomTabLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // The root was passed through super(), so this class declares no view field of its own.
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
        requestRebind();
    }
    /**
     * This layout observes no fields, so nothing is ever re-evaluated.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int variableId) {
        // With no observed fields, every change notification is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
