/*
 * Base binding type for the in-app browser layout, holding the back button, title text,
 * swipe-to-refresh container and WebView as final fields. Its constructor forwards the binding
 * component, root and local field count to ViewDataBinding and assigns the four views unchanged.
 */
package com.ixtevo.android.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.views.common.custom.CustomRobotoTextView;

public abstract class AppBrowserLayoutBinding extends ViewDataBinding {
  public final ImageView navBackButton;

  public final SwipeRefreshLayout swipeLayout;

  public final CustomRobotoTextView titleTextView;

  public final WebView webView;

  public AppBrowserLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView navBackButton, SwipeRefreshLayout swipeLayout, CustomRobotoTextView titleTextView,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBackButton = navBackButton;
    this.swipeLayout = swipeLayout;
    this.titleTextView = titleTextView;
    this.webView = webView;
  }
}
