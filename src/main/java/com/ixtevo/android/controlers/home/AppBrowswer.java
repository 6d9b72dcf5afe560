/*
 * Shows one web page inside the app in a WebView wrapped by a pull-to-refresh layout, themed by
 * the module that opened it. onCreate reads the TITLE and URL extras and finishes at once when the
 * URL is null or empty. Otherwise it configures the WebView, starts the first load and shows the
 * refresh spinner. The WebViewClient hides the spinner when a page finishes, and onRefresh reloads
 * the url field. Links stay inside this view, except mailto: links, which go to an email app. The
 * binding, url and title fields are set in onCreate and read by all these callbacks.
 */
package com.ixtevo.android.controlers.home;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.MailTo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.databinding.AppBrowserLayoutBinding;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

public class AppBrowswer extends SupportActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static final int DEFAULT_MODULE = 0;

    /**
     * Wraps the address in a one-element array because EXTRA_EMAIL and EXTRA_CC take String
     * arrays. A null cc puts a null extra rather than an array. The message/rfc822 type limits
     * choosers to apps that handle email.
     */
    public final Intent createEmailIntent(String address, String subject, String body, String cc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_CC, cc == null ? null : new String[] { cc });
        intent.setType("message/rfc822");

        return intent;
    }

    @Override
    public void onRefresh() {
        // binding is assigned part way through onCreate, so a refresh before that point does
        // nothing instead of failing. It reloads the address from the intent, not the page now
        // shown, so a refresh after following links returns to the start page.
        if( binding != null) {
            binding.webView.loadUrl(url);
        }
    }

    public AppBrowserLayoutBinding binding;

    public String url;

    public String title;

    public int module = DEFAULT_MODULE;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Module values 0 to 4 each pick a style, and any other value keeps the default theme.
        // This runs before setContentView so the inflated layout takes the chosen theme.
        module = intent.getIntExtra("Module", DEFAULT_MODULE);
        // Theme depends on the module that opened the browser
        switch (module){
            case 0:
                setTheme(R.style.familyTheme);
                break;
            case 1:
                setTheme(R.style.activities);
                break;
            case 2:
                setTheme(R.style.HomeTheme);
                break;
            case 3:
                setTheme(R.style.MyWallTheme);
                break;
            case 4:
                setTheme(R.style.NotificationTheme);
                break;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.app_browser_layout);

        binding.navBackButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                AppBrowswer.this.onBackPressed();
            }
        });

        title = intent.getStringExtra("TITLE");
        url = intent.getStringExtra("URL");

        // With no address there is nothing to show, so the activity closes before any WebView
        // setup or load.
        if( UtilCommon.isNullOrEmpty( url ) ) {
            finish();
            return;
        }

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // With LOAD_NO_CACHE, every load, including a pull-to-refresh, goes to the network rather
        // than the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        binding.swipeLayout.setColorSchemeResources(R.color.my_family_color, R.color.modes_health_status_color, R.color.colorHomePrimary,
        R.color.corporate_primary_dark, R.color.my_wall_primary, R.color.colorNotificationPrimary);

        // A non-empty TITLE extra stays fixed; otherwise a loading text shows until
        // onReceivedTitle supplies the page title.
        binding.titleTextView.setText( UtilCommon.isNullOrEmpty( title ) ? getString(R.string.str_loading) : title );

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the spinner started for the first load or by a swipe.
                binding.swipeLayout.setRefreshing(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mailto: links are parsed into recipient, subject, body and cc and passed to an
                // email app. If no app can take the intent, the exception is swallowed and nothing
                // else happens. The view is then reloaded so it stays on the current page.
                if (url.startsWith("mailto:")) {
                    MailTo mt = MailTo.parse(url);
                    Intent i = createEmailIntent(mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // no mail app installed
                    }
                    view.reload();
                    return true;
                } else {
                    // Any other link loads in this same WebView. Returning true keeps the system
                    // from opening it somewhere else.
                    view.loadUrl(url);
                }

                return true;
            }
        });

        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only replaces the header when the caller gave no TITLE; a null page title
                // becomes empty text.
                if( UtilCommon.isNullOrEmpty( AppBrowswer.this.title ) ) {
                    binding.titleTextView.setText(UtilCommon.isNullOrEmpty(title) ? "" : title);
                }
            }

        });

        binding.webView.loadUrl(url);

        // Shows the spinner for the first load until onPageFinished clears it.
        binding.swipeLayout.setRefreshing(true);
        binding.swipeLayout.setOnRefreshListener(this);

    }

}
