/*
 * Fills the badge details list binding from the inflated tree. mapBindings walks the root and
 * fills a four-slot array using idMap, with the root FrameLayout at slot 0. The private
 * constructor casts slots 1 to 3 into the pager, the cross button and the position text view. The
 * layout has no variables, so rebinding only clears the dirty flags.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class ActivityBadgeDetailsListBindingImpl extends ActivityBadgeDetailsListBinding {
    public static final SparseIntArray idMap;
    public long mDirtyFlags;
    public final FrameLayout rootLayout;

    public ActivityBadgeDetailsListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 covers slot 0 for the root plus the three IDs registered in idMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, idMap));
    }

    private ActivityBadgeDetailsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager) bindings[1], (ImageView) bindings[2], (CustomRobotoTextView) bindings[3]);
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootLayout = frameLayout;
        // Clears the root's plain tag; the binding itself is then stored under R.id.dataBinding on
        // the root view passed in.
        frameLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true whenever any dirty bit is set, for example 1 right after invalidateAll, and
        // false once executeBindings has reset the flags to 0.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idMap = sparseIntArray;
        sparseIntArray.put(R.id.badgeListPager, 1);
        idMap.put(R.id.crossButton, 2);
        idMap.put(R.id.currentPositionTextView, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
