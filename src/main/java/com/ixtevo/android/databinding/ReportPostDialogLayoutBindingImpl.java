/*
 * Builds the report dialog binding from an inflated root. mapBindings walks the tree once and
 * fills a six-slot array, with the root ScrollView at slot 0 and slots 1 to 5 taken from the id
 * table, and the private constructor hands those slots to the parent's fields. The layout binds no
 * variables, so the dirty flag only moves between pending and clear and no view is ever written.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class ReportPostDialogLayoutBindingImpl extends ReportPostDialogLayoutBinding {
    // Maps view ids to their index in the bindings array
    public static final android.util.SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1L;
    public final android.widget.ScrollView rootView;

    static {
        // Each id maps to its slot in the array that mapBindings returns. The private
        // constructor's casts depend on these numbers, so changing one side means changing the
        // other.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.crossButton, 2);
        viewsWithIds.put(R.id.radioGroup, 3);
        viewsWithIds.put(R.id.reasonEditText, 4);
        viewsWithIds.put(R.id.reportButton, 5);
    }

    public ReportPostDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private ReportPostDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RadioGroup) bindings[3]
                , (com.ixtevo.android.views.common.custom.CustomRobotoEditText) bindings[4]
                , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
                , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[1]
        );
        this.rootView = (android.widget.ScrollView) bindings[0];
        this.rootView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the library can find the
        // existing binding for this view later instead of creating another.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since there is no expression to write into a
            // view.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
