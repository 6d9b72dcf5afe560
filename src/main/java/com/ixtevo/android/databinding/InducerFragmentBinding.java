/*
 * Abstract view binding for a layout with two text views, two buttons and two NetworkRefresher
 * views, all exposed as final fields. It also declares a profile setter. The constructor stores
 * the views a concrete subclass has found and cast. Callers pass a Profile either through
 * setProfile directly or through setVariable with the BR.profile id, which the subclass forwards
 * to setProfile.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.NetworkRefresher;

public abstract class InducerFragmentBinding extends ViewDataBinding {

    @NonNull
    public final CustomRobotoTextView introducedCountTextView;

    @NonNull
    public final CustomRobotoTextView introducerCodeTextView;

    @NonNull
    public final CustomRobotoButton copyReferralLinkButton;

    /**
     * Filled from the countRefresher id, slot 6 in the subclass.
     */
    @NonNull
    public final NetworkRefresher countRefresher;

    /**
     * Filled from the networkRefresher id, slot 2 in the subclass.
     */
    @NonNull
    public final NetworkRefresher networkRefresher;

    @NonNull
    public final CustomRobotoButton shareButton;

    /**
     * Six views arrive in this parameter order; base initialisation runs before any of them is
     * stored.
     */
    public InducerFragmentBinding(Object _bindingComponent, View _root,
         int _localFieldCount, CustomRobotoTextView introducedCountTextView,
         CustomRobotoTextView introducerCodeTextView, CustomRobotoButton copyReferralLinkButton,
         NetworkRefresher countRefresher, NetworkRefresher networkRefresher,
         CustomRobotoButton shareButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.introducedCountTextView = introducedCountTextView;
        this.introducerCodeTextView = introducerCodeTextView;
        this.copyReferralLinkButton = copyReferralLinkButton;
        this.countRefresher = countRefresher;
        this.networkRefresher = networkRefresher;
        this.shareButton = shareButton;
    }
    /**
     * The subclass's setVariable forwards to this only when the variable id equals BR.profile; a
     * null profile is allowed by the annotation.
     */
    public abstract void setProfile(@Nullable Profile profile);

}
