/*
 * Displays a web page inside the activity, taken from the launching intent's data URI with any
 * extra query parameters from the intent appended. onCreate configures the WebView and installs a
 * WebViewClient, whose link handling goes through handleUrl, and a WebChromeClient that manages
 * fullscreen video, the progress bar and page titles. A title-bar options menu lets the user copy
 * the current URL or share it to StatusShareActivityNew; it expands with an animation and is
 * closed by collapseMenu. Links with schemes other than http, https, ixtevo and cc_licence leave
 * the app when some activity can handle them.
 */
package com.ixtevo.android.controlers.common;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.StatusShareActivityNew;
import com.ixtevo.android.databinding.ActivityWebViewerBinding;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.util.CommonHelper;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewerActivity extends SupportActivity {
    //region static fields
    public static final String TAG = WebViewerActivity.class.getSimpleName();
    /**
     * Intent extra key for a serializable HashMap of query parameters; prefixing it with TAG keeps
     * it from clashing with other extras.
     */
    public static final String URL_PARAMS_KEY = CommonHelper.concatTwoStrings(TAG, "url_params");
    //endregion

    //region fields
    public ActivityWebViewerBinding binding;

    /**
     * Maps a URL to the title last reported for it; onReceivedTitle adds entries and onPageStarted
     * removes the entry for a URL when it is loaded again.
     */
    public HashMap<String, String>     pageTitles;
    /**
     * Query parameters read from the URL_PARAMS_KEY extra, or null when the extra is absent;
     * appendUrlParams adds them to every URL loaded through this activity.
     */
    public HashMap<String, String>     urlParams;
    //endregion


    //region override methods
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any WebView callback can fire, because both clients read and write this
        // map.
        pageTitles = new HashMap<>();
        //init data
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_viewer);
        String     action = getIntent().getDataString();
        Uri        uri    = getIntent().getData();
        // The cast is unchecked; a missing extra leaves urlParams null, and appendUrlParams then
        // returns URIs unchanged.
        urlParams = (HashMap<String, String>)getIntent().getSerializableExtra(WebViewerActivity.URL_PARAMS_KEY);
        // Both the data string and the parsed URI must be present, otherwise the activity closes
        // at once without setting up the page.
        if((!UtilCommon.isEmpty(action)) && (null != uri)) {
            uri = appendUrlParams(uri);
            // init webView

            WebSettings settings = binding.webView.getSettings();
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            // JavaScript and DOM storage are switched on for the loaded site, while file access is
            // switched off further down, so pages cannot read local files.
            settings.setJavaScriptEnabled(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            settings.setDomStorageEnabled(true);
            settings.setAppCacheEnabled(true);
            settings.setAppCachePath(getApplicationContext().getFilesDir().getAbsolutePath() + "/cache");
            settings.setDatabaseEnabled(true);
            settings.setDatabasePath(getApplicationContext().getFilesDir().getAbsolutePath() + "/databases");
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

            // Every page is fetched from the network rather than from the HTTP cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);

            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);

            settings.setPluginState(WebSettings.PluginState.ON);

            // Hardware layer plus overlay scrollbars keep the scrollbars from taking layout width
            // from the page.
            binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            binding.webView.setWebViewClient(new WebViewClient() {



                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                // A page reloaded at the same URL drops its stored title, so the map only keeps a
                // title until that URL starts loading again.
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                    if(pageTitles.containsKey(url)) {
                        String  title = pageTitles.get(url);
                        pageTitles.remove(url);

                    }
                }

                // Older WebView callback taking a string URL; both overloads parse the scheme and
                // delegate to handleUrl, whose true result stops the WebView from loading the URL
                // itself.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Uri    uri    = Uri.parse(url);
                    String scheme = uri.getScheme();

                    return handleUrl(WebViewerActivity.this, view, uri, scheme);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Uri    uri    = request.getUrl();
                    String scheme = uri.getScheme();

                    return handleUrl(WebViewerActivity.this, view, uri, scheme);
                }
            });

            binding.webView.setWebChromeClient(new WebChromeClient() {
                // Set only while fullscreen content is showing; a null customView means the normal
                // page is visible.
                public CustomViewCallback  customViewCallback;
                public View                customView;

                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    BaseFragmentDagger_MembersInjector.logDebug(TAG, CommonHelper.startBuilderWithString(">> ").append(consoleMessage.message()).toString());
                    return super.onConsoleMessage(consoleMessage);
                }

                // Undoes onShowCustomView in reverse: restores the WebView and title bar, detaches
                // the fullscreen view and tells the WebView it was hidden through the stored
                // callback.
                @Override
                public void onHideCustomView() {
                    if (customView == null)
                        return;

                    binding.webView.setVisibility(View.VISIBLE);
                    binding.fullScreenContainer.setVisibility(View.GONE);

                    customView.setVisibility(View.GONE);
                    binding.fullScreenContainer.removeView(customView);
                    customViewCallback.onCustomViewHidden();
                    binding.titleBar.setVisibility(View.VISIBLE);
                    customView = null;
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    // Progress runs from 0 to 100, so the bar stays visible until the page reports
                    // 100.
                    if (newProgress <= 99) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    } else {
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    pageTitles.put(view.getUrl(), title);

                }

                // The orientation hint is ignored; both overloads share one fullscreen path.
                @Override
                public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
                    onShowCustomView(view, callback);
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    // Only one fullscreen view is allowed; a second request while one is showing
                    // is dismissed at once through its own callback.
                    if (customView != null) {
                        callback.onCustomViewHidden();
                        return;
                    }

                    customView = view;
                    binding.webView.setVisibility(View.GONE);
                    binding.fullScreenContainer.setVisibility(View.VISIBLE);
                    binding.fullScreenContainer.addView(customView);
                    customViewCallback = callback;
                    binding.titleBar.setVisibility(View.GONE);
                }
            });

            // The cc_licence scheme is a local marker: it shows the bundled licence page and hides
            // the options button, so copy and share are unavailable for it.
            if (uri.getScheme().equals("cc_licence")) {
                binding.webView.loadUrl("file:///android_asset/licences/licenses.htm");
                binding.optionsButton.setVisibility(View.GONE);
            }
            else {
                binding.optionsButton.setVisibility(View.VISIBLE);
                // The URI here already carries the urlParams added above.
                binding.webView.loadUrl(uri.toString());
            }

            // init views
            binding.cancelButton.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    finish();
                }
            });

            binding.optionsButton.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    // Measuring first gives a width for the pivot even if the menu has never been
                    // laid out.
                    binding.optionMenu.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // Pivot at the top-right corner, so the menu grows out of the options button
                    // from 0 to full size while fading in over 150 ms.
                    binding.optionMenu.setPivotX(binding.optionMenu.getMeasuredWidth());
                    binding.optionMenu.setPivotY(0.0f);

                    binding.optionMenu.setScaleX(0.0f);
                    binding.optionMenu.setScaleY(0.0f);

                    binding.optionMenu.setAlpha(0.0f);

                    ViewPropertyAnimatorCompat compat = ViewCompat.animate(binding.optionMenu);
                    View menuView = binding.optionMenu;
                    // View.animate() returns the view's own animator, which is the one the compat
                    // wrapper drives, so this scaleX runs together with the scaleY and alpha
                    // below.
                    if (menuView != null) {
                        menuView.animate().scaleX(1.0f);
                    }
                    compat.scaleY(1.0f);
                    compat.alpha(1.0f);
                    compat.withLayer();

                    compat.setDuration(150L);

                    ViewPropertyAnimatorListener listener = new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                            binding.optionContainer.setVisibility(View.VISIBLE);
                            view.setVisibility(View.VISIBLE);
                            // While the menu is open, a tap anywhere on the surrounding container
                            // closes it again.
                            binding.optionContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    collapseMenu(WebViewerActivity.this);
                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(View view) {

                        }

                        @Override
                        public void onAnimationEnd(View view) {

                        }
                    };

                    View targetView = binding.optionMenu;
                    if (targetView != null) {
                        compat.setListener(listener);
                    }
                    compat.start();
                }
            });

            binding.copyLinkItem.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    ClipboardManager clipboardManager = (ClipboardManager)WebViewerActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip label is "From IxteVo: " followed by the page title, and the copied
                    // text is the URL currently shown, which can differ from the starting URL
                    // after navigation.
                    ClipData clip = ClipData.newPlainText(CommonHelper.startBuilderWithString("From IxteVo: ").append(binding.webView.getTitle()).toString(), binding.webView.getUrl());
                    clipboardManager.setPrimaryClip(clip);
                    Toast.makeText(WebViewerActivity.this, R.string.str_copied_to_clipboard, Toast.LENGTH_SHORT).show();

                    collapseMenu(WebViewerActivity.this);
                }
            });

            binding.shareInCircleItem.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    // An explicit ACTION_SEND of type text/plain, sent only to
                    // StatusShareActivityNew, carrying the current URL as EXTRA_TEXT.
                    Intent intent = new Intent(WebViewerActivity.this, StatusShareActivityNew.class);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, binding.webView.getUrl());
                    startActivity(intent);

                    collapseMenu(WebViewerActivity.this);
                }
            });
        }
        else {
            // finish activity if error occurres
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Passing true also removes cached files on disk, not just the in-memory cache.
        binding.webView.clearCache(true);
        binding.webView.clearHistory();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing the WebView with the activity stops its timers and media; onResume starts them
        // again.
        if(null != binding.webView) {
            binding.webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(null != binding.webView) {
            binding.webView.onResume();
        }

        ViewUtilities.onActivityResumed(this);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's page history first and only leaves the activity when
        // there is none left; stopLoading cancels a page still loading before going back.
        if (binding.webView.canGoBack()) {
            binding.webView.stopLoading();
            binding.webView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }
    //endregion

    //region helper methods
    //hides the option menu with a shrink and fade animation
    public static void collapseMenu(final WebViewerActivity activity) {

        // Mirror of the expand animation in the options button: starts at full size and opacity
        // and shrinks into the top-right corner over 150 ms.
        activity.binding.optionMenu.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        activity.binding.optionMenu.setPivotX(activity.binding.optionMenu.getMeasuredWidth());
        activity.binding.optionMenu.setPivotY(0.0f);

        activity.binding.optionMenu.setScaleX(1.0f);
        activity.binding.optionMenu.setScaleY(1.0f);

        activity.binding.optionMenu.setAlpha(1.0f);

        ViewPropertyAnimatorCompat compat = ViewCompat.animate(activity.binding.optionMenu);
        View menuView = activity.binding.optionMenu;
        if (menuView != null) {
            menuView.animate().scaleX(0.0f);
        }
        compat.scaleY(0.0f);
        compat.alpha(0.0f);
        compat.withLayer();

        compat.setDuration(150L);

        ViewPropertyAnimatorListener listener = new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            // Hides the menu and its container only when the shrink finishes, and removes the
            // outside-tap listener so the container no longer swallows clicks.
            @Override
            public void onAnimationEnd(View view) {
                view.setVisibility(View.GONE);

                activity.binding.optionContainer.setVisibility(View.GONE);
                activity.binding.optionContainer.setOnClickListener(null);
            }

            @Override
            public void onAnimationCancel(View view) {

            }
        };

        View targetView = activity.binding.optionMenu;
        if (targetView != null) {
            compat.setListener(listener);
        }
        compat.start();
    }

    /**
     * Decides how a link clicked in the page is opened, and returns the value for
     * shouldOverrideUrlLoading: true when this method has taken care of the link itself. It
     * returns false after launching a custom ixtevo link, a resolvable intent link or an outside
     * app, and in each of those cases also finishes the activity.
     */
    public static boolean handleUrl(WebViewerActivity activity, WebView view, Uri uri, String scheme) {
        boolean                resolved = false;

        Intent intent         = new Intent(Intent.ACTION_VIEW, uri);

        PackageManager pm     = activity.getPackageManager();
        // True when some installed activity can take an ACTION_VIEW of this URI.
        boolean hasHandler    = intent.resolveActivity(pm) != null;

        // Web, ixtevo and cc_licence links are handled here, and so is any link no app can open;
        // other schemes with a handler leave the app in the else branch.
        if ((!UtilCommon.isEmpty(scheme) && (scheme.equals("http") || scheme.equals("https") || scheme.equals("ixtevo") || scheme.equals("cc_licence"))) || !hasHandler)
        {
            if("ixtevo".equals(scheme))
            {
                view.getContext().startActivity(intent);
                activity.finish();
            }
            else
            {
                if("cc_licence".equals(scheme)) {
                    activity.binding.webView.loadUrl("file:///android_asset/licences/licenses.htm");
                }
                else
                {
                    // An intent: URI that mentions http is tried as an Android intent before
                    // anything else; the scheme test here uses uri.getScheme() rather than the
                    // scheme argument.
                    if (uri.getScheme().equals("intent") && uri.toString().contains("http")) {
                        try {
                            intent = Intent.parseUri(String.valueOf(uri), Intent.URI_INTENT_SCHEME);
                            if (intent != null) {
                                // Forcing the browsable category and clearing the component and
                                // selector means the parsed intent can only reach activities that
                                // accept links from a browser.
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);

                                if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                    activity.startActivity(intent);
                                    activity.finish();
                                    return false;
                                } else {
                                    Pattern  intentPattern = Pattern.compile("intent://(.*?)#");
                                    Matcher  matcher       = intentPattern.matcher(uri.toString());
                                    if (matcher.find()) {
                                        String mHostParm = matcher.group(1);
                                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + mHostParm));
                                        activity.startActivity(intent);
                                        activity.finish();
                                        resolved = true;
                                    }
                                    else {
                                        // When the pattern does not match, the link's
                                        // browser_fallback_url extra is loaded in the WebView, and
                                        // failing that its link query parameter.
                                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");

                                        if (!UtilCommon.isEmpty(fallbackUrl)) {
                                            view.loadUrl(fallbackUrl);
                                            resolved = true;
                                        }
                                        else {
                                            try {
                                                String url = uri.getQueryParameter("link");

                                                if (!UtilCommon.isEmpty(url)) {
                                                    view.loadUrl(url);
                                                    resolved = true;
                                                }
                                            }
                                            catch (Exception e) {
                                                BaseFragmentDagger_MembersInjector.logWarning(TAG, "url : " + uri.toString() + " error : " + e.toString());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        catch (URISyntaxException e) {
                            // the url is then loaded with its parameters below
                        }
                    }

                    // Each web link that none of the steps above handled is reloaded by this
                    // activity with urlParams appended, and not by the WebView's default
                    // navigation, so every page carries the extra parameters.
                    if (!resolved) {
                        uri = activity.appendUrlParams(uri);
                        activity.binding.webView.loadUrl(uri.toString());
                    }
                }
                // Marks the link as handled so the WebView's own load of the original URL is
                // cancelled.
                resolved = true;
            }
        }
        else {
            // A non-web scheme with an installed handler, such as mail or phone links, is passed
            // to that app and this screen closes.
            view.getContext().startActivity(intent);
            activity.finish();
        }

        return resolved;
    }

    /**
     * Adds each urlParams entry to the URI's query, in HashMap key order. For example, a path /p
     * with query a=1 and urlParams {lang=en} becomes /p?a=1&lang=en. appendQueryParameter adds the
     * pair without replacing any existing one, so a key already in the query appears twice.
     */
    public final Uri appendUrlParams(Uri uri) {
        // A null or empty map returns the URI unchanged.
        if((null != urlParams) && (urlParams.size() > 0)) {
            Uri.Builder builder = uri.buildUpon();

            for(String key : urlParams.keySet()) {
                builder.appendQueryParameter(key, urlParams.get(key));
            }

            uri = builder.build();



        }

        return uri;
    }
    //endregion
}
