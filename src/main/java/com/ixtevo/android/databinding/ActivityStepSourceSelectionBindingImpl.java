/*
 * Wraps a layout whose second container holds four includes of one connection item layout, and
 * keeps this binding in step with their bindings. The constructor maps six slots, hands the four
 * included bindings to the base class, attaches each one as a contained binding, and calls
 * invalidateAll(). That call dirties this binding and each include before requesting a rebind.
 * executeBindings(), hasPendingBindings() and invalidateAll() all visit the includes in the same
 * order: third, first, fourth, second. onFieldChange() lets a change in an include's field 0 set
 * one bit of mDirtyFlags.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class ActivityStepSourceSelectionBindingImpl extends ActivityStepSourceSelectionBinding  {

    /**
     * sIncludes has six slots. setIncludes(1, ...) says the view in slot 1 contains the four
     * includes, which take slots 2 to 5 and are each inflated from item_step_source_connection_1.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"item_step_source_connection_1", "item_step_source_connection_1", "item_step_source_connection_1", "item_step_source_connection_1"},
                new int[]{2,3,4,5}, new int[]{com.ixtevo.android.R.layout.item_step_source_connection_1,
                        com.ixtevo.android.R.layout.item_step_source_connection_1,
                        com.ixtevo.android.R.layout.item_step_source_connection_1,
                        com.ixtevo.android.R.layout.item_step_source_connection_1});
    }
    /**
     * Bits 0x1 to 0x8 belong to onFieldChange()'s variableIds 0 to 3. invalidateAll() sets 0x10 on its own.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView2;

    public ActivityStepSourceSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes sIncludes and no id map, so slots come from the layout's tags and the include
        // table rather than from view ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, null));
    }
    private ActivityStepSourceSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 4, one per include, which matches onFieldChange()'s cases 0 to 3. The
        // fields take slots first 3, second 5, third 2 and fourth 4.
        super(bindingComponent, root, 4
            , (com.ixtevo.android.databinding.ItemStepSourceConnection1Binding) bindings[3]
            , (com.ixtevo.android.databinding.ItemStepSourceConnection1Binding) bindings[5]
            , (com.ixtevo.android.databinding.ItemStepSourceConnection1Binding) bindings[2]
            , (com.ixtevo.android.databinding.ItemStepSourceConnection1Binding) bindings[4]
            );
        // Each include's containing binding is set to this binding. The checks skip any include that is null.
        if (this.firstConnectionBinding != null) {
            setContainedBinding(this.firstConnectionBinding);
        }
        if (this.secondConnectionBinding != null) {
            setContainedBinding(this.secondConnectionBinding);
        }
        if (this.thirdConnectionBinding != null) {
            setContainedBinding(this.thirdConnectionBinding);
        }
        if (this.fourthConnectionBinding != null) {
            setContainedBinding(this.fourthConnectionBinding);
        }
        // Slot 0 becomes mboundView1 and slot 1 becomes mboundView2. Clearing each tag removes the
        // marker mapBindings() used.
        this.mboundView1 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[1];
        this.mboundView2.setTag(null);
        // Tags the root so this binding can be found from it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // After this binding clears its own flags, each include's pending bindings run, so all
        // four are up to date when this call returns.
        executeBindingsOn(thirdConnectionBinding);
        executeBindingsOn(firstConnectionBinding);
        executeBindingsOn(fourthConnectionBinding);
        executeBindingsOn(secondConnectionBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports true as soon as this binding or any include has work pending, checking the
        // includes in the same order executeBindings() runs them.
        if (thirdConnectionBinding.hasPendingBindings()) {
            return true;
        }
        if (firstConnectionBinding.hasPendingBindings()) {
            return true;
        }
        if (fourthConnectionBinding.hasPendingBindings()) {
            return true;
        }
        if (secondConnectionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing replaces any include bits. For example, after a change
            // in one include the flags might be 0x2, and a later invalidateAll() leaves 0x10.
            mDirtyFlags = 16L;
        }
        // Each include gets invalidateAll() before this binding calls n().
        thirdConnectionBinding.invalidateAll();
        firstConnectionBinding.invalidateAll();
        fourthConnectionBinding.invalidateAll();
        secondConnectionBinding.invalidateAll();
        requestRebind();
    }

    // Each included binding marks its own dirty bit when its field 0 changes.
    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        // An id outside 0 to 3 matches no case and returns false.
        switch (variableId) {
            case 0 : {
                ItemStepSourceConnection1Binding binding = (ItemStepSourceConnection1Binding) variable;
                // Only field 0 counts. Any other field id leaves the flags unchanged and returns
                // false.
                if (fieldId == 0) {
                    synchronized(this) {
                            // Example: with the flags at 0, a field 0 change for id 0 gives 0x1,
                            // and a later one for id 2 gives 0x5.
                            mDirtyFlags |= 0x1L;
                    }
                    // Returning true tells ViewDataBinding that this binding became dirty, so it
                    // schedules a rebind.
                    return true;
                }
                return false;
            }
            case 1 : {
                ItemStepSourceConnection1Binding binding = (ItemStepSourceConnection1Binding) variable;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2 : {
                ItemStepSourceConnection1Binding binding = (ItemStepSourceConnection1Binding) variable;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3 : {
                ItemStepSourceConnection1Binding binding = (ItemStepSourceConnection1Binding) variable;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
