/*
 * Builds the health-settings binding from an inflated view tree. The public constructor scans the
 * tree once with mapBindings into 30 slots. The private constructor casts each slot into the
 * parent's constructor in parameter order, keeps the root LinearLayout, links the stub proxy and
 * tags the root. The binding carries no data of its own: mDirtyFlags, read and written under
 * synchronized(this), only records that a pass is due, and executeBindings clears it and forwards
 * the pass to the stub's binding.
 */
package com.ixtevo.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.ixtevo.android.R;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.CustomSwitch;

public class MyHealthSettingsAcitivityBindingImpl extends MyHealthSettingsAcitivityBinding  {

    /**
     * Table from view id to slot for mapBindings. The ids fill slots 1 to 29 and slot 0 is left
     * for the root; for example, R.id.stepModuleOnOff goes to bindings[4].
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.shadowLayout, 2);
        sViewsWithIds.put(R.id.stepTrackingStatTxtView, 3);
        sViewsWithIds.put(R.id.stepModuleOnOff, 4);
        sViewsWithIds.put(R.id.stepTrackersLayout, 5);
        sViewsWithIds.put(R.id.googleFitConnectionLayout, 6);
        sViewsWithIds.put(R.id.googleFitConnectionStatusTextView, 7);
        sViewsWithIds.put(R.id.googleFitToggleButton, 8);
        sViewsWithIds.put(R.id.fitBitConnectionLayout, 9);
        sViewsWithIds.put(R.id.fitBitConnectionStatusTextView, 10);
        sViewsWithIds.put(R.id.fitBitToggleButton, 11);
        sViewsWithIds.put(R.id.jawboneConnectionLayout, 12);
        sViewsWithIds.put(R.id.jawboneConnectionStatusTextView, 13);
        sViewsWithIds.put(R.id.jawboneToggleButton, 14);
        sViewsWithIds.put(R.id.garminConnectionStatusTextView, 15);
        sViewsWithIds.put(R.id.garminToggleButton, 16);
        sViewsWithIds.put(R.id.medBoxTrackingTextView, 17);
        sViewsWithIds.put(R.id.medBoxModuleSwitch, 18);
        sViewsWithIds.put(R.id.bgTrackingTextView, 19);
        sViewsWithIds.put(R.id.bgModuleSwitch, 20);
        sViewsWithIds.put(R.id.bpTrackingTextView, 21);
        sViewsWithIds.put(R.id.bpModuleSwitch, 22);
        sViewsWithIds.put(R.id.exerciseTrackingTextView, 23);
        sViewsWithIds.put(R.id.exerciseModuleSwitch, 24);
        sViewsWithIds.put(R.id.sleepTrackingTextView, 25);
        sViewsWithIds.put(R.id.sleepModuleSwitch, 26);
        sViewsWithIds.put(R.id.weightTrackingTextView, 27);
        sViewsWithIds.put(R.id.weightModuleSwitch, 28);
        sViewsWithIds.put(R.id.settingsTextView, 29);
    }
    /**
     * The root LinearLayout from slot 0, kept here because the parent has no field for it.
     */
    public final LinearLayout mboundView0;

    public MyHealthSettingsAcitivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 30 slots: the 29 mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    private MyHealthSettingsAcitivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. bindings[20]
        // (bgModuleSwitch) is the first view argument and bindings[19] the second, and slot 2 is
        // wrapped in a ViewStubProxy instead of being cast. A new view therefore has to be added
        // to both the id table and this list at matching positions.
        super(bindingComponent, root, 0
            , (CustomSwitch) bindings[20]
            , (CustomRobotoTextView) bindings[19]
            , (CustomSwitch) bindings[22]
            , (CustomRobotoTextView) bindings[21]
            , (CustomSwitch) bindings[24]
            , (CustomRobotoTextView) bindings[23]
            , (CardView) bindings[9]
            , (CustomRobotoTextView) bindings[10]
            , (ToggleButton) bindings[11]
            , (CustomRobotoTextView) bindings[15]
            , (ToggleButton) bindings[16]
            , (CardView) bindings[6]
            , (CustomRobotoTextView) bindings[7]
            , (ToggleButton) bindings[8]
            , (CardView) bindings[12]
            , (CustomRobotoTextView) bindings[13]
            , (ToggleButton) bindings[14]
            , (CustomSwitch) bindings[18]
            , (CustomRobotoTextView) bindings[17]
            , (CustomRobotoTextView) bindings[29]
            , new ViewStubProxy((ViewStub) bindings[2])
            , (CustomSwitch) bindings[26]
            , (CustomRobotoTextView) bindings[25]
            , (CustomSwitch) bindings[4]
            , (LinearLayout) bindings[5]
            , (CustomRobotoTextView) bindings[3]
            , (Toolbar) bindings[1]
            , (CustomSwitch) bindings[28]
            , (CustomRobotoTextView) bindings[27]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the marker tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Links the proxy to this binding so that a layout later inflated from the stub is tied to
        // it. This call only works after super has stored shadowLayout.
        shadowLayout.setContainingBinding(this);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        // Runs last, so the first rebind is requested only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit this binding uses, and any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and returns true for any id and value. The class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so no change ever triggers a rebind
        // from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the stub pass, so an invalidateAll that arrives during
            // that pass sets it again instead of being lost.
            mDirtyFlags = 0;
        }
        // the stub only has a binding once it has been inflated
        ViewDataBinding shadowLayoutBinding = shadowLayout.getBinding();
        if (shadowLayoutBinding != null) {
            // Runs the stub binding's pending work within this same pass.
            executeBindingsOn(shadowLayoutBinding);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
