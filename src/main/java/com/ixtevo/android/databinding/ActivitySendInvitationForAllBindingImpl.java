/*
 * Maps the invitation layout's 23 views into an array once and hands them to the abstract base in
 * its parameter order. A single dirty word tracks whether a rebind is pending. The layout has no
 * variables or observed fields, so the only real work at bind time is forwarding executeBindings
 * to the shadow stub's inner binding once the stub has inflated. Construction order matters: the
 * stub proxy learns its containing binding and the root is tagged with this binding before
 * invalidateAll() schedules the first rebind.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.R;

public class ActivitySendInvitationForAllBindingImpl extends ActivitySendInvitationForAllBinding  {

    /**
     * Slots 1 to 22 index the bindings array, and slot 0 is the root. That gives 23 slots, the
     * count passed to mapBindings() below.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parentLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.shadowLayout, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.selectFromLayout, 6);
        sViewsWithIds.put(R.id.contact_info_panel, 7);
        sViewsWithIds.put(R.id.phoneContactButton, 8);
        sViewsWithIds.put(R.id.fbImage, 9);
        sViewsWithIds.put(R.id.contactDisplayLayout, 10);
        sViewsWithIds.put(R.id.nameTv, 11);
        sViewsWithIds.put(R.id.contactTv, 12);
        sViewsWithIds.put(R.id.contact_et, 13);
        sViewsWithIds.put(R.id.qrScanButton, 14);
        sViewsWithIds.put(R.id.crossButton, 15);
        sViewsWithIds.put(R.id.isAvailableUserText, 16);
        sViewsWithIds.put(R.id.relationLayout, 17);
        sViewsWithIds.put(R.id.relationSp, 18);
        sViewsWithIds.put(R.id.module_suggestion_tv, 19);
        sViewsWithIds.put(R.id.moduleToggleButton, 20);
        sViewsWithIds.put(R.id.activityListView, 21);
        sViewsWithIds.put(R.id.sendButton, 22);
    }
    /**
     * -1L sets every bit, so hasPendingBindings() is true before the first executeBindings().
     */
    public long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings() walks the root and fills slots from the view ids in
     * sViewsWithIds, and the private constructor receives that array.
     */
    public ActivitySendInvitationForAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root view in slot 0 becomes the parentLayout field. The view whose id is
        // R.id.parentLayout lands in slot 1 and is passed as the LinearLayout parameter instead.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private ActivitySendInvitationForAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, which matches onFieldChange() always returning false. The casts follow
        // the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.ModulePermissionView) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ixtevo.android.views.common.custom.CustomRobotoEditText) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[9]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[16]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[22]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // parentLayout is the root here, and clearing its tag removes the marker mapBindings()
        // used to find it.
        this.parentLayout.setTag(null);
        // The proxy's containing binding is set to this binding before invalidateAll() runs.
        this.shadowLayoutStub.setContainingBinding(this);
        // Registering under R.id.dataBinding lets this binding be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets mDirtyFlags to 1 and requests a rebind, so hasPendingBindings() stays true until
        // the next executeBindings().
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clears the flags under the lock before touching the stub. An invalidateAll() that runs
        // after this point sets them to 1 again, so that request still shows as pending.
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // The stub's binding may be null, so its bindings are run only when it is present.
        if (this.shadowLayoutStub.getBinding() != null) {
            executeBindingsOn(this.shadowLayoutStub.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings() and invalidateAll() use. It
        // does not ask the shadow stub's binding whether it has work pending.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
