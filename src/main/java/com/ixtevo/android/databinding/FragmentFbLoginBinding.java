/*
 * Base binding for the login layout: a ViewDataBinding whose constructor receives the layout's
 * views in a fixed order and keeps the button, progress bar and root layout in final fields for
 * screen code to read.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class FragmentFbLoginBinding extends ViewDataBinding {
  @NonNull
  public final CustomRobotoTextView fbLoginButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Arguments are matched by position only; with two CustomRobotoTextView and two LinearLayout
   * parameters, a swapped pair still compiles and binds the wrong view.
   */
  public FragmentFbLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRobotoTextView fbLoginButton, LinearLayout loadingLayout,
      CustomRobotoTextView messageTextView, ProgressBar progressBar,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fbLoginButton = fbLoginButton;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }
}
