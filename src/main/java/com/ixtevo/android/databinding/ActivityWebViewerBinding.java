/*
 * Base binding type for the web viewer screen, holding final references to its title bar, buttons,
 * option menu items, progress bar and WebView, so code that holds the binding reaches these views
 * without lookups. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and stores each view as given.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public abstract class ActivityWebViewerBinding extends ViewDataBinding {
  public final ImageView cancelButton;

  public final ImageView optionsButton;

  public final FrameLayout fullScreenContainer;

  public final LinearLayout copyLinkItem;

  public final LinearLayout shareInCircleItem;

  public final FrameLayout optionContainer;

  public final LinearLayout optionMenu;

  public final SmoothProgressBar progressBar;

  public final FrameLayout titleBar;

  /**
   * Filled from the view with id titleCC in the generated subclass.
   */
  public final ImageView titleCcImage;

  public final WebView webView;

  /**
   * The parameter order must match the argument order of the subclass's super call, since each
   * view is matched by position.
   */
  public ActivityWebViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelButton, ImageView optionsButton, FrameLayout fullScreenContainer,
      LinearLayout copyLinkItem, LinearLayout shareInCircleItem, FrameLayout optionContainer,
      LinearLayout optionMenu, SmoothProgressBar progressBar, FrameLayout titleBar,
      ImageView titleCcImage, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.optionsButton = optionsButton;
    this.fullScreenContainer = fullScreenContainer;
    this.copyLinkItem = copyLinkItem;
    this.shareInCircleItem = shareInCircleItem;
    this.optionContainer = optionContainer;
    this.optionMenu = optionMenu;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.titleCcImage = titleCcImage;
    this.webView = webView;
  }
}
