/*
 * Hosts a WebView that loads the URL from the fragment arguments and sends every link the page
 * tries to follow to WebViewerActivity instead of navigating in place. A WebViewClient tracks load
 * errors in hasLoadError, clearing the flag each time a page starts. A WebChromeClient reads that
 * flag once progress reaches 60 and then either hides the progress layout or switches the network
 * refresher to its content view. Retrying through the refresher reloads the page, and a blank or
 * missing URL skips loading and shows a message instead.
 */
package com.ixtevo.android.controlers.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragment;
import com.ixtevo.android.controlers.common.WebViewerActivity;
import com.ixtevo.android.databinding.FragmentWebBinding;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.NetworkRefresher;

import java.util.HashMap;

public class WebFragment extends BaseFragment implements NetworkRefresher.RefreshListener {

  public String url;

  public FragmentWebBinding binding;
  /**
   * Written by the WebViewClient callbacks and read by the progress callback; it is true from the
   * first failed request until the next page start.
   */
  public boolean hasLoadError;

  @Override
  public void onRetry(View view) {
    binding.webView.reload();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() must be non-null here. A missing Url entry leaves url null, which
    // onCreateView treats the same as blank.
    url = getArguments().getString("Url");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web, container, false);
    WebSettings webSettings = binding.webView.getSettings();

    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setMediaPlaybackRequiresUserGesture(false);
    webSettings.setDomStorageEnabled(true);
    webSettings.setAppCacheEnabled(true);
    webSettings
        .setAppCachePath(getActivity().getApplicationContext().getFilesDir().getAbsolutePath()
            + "/cache");
    webSettings.setDatabaseEnabled(true);
    webSettings
        .setDatabasePath(getActivity().getApplicationContext().getFilesDir().getAbsolutePath()
            + "/databases");

    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    // Pages are fetched from the network instead of the WebView cache.
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

    webSettings.setLoadWithOverviewMode(true);
    webSettings.setUseWideViewPort(true);

    // These later calls take precedence over the earlier settings, so built-in zoom controls end
    // up off.
    webSettings.setBuiltInZoomControls(false);
    webSettings.setDisplayZoomControls(false);

    webSettings.setAllowFileAccess(true);

    webSettings.setPluginState(WebSettings.PluginState.ON);

    binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    binding.progressLayout.setVisibility(View.VISIBLE);
    binding.networkRefresher.showLoading();
    binding.webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap facIcon) {
        super.onPageStarted(view, url, facIcon);
        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.networkRefresher.showLoading();
        // Clearing the flag here keeps an error from an earlier load from affecting this one.
        hasLoadError = false;
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This callback also fires for failed subresources, so one failed image or script marks
        // the whole load as failed.
        hasLoadError = true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        openInViewer(uri);
        // Returning true stops the WebView from loading the link itself, so the fragment keeps
        // showing its original page.
        return true;
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        openInViewer(uri);
        return true;
      }

      // Opens the link in WebViewerActivity with a params map holding link=app, then plays a slide
      // transition.
      public final boolean openInViewer(Uri uri) {
        HashMap<String, String> params;
        params = new HashMap<>();
        params.put("link", "app");
        Intent intent = new Intent(getContext(), WebViewerActivity.class);
        intent.setData(uri);
        intent.putExtra(WebViewerActivity.URL_PARAMS_KEY, params);
        getContext().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
        return true;
      }
    });
    binding.webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Below 60 percent nothing changes. At 60 with no error the progress layout is hidden;
        // with an error it stays visible and the refresher switches from loading to its content
        // view.
        if (newProgress >= 60) {
          if (hasLoadError) {
            binding.progressLayout.setVisibility(View.VISIBLE);
            binding.networkRefresher.showContent();
          } else {
            binding.progressLayout.setVisibility(View.INVISIBLE);
          }
        }
      }
    });
    binding.networkRefresher.setRefreshListener(this);
    // A null or blank URL shows the message and never starts a load, so none of the client
    // callbacks run.
    if (UtilCommon.isNullOrBlank(url)) {
      binding.progressLayout.setVisibility(View.INVISIBLE);
      binding.messageTextView.setVisibility(View.VISIBLE);
    } else if (!UtilCommon.isNullOrBlank(url)) {
      binding.webView.loadUrl(url);
    }
    return binding.getRoot();
  }
}
