/*
 * Binds a layout holding a linear container, three text views and one extra view, and its only
 * bound behaviour is hiding that extra view. The constructor maps the inflated views into an
 * array, hands the container and text views to the parent class, and schedules a first bind.
 * executeBindings later takes and clears the shared dirty flags under the object lock. When either
 * of the two low bits was set, it sets the extra view's visibility to gone.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class StepRankPersonClickBindingImpl extends StepRankPersonClickBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 holds the container
     * passed on as personLayout and slot 1 the tagged view kept as mboundView1, so slots 2 to 4
     * hold the three text views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewPokeChallenge, 2);
        sViewsWithIds.put(R.id.viewProfileTextView, 3);
        sViewsWithIds.put(R.id.textViewCancel, 4);
    }
    // views
    public final View mboundView1;

    public StepRankPersonClickBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 5 sizes the array to cover slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private StepRankPersonClickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.personLayout.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        // Storing the binding on the root under the dataBinding key lets callers look it up again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // invalidateAll sets the flags to 0x2 and requests a rebind, so the first executeBindings
        // hides mboundView1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxIsTypeAdmin = 0;
        // Bits 0x1 and 0x2 both lead to the visibility update; after invalidateAll the masked
        // value is 0x2, so the view gets 8.
        long dirtyFlagsMasked = dirtyFlags & 0x3L;

        if (dirtyFlagsMasked != 0) {
            if (dirtyFlagsMasked != 0) {
                dirtyFlags |= 0x8L;
            }
            // the view is always hidden (View.GONE)
            androidxDatabindingViewDataBindingSafeUnboxIsTypeAdmin = 8;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsTypeAdmin);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }
}
