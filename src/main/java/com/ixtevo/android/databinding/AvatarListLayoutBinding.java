/*
 * Holds typed references to the avatar list layout's views: a list, a done button, a warning area
 * with a message and a retry button, a progress bar and a frame root. The Impl subclass finds each
 * view by id and passes it to the constructor. The constructor stores each view unchanged, so
 * callers reach the views through these final fields.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.views.common.custom.CustomRobotoButton;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class AvatarListLayoutBinding extends ViewDataBinding {
  public final RecyclerView avatarList;

  public final FrameLayout rootLayout;

  public final CustomRobotoTextView doneButton;

  public final LinearLayout listLayout;

  public final CustomRobotoTextView message;

  public final ProgressBar progress;

  public final CustomRobotoButton retry;

  public final LinearLayout warning;

  /**
   * The three leading arguments go straight to ViewDataBinding. The views follow in the base
   * class's own order, which is not the order of the Impl's slots.
   */
  public AvatarListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView avatarList, FrameLayout rootLayout, CustomRobotoTextView doneButton,
      LinearLayout listLayout, CustomRobotoTextView message, ProgressBar progress,
      CustomRobotoButton retry, LinearLayout warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarList = avatarList;
    this.rootLayout = rootLayout;
    this.doneButton = doneButton;
    this.listLayout = listLayout;
    this.message = message;
    this.progress = progress;
    this.retry = retry;
    this.warning = warning;
  }
}
