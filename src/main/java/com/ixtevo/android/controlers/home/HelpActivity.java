/*
 * Shows a help page in a WebView with a progress overlay, under a toolbar with a tinted back
 * arrow. Without a network connection it shows a toast and finishes without loading anything. The
 * overlay appears when a page starts and hides when progress reaches 100, when the page finishes,
 * or on an error; errors also stop loading.
 */
package com.ixtevo.android.controlers.home;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;

public class HelpActivity extends SupportActivity {

    public WebView webView;
    public LinearLayout progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        BaseFragmentDagger_MembersInjector.showViewBeforeLollipop(this, R.id.shadowLayout);
/** Hooking web view */
        webView = findViewById(R.id.webView);
        progressLayout = findViewById(R.id.progressLayout);

        /** check if network available problem */
        if (BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Hides the overlay at full progress, even if onPageFinished has not fired
                    // yet.
                    if (newProgress >= 100) {
                        progressLayout.setVisibility(View.GONE);
                    }
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Returning false keeps every navigation inside this WebView.
                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progressLayout.setVisibility(View.GONE);
                    /** Dismiss Loading dialog */

                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    progressLayout.setVisibility(View.VISIBLE);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    progressLayout.setVisibility(View.GONE);
                    webView.stopLoading();
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    // HTTP errors act only for the main frame; errors on sub-resources leave the
                    // load running.
                    if (request.isForMainFrame()) {
                        progressLayout.setVisibility(View.GONE);
                        webView.stopLoading();
                    }

                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // An SSL error hides the overlay and stops the load; the handler is not
                    // called.
                    progressLayout.setVisibility(View.GONE);
                    webView.stopLoading();
                }
            });
            // JavaScript is enabled before loadUrl so the page's scripts run on the first load.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("https://help.example/tutorial/");


        } else {

            Toast.makeText(this, R.string.str_connect_to_internet, Toast.LENGTH_LONG).show();
            finish();
        }
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the navigation icon behaves like the back button.
                HelpActivity.this.onBackPressed();
            }
        });
        toolbar.setCameraDistance(3);
        Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null);
        int tintContent = ContextCompat.getColor(this, R.color.colorHomePrimary);
        // mutate gives this drawable its own state, so the tint does not reach other users of the
        // same resource.
        Drawable imgBtnImg = d.mutate();
        // SRC_IN replaces the arrow's color with the tint while keeping its shape.
        imgBtnImg.setColorFilter(tintContent, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(imgBtnImg);

    }
}
