/*
 * Binds the animated language layout under a RelativeLayout root. A single mapBindings pass finds
 * the root and four views by id; the base class receives the four and this class keeps the root.
 * The root is then tagged with this binding and a first rebind is requested. With no bound
 * expressions, the dirty flag only signals a pending rebind.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;

public class AnimatedLanguageActivityBindingImpl extends AnimatedLanguageActivityBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.bottomLayout, 2);
        sViewsWithIds.put(R.id.languageLayout, 3);
        // The recycler view's layout id is languageRv, and the base class stores it as
        // languageRecyclerView.
        sViewsWithIds.put(R.id.languageRv, 4);
    }
    // views
    public final RelativeLayout mboundView0;

    public AnimatedLanguageActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private AnimatedLanguageActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in base-parameter order: 2 is bottomLayout, 3 is languageLayout, 4 is
        // languageRecyclerView and 1 is logoImage (id logo).
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[4]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered, since the local field count passed to the base is
        // 0, so no change is handled.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
