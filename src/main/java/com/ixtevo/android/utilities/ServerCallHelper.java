/*
 * Static helpers that send profile, step, store, group and utility requests and report by integer
 * code: 0 when the parsed reply's isSuccess is true, 1 when false (the parsed object still
 * passed), and 2 with null on failure. Most request methods build a JSON body, get a
 * VolleyRequestManager from CommonHelper, link it with a new JsonRequestBuilder, attach anonymous
 * response and error listeners, set serverUrl and tag, build, then queue the built request. Step
 * comments and poke feedback are instead encrypted and written to the SyncManager table, and
 * getCountryInformation can answer from the network country without any request.
 */
package com.ixtevo.android.utilities;

import com.ixtevo.android.BuildConfig;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.controlers.common.listeners.ResponseListenerWithJson;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GeoInformation;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.OGMeta;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.ProfilesStats;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.home.FamStepInformation;
import com.ixtevo.android.models.home.StepsFeelings;
import com.ixtevo.android.models.dalranex.StepAuthorization;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.ApiCallHelper.RequestParam;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JoinLeavePublicGroupRequest;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.LiveResponse;
import com.ixtevo.android.utilities.volley.StatsRequest;
import com.ixtevo.android.utilities.volley.StoreItemRequest;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import app.util.CommonHelper;
import app.image.FeedContentsResponseListener;
import app.image.IpLocationListener;
import app.image.ProfilesStatsResponseListener;
import app.image.ResultErrorListener;
import app.image.ServerErrorListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * Holds no state; every method is static and each call creates its own request objects.
 */
public class ServerCallHelper {

    /**
     * Records a step comment as a feelings entry of type 1 and source 0: ProfileID is the step
     * owner's profile ID and OwnerID its FamID, both read from stepInfo's FamProfile, and the
     * owner's step count is copied in. The entry is encrypted with the current profile's public
     * key from GlobalCache before getJSon is called, so the queued JSON is built after encryption.
     * Exceptions from encryption or serialization propagate to the caller.
     */
    public static void addStepComment(Context context,FamStepInformation stepInfo, String commentText, String notificationMessage) throws Exception {
        StepsFeelings stepComment = new StepsFeelings();
        stepComment.setFeelingsType(1);
        stepComment.setFeelingsTime(DateUtils.getNowUtc());
        stepComment.setProfileID(stepInfo.getFamProfile().getProfileID());
        stepComment.setOwnerID(stepInfo.getFamProfile().getFamID());
        stepComment.setPlainTextMessage(notificationMessage);
        stepComment.setOwnerStepCount(stepInfo.getStepCount());
        stepComment.setSourceType(0);
        stepComment.setCommentText(commentText);
        stepComment.encrypt(GlobalCache.getInstance(context).getCurrentProfile().getProfilePublicKey());

        SyncManager syncManager = SyncManager.getInstance(context);
        String json = stepComment.getJSon();
        CommonHelper.logConcatTwoStrings("addStepComment json @", json, "ServerCallHelper");

        // No listener is involved; once the row is in the sync table under "PostAddFeelingsSteps",
        // the outcome is left to SyncManager.
        syncManager.addToSyncTable("PostAddFeelingsSteps", json, 3);
        syncManager.startSync();
    }

    /**
     * Builds the same kind of encrypted feelings entry as addStepComment, but from plain ids:
     * ownerId is stored as ProfileID and profileId as OwnerID, the message fills both the plain
     * text and the comment text, and no step count is set. It is queued under
     * "PostStepsPokeFeedback" and a sync is started.
     */
    public static void addStepPokeFeedback(Context context, String ownerId, String profileId, String message) throws Exception {
        StepsFeelings stepComment = new StepsFeelings();
        stepComment.setFeelingsType(1);
        stepComment.setFeelingsTime(DateUtils.getNowUtc());
        stepComment.setProfileID(ownerId);
        stepComment.setOwnerID(profileId);
        stepComment.setPlainTextMessage(message);
        stepComment.setSourceType(0);
        stepComment.setCommentText(message);
        stepComment.encrypt(GlobalCache.getInstance(context).getCurrentProfile().getProfilePublicKey());

        SyncManager syncManager = SyncManager.getInstance(context);
        String json = stepComment.getJSon();
        CommonHelper.logConcatTwoStrings("addStepPokeFeedback json @", json, "ServerCallHelper");

        syncManager.addToSyncTable("PostStepsPokeFeedback", json, 3);
        syncManager.startSync();
    }


    /**
     * Queues a StatsRequest on the caller's manager rather than one from CommonHelper; the paging
     * values pass through unchanged, and replies and failures go to ProfilesStatsResponseListener
     * and ResultErrorListener, both wrapping the same listener.
     */
    public static void getStats(Context context, String profileId, SearchParameterLight searchParameterLight, int rowsPageCount, int rowsPageSize, VolleyRequestManager requestManager, ResponseListener<ProfilesStats> listener) {
        requestManager.addToRequestQueue(new StatsRequest(context, profileId, searchParameterLight, rowsPageCount, rowsPageSize,
                new ProfilesStatsResponseListener(listener), new ResultErrorListener(listener)));
    }

    /**
     * Looks up one profile for a caller: the body is a FamProfile whose ProfileID is the searched
     * id and whose FamID is the caller's id. The reply is parsed with
     * FamProfile.getFamProfileFromJson and reported as 0 or 1, and a Volley error is logged and
     * reported as 2 with null. listener is captured by both anonymous listeners and called without
     * a null check, so it must not be null.
     */
    public static void getFamProfileById(Context context, String tag, String callerProfileId, String searchProfileId, final ResponseListener listener) {
        FamProfile famProfile = new FamProfile();
        famProfile.setProfileID(searchProfileId);
        famProfile.setFamID(callerProfileId);
        String famProfileJSon = famProfile.getJSon();

        VolleyRequestManager requestManager = CommonHelper.getVolleyRequestManager("getFamProfileByID request: ", famProfileJSon, "ServerCallHelper", context);

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public final void onResponse(String response) {
                BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", "getFamProfileByID response " + response);
                Common famProfile = FamProfile.getFamProfileFromJson(response);

                if (famProfile.isSuccess()) {
                    listener.onResponse(0, famProfile);
                } else {
                    listener.onResponse(1, famProfile);
                }
            }
        };

        // builder and manager reference each other; the built request is then queued
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.context, "api/ActivityFamProfile/GetFamProfileById", famProfileJSon, responseListener);
        requestManager.requestBuilder = requestBuilder;
        requestBuilder.requestManager = requestManager;
        // The error listener is assigned as a field after construction, whereas the builder
        // constructor takes the response listener.
        requestBuilder.errorListener = new CustomVolleyErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                BaseFragmentDagger_MembersInjector.logWarnException("ServerCallHelper", error);
                listener.onResponse(2, null);
            }
        };
        // serverUrl and tag are set before build(), and the request is queued through the
        // builder's requestManager field, which is the same manager assigned above.
        requestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        requestBuilder.tag = tag;
        requestBuilder.build();
        requestBuilder.requestManager.addToRequestQueue(requestBuilder.request);
    }

    /**
     * Unlike the other calls here, this one goes through startApiRequest with a RequestParam.
     * OGMeta is the body type and also the expected result type. Failures are logged by
     * ThumbMetaDataCallback, which then gives listener code 2.
     */
    public static void getThumbMetaDataForUrls(final String tag, ArrayList<String> urlList, final ResponseListener listener) {
        OGMeta ogMeta = new OGMeta();
        // The caller's list is assigned into the body by reference, not copied.
        ogMeta.UrlList = urlList;

        RequestParam request = new RequestParam<>(tag);
        // The full URL is the ACTIVITY_PROFILE_SERVER base followed by the endpoint path, joined
        // in a fresh StringBuilder.
        request.url = CommonHelper.appendTwoStrings(new StringBuilder(), Constants.ACTIVITY_PROFILE_SERVER, "api/Utility/GetThumbMetaDataForMultipleUrls");
        request.body = ogMeta;
        // ThumbMetaDataCallback casts the success result to OGMeta, so responseClass must stay in
        // step with that cast.
        request.responseClass = OGMeta.class;
        request.bodyClass = OGMeta.class;
        request.callback = new ThumbMetaDataCallback(listener);
        CommonHelper.startApiRequest(request);
    }

    /**
     * Requests access tokens for a StepAuthorization using a body written by hand: ProfileID,
     * StepsGoal (quoted, so sent as a string) and OauthVerifier, which becomes an empty string
     * when null or blank, followed by the client fields from getClientParams and a closing brace.
     * For profile p1, goal 5000 and no verifier the fields read "ProfileID": "p1", "StepsGoal":
     * "5000", "OauthVerifier": "" before the client fields. Errors send code 2 with two nulls.
     */
    public static void getGarminTokens(Context context, String tag, StepAuthorization stepAuth, final ResponseListenerWithJson jsonListener) {

        String requestJson = CommonHelper.startBuilderWithString("{\n    \"ProfileID\": \"").append(stepAuth.getProfileID())
                .append("\",\n    \"StepsGoal\": \"").append(stepAuth.getStepGoal()).append("\",\n    \"OauthVerifier\": \"")
                .append(UtilCommon.isNullOrBlank(stepAuth.getOauthVerifier()) ? "" : stepAuth.getOauthVerifier()).append("\"\n")
                .append(getClientParams()).append("}").toString();

        VolleyRequestManager requestManager = CommonHelper.getVolleyRequestManager(" getGarminTokens request", requestJson, "ServerCallHelper", context);

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public final void onResponse(String response) {
                BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", " getGarminTokens response " + response);
                // The parsed StepAuthorization goes to jsonListener together with the raw reply
                // text.
                Common resultObj = StepAuthorization.fromJson(response);

                if (resultObj.isSuccess()) {
                    jsonListener.onResponseWithJson(0, resultObj, response);
                } else {
                    jsonListener.onResponseWithJson(1, resultObj, response);
                }
            }
        };

        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.context, "api/GarminInfo/GetGarminUserAccessToken", requestJson, responseListener);
        requestManager.requestBuilder = requestBuilder;
        requestBuilder.requestManager = requestManager;
        requestBuilder.errorListener = new CustomVolleyErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                BaseFragmentDagger_MembersInjector.logWarnException("ServerCallHelper", error);
                jsonListener.onResponseWithJson(2, null, null);
            }
        };
        requestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        requestBuilder.tag = tag;
        requestBuilder.build();
        requestBuilder.requestManager.addToRequestQueue(requestBuilder.request);
    }



    /**
     * Returns a JSON fragment that starts with a comma, so it can only be appended after the last
     * field of an object that is still open, as getGarminTokens does. A new Common supplies pID,
     * ClientSessionID, ClientVersion and Lang, written as quoted strings, and Unit and
     * ClientPlatform, written as bare numbers by %d. Locale.ENGLISH keeps those numbers in ASCII
     * digits whatever the device locale; for unit 1 and platform 2 the fragment ends with
     * "Unit":1,"ClientPlatform":2.
     */
    public static String getClientParams()
    {
        Common cmnRest = new Common();
        return String.format(Locale.ENGLISH,",\"pID\":\"%s\",\"ClientSessionID\":\"%s\",\"ClientVersion\":\"%s\",\"Lang\":\"%s\",\"Unit\":%d,\"ClientPlatform\":%d"
                ,cmnRest.getpID(),cmnRest.getClientSessionID(), cmnRest.ClientVersion, cmnRest.getLang(), cmnRest.getUnit(), cmnRest.getClientPlatform());

    }

    /**
     * Asks for the introduced-persons count for an agent code: the body is a new Profile carrying
     * that code, and the reply is parsed with Profile.getProfileFromJson and reported as 0 or 1,
     * with errors as 2 and null.
     */
    public static void getIntroducedCount(Context context, String tag, long agentCode, final ResponseListener listener) {
        Profile profile = new Profile();
        profile.setProfileAgentCode(agentCode);
        String profileJson = profile.getJSon();

        VolleyRequestManager requestManager = CommonHelper.getVolleyRequestManager(" getIntroducedCount request", profileJson, "ServerCallHelper", context);

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public final void onResponse(String response) {
                BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", " getIntroducedCount response " + response);
                Common responseObj = Profile.getProfileFromJson(response);
                if (responseObj.isSuccess()) {
                    listener.onResponse(0, responseObj);
                } else {
                    listener.onResponse(1, responseObj);
                }
            }
        };

        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.context, "api/Profile/GetIndroducedPersonsCount", profileJson, responseListener);
        requestManager.requestBuilder = requestBuilder;
        requestBuilder.requestManager = requestManager;
        requestBuilder.errorListener = new CustomVolleyErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                BaseFragmentDagger_MembersInjector.logWarnException("ServerCallHelper", error);
                listener.onResponse(2, null);
            }
        };
        requestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        requestBuilder.tag = tag;
        requestBuilder.build();
        requestBuilder.requestManager.addToRequestQueue(requestBuilder.request);
    }



    /**
     * Same flow as getIntroducedCount, except the body is a Profile built from profileId and the
     * call goes to the introducer-agent-code endpoint.
     */
    public static void getIntroducerAgentCode(Context context, String tag, String profileId, final ResponseListener listener) {
        Profile profile = new Profile(profileId);
        String profileJson = profile.getJSon();

        VolleyRequestManager requestManager = CommonHelper.getVolleyRequestManager(" GetIntroducerAgentCode request", profileJson, "ServerCallHelper", context);

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public final void onResponse(String response) {
                BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", " GetIntroducerAgentCode response " + response);
                Common responseObj = Profile.getProfileFromJson(response);
                if (responseObj.isSuccess()) {
                    listener.onResponse(0, responseObj);
                } else {
                    listener.onResponse(1, responseObj);
                }
            }
        };

        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.context, "api/Profile/GetIntroducerAgentCode", profileJson, responseListener);
        requestManager.requestBuilder = requestBuilder;
        requestBuilder.requestManager = requestManager;
        requestBuilder.errorListener = new CustomVolleyErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                BaseFragmentDagger_MembersInjector.logWarnException("ServerCallHelper", error);
                listener.onResponse(2, null);
            }
        };
        requestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        requestBuilder.tag = tag;
        requestBuilder.build();
        requestBuilder.requestManager.addToRequestQueue(requestBuilder.request);
    }



    /**
     * Joins the opening brace, a CallerID field and a ProfileID field into one string, then hands
     * it and the closing brace to CommonHelper.appendServerIdAndString, whose result is returned.
     * Ids are inserted as given, so callerProfileId a and searchProfileId b give "CallerID": "a"
     * and "ProfileID": "b".
     */
    public static String buildCallerProfileJson(String callerProfileId, String searchProfileId) {
        return CommonHelper.appendServerIdAndString(CommonHelper.buildFiveStrings("{\n    \"CallerID\": \"", callerProfileId, "\",\n    \"ProfileID\": \"", searchProfileId, "\"\n"), "}");
    }


    /**
     * Unlike the builder-based calls, this creates a StoreItemRequest and queues it on the
     * VolleyRequestManager singleton for context. FeedContentsResponseListener and
     * ServerErrorListener both wrap listener, so success and failure reach the same callback.
     */
    public static void issueStoreItem(Context context, String profileId, String storeItemId, int quantity, String platform, String couponCode, final ResponseListener listener) {
        FeedContentsResponseListener responseListener = new FeedContentsResponseListener(listener);
        ServerErrorListener errorListener = new ServerErrorListener(listener);
        StoreItemRequest storeItemRequest = new StoreItemRequest(context, profileId, storeItemId, quantity, platform, couponCode, null, responseListener, errorListener);
        VolleyRequestManager.getInstance(context).addToRequestQueue(storeItemRequest);
    }

    /**
     * Queues a JoinLeavePublicGroupRequest on the given manager; joinLeave and the password pass
     * through unchanged, and objectLiveResponse fills both of the last two constructor arguments.
     */
    public static void joinLeavePublicGroup(Context context, String profileId, String publicGroupId, String groupPassword, boolean joinLeave, VolleyRequestManager volleyRequestManager, LiveResponse<Common> objectLiveResponse) {
        JoinLeavePublicGroupRequest request = new JoinLeavePublicGroupRequest(context, profileId, publicGroupId, groupPassword, joinLeave, objectLiveResponse, objectLiveResponse);
        volleyRequestManager.addToRequestQueue(request);
    }


    /**
     * Finds the device's country either locally or by IP lookup. When the network reports a
     * non-blank country code and the network type is not CDMA, the answer is built at once and
     * given to listener synchronously; otherwise a Volley GET to IP_LOCATION_URL is queued and
     * IpLocationListener handles the reply.
     */
    public static void getCountryInformation(Context context, String tag, final ResponseListener listener) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkCountryCode = tm.getNetworkCountryIso();
        final String ipLocationURL = BuildConfig.IP_LOCATION_URL;

        // without a usable network country (or on CDMA) the country is looked up by IP
        if ((!UtilCommon.isNullOrBlank(networkCountryCode)) && (tm.getNetworkType() != TelephonyManager.NETWORK_TYPE_CDMA)) {
            Common common = new Common();
            GeoInformation geoInformation = new GeoInformation();

            // The two-letter code from getNetworkCountryIso becomes the country part of an
            // English-language Locale, which supplies the three-letter code and the display name;
            // for "de" these are "DEU" and, on an English device, "Germany".
            Locale loc = new Locale("en", networkCountryCode);
            // CountryCode2 is written before the three-letter lookup, so it stays stored even when
            // that lookup fails below.
            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(context, "SettingsPrefs", "CountryCode2", networkCountryCode);
            try {
                geoInformation.country_code = loc.getISO3Country();
            } catch (MissingResourceException e) {
                BaseFragmentDagger_MembersInjector.logWarnException("ServerCallHelper", e);
                listener.onResponse(2, null);
                return;
            }
            geoInformation.country_name = loc.getDisplayCountry();

            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(context, "SettingsPrefs", "GeoInformation", geoInformation.getJSon());
            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(context, "SettingsPrefs", "CountryCode", geoInformation.country_code);

            // The result is a Common built here, not a server reply: success is set to true and
            // the message holds a readable summary such as { country_code: DEU, country_name:
            // Germany }.
            common.setSuccess(true);
            common.setMessage(String.format(Locale.ENGLISH, "{ country_code: %s, country_name: %s }", geoInformation.country_code, geoInformation.country_name));

            listener.onResponse(0, common);
        } else {

            // Method 0 is Volley's GET; the request is tagged so it can be cancelled by tag, and
            // it runs on the VolleyRequestManager singleton for context.
            StringRequest stringRequest = new StringRequest(0, ipLocationURL, new IpLocationListener(listener, context),
                    new Response.ErrorListener() {
                        @Override
                        public final void onErrorResponse(VolleyError error) {
                            BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", CommonHelper.startBuilderWithString("Could n't retrieve country information. Due to: ").append(error.getMessage()).toString());

                            // Only this error path checks listener for null; the local path above
                            // calls it directly.
                            if (listener != null)
                                listener.onResponse(2, null);
                        }
                    });

            stringRequest.setTag(tag);
            VolleyRequestManager.getInstance(context).addToRequestQueue(stringRequest);

        }
    }



    /**
     * Saves an introducer agent code for profileId: the body is a Profile carrying
     * introducerAgentCode, and the reply is parsed as a plain Common by
     * CommonHelper.parseCommonFromJson and reported as 0 or 1, with errors as 2 and null.
     */
    public static void saveIntroducerAgentCode(Context context, String tag, String profileId, long introducerAgentCode, final ResponseListener listener) {
        Profile profile = new Profile(profileId);
        profile.setIntroducerAgentCode(introducerAgentCode);
        String profileJson = profile.getJSon();

        VolleyRequestManager requestManager = CommonHelper.getVolleyRequestManager(" saveProfileAgentCode request", profileJson, "ServerCallHelper", context);

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public final void onResponse(String response) {
                Common responseObj = CommonHelper.parseCommonFromJson(" saveProfileAgentCode response ", response, "ServerCallHelper", response);
                if (responseObj.isSuccess()) {
                    listener.onResponse(0, responseObj);
                } else {
                    listener.onResponse(1, responseObj);
                }
            }
        };

        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.context, "api/Profile/SaveIntroducerAgentCode", profileJson, responseListener);
        requestManager.requestBuilder = requestBuilder;
        requestBuilder.requestManager = requestManager;
        requestBuilder.errorListener = new CustomVolleyErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                BaseFragmentDagger_MembersInjector.logWarnException("ServerCallHelper", error);
                listener.onResponse(2, null);
            }
        };
        requestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        requestBuilder.tag = tag;
        requestBuilder.build();
        requestBuilder.requestManager.addToRequestQueue(requestBuilder.request);
    }

    // Other names callers use for the helpers above.

    public static String commonRequestFields() {
        return getClientParams();
    }

    public static String getCommonRequestFields() {
        return getClientParams();
    }

    /**
     * Gives the same text as buildCallerProfileJson for the same two ids.
     */
    public static String buildProfileBadgesRequest(String callerProfileId, String searchProfileId) {
        return buildCallerProfileJson(callerProfileId, searchProfileId);
    }

    /** Link preview data (OGMeta) for one url. */
    public static void getFeedWebThumbImageUrl(Context context, String url, ResponseListener listener, String tag) {
        // The single url goes into a one-element list, so the listener receives the OGMeta reply
        // for a list holding just that url.
        ArrayList<String> urlList = new ArrayList<>();
        urlList.add(url);
        getThumbMetaDataForUrls(tag, urlList, listener);
    }

    /** Parses a plain Common reply; reports 0 on success and 1 otherwise, with the parsed object. */
    public static class BaseJsonReponser implements Response.Listener<String> {
        public final ResponseListener listener;

        public BaseJsonReponser(ResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", "response " + response);
            Common resultObj = Common.getObjectFromJson(response);
            // resultObj is passed for both codes, 0 when isSuccess is true and 1 when it is false.
            listener.onResponse(resultObj.isSuccess() ? 0 : 1, resultObj);
        }
    }

    /** After the base handling, logs the error and reports 2 with no result. */
    public static class BaseErrorListener extends CustomVolleyErrorListener {
        public final ResponseListener listener;

        public BaseErrorListener(ResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // super runs first, so the base handling finishes before the listener sees code 2.
            super.onErrorResponse(error);
            BaseFragmentDagger_MembersInjector.logWarnException("ServerCallHelper", error);
            listener.onResponse(2, null);
        }
    }
}
