/*
 * Declares the abstract binding base whose constructor takes eight mapped views, in alphabetical
 * order of their names, and forwards the binding component, root and field count to
 * ViewDataBinding. It keeps six of the views as public final fields.
 */
package com.ixtevo.android.databinding;

public abstract class ActivityEmailNotVerifiedBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.ImageButton backButton;

  public final com.ixtevo.android.views.common.custom.CustomRobotoTextView changeEmail;

  public final androidx.appcompat.widget.AppCompatImageButton helpButton;

  public final com.ixtevo.android.views.common.custom.CustomRobotoTextView mainAlertDescriptionTextView;

  public final com.ixtevo.android.views.common.custom.CustomRobotoButton openEmail;

  public final com.ixtevo.android.views.common.custom.CustomRobotoButton resendEmail;

  /**
   * customRobotoTextView and mainAlertDescription1TextView are accepted but not stored. The
   * parameter order fixes the casts in ActivityEmailNotVerifiedBindingImpl: changeEmail is second,
   * so bindings[8] is passed second.
   */
  public ActivityEmailNotVerifiedBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.ImageButton backButton,
      com.ixtevo.android.views.common.custom.CustomRobotoTextView changeEmail,
      com.ixtevo.android.views.common.custom.CustomRobotoTextView customRobotoTextView,
      androidx.appcompat.widget.AppCompatImageButton helpButton,
      com.ixtevo.android.views.common.custom.CustomRobotoTextView mainAlertDescription1TextView,
      com.ixtevo.android.views.common.custom.CustomRobotoTextView mainAlertDescriptionTextView,
      com.ixtevo.android.views.common.custom.CustomRobotoButton openEmail,
      com.ixtevo.android.views.common.custom.CustomRobotoButton resendEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.changeEmail = changeEmail;
    this.helpButton = helpButton;
    this.mainAlertDescriptionTextView = mainAlertDescriptionTextView;
    this.openEmail = openEmail;
    this.resendEmail = resendEmail;
  }
}
