/*
 * Wires a profile card tile into its parent class without binding any values. The constructor maps
 * nine slots, passes them to the parent in its parameter order, clears the root card's tag and
 * schedules a rebind. executeBindings only clears the dirty flags that hasPendingBindings checks.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

public class TemplateTwentySevenBindingImpl extends TemplateTwentySevenBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are the guidelines and slots 5 to 8 the image, name, points and button.
        // Slot 0 is the card root, giving the nine slots mapped below.
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.left, 2);
        sViewsWithIds.put(R.id.right, 3);
        sViewsWithIds.put(R.id.bottom, 4);
        sViewsWithIds.put(R.id.profileImage, 5);
        sViewsWithIds.put(R.id.nameTv, 6);
        sViewsWithIds.put(R.id.carePointsTv, 7);
        sViewsWithIds.put(R.id.btnAction, 8);
    }

    public TemplateTwentySevenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private TemplateTwentySevenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the bottom guideline first, so slot 4 leads the list, and slot 0 goes
        // in as cardView.
        super(bindingComponent, root, 0
            , (Guideline) bindings[4]
            , (CustomRobotoTextView) bindings[8]
            , (CustomRobotoTextView) bindings[7]
            , (CardView) bindings[0]
            , (Guideline) bindings[2]
            , (CustomRobotoTextView) bindings[6]
            , (GlideRoundImageView) bindings[5]
            , (Guideline) bindings[3]
            , (Guideline) bindings[1]
            );
        this.cardView.setTag(null);
        // Storing the binding on the root lets it be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x1L;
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
        synchronized(this) {
            mDirtyFlags = 0;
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
