/*
 * Fetches profile feeds for a timeline by POSTing a caller-supplied JSON string to the
 * GetFeedsWithTimeLineID endpoint. The reply must be gzip-encoded: parseNetworkResponse inflates
 * it on Volley's network thread, parses it into ProfileFeeds and decrypts each feed with the given
 * fam locals. deliverResponse then reacts to response codes 22 and 54 before passing every result
 * to the listener. Unlike the VolleyBaseRequest subclasses, this class extends Volley's Request
 * directly so it can control decoding and decryption itself.
 */
package com.ixtevo.android.utilities.volley;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.UpdateRequiredActivity;
import com.ixtevo.android.controlers.home.LogoutActivity;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.utilities.CryptoUtil;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.UtilCommon;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class FeedDetailsRequest extends Request<ProfileFeeds> {

  public final String requestBody;
  public final Response.Listener<ProfileFeeds> responseListener;
  /**
   * Used only to build the "No response found" message; the actual URL comes from buildUrl, so
   * changing this field does not change where the request is sent.
   */
  public String apiPath = "api/ProfileFeed/GetFeedsWithTimeLineID";
  public Context context;
  /**
   * Passed to FeedHelper.decryptFeed for every feed in the reply, so it must hold the locals
   * needed to decrypt that timeline's feeds.
   */
  public final List<FamLocal> famLocals;

  public FeedDetailsRequest(Context context, String tag, String requestBody, List<FamLocal> famLocals,
                            Response.Listener<ProfileFeeds> listener, Response.ErrorListener errorListener) {
    // buildUrl is static because super-call arguments cannot use instance state; each construction
    // gets a fresh token.
    super(Request.Method.POST, buildUrl(), errorListener);
    this.responseListener = listener;
    this.requestBody = requestBody;
    this.context = context;
    this.famLocals = famLocals;
    // 15000 ms initial timeout with 1 retry; with Volley's default multiplier of 1, the retry's
    // timeout grows to 30000 ms.
    setRetryPolicy(new DefaultRetryPolicy(
        15000,
        1,
        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    if (tag != null) setTag(tag);
  }

  private static String buildUrl() {
    return Constants.ACTIVITY_PROFILE_SERVER + "api/ProfileFeed/" + "GetFeedsWithTimeLineID" + "?token="
        + CryptoUtil.createSignedTimestamp("MIIEogIBAAKCAQEArxBOOPa");
  }

  @Override
  public byte[] getBody() {
    // The body string comes from the caller and is sent as UTF-8, matching getBodyContentType.
    return requestBody.getBytes(Charset.forName("UTF-8"));
  }

  @Override
  public Map<String, String> getHeaders() {
    HashMap<String, String> headers = new HashMap<>();
    // Requesting gzip is required here, because parseNetworkResponse rejects any reply without a
    // Content-Encoding header.
    headers.put("Accept-Encoding", "gzip");
    return headers;
  }

  @Override
  public void deliverResponse(ProfileFeeds response) {
    // Failure codes trigger side effects first; the listener is still called afterwards for both
    // successful and failed results.
    if (!response.isSuccess()) {
      // Code 22 opens UpdateRequiredActivity in a new task unless it is already resumed, and only
      // when the request's context is an Activity or the Application; any other context skips the
      // launch.
      if (response.getResponseCode() == 22 && !UpdateRequiredActivity.isResumed) {
        if ((context instanceof Activity) || (context instanceof Application)) {
          Intent intent = new Intent(context, UpdateRequiredActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent);
        }
      } else if (response.getResponseCode() == 54) {
        // Code 54 uses the application context rather than the request's, so the logout can start
        // whatever context made the request.
        Context context = IxteVoApplication.Companion.getAppContext();
        if (context != null)
          LogoutActivity.startFromContext(context, 2);
      }
    }
    responseListener.onResponse(response);
  }

  @Override
  public Response<ProfileFeeds> parseNetworkResponse(NetworkResponse response) {
    // Only the presence of the header key is checked, not its value. A body that is present but
    // not gzip, or an empty body, makes GZIPInputStream throw IOException, which ends in a
    // ParseError.
    if (response.headers.containsKey("Content-Encoding")) {
      String buffer = "";
      // The body is gzip-compressed; inflate it before parsing
      try (GZIPInputStream gzis = new GZIPInputStream(new ByteArrayInputStream(response.data))) {
        InputStreamReader reader = new InputStreamReader(gzis);
        BufferedReader in = new BufferedReader(reader);
        String read;
        // readLine strips line terminators, so lines are joined directly: "{\n\"a\":1\n}" becomes
        // "{\"a\":1}".
        while ((read = in.readLine()) != null) {
          buffer = buffer + read;
        }
        reader.close();
        in.close();
        gzis.close();
      } catch (IOException e) {
        return Response.error(new ParseError());
      }
      try {
        BaseFragmentDagger_MembersInjector.logDebug("FeedDetailsRequest", "{FeedDetailseRequest}: Response:" + buffer);
        if (!UtilCommon.isNullOrBlank(buffer)) {
          ProfileFeeds profileFeeds = ProfileFeeds.fromJson(buffer);
          if (profileFeeds.getProfileFeedList() != null && profileFeeds.getProfileFeedList().size() > 0) {
            // Feeds are decrypted in place on Volley's network thread, before the result is handed
            // to the main thread.
            for (ProfileFeed feed : profileFeeds.getProfileFeedList()) {
              FeedHelper.decryptFeed(context, feed, famLocals);
            }
          }
          return Response.success(profileFeeds, HttpHeaderParser.parseCacheHeaders(response));
        } else { // Empty body: return a result carrying a "No response found" message
          ProfileFeeds updateMessage = new ProfileFeeds();
          updateMessage.setResponseCode(10000);
          // With the default apiPath this gives "API: api/ProfileFeed/GetFeedsWithTimeLineID
          // Message: No response found".
          updateMessage.setMessage(String.format("API: %s Message: %s", apiPath, "No response found"));
          return Response.success(updateMessage, HttpHeaderParser.parseCacheHeaders(response));
        }
      } catch (Exception e) {
        // Any exception from JSON parsing or decryption is turned into a VolleyError carrying the
        // exception's text, so it reaches the error listener instead of escaping.
        return Response.error(new VolleyError(e.toString()));
      }
    } else {
      return Response.error(new VolleyError("header does not contains Content-Encoding"));
    }
  }

  @Override
  public String getBodyContentType() {
    return "application/json; charset=UTF-8";
  }
}
