/*
 * Binds the family select dialog, which includes a no-circle layout. The include table and the id
 * table tell mapBindings where each view and the included binding go in a twelve-slot array, and
 * the constructor hands them to DialogFamSelectBinding. This binding observes the included binding
 * as local field 0. So executeBindings, invalidateAll and hasPendingBindings each also act on
 * noCircleLayout, and the include's changes arrive through onFieldChange.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class DialogFamSelectBindingImpl extends DialogFamSelectBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include sits in the view at slot 0, the root, and its binding is placed in slot 1.
        // The id table leaves slot 1 free by starting at 2.
        sIncludes.setIncludes(
            0
            , new String[]{"no_circle_layout"}
            , new int[]{1}
            , new int[]{R.layout.no_circle_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.famSelectLayout, 2);
        sViewsWithIds.put(R.id.searchBarLayout, 3);
        sViewsWithIds.put(R.id.backImageButton, 4);
        sViewsWithIds.put(R.id.titleTextView, 5);
        sViewsWithIds.put(R.id.searchImageButton, 6);
        sViewsWithIds.put(R.id.editTextLayout, 7);
        sViewsWithIds.put(R.id.searchEditText, 8);
        sViewsWithIds.put(R.id.backEditTextImageButton, 9);
        sViewsWithIds.put(R.id.closeEditTextImageButton, 10);
        sViewsWithIds.put(R.id.famRecyclerView, 11);
    }
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout rootLayout;

    public DialogFamSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogFamSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the included binding, which matches the
        // case handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (com.ixtevo.android.databinding.NoCircleLayoutBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoEditText) bindings[8]
            , (android.widget.ImageButton) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // link the included layout back to this binding
        ViewDataBinding binding = this.noCircleLayout;
        if (binding != null) {
            setContainedBinding(binding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs the included layout's pending bindings after this binding's own flags are cleared.
        // This binding has nothing of its own to set.
        executeBindingsOn(noCircleLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is this binding's own request, and bit 0x1 is kept for changes reported
                // by the include. For example, invalidateAll() followed by an include change gives 0x3.
                mDirtyFlags = 0x2L;
        }
        // The include must already have been assigned by super, so this call has to stay after the
        // base constructor.
        noCircleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, so this returns true even when this
        // binding's own flags are 0.
        if (noCircleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the included binding, is handled. Any other id returns false
        // without touching the flags.
        switch (localFieldId) {
            case 0 :
                return onChangeNoCircleLayout((com.ixtevo.android.databinding.NoCircleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoCircleLayout(com.ixtevo.android.databinding.NoCircleLayoutBinding NoCircleLayout, int fieldId) {
        // Only fieldId 0 marks a change. For any other fieldId the flags stay as they were and
        // false is returned. Because invalidateAll() assigns 0x2 rather than OR-ing it in, an
        // include change followed by invalidateAll() leaves 0x2, not 0x3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
