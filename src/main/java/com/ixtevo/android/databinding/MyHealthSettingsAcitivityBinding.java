/*
 * Declares the view fields of a health-settings screen: a CustomSwitch and a tracking text view
 * for each module, a toggle button and a status text view for each connection, and a ViewStubProxy
 * for a stub. A subclass finds the views and passes them to the constructor in a fixed order. The
 * constructor assigns them once to final public fields, and callers then reach the views only
 * through those fields.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.CustomSwitch;

/**
 * Extending ViewDataBinding supplies the rebind scheduling and root tagging that the concrete
 * subclass uses. This class only holds the view references, and the subclass owns the dirty flag
 * and the bind pass.
 */
public abstract class MyHealthSettingsAcitivityBinding extends ViewDataBinding {
    /**
     * Module switches and tracking text views come in pairs, such as bgModuleSwitch with
     * bgTrackingTextView. The step module uses stepModuleOnOff with stepTrackingStatTxtView.
     */
    public final CustomSwitch bgModuleSwitch;
    public final CustomRobotoTextView bgTrackingTextView;
    public final CustomSwitch bpModuleSwitch;
    public final CustomRobotoTextView bpTrackingTextView;
    public final CustomSwitch exerciseModuleSwitch;
    public final CustomRobotoTextView exerciseTrackingTextView;
    public final CustomRobotoTextView fitBitConnectionStatusTextView;
    /**
     * Each toggle button pairs with the connection status text view declared just before it.
     */
    public final ToggleButton fitBitToggleButton;
    public final CustomRobotoTextView garminConnectionStatusTextView;
    public final ToggleButton garminToggleButton;
    public final CardView googleFitConnectionLayout;
    public final CustomRobotoTextView googleFitConnectionStatusTextView;
    public final ToggleButton googleFitToggleButton;
    public final CustomRobotoTextView jawboneConnectionStatusTextView;
    public final ToggleButton jawboneToggleButton;
    public final CustomSwitch medBoxModuleSwitch;
    public final CustomRobotoTextView medBoxTrackingTextView;
    /**
     * This is a proxy rather than a view because the stub's inflated view may not exist yet. The
     * subclass wraps the raw ViewStub before passing it in.
     */
    public final ViewStubProxy shadowLayout;
    public final CustomSwitch sleepModuleSwitch;
    public final CustomRobotoTextView sleepTrackingTextView;
    public final CustomSwitch stepModuleOnOff;
    public final CustomRobotoTextView stepTrackingStatTxtView;
    public final CustomSwitch weightModuleSwitch;
    public final CustomRobotoTextView weightTrackingTextView;
    /**
     * The parameter order must match the casts in the subclass, because both sides list views by
     * position. There are 29 views after the three ViewDataBinding arguments, and swapping two
     * views of the same type, such as two CustomSwitch arguments, would still compile but would
     * bind the wrong view.
     */
    public MyHealthSettingsAcitivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomSwitch bgModuleSwitch
        , CustomRobotoTextView bgTrackingTextView
        , CustomSwitch bpModuleSwitch
        , CustomRobotoTextView bpTrackingTextView
        , CustomSwitch exerciseModuleSwitch
        , CustomRobotoTextView exerciseTrackingTextView
        , CardView fitBitConnectionLayout
        , CustomRobotoTextView fitBitConnectionStatusTextView
        , ToggleButton fitBitToggleButton
        , CustomRobotoTextView garminConnectionStatusTextView
        , ToggleButton garminToggleButton
        , CardView googleFitConnectionLayout
        , CustomRobotoTextView googleFitConnectionStatusTextView
        , ToggleButton googleFitToggleButton
        , CardView jawboneConnectionLayout
        , CustomRobotoTextView jawboneConnectionStatusTextView
        , ToggleButton jawboneToggleButton
        , CustomSwitch medBoxModuleSwitch
        , CustomRobotoTextView medBoxTrackingTextView
        , CustomRobotoTextView settingsTextView
        , ViewStubProxy shadowLayout
        , CustomSwitch sleepModuleSwitch
        , CustomRobotoTextView sleepTrackingTextView
        , CustomSwitch stepModuleOnOff
        , LinearLayout stepTrackersLayout
        , CustomRobotoTextView stepTrackingStatTxtView
        , Toolbar toolbar
        , CustomSwitch weightModuleSwitch
        , CustomRobotoTextView weightTrackingTextView
    ) {
        // The super call must come first. _localFieldCount sizes the table of observed fields, and
        // the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final and is set exactly once here, so its view reference stays the same
        // for the life of the binding.
        this.bgModuleSwitch = bgModuleSwitch;
        this.bgTrackingTextView = bgTrackingTextView;
        this.bpModuleSwitch = bpModuleSwitch;
        this.bpTrackingTextView = bpTrackingTextView;
        this.exerciseModuleSwitch = exerciseModuleSwitch;
        this.exerciseTrackingTextView = exerciseTrackingTextView;
        this.fitBitConnectionStatusTextView = fitBitConnectionStatusTextView;
        this.fitBitToggleButton = fitBitToggleButton;
        this.garminConnectionStatusTextView = garminConnectionStatusTextView;
        this.garminToggleButton = garminToggleButton;
        this.googleFitConnectionLayout = googleFitConnectionLayout;
        this.googleFitConnectionStatusTextView = googleFitConnectionStatusTextView;
        this.googleFitToggleButton = googleFitToggleButton;
        this.jawboneConnectionStatusTextView = jawboneConnectionStatusTextView;
        this.jawboneToggleButton = jawboneToggleButton;
        this.medBoxModuleSwitch = medBoxModuleSwitch;
        this.medBoxTrackingTextView = medBoxTrackingTextView;
        this.shadowLayout = shadowLayout;
        this.sleepModuleSwitch = sleepModuleSwitch;
        this.sleepTrackingTextView = sleepTrackingTextView;
        this.stepModuleOnOff = stepModuleOnOff;
        this.stepTrackingStatTxtView = stepTrackingStatTxtView;
        this.weightModuleSwitch = weightModuleSwitch;
        this.weightTrackingTextView = weightTrackingTextView;
    }
}
