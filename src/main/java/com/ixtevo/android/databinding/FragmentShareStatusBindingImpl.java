/*
 * Connects the share-status layout, which nests an included item layout inside a frame, to the
 * base class's fields. Static tables tell mapBindings where the include sits and which slot each
 * id fills. The include is then registered as this binding's child and tracked as local field 0.
 * Invalidating, checking for pending work and executing bindings all pass down to the include
 * after this binding's own dirty flags are handled.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;

public class FragmentShareStatusBindingImpl extends FragmentShareStatusBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to match the 12-slot bindings array. setIncludes says the view in slot 1 (the
        // frame layout) contains one include, anonymous_item, whose binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"anonymous_item"},
            new int[] {2},
            new int[] {R.layout.anonymous_item});
        sViewsWithIds = new SparseIntArray();
        // Id slots start at 3 because slots 0, 1 and 2 hold the root, the frame and the include's
        // binding.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.btnNext, 4);
        sViewsWithIds.put(R.id.bottomDiv, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.gallery, 7);
        sViewsWithIds.put(R.id.camera, 8);
        sViewsWithIds.put(R.id.voiceRecord, 9);
        sViewsWithIds.put(R.id.location, 10);
        sViewsWithIds.put(R.id.recycler, 11);
    }
    public final ConstraintLayout mboundView0;

    public FragmentShareStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentShareStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the included binding the one observed-field index, 0,
        // that onFieldChange switches on.
        super(bindingComponent, root, 1
            , (AnonymousItemBinding) bindings[2]
            , (FrameLayout) bindings[1]
            , (Guideline) bindings[5]
            , (AppCompatButton) bindings[4]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (View) bindings[6]
            , (ImageView) bindings[10]
            , (RecyclerView) bindings[11]
            , (Toolbar) bindings[3]
            , (ImageView) bindings[9]
            );
        // Marks the include as contained in this binding, so its rebinds are driven through this
        // parent rather than scheduled alone.
        setContainedBinding(this.includedItem);
        this.frameLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, so a pending bit 0 is dropped. For example,
                // 0x1 becomes 0x2, and the full rebind covers it.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, otherwise a full rebind here would leave the child's
        // views stale.
        includedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending when only the child has work, even with its own flags at
        // zero.
        if (includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells ViewDataBinding a rebind is needed. Any local field other than 0 is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedItem((AnonymousItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks this binding dirty. Any other id returns false and leaves the flags
     * untouched.
     */
    private boolean onChangeIncludedItem(AnonymousItemBinding IncludedItem, int fieldId) {
        switch (fieldId) {
            // field id 0 means the whole included binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared before the child runs, so a change reported while the include rebinds
        // sets a fresh bit instead of being wiped out.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work as part of this pass.
        executeBindingsOn(includedItem);
    }
    // bit 0: included item changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
