/*
 * Abstract binding that exposes typed references to the phone-verification verify screen's views,
 * filled once by a subclass constructor. The subclass maps the inflated layout and passes each
 * view here by position.
 */
package com.ixtevo.android.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoEditText;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class PhoneVerificationVerifyLayoutBinding extends ViewDataBinding {
  public final CustomRobotoTextView msgSecurityTextView;

  public final CustomRobotoButton resendButton;

  public final CustomRobotoEditText securityCodeEditText;

  /**
   * Wraps a stub rather than a view; the layout behind it exists only after the stub is inflated,
   * so read it through the proxy instead of caching a view.
   */
  public final ViewStubProxy shadowLayoutStub;

  public PhoneVerificationVerifyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomRobotoTextView msgSecurityTextView, CustomRobotoButton resendButton,
      CustomRobotoEditText securityCodeEditText, ViewStubProxy shadowLayoutStub,
      CustomRobotoTextView title, Toolbar toolbar, CustomRobotoButton verifyCodeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgSecurityTextView = msgSecurityTextView;
    this.resendButton = resendButton;
    this.securityCodeEditText = securityCodeEditText;
    this.shadowLayoutStub = shadowLayoutStub;
  }
}
