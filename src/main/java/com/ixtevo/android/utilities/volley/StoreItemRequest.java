/*
 * Requests store items by posting a hand-built JSON body to one GetStoreItems URL, with the reply
 * parsed as FeedContents. Two constructors build the body: one from separate arguments and one
 * from a KudosSearchParams object. Both log the body at debug level before it reaches the
 * superclass. Only the second constructor escapes a value, the search string, through
 * JSONObject.quote.
 */
package com.ixtevo.android.utilities.volley;

import android.content.Context;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.KudosSearchParams;
import com.ixtevo.android.models.home.FeedContents;
import com.ixtevo.android.utilities.ServerCallHelper;
import com.ixtevo.android.utilities.UtilCommon;

import org.json.JSONObject;

public class StoreItemRequest extends VolleyBaseRequest {
    public static final String TAG19 = StoreItemRequest.class.getSimpleName();

    // The searchQuery argument is not sent by this constructor.
    public StoreItemRequest(final Context context, String tag, String profileID, int gender, String country,
                                 String subCategory, String searchQuery, Response.Listener<FeedContents> listener,
                                 Response.ErrorListener errorListener) {
        // Example: profileID "p1", gender 2 and country "US" give ProfileID "p1", Sex "2" and
        // CountryCode "US", with the int sent as a string. A blank country sends an empty string
        // and a blank subCategory drops that field. The client params string goes just before the
        // closing brace, with no separator added here.
        super(context, tag, Method.POST, getStoreItemsUrl(),
                logRequestBody("{\n    \"ProfileID\": \"" + profileID + "\"," + "\n    \"Sex\": \"" + gender + "\"," + "\n    \"CountryCode\": \""
                        + (UtilCommon.isNullOrBlank(country) ? "" : country) + "\"\n"
                        + (UtilCommon.isNullOrBlank(subCategory) ? "" : (",\"SubCategory\": \"" + subCategory + "\"\n"))
                        + (UtilCommon.isNullOrBlank(null) ? "" : ",\"SearchString\": \"null\"\n")
                        + ServerCallHelper.getClientParams() + "}"),
                FeedContents.class, listener, errorListener);
    }

    public StoreItemRequest(final Context context, String tag, final KudosSearchParams params, Response.Listener<FeedContents> listener,
                                 Response.ErrorListener errorListener) {
        // SearchString is added only for a non-blank query. JSONObject.quote wraps the query in
        // quotes and escapes it, so a"b is sent as "a\"b". The other fields are inserted as given.
        super(context, tag, Method.POST, getStoreItemsUrl(),
                logRequestBody("{\n    \"ProfileID\": \"" + params.getProfileID() + "\"," + "\n    \"Sex\": \"" + params.getGender() + "\"," + "\n    \"CountryCode\": \""
                        + (UtilCommon.isNullOrBlank(params.getCountry()) ? "" : params.getCountry()) + "\"\n"
                        + (UtilCommon.isNullOrBlank(params.getSubCategory()) ? "" : (",\"SubCategory\": \"" + params.getSubCategory() + "\"\n"))
                        + (UtilCommon.isNullOrBlank(params.getSearchQuery()) ? "" : (",\"SearchString\": " + JSONObject.quote(params.getSearchQuery()) + "\n"))
                        + ServerCallHelper.getClientParams() + "}"),
                FeedContents.class, listener, errorListener);
    }

    /**
     * Shared by both constructors. The path is fixed, and only the server prefix comes from
     * Constants.
     */
    public static String getStoreItemsUrl() {
        return Constants.ACTIVITY_PROFILE_SERVER + "api/ActivityTrackingController/GetStoreItems" + "?token=" + "YOUR_API_TOKEN";
    }

    private static String logRequestBody(final String requestDto) {
        BaseFragmentDagger_MembersInjector.logDebug(TAG19, requestDto);
        return requestDto;
    }

    @Override
    public void handleParsedResponse(Common response) {
        FeedContents feedContents = (FeedContents) response;
    }

}
