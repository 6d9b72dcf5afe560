/*
 * Sends the security-code and third-party account verification calls to the sensitive-profile
 * server through Volley and maps each outcome onto the three-valued ResponseListener. Each method
 * builds a JsonRequestBuilder from an endpoint path, a JSON body and a success listener, and links
 * the builder and the VolleyRequestManager to each other. It then sets the error listener, server
 * URL and tag, builds the request and queues it. Results arrive later on the listeners: a parsed
 * Common with status 0 or 1, or null with status 2 when the HTTP request fails.
 */
package com.ixtevo.android.utilities.managers;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import app.util.CommonHelper;

public class LoginAPIManager {
    private static final String TAG = "LoginAPIManager";

    public interface ResponseListener {
        /**
         *
         * @param status
         *      0 = http success,
         *      1 = http success but app response not success,
         *      2 = http request error
         */
        public void onResult(int status, Common common);
    }

    /**
     * Wraps the raw input in a Profile through setAccountByAccountType, so accountType decides how
     * the input is stored, and posts that Profile's JSON to SendSecurityCode.
     */
    public static void sendSecurityCode(final Context context, String inputMethod, String input, int accountType, final ResponseListener responseListener) {
        Profile profile = new Profile();
        profile.setAccountByAccountType(input, accountType);

        String jsonBody = profile.getJSon();

        // The manager comes from CommonHelper here, while verifyThirdPartyAccount takes
        // VolleyRequestManager.getInstance directly.
        VolleyRequestManager requestManager = CommonHelper.getVolleyRequestManager("request send verification @", jsonBody, TAG, context);
        Response.Listener<String> success = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "response send verification" + response);
                Common common = Profile.fromJson(response);
                if (common.isSuccess()) {
                    responseListener.onResult(0, common);
                } else {
                    responseListener.onResult(1, common);
                }
            }
        };
        JsonRequestBuilder builder = new JsonRequestBuilder(requestManager.context,
                "api/SensitiveProfile/SendSecurityCode", jsonBody, success);
        // Manager and builder hold references to each other; both links are in place before
        // buildRequest runs.
        requestManager.requestBuilder = builder;
        builder.requestManager = requestManager;
        builder.errorListener = new CustomVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                BaseFragmentDagger_MembersInjector.logWarnException(TAG, error);
                responseListener.onResult(2, null);
            }
        };
        builder.serverUrl = Constants.SENSITIVE_PROFILE_SERVER;
        builder.tag = inputMethod;
        builder.buildRequest();
        // The request is queued only after buildRequest, and it is read from the builder at that
        // point, after every field above has been set.
        builder.requestManager.addToRequestQueue(builder.request);
    }

    /**
     * Unlike sendSecurityCode, the body arrives already as JSON, and the reply is parsed with
     * Profile.getProfileFromJson rather than Profile.fromJson.
     */
    public static void verifyThirdPartyAccount(final Context context, String inputMethod, String jsonBody, final ResponseListener responseListener) {
        BaseFragmentDagger_MembersInjector.logDebug(TAG, CommonHelper.appendFourStringsToText(
                CommonHelper.startBuilderWithString("API: "), Constants.SENSITIVE_PROFILE_SERVER,
                "api/SensitiveProfile/VerifyThirdPartyAccount", " Data: ", jsonBody));
        VolleyRequestManager requestManager = VolleyRequestManager.getInstance(context);
        Response.Listener<String> success = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "verifyThirdPartyAccount response@ " + response);
                Common common = Profile.getProfileFromJson(response);
                if (common.isSuccess()) {
                    responseListener.onResult(0, common);
                } else {
                    responseListener.onResult(1, common);
                }
            }
        };
        JsonRequestBuilder builder = new JsonRequestBuilder(requestManager.context,
                "api/SensitiveProfile/VerifyThirdPartyAccount", jsonBody, success);
        requestManager.requestBuilder = builder;
        builder.requestManager = requestManager;
        // A plain Volley ErrorListener, so the CustomVolleyErrorListener base handling used by
        // sendSecurityCode is skipped, and the error is logged at debug rather than warn level.
        builder.errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BaseFragmentDagger_MembersInjector.logDebugException(TAG, error);
                responseListener.onResult(2, null);
            }
        };
        builder.serverUrl = Constants.SENSITIVE_PROFILE_SERVER;
        builder.tag = inputMethod;
        builder.buildRequest();
        builder.requestManager.addToRequestQueue(builder.request);
    }
}
