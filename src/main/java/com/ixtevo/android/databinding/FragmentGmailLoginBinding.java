/*
 * Base binding for a login layout. It keeps all four of its views (the loading layout,
 * loginGoogleTv, the message text view and the progress bar) as final non-null fields, set from
 * the constructor in positional order.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class FragmentGmailLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final CustomRobotoTextView loginGoogleTv;

  @NonNull
  public final CustomRobotoTextView messageTextView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * loginGoogleTv and messageTextView are both CustomRobotoTextView, so only argument order tells
   * them apart.
   */
  public FragmentGmailLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadingLayout, CustomRobotoTextView loginGoogleTv,
      CustomRobotoTextView messageTextView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.loginGoogleTv = loginGoogleTv;
    this.messageTextView = messageTextView;
    this.progressBar = progressBar;
  }
}
