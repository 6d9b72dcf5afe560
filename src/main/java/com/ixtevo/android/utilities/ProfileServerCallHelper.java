/*
 * Builds and queues JSON requests for two profile calls, and both follow the same order. Serialize
 * a Profile, get a VolleyRequestManager from CommonHelper, create a JsonRequestBuilder for an API
 * path, and link builder and manager both ways. Then attach the success and error callbacks, set
 * the server URL and tag, build the request and add it to the manager's queue. Success callbacks
 * parse the body and report 0 or 1 with the parsed object, depending on isSuccess. Error callbacks
 * report 2 with null. The remaining static methods delegate unchanged to the two calls.
 */
package com.ixtevo.android.utilities;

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

public class ProfileServerCallHelper {

    /**
     * Sends the given profile's JSON to UpdateProfileSNSID on the sensitive profile server and
     * reports through a ProfileResponseListener1, which receives a Common rather than a Profile.
     */
    public static void updateProfileSnsId(Context context, String tag, Profile profile, final ProfileResponseListener1 listener) {
        String jsonString = profile.getJSon();

        String TAG = "ProfileServerCallHelper";

        // The returned manager supplies the application context handed to the builder and the
        // queue the request is added to at the end.
        VolleyRequestManager requestManager = CommonHelper.getVolleyRequestManager("updateSNSIdToSensitive request: ", jsonString,
                TAG, context);

        Response.Listener responseListener = new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                String response = (String) o;
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "updateSNSIdToSensitive response " + response);

                Common common;
                // isSuccess is called directly on this result, so the parser is expected to return
                // an object for any body.
                common = Profile.getProfileFromJson(response);
                if (common.isSuccess()) {
                    listener.onResponse(0, common);
                } else {
                    listener.onResponse(1, common);
                }
            }
        };

        JsonRequestBuilder jsonRequestBuilder = new JsonRequestBuilder(
                requestManager.appContext,
                "api/SensitiveProfile/UpdateProfileSNSID", jsonString,
                responseListener
        );

        // The builder and manager reference each other. The last line reaches the queue through
        // jsonRequestBuilder.requestManager, so that back-link must be set before queuing.
        requestManager.requestBuilder = jsonRequestBuilder;
        jsonRequestBuilder.requestManager = requestManager;
        // This is a plain Response.ErrorListener, unlike the one in getActivityProfile, so no
        // CustomVolleyErrorListener base handling runs. It only logs a warning and reports 2.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BaseFragmentDagger_MembersInjector.logWarnException(TAG, error);
                listener.onResponse(2, null);
            }
        };
        jsonRequestBuilder.errorListener = errorListener;

        // The queued request is read from jsonRequestBuilder.request after buildRequest, so the
        // URL and tag are set before building.
        jsonRequestBuilder.serverUrl = Constants.SENSITIVE_PROFILE_SERVER;
        // set tag
        jsonRequestBuilder.tag = tag;
        // build json request
        jsonRequestBuilder.buildRequest();
        // apply request to queue
        jsonRequestBuilder.requestManager.addToRequestQueue(jsonRequestBuilder.request);
    }

    /**
     * Serializes a Profile built from profileID alone as the request body and sends it to
     * GetAActivityProfileByActivityProfileId on the activity profile server. It reports the parsed
     * Profile with 0 or 1.
     */
    public static void getActivityProfile(Context context, String tag, String profileID, final ProfileResponseListener listener) {
        Profile requestProfile = new Profile(profileID);
        String jsonString = requestProfile.getJSon();

        String TAG = "ProfileServerCallHelper";

        VolleyRequestManager requestManager = CommonHelper.getVolleyRequestManager(" request get activity profile ", jsonString,
                TAG, context);
        Response.Listener responseListener = new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                String response = (String) o;
                BaseFragmentDagger_MembersInjector.logDebug(TAG, " response get activity profile " + response);

                // The parsed Profile goes to the listener in both outcomes, so a caller can read
                // its fields even when isSuccess is false.
                Profile profileByID = Profile.getProfileFromJson(response);

                if (profileByID.isSuccess()) {
                    listener.onResponse(0, profileByID);
                } else {
                    listener.onResponse(1, profileByID);
                }
            }
        };

        JsonRequestBuilder jsonRequestBuilder = new JsonRequestBuilder(
                requestManager.appContext,
                "api/Profile/GetAActivityProfileByActivityProfileId", jsonString,
                responseListener
        );

        requestManager.requestBuilder = jsonRequestBuilder;
        jsonRequestBuilder.requestManager = requestManager;

        // This listener extends CustomVolleyErrorListener and calls super first, so the shared
        // error handling runs before the warning and the code 2 callback.
        Response.ErrorListener errorListener = new CustomVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                BaseFragmentDagger_MembersInjector.logWarnException(TAG, error);
                listener.onResponse(2, null);
            }
        };

        jsonRequestBuilder.errorListener = errorListener;

        jsonRequestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        // set tag
        jsonRequestBuilder.tag = tag;
        // build json request
        jsonRequestBuilder.buildRequest();
        // apply request to queue
        jsonRequestBuilder.requestManager.addToRequestQueue(jsonRequestBuilder.request);
    }

    /**
     * Callback for getActivityProfile and its aliases. result is 0 when the parsed profile reports
     * success, 1 when it does not, and 2 with a null profile on a request error.
     */
    public interface ProfileResponseListener {
        void onResponse(int result, Profile profile);
    }

    /**
     * Same result codes as ProfileResponseListener, but carrying a Common. It is used by
     * updateProfileSnsId and its aliases and by the Recovery and Save listener classes.
     */
    public interface ProfileResponseListener1 {
        void onResponse(int result, Common common);
    }

    // Other names callers use for the calls above.

    public static void fetchProfile(Context context, String tag, String profileID, final ProfileResponseListener listener) {
        // fetchProfile, requestProfile and fetchActivityProfile all delegate unchanged, so they
        // share getActivityProfile's endpoint, server and result codes.
        getActivityProfile(context, tag, profileID, listener);
    }

    public static void requestProfile(Context context, String tag, String profileID, final ProfileResponseListener listener) {
        getActivityProfile(context, tag, profileID, listener);
    }

    public static void fetchActivityProfile(Context context, String tag, String profileID, final ProfileResponseListener listener) {
        getActivityProfile(context, tag, profileID, listener);
    }

    public static void updateProfilePublicKey(Context context, String tag, Profile profile, final ProfileResponseListener1 listener) {
        // updateProfilePublicKey and updateSNSIdToSensitive send exactly the UpdateProfileSNSID
        // request of updateProfileSnsId.
        updateProfileSnsId(context, tag, profile, listener);
    }

    public static void updateSNSIdToSensitive(Context context, String tag, Profile profile, final ProfileResponseListener1 listener) {
        updateProfileSnsId(context, tag, profile, listener);
    }
}
