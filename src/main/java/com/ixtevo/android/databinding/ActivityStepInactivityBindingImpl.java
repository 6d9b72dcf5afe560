/*
 * Maps a NestedScrollView root and six child views into a seven-slot array, passes the children to
 * the base constructor and keeps the root as mboundView0. Binding state is a single dirty word:
 * invalidateAll() sets it to 1, executeBindings() clears it, and hasPendingBindings() reads it.
 * There are no variables or observed fields, so setVariable() and onFieldChange() change nothing.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class ActivityStepInactivityBindingImpl extends ActivityStepInactivityBinding  {

    /**
     * Ids map to slots 1 to 6 and the root is slot 0, which is why 7 is passed to mapBindings().
     * The image with id imageView2 sits in slot 4 and becomes shieldImageView.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.customRobotoTextView, 2);
        sViewsWithIds.put(R.id.customRobotoTextView2, 3);
        sViewsWithIds.put(R.id.imageView2, 4);
        sViewsWithIds.put(R.id.goWellnessButton, 5);
        sViewsWithIds.put(R.id.cancelStepInactivityButton, 6);
    }
    /**
     * -1L sets every bit, so hasPendingBindings() is true until executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityStepInactivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityStepInactivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order. cancelButton comes from slot 6
        // (cancelStepInactivityButton) even though it is the second argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoButton) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can be looked up from there.
        root.setTag(R.id.dataBinding, this);
        // Requests the first rebind with the flags at 1.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
