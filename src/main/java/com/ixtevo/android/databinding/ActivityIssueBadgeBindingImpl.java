/*
 * Binds the issue-badge screen, which has no includes or observed fields. A static table maps
 * fifteen view ids to slots 1 to 15, and mapBindings fills a sixteen-slot array with the root
 * LinearLayout at slot 0. The private constructor casts the slots and passes them in the parent's
 * parameter order. A single dirty bit, set by invalidateAll and cleared by executeBindings, is the
 * only state.
 */
package com.ixtevo.android.databinding;

import android.view.View;

public class ActivityIssueBadgeBindingImpl extends ActivityIssueBadgeBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen ids take slots 1 to 15; with the root at slot 0, that makes the sixteen slots
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixtevo.android.R.id.closeButton, 1);
        sViewsWithIds.put(com.ixtevo.android.R.id.costTextView, 2);
        sViewsWithIds.put(com.ixtevo.android.R.id.facebookButton, 3);
        sViewsWithIds.put(com.ixtevo.android.R.id.iv_profile, 4);
        sViewsWithIds.put(com.ixtevo.android.R.id.toTextView, 5);
        sViewsWithIds.put(com.ixtevo.android.R.id.famNameTextView, 6);
        sViewsWithIds.put(com.ixtevo.android.R.id.ivRays, 7);
        sViewsWithIds.put(com.ixtevo.android.R.id.ivBadge, 8);
        sViewsWithIds.put(com.ixtevo.android.R.id.badgeNameTextView, 9);
        sViewsWithIds.put(com.ixtevo.android.R.id.issuerTextView, 10);
        sViewsWithIds.put(com.ixtevo.android.R.id.suggestionTextView, 11);
        sViewsWithIds.put(com.ixtevo.android.R.id.remainsTextView, 12);
        sViewsWithIds.put(com.ixtevo.android.R.id.descriptionEditText, 13);
        sViewsWithIds.put(com.ixtevo.android.R.id.issueBadgeButton, 14);
        sViewsWithIds.put(com.ixtevo.android.R.id.sendTextView, 15);
    }
    /**
     * Starts at -1 so the binding counts as pending until invalidateAll() in the constructor sets
     * it to 1; bit 0x1 is the only one used afterward.
     */
    public long dirtyFlags = -1L;

    public ActivityIssueBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The includes table is null because this layout has no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ActivityIssueBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 0 means no local fields are watched. The casts follow parameter order, not
        // slot order: slot 9 comes first for badgeNameTextView, and slot 0, the root, is third.
        super(bindingComponent, root, 0
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[2]
            , (com.ixtevo.android.views.common.custom.CustomRobotoEditText) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[14]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (com.ixtevo.android.views.common.custom.GlideRoundImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[12]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[15]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[11]
            , (com.ixtevo.android.views.common.custom.CustomRobotoTextView) bindings[5]
            );
        // The root is the rootLayout passed third to the parent, so no separate field is kept
        // here.
        this.rootLayout.setTag(null);
        root.setTag(com.ixtevo.android.R.id.dataBinding, this);
        // Leaves dirtyFlags at 1 with a rebind requested; the next executeBindings() returns it to
        // 0.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Clearing the flags is the whole pass, since no view here takes a bound value.
                dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings(), and again after every
            // invalidateAll() until the next pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No local fields are watched, so no change is reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }
}
