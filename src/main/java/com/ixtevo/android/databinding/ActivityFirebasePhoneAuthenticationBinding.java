/*
 * Declares the abstract binding base whose constructor takes a frame layout, a title text view and
 * a toolbar, and forwards the component, root and field count to ViewDataBinding. It keeps only
 * the last two as public fields.
 */
package com.ixtevo.android.databinding;

public abstract class ActivityFirebasePhoneAuthenticationBinding extends androidx.databinding.ViewDataBinding {
  public final com.ixtevo.android.views.common.custom.CustomRobotoTextView titleTextView;

  public final androidx.appcompat.widget.Toolbar toolbar;

  public ActivityFirebasePhoneAuthenticationBinding(Object _bindingComponent,
      android.view.View _root, int _localFieldCount, android.widget.FrameLayout fragmentVerifyPhone,
      com.ixtevo.android.views.common.custom.CustomRobotoTextView titleTextView,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }
}
