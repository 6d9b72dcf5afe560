/*
 * Binds the check-and-update-phone layout. mapBindings fills a nine-slot array from idMap, with
 * the root ConstraintLayout at slot 0 and eight IDs at slots 1 to 8. The private constructor casts
 * them into the parent's parameters and then tags the root with this binding. No variables are
 * bound, so the remaining methods only set, test and clear the dirty flags.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public class ActivityCheckAndUpdatePhoneBindingImpl extends ActivityCheckAndUpdatePhoneBinding {
    public static final SparseIntArray idMap;
    public long mDirtyFlags;
    /**
     * Root view from slot 0, held here because the parent has no field for it.
     */
    public final ConstraintLayout rootLayout;

    public ActivityCheckAndUpdatePhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, (ViewDataBinding.IncludedLayouts) null, idMap));
    }

    private ActivityCheckAndUpdatePhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.editPhoneNumber is slot 6 and is cast to CustomRobotoEditText for
        // editPhoneNumber, while btnContinue comes from slot 7 and btnSkip from slot 2.
        super(bindingComponent, root, 0, (CustomRobotoButton) bindings[7], (CustomRobotoTextView) bindings[2], (CustomRobotoTextView) bindings[5], (CustomRobotoTextView) bindings[3], (CustomRobotoEditText) bindings[6], (Guideline) bindings[8], (LinearLayout) bindings[4], (CustomRobotoTextView) bindings[1]);
        // -1 sets every bit; invalidateAll then replaces it with 1, so the constructor leaves
        // exactly one pending rebind.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag((Object) null);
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
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        // Only the flags are reset: with no variables, there are no values to write to views.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idMap = sparseIntArray;
        sparseIntArray.put(R.id.titleText, 1);
        idMap.put(R.id.btnSkip, 2);
        idMap.put(R.id.customRobotoTextView4, 3);
        idMap.put(R.id.linearLayout3, 4);
        idMap.put(R.id.countryCodeTextView, 5);
        idMap.put(R.id.editPhoneNumber, 6);
        idMap.put(R.id.btnContinue, 7);
        idMap.put(R.id.guideline5, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
