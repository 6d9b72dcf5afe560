/*
 * Sends a JSON body through Volley, asks for a gzip reply, unzips it and parses it with Gson into
 * the subclass's response type, then acts on two failure codes before handing the result to the
 * listener. On a Volley worker thread, parseNetworkResponse reads the body through readGzipBody.
 * It replaces an empty or "null" body with a Common failure response, parses the JSON and passes
 * the result to handleParsedResponse. Volley then hands the result to deliverResponse, which may
 * start the update screen or the logout screen before calling the listener. A request canceled
 * before parsing produces a TimeoutError instead of a result.
 */
package com.ixtevo.android.utilities.volley;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.UpdateRequiredActivity;
import com.ixtevo.android.controlers.home.LogoutActivity;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.UtilCommon;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Declared against the raw Request type, so parsed results reach deliverResponse as Object and are
 * cast back to T there. T must extend Common because isSuccess and getResponseCode are read from
 * every delivered result.
 */
public abstract class VolleyBaseRequest<T extends Common> extends Request {

    public static final String TAG = VolleyBaseRequest.class.getSimpleName();
    /**
     * Receives every delivered result, failed ones included, after the failure-code checks in
     * deliverResponse.
     */
    public final Response.Listener<T> listener;
    public final String url;
    /**
     * Gson target type for the response JSON, including the substituted failure body.
     */
    public Class<T> responseClass;
    public String requestBody;
    public final Context context;
    public final Handler handler;

    /**
     * Set to true once parseNetworkResponse gets past the cancel check for this request.
     */
    public boolean responseProcessed;
    public boolean cancelled = false;

    /**
     * The url is also kept in a field because the empty-body failure message quotes it.
     */
    public VolleyBaseRequest(Context context, String requestTag, int method, String url, String postBody, Class<T> tClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.url = url;
        responseClass = tClass;
        requestBody = postBody;
        this.context = context;
        this.listener = listener;
        BaseFragmentDagger_MembersInjector.logDebug(TAG, url);

        // 15 seconds timeout, one retry
        setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));

        if (requestTag != null)
            setTag(requestTag); // can be cancelled

        handler = new Handler(Looper.getMainLooper());
        responseProcessed = false;
    }

    @Override
    public void deliverResponse(Object response) {
        // parseNetworkResponse only returns successes parsed into responseClass, so this unchecked
        // cast holds for delivered results.
        T result = (T) response;
        if (!result.isSuccess()) {
            // check for update required
            if (result.getResponseCode() == 22 && !UpdateRequiredActivity.isResumed) {
                // Any other kind of context, such as a Service, skips the update screen entirely,
                // but the listener is still called.
                if (context instanceof Activity || context instanceof Application) {
                    Intent intent = new Intent(context, UpdateRequiredActivity.class);
                    // Needed when the context is an Application, which has no task of its own for
                    // the new activity to join.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if (result.getResponseCode() == 54){
                // do force logout
                Context appContext = IxteVoApplication.appContext;
                // Force logout uses the application-wide context rather than this request's
                // context. When that context is null, nothing is started and the listener still
                // runs.
                if(appContext != null){
                    LogoutActivity.startFromContext(appContext, 2);
                }
            }
        }
        // Runs for successes and failures alike, after any update or logout launch, so listeners
        // must check isSuccess themselves.
        listener.onResponse(result);
    }

    @Override
    public byte[] getBody() {
        // requestBody must be non-null here. It is encoded as UTF-8 to match the charset declared
        // in getBodyContentType.
        return requestBody.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=UTF-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // This is the only header sent. Asking for gzip matters because readGzipBody rejects any
        // response that lacks a Content-Encoding header.
        headers.put("Accept-Encoding", "gzip");
        return headers;
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // A canceled request never has its body read or parsed.
            if(isCanceled()){ // cancelled
                TimeoutError timeoutError = new TimeoutError();
                return Response.error(timeoutError);
            }
            responseProcessed = true;

            // Throws IOException when the header is absent or the data is not valid gzip, which
            // leads to the ParseError branch below.
            String json = readGzipBody(response);
            BaseFragmentDagger_MembersInjector.logDebug(TAG, json);

            Gson gson = new CustomGsonBuilder().create(989);
            // substitute a failure response when the body is empty
            if (UtilCommon.isNullOrBlank(json) || "null".equals(json)) {
                // Example: an empty body for url U becomes a Common with response code 10000 and
                // message "API: U Message: No response found". That object is serialized and
                // parsed as T, so the listener gets a T carrying that code instead of null.
                Common common = new Common();
                common.setResponseCode(10000);
                common.setMessage(String.format("API: %s Message: %s", url, "No response found"));
                // replace value
                json = common.getJSon();
            }
            T result = gson.fromJson(json, responseClass);

            // Subclasses see the parsed result here, on the parsing thread, before deliverResponse
            // runs.
            handleParsedResponse(result);
            // Cache metadata comes from the HTTP response headers.
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
            return Response.success(result, cacheEntry);
        } catch (IOException ex) {
            // Covers the missing header and gzip read failures. Any other exception, such as a
            // Gson syntax error, becomes a plain VolleyError.
            ParseError parseError = new ParseError(ex);
            return Response.error(parseError);
        } catch (Exception ex) {
            VolleyError error = new VolleyError(ex);
            return Response.error(error);
        }
    }

    /*process NetworkResponse:data into json string*/
    public String readGzipBody(NetworkResponse response) throws IOException, NullPointerException {
        StringBuilder builder;
        // Only the presence of the key is checked, not its value.
        boolean isGzip = response.headers.containsKey("Content-Encoding");
        if (!isGzip) {
            throw new IOException("header does not contains Content-Encoding");
        }

            GZIPInputStream gzis = null;
            InputStreamReader reader;
            BufferedReader in;
            String read = null;
            builder = new StringBuilder();
            try {
                // The whole body is unzipped from memory. A null data array fails here with
                // NullPointerException, which the caller turns into a VolleyError.
                gzis = new GZIPInputStream(new ByteArrayInputStream(response.data));
                // No charset is given, so bytes are decoded with the platform default charset.
                reader = new InputStreamReader(gzis);
                in = new BufferedReader(reader);

                // readLine drops line terminators, so a multi-line body is joined without them.
                while ((read = in.readLine()) != null) {
                    builder.append(read);
                }
                reader.close();
                in.close();
                gzis.close();
            } catch (IOException e) {
                throw new IOException(e);
            } finally {
                // Closes the gzip stream on every exit path, including after an exception. Closing
                // an already closed stream has no effect.
                if (gzis != null) {
                    gzis.close();
                }
            }
        
        return builder.toString();
    }

    /*hook for sub-classes, called with the parsed response before it is delivered*/
    public abstract void handleParsedResponse(T commonResponse);

    public interface CustomEventListener {
        void onCanceled();
    }

}
