/*
 * Gives the confirmation-code screen's views direct, final references: the code entry, the
 * edit-phone-number and resend-code texts, the submit button and the ticker. The constructor
 * assigns all of them once from views the implementation maps.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.SpacedEditText;

public abstract class FragmentConfirmationCodeLayoutBinding extends ViewDataBinding {
  /**
   * A SpacedEditText, filled from the slot mapped to R.id.confirmation_code, which is slot 3 in
   * the implementation.
   */
  public final SpacedEditText confirmationCode;

  public final CustomRobotoTextView editPhoneNumber;

  public final CustomRobotoTextView resendCode;

  public final CustomRobotoButton submitConfirmationCode;

  public final CustomRobotoTextView ticker;

  /**
   * Arguments are taken by position, so the caller's order must match this list exactly, with the
   * code entry first and the ticker last.
   */
  public FragmentConfirmationCodeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SpacedEditText confirmationCode, TextView createAccountTos,
      CustomRobotoTextView titleText, CustomRobotoTextView editPhoneNumber,
      CustomRobotoTextView resendCode, LinearLayout resendCodeLayout,
      CustomRobotoButton submitConfirmationCode, CustomRobotoTextView ticker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmationCode = confirmationCode;
    this.editPhoneNumber = editPhoneNumber;
    this.resendCode = resendCode;
    this.submitConfirmationCode = submitConfirmationCode;
    this.ticker = ticker;
  }
}
