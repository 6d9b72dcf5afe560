/*
 * Base binding type for the introducer fragment, exposing its code entry field, count and code
 * text views, action buttons and network refresher as final fields. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding. It stores each view reference
 * exactly as received, so whatever the subclass passes is what callers see.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.NetworkRefresher;

public abstract class AddInducerFragmentBinding extends ViewDataBinding {
  public final CustomRobotoTextView introducedCountTextView;

  public final CustomRobotoTextView introducerCodeTextView;

  public final CustomRobotoButton addIntroducerCodeButton;

  public final CustomRobotoButton copyReferralLinkButton;

  public final CustomRobotoEditText introducerCodeEditText;

  public final NetworkRefresher networkRefresher;

  public final CustomRobotoButton noBodyReferredButton;

  /**
   * The generated subclass fills this from the view with id shareLayout (slot 6), cast to
   * CustomRobotoButton.
   */
  public final CustomRobotoButton shareButton;

  /**
   * Views arrive in declaration order, which the subclass's super call must follow position by
   * position.
   */
  public AddInducerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRobotoTextView introducedCountTextView, CustomRobotoTextView introducerCodeTextView,
      CustomRobotoButton addIntroducerCodeButton, CustomRobotoButton copyReferralLinkButton,
      CustomRobotoEditText introducerCodeEditText, NetworkRefresher networkRefresher,
      CustomRobotoButton noBodyReferredButton, CustomRobotoButton shareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.introducedCountTextView = introducedCountTextView;
    this.introducerCodeTextView = introducerCodeTextView;
    this.addIntroducerCodeButton = addIntroducerCodeButton;
    this.copyReferralLinkButton = copyReferralLinkButton;
    this.introducerCodeEditText = introducerCodeEditText;
    this.networkRefresher = networkRefresher;
    this.noBodyReferredButton = noBodyReferredButton;
    this.shareButton = shareButton;
  }
}
