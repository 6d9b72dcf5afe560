/*
 * Binds the invitation list screen. Static tables tell mapBindings which of eight array slots each
 * view fills; the constructor passes six of them to the parent and keeps the root and the
 * include's host itself. The included no-network binding is this binding's one observed local
 * field, and its changes set a dirty bit. executeBindings, hasPendingBindings and invalidateAll
 * handle this binding's own flags first and then pass the call on to the include.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ActivityInvitationListBindingImpl extends ActivityInvitationListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots, 0 to 7, the same count given to mapBindings: slot 1 is the FrameLayout
        // hosting the include, and the include's binding goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            1, new String[] {"no_network_layout"}, new int[] {2}, new int[] {com.ixtevo.android.R.layout.no_network_layout});
        // Views found by id take slots 3 to 7; slot 0 is the root LinearLayout, and slots 1 and 2
        // come from the include table above.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixtevo.android.R.id.toolbar, 3);
        sViewsWithIds.put(com.ixtevo.android.R.id.title, 4);
        sViewsWithIds.put(com.ixtevo.android.R.id.progressBar, 5);
        sViewsWithIds.put(com.ixtevo.android.R.id.invitationListView, 6);
        sViewsWithIds.put(com.ixtevo.android.R.id.messageText, 7);
    }
    /**
     * Bit 0x1 marks a change in noNetworkLayout and 0x2 a full rebind. Starting at -1 sets every
     * bit until invalidateAll() runs.
     */
    public long dirtyFlags = -1L;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.FrameLayout noNetworkContainer;

    public ActivityInvitationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityInvitationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single include watched as field 0 in
        // onFieldChange; the casts follow the parent's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[7]
            , (com.ixtevo.android.databinding.NoNetworkLayoutBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // The root and the include host have no parent parameter, so this class keeps them itself.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noNetworkContainer = (android.widget.FrameLayout) bindings[1];
        this.noNetworkContainer.setTag(null);
        // the included layout reports its changes to this binding
        if (this.noNetworkLayout != null) {
            setContainedBinding(this.noNetworkLayout);
        }
        // Storing the binding under R.id.dataBinding lets it be found again from the root view.
        root.setTag(com.ixtevo.android.R.id.dataBinding, this);
        // Runs after the include is attached, so the call can reach it; it moves dirtyFlags from
        // -1 to 0x2 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the include runs, so a change arriving during that pass
            // sets its bit again and is kept for the next pass.
            dirtyFlags = 0L;
        }
        executeBindingsOn(noNetworkLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, after construction the flags are 0x2, and an include change makes them
            // 0x3; either value returns true until executeBindings() clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Even with its own flags at zero, this binding still has pending work if the include has
        // some.
        if (noNetworkLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        noNetworkLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only local field 0, the include, is watched; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeNoNetworkLayout((com.ixtevo.android.databinding.NoNetworkLayoutBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeNoNetworkLayout(com.ixtevo.android.databinding.NoNetworkLayoutBinding noNetworkLayout, int fieldId) {
        // Field id 0 from the include sets bit 0x1 and returns true, so the change counts as
        // handled; other ids return false and leave the flags as they are.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }
}
