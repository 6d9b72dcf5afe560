/*
 * Turns an inflated view tree into this binding. mapBindings fills an 11-slot array: slots 2 to 10
 * come from sViewsWithIds and go to the base constructor, while slots 0 and 1 become this class's
 * own rootScrollView and contentLayout. invalidateAll() sets a flag and requests a rebind,
 * executeBindings() clears it, and no variables or observed fields are bound.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import com.ixtevo.android.R;

public class ActivityDebugToolBindingImpl extends ActivityDebugToolBinding  {

    /**
     * Slot numbers must match the indexes the private constructor casts. For example,
     * R.id.btnCrash at slot 10 is read first because btnCrash is the base constructor's first
     * view.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_copy_profile_id_layout, 2);
        sViewsWithIds.put(R.id.testRewardSwitch, 3);
        sViewsWithIds.put(R.id.enableRewardSwich, 4);
        sViewsWithIds.put(R.id.jsonStepRankingTextView, 5);
        sViewsWithIds.put(R.id.button, 6);
        sViewsWithIds.put(R.id.txtPlain, 7);
        sViewsWithIds.put(R.id.txtEncrypted, 8);
        sViewsWithIds.put(R.id.txtDecrypted, 9);
        sViewsWithIds.put(R.id.btnCrash, 10);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll() narrows it to 0x1, which is
     * still nonzero and so still pending.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.ScrollView rootScrollView;
    public final android.widget.LinearLayout contentLayout;

    public ActivityDebugToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityDebugToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[6]
            , (android.widget.Switch) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Switch) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            );
        // Slots 0 and 1 have no entry in sViewsWithIds, so they are not mapped by id; their views
        // are held here rather than in the base class.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Tags the root with this binding so it can be looked up from the view, then invalidates
        // once every field is set.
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
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean onFieldChange(int localFieldId, Object variable , int variableId) {
        return false;
    }

    /**
     * Reports every variable id as set while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
