/*
 * Builds the badge details binding from the inflated view tree. mapBindings fills a 14-slot array,
 * placing the root at slot 0 and the 13 views registered in idMap at slots 1 to 13. The private
 * constructor then casts each slot into the parent's parameters. The layout declares no variables,
 * so the dirty-flag methods only mark and clear a pending rebind.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class ActivityBadgeDetailsBindingImpl extends ActivityBadgeDetailsBinding {
    public static final SparseIntArray idMap;
    public long mDirtyFlags;

    public ActivityBadgeDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, (ViewDataBinding.IncludedLayouts) null, idMap));
    }

    private ActivityBadgeDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root FrameLayout and becomes rootLayout. For example, R.id.badgeView is
        // slot 7 and arrives as the second argument, badgeView, while slot 12, R.id.lineView, is
        // cast to a plain View.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[7], (FrameLayout) bindings[0], (ImageView) bindings[1], (CustomRobotoTextView) bindings[10], (ImageView) bindings[6], (CustomRobotoTextView) bindings[9], (View) bindings[12], (CustomRobotoTextView) bindings[13], (LinearLayout) bindings[11], (CustomRobotoTextView) bindings[8], (CustomRobotoTextView) bindings[4], (CustomRobotoTextView) bindings[2], (CustomRobotoTextView) bindings[3]);
        this.mDirtyFlags = -1;
        // This binding keeps the root in the parent's rootLayout field, so the tag is cleared
        // through that field.
        this.rootLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Called last, so the first rebind is requested only after every field and the root tag
        // are in place.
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
        sparseIntArray.put(R.id.crossButton, 1);
        idMap.put(R.id.txtDate, 2);
        idMap.put(R.id.txtTime, 3);
        idMap.put(R.id.titleTextView, 4);
        idMap.put(R.id.backgroundImage, 5);
        idMap.put(R.id.imgStars, 6);
        idMap.put(R.id.badgeView, 7);
        idMap.put(R.id.subTitleTextView, 8);
        idMap.put(R.id.instructionTextView, 9);
        idMap.put(R.id.descriptionTextView, 10);
        idMap.put(R.id.shareLayout, 11);
        idMap.put(R.id.lineView, 12);
        idMap.put(R.id.shareButton, 13);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
