/*
 * Concrete binding for the health screen layout. mapBindings fills fourteen slots: the
 * CoordinatorLayout root in slot 0 and thirteen tagged views in the slots sViewsWithIds assigns.
 * The private constructor casts them into the base constructor's fourteen view parameters. Unlike
 * the bindings that keep an mboundView0 field, this one passes the root to the base class as
 * rootLayout. mDirtyFlags alone carries state and moves between dirty and clean under the instance
 * lock.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtevo.android.R;

public class FragmentMyHealthBindingImpl extends FragmentMyHealthBinding  {

    /**
     * Ids include profile_iv and no_module_Container, which reach the base class as profileIv and
     * noModuleContainer.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.switchButton, 3);
        sViewsWithIds.put(R.id.profile_iv, 4);
        sViewsWithIds.put(R.id.settings, 5);
        sViewsWithIds.put(R.id.moduleContainerRecyclerView, 6);
        sViewsWithIds.put(R.id.shade, 7);
        sViewsWithIds.put(R.id.fabHealth, 8);
        sViewsWithIds.put(R.id.fabOptionView, 9);
        sViewsWithIds.put(R.id.no_module_Container, 10);
        sViewsWithIds.put(R.id.healthProfileSwitch, 11);
        sViewsWithIds.put(R.id.progressBarLayout, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
    }

    public FragmentMyHealthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private FragmentMyHealthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes in as the tenth view argument, rootLayout, so the root is reachable through
        // the base field.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.ixtevo.android.views.common.custom.M2FloatingButton) bindings[8]
            , (com.ixtevo.android.views.common.custom.activityoption.FabOptionsView) bindings[9]
            , (com.ixtevo.android.views.common.custom.CustomProfileSwitch) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (com.ixtevo.android.views.common.custom.ShadeView) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Clears the root's tag; the root is reached through rootLayout because slot 0 is that
        // view.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules a first rebind through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings zeroes mDirtyFlags, and true again after each
     * invalidateAll.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are tracked, so this never reports a change that needs a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Only resets mDirtyFlags; no view is updated.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
