/*
 * Maps the statistic layout into a six-slot array, with the root LinearLayout at slot 0 and five
 * child views at slots 1 to 5. It then passes them to the parent in parameter order, which differs
 * from slot order: slot 2 goes first as downImageView and slot 1 goes last as upImageView. No
 * layout variables exist, so the dirty flag only marks an outstanding rebind.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class StatisticsLayoutBindingImpl extends StatisticsLayoutBinding {
    // Maps view ids to their index in the bindings array
    public static final android.util.SparseIntArray viewsWithIds;
    public final android.widget.LinearLayout rootView;
    public long dirtyFlags = -1L;

    static {
        // Slot numbers are shared with the casts in the private constructor. Swapping
        // statsValueTextView and statPostfixTextView here without changing the casts would
        // silently put each view in the other's field, since both share one type.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.upImageView, 1);
        viewsWithIds.put(R.id.downImageView, 2);
        viewsWithIds.put(R.id.statsValueTextView, 3);
        viewsWithIds.put(R.id.statPostfixTextView, 4);
        viewsWithIds.put(R.id.headerTextView, 5);
    }

    public StatisticsLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private StatisticsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
                , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
                , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
        );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and asks for a rebind, so hasPendingBindings stays true until that
        // rebind clears it.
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
