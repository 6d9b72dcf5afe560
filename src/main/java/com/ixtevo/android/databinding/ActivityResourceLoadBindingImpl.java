/*
 * Builds the concrete resource-load binding. ViewDataBinding.mapBindings fills a four-slot array
 * with the root LinearLayout in slot 0 and the name text, progress bar and slider in slots 1 to 3,
 * and the private constructor hands them to the base class. With no variables or observed fields,
 * the rebind cycle only toggles dirtyFlags: invalidateAll sets bit 0 and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.imageslider.AdImageSliderBase;

public class ActivityResourceLoadBindingImpl extends ActivityResourceLoadBinding  {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.nameTextView, 1);

        sViewsWithIds.put(R.id.progressBar, 2);

        sViewsWithIds.put(R.id.slider, 3);
    }

    public ActivityResourceLoadBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
    }

    // Takes the views mapped once so they can be handed to the super constructor
    private ActivityResourceLoadBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Zero local fields, since nothing here is observed; the root slot is cast to LinearLayout
        // to become rootLayout.
        super(_bindingComponent, _root, 0
                , (CustomRobotoTextView) bindings[1]
                , (ProgressBar) bindings[2]
                , (LinearLayout) bindings[0]
                , (AdImageSliderBase) bindings[3]
        );

        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can later be read back
        // from the view.
        _root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L << 0;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
