/*
 * Binds a public-circle list item card that has no variables or expressions; it only locates its
 * six views and tracks a single dirty bit. Construction maps the views, tags the root with this
 * binding and invalidates once. The first executeBindings clears that bit, and nothing is ever
 * written to the views.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.joooonho.SelectableRoundedImageView;

public class DiscoverPublicCircleListItemBindingImpl extends DiscoverPublicCircleListItemBinding {

    /**
     * Maps each view id to its binding slot: 1 image, 2 title, 3 subtitle, 4 description and 5
     * join button. Slot 0 is the root CardView, which gives mapBindings 6 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.textViewTitle, 2);
        sViewsWithIds.put(R.id.textViewSubTitle, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.joinButton, 5);
    }
    // views
    @NonNull
    public final CardView mboundView0;

    public DiscoverPublicCircleListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DiscoverPublicCircleListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing in the layout is observed. The slots are passed in the
        // superclass parameter order, which differs from slot order: description is slot 4 but
        // comes first.
        super(bindingComponent, root, 0
            , (CustomRobotoTextView) bindings[4]
            , (SelectableRoundedImageView) bindings[1]
            , (CustomRobotoButton) bindings[5]
            , (CustomRobotoTextView) bindings[3]
            , (CustomRobotoTextView) bindings[2]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * True only between an invalidateAll and the next executeBindings, because no other path sets
     * a bit.
     */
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags, since there are no expressions to evaluate.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so nothing is stored, yet true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }
}
