/*
 * Assembles a Volley StringRequest that POSTs a JSON string, by default to the activity-profile
 * server, asks for gzip, inflates the reply, checks the parsed Common for response codes 22 and
 * 54, and passes the JSON text to the caller's listener. Callers construct it, set public fields
 * such as requestManager, errorListener, serverUrl or method, then call build or one of the send
 * methods; each of these rebuilds the request. sendWithTimeout also starts a main-thread timer
 * that cancels the request and calls onTimeout unless parsing has already begun. The responded,
 * timedOut and responseListener fields, guarded by the builder's monitor, coordinate the timer and
 * the parser.
 */
package com.ixtevo.android.utilities.volley;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.UpdateRequiredActivity;
import com.ixtevo.android.controlers.home.LogoutActivity;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.utilities.CryptoUtil;
import com.ixtevo.android.utilities.UtilCommon;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class JsonRequestBuilder {

  public Context context;
  public Handler handler;
  public String tag;
  /**
   * serverUrl and method are read only inside buildRequest, so changing them later affects only
   * the next request built. requestBody, by contrast, is read from this field when Volley asks for
   * the body.
   */
  public String serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
  public String apiPath;
  public String apiUrl;
  public int method = Request.Method.POST;
  public String requestBody;
  /**
   * A raw Listener: it receives the JSON text passed on by deliverResponse, or the synthetic JSON
   * built when the reply is blank.
   */
  public Response.Listener listener;
  public Response.ErrorListener errorListener;
  public StringRequest request;
  /**
   * Must be set before send, sendWithTag or sendWithTimeout, since each calls addToRequestQueue on
   * it; build leaves queueing to the caller.
   */
  public VolleyRequestManager requestManager;
  /**
   * Set at the start of parsing any response and never reset, so once it is true a pending timeout
   * does nothing.
   */
  public boolean responded = false;
  public ResponseListener responseListener;
  /**
   * Set by the timeout runnable only if no parsing has started; a gzip reply parsed afterwards is
   * then turned into a "Forced timeout" error.
   */
  public boolean timedOut;
  public interface ResponseListener {
    void onTimeout();
  }

  public JsonRequestBuilder(Context context, String apiPath, String requestBody, Response.Listener listener) {
    this.context = context;
    this.apiPath = apiPath;
    this.requestBody = requestBody;
    this.listener = listener;
    this.handler = new Handler(Looper.getMainLooper());
  }

  public StringRequest buildRequest() {
    // A fresh token on every build; apiUrl is kept so deliverResponse can include it in its error
    // log.
    apiUrl = serverUrl + apiPath + "?token=" + CryptoUtil.createSignedTimestamp("MIIEogIBAAKCAQEArxBOOPa");
    request = new StringRequest(method, apiUrl, listener, errorListener) {

      @Override
      public byte[] getBody() {
        return requestBody.getBytes(Charset.forName("UTF-8"));
      }

      @Override
      public String getBodyContentType() {
        return "application/json; charset=UTF-8";
      }

      @Override
      public Response<String> parseNetworkResponse(NetworkResponse response) {
        // Marking responded first, under the builder's lock, stops any timeout that fires after
        // this point from cancelling the request.
        synchronized (JsonRequestBuilder.this) {
          responded = true;
        }
        if (response.data == null) {
          // With no body bytes there is nothing to inflate, so StringRequest's own parsing handles
          // the reply.
          return super.parseNetworkResponse(response);
        }
        // Only the header's presence is checked. If it is present but the body is not gzip,
        // GZIPInputStream throws IOException and the result is a ParseError.
        if (response.headers.containsKey("Content-Encoding")) {
          StringBuilder stringBuilder = new StringBuilder();
          // The body is gzip-compressed; inflate it before delivering
          try (GZIPInputStream gzis = new GZIPInputStream(new ByteArrayInputStream(response.data))) {
            InputStreamReader reader = new InputStreamReader(gzis);
            BufferedReader in = new BufferedReader(reader);
            String read;
            while ((read = in.readLine()) != null) {
              // readLine drops line terminators, so the lines are appended without them.
              stringBuilder.append(read);
            }
            reader.close();
            in.close();
            gzis.close();
          } catch (IOException e) {
            return Response.error(new ParseError());
          }
          // If the timeout already fired, the reply is reported as an error; otherwise clearing
          // responseListener makes any later timeout runnable return early. The null-data and
          // non-gzip branches rely on responded alone.
          synchronized (JsonRequestBuilder.this) {
            if (timedOut)
              return Response.error(new VolleyError("Forced timeout"));
            responseListener = null;
          }
          return Response.success(stringBuilder.toString(), HttpHeaderParser.parseCacheHeaders(response));
        } else {
          return super.parseNetworkResponse(response);
        }
      }

      @Override
      public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Encoding", "gzip");
        return headers;
      }

      @Override
      public void deliverResponse(String jsonResponse) {
        Common common;
        if (!UtilCommon.isNullOrBlank(jsonResponse)) {
          common = Common.getObjectFromJson(jsonResponse);
          // A reply that getObjectFromJson cannot map yields null. A new empty Common is then used
          // for the code checks and the problem is logged, but the original text is still what
          // reaches the listener.
          if (common == null) {
            common = new Common();
            BaseFragmentDagger_MembersInjector.logError(tag, "Found Common as NULL" + "<API Url: "
                + apiUrl + " @Response: " + jsonResponse + ">");
          }
          if (!common.isSuccess()) { // Check error Type
            // Same handling as the feed request: code 22 opens UpdateRequiredActivity for an
            // Activity or Application context unless it is already resumed, and code 54 starts
            // logout from the application context.
            if (common.getResponseCode() == 22 && !UpdateRequiredActivity.isResumed) {
              if ((context instanceof Activity) || (context instanceof Application)) {
                Intent intent = new Intent(context, UpdateRequiredActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
              }
            } else if (common.getResponseCode() == 54) {
              Context context = IxteVoApplication.Companion.getAppContext();
              if (context != null)
                LogoutActivity.startFromContext(context, 2);
            }
          }
        } else { // Empty body: deliver a result carrying a "No response found" message
          common = new Common();
          common.setResponseCode(10000);
          // For apiPath "api/X" the listener receives the JSON of a Common with code 10000 and the
          // message "API: api/X Message: No response found".
          common.setMessage(String.format("API: %s Message: %s", apiPath, "No response found"));
          jsonResponse = common.getJSon();
        }
        // StringRequest delivers the possibly replaced text to the listener passed to its
        // constructor.
        super.deliverResponse(jsonResponse);
      }
    };
    // 15000 ms initial timeout with 1 retry; with the default multiplier of 1 the retry allows
    // 30000 ms. This is independent of the sendWithTimeout timer.
    request.setRetryPolicy(new DefaultRetryPolicy(
        15000,
        1,
        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    // The tag is applied only when it is non-null, which is why sendWithTag stores its tag before
    // calling buildRequest.
    if (tag != null) request.setTag(tag);
    return request;
  }

  /**
   * Builds request without queueing it; the caller adds it to the queue.
   */
  public void build() {
    request = buildRequest();
  }

  public void send() {
    request = buildRequest();
    requestManager.addToRequestQueue(request);
  }

  public void sendWithTag(String tag) {
    // Must be set before buildRequest, which is where the tag is attached to the request.
    this.tag = tag;
    request = buildRequest();
    requestManager.addToRequestQueue(request);
  }

  public void sendWithTimeout(String tag, long delayInSecond, ResponseListener listener) {
    this.responseListener = listener;
    this.tag = tag;
    // The timer is posted before the request is built; the runnable reads the request field when
    // it fires, and that field is assigned just below. delayInSecond is in seconds, so 5 gives a
    // 5000 ms delay.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        ResponseListener timeoutListener;
        synchronized (JsonRequestBuilder.this) {
          timeoutListener = responseListener;
          // Gives up if the listener was cleared by an accepted gzip reply or if parsing has
          // begun; otherwise it marks timedOut before releasing the lock.
          if (timeoutListener == null || responded) return;
          timedOut = true;
        }
        // Cancelling and notifying happen outside the lock. The listener was copied into a local
        // so that a parse clearing the field meanwhile cannot null it.
        request.cancel();
        timeoutListener.onTimeout();
      }
    }, delayInSecond * 1000);
    request = buildRequest();
    requestManager.addToRequestQueue(request);
  }

}
