/*
 * Builds the four-bar binding. mapBindings fills a five-slot array, with slot 0 the root
 * LinearLayout and slots 1 to 4 the bars in id order, and the private constructor passes the bars
 * on in that same order. With no variables to bind, executeBindings just clears the dirty flag
 * that invalidateAll set.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class StepBarGraphBindingImpl extends StepBarGraphBinding {
    // Maps view ids to their index in the bindings array
    public static final android.util.SparseIntArray viewsWithIds;
    public final android.widget.LinearLayout rootView;
    public long dirtyFlags = -1L;

    static {
        // stepItemLayout1 to stepItemLayout4 map to slots 1 to 4, so the nth field always holds
        // the view with the nth id.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.stepItemLayout1, 1);
        viewsWithIds.put(R.id.stepItemLayout2, 2);
        viewsWithIds.put(R.id.stepItemLayout3, 3);
        viewsWithIds.put(R.id.stepItemLayout4, 4);
    }

    public StepBarGraphBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four bars.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }

    private StepBarGraphBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.ixtevo.android.views.dalranex.custom.StepsItemBarGraph) bindings[1]
                , (com.ixtevo.android.views.dalranex.custom.StepsItemBarGraph) bindings[2]
                , (com.ixtevo.android.views.dalranex.custom.StepsItemBarGraph) bindings[3]
                , (com.ixtevo.android.views.dalranex.custom.StepsItemBarGraph) bindings[4]
        );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag once mapping has read it, then the keyed tag set next links the root
        // back to this binding.
        this.rootView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that writes it. Java does not guarantee that long
            // writes are atomic without it, so a concurrent invalidateAll could otherwise be
            // half-seen.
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
