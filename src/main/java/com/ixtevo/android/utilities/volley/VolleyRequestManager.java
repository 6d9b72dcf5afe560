/*
 * Holds one process-wide Volley RequestQueue, an ImageLoader backed by an LRU bitmap cache, and a
 * map of request tags used for cancellation. getInstance creates the single instance from the
 * first context passed in. The constructor then lazily builds the queue (on a TLS socket factory
 * when one can be made), the image loader on top of that queue, and the map. Requests enter
 * through addToRequestQueue, which enforces a timeout of at least 60 seconds, and cancelAll drops
 * them by tag from both the queue and the map. newJsonRequestBuilder hands out builders that point
 * back to this manager.
 */
package com.ixtevo.android.utilities.volley;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.Volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;

import app.util.CommonHelper;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

/**
 * app wide manager for network volley requests
 *
 */
public class VolleyRequestManager {

    /**
     * Context from the first getInstance call. The queue and the bitmap cache use its application
     * context rather than the context itself.
     */
    public Context appContext;

    // Singleton instance
    public static VolleyRequestManager instance;

    // internal
    public RequestQueue requestQueue;
    public ImageLoader imageLoader;
    /**
     * Values are request tags, and cancelAll removes every entry whose value matches the tag.
     */
    public Map<String, String> requestCache;
    public JsonRequestBuilder jsonRequestBuilder;
    // Other names callers use: requestBuilder for jsonRequestBuilder, context for appContext.
    public JsonRequestBuilder requestBuilder;
    /**
     * Same object as appContext.
     */
    public Context context;

    public VolleyRequestManager(Context context) {
        this.appContext = context;
        this.context = context;

        // using app scoped queue
        requestQueue = getRequestQueue();
        // The image loader needs the queue, so it is built after it. getImageLoader would create
        // the queue itself if the queue were still null.
        imageLoader = getImageLoader();
        requestCache = getRequestCache();
    }

    /**
     * singleton implementation pattern
     *
     * @return appwide singleton instance
     */
    public static synchronized VolleyRequestManager getInstance(Context context) {
        // Later calls get the same instance, whatever context they pass.
        if (instance == null) {
            instance = new VolleyRequestManager(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // The cast assumes the request carries a DefaultRetryPolicy or none at all. Any other
        // RetryPolicy type throws ClassCastException here.
        DefaultRetryPolicy defaultRetryPolicy = (DefaultRetryPolicy) request.getRetryPolicy();
        // Example: a VolleyBaseRequest arrives with 15000 ms and 1 retry. Since 15000 < 60000, its
        // policy is replaced by 60000 ms with Volley's default retry count and backoff, which
        // drops its own retry setting.
        if (defaultRetryPolicy == null) {
            // 60 seconds timeout
            request.setRetryPolicy(new DefaultRetryPolicy(60000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } else if (defaultRetryPolicy.getCurrentTimeout() < 60000) {
            // raise the timeout to at least 60 seconds
            request.setRetryPolicy(new DefaultRetryPolicy(60000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        getRequestQueue().add(request);
    }

    /*cancel all request started with this tag*/
    public void cancelAll(String tag) {
        // Volley's RequestQueue.cancelAll rejects a null tag, so the method returns before
        // reaching it.
        if (tag == null) return;
        getRequestQueue().cancelAll(tag);
        if (requestCache != null) {
            Collection<String> collection = getRequestCache().values();
            // Each remove call on the values view deletes one matching map entry, so the empty
            // loop repeats until none is left. For example, two entries with this tag take two
            // passes, and the third call returns false.
            while (collection != null && collection.remove(tag)) {
            }
        }
        CommonHelper.logConcatTwoStrings("cancel all request for @", tag, "VolleyRequestManager");
    }

    //Singleton Volley (ImageLoader, RequestQueue)
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // Built once and reused, sharing the app-wide queue for image fetches.
            imageLoader = new ImageLoader(this.getRequestQueue(), new ImageLoader.ImageCache() {
                // The bitmap cache is created along with the anonymous ImageCache and keyed by the
                // strings ImageLoader passes in.
                public final LruBitmapCache cache = new LruBitmapCache(VolleyRequestManager.this.appContext.getApplicationContext());

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }

        return this.imageLoader;
    }

    public JsonRequestBuilder newJsonRequestBuilder(String apiPath, String postBody, Response.Listener<String> listener) {
        // The builder gets the manager's stored context, not a caller's context.
        JsonRequestBuilder builder = new JsonRequestBuilder(appContext, apiPath, postBody, listener);
        // Both fields point to the most recent builder, so each call replaces what earlier callers
        // can read through them.
        jsonRequestBuilder = builder;
        requestBuilder = builder;
        builder.requestManager = this;
        return builder;
    }

    /*so far put caching request for cancel purpose*/
    public Map<String, String> getRequestCache() {
        // Created on first access. The constructor calls this method, so the map exists from
        // construction on.
        if (requestCache == null) {
            requestCache = new HashMap<>();
            BaseFragmentDagger_MembersInjector.logDebug("VolleyRequestManager", "request cache initialized");
        }
        return requestCache;
    }

// internal utils

    //Singleton Volley (ImageLoader, RequestQueue)
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            //patch for SSLv3 vuln
            try {
                // A TLS context initialized with three nulls uses the platform's default key
                // managers, trust managers and random source.
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, null, null);
                // A null first argument means no URL rewriting. Connections get their sockets from
                // NoSSLv3SocketFactory wrapped around the TLS factory.
                HurlStack hs = new HurlStack(null, new NoSSLv3SocketFactory(sslContext.getSocketFactory()));
                requestQueue = Volley.newRequestQueue(appContext.getApplicationContext(), hs);
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                // If the TLS context cannot be set up, Volley picks its own default HTTP stack.
                // The cast selects the BaseHttpStack overload, because a bare null would be
                // ambiguous with the HttpStack one.
                requestQueue = Volley.newRequestQueue(appContext.getApplicationContext(), (BaseHttpStack) null);
            }
        }
        return requestQueue;
    }

}
