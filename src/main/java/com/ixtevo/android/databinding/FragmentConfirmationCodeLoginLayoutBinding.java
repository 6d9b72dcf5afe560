/*
 * Holds the login-flow confirmation-code views as final fields: a back button, the code entry, the
 * edit-phone-number and resend-code texts, the submit button and the ticker. The constructor
 * assigns each field once from views passed in by position.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.SpacedEditText;

public abstract class FragmentConfirmationCodeLoginLayoutBinding extends ViewDataBinding {
  /**
   * An ImageView from the slot for R.id.btnBack, which is slot 2 in the implementation.
   */
  public final ImageView btnBack;

  public final SpacedEditText confirmationCode;

  public final CustomRobotoTextView editPhoneNumber;

  public final CustomRobotoTextView resendCode;

  public final CustomRobotoButton submitConfirmationCode;

  public final CustomRobotoTextView ticker;

  /**
   * Ten views come in a fixed order, with the back button first and the toolbar last. Several
   * share the type CustomRobotoTextView, so a swapped position still compiles.
   */
  public FragmentConfirmationCodeLoginLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, SpacedEditText confirmationCode,
      TextView createAccountTos, CustomRobotoTextView titleText,
      CustomRobotoTextView editPhoneNumber, CustomRobotoTextView resendCode,
      LinearLayout resendCodeLayout, CustomRobotoButton submitConfirmationCode,
      CustomRobotoTextView ticker, FrameLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.confirmationCode = confirmationCode;
    this.editPhoneNumber = editPhoneNumber;
    this.resendCode = resendCode;
    this.submitConfirmationCode = submitConfirmationCode;
    this.ticker = ticker;
  }
}
