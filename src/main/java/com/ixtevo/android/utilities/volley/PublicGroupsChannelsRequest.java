/*
 * Posts a one-field JSON body holding a profile ID to the public groups and channels endpoint and
 * has the reply parsed as Profiles. The body is logged at debug level first.
 */
package com.ixtevo.android.utilities.volley;

import android.content.Context;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.Profiles;

public class PublicGroupsChannelsRequest extends VolleyBaseRequest {
    public final static String TAG16 = PublicGroupsChannelsRequest.class.getSimpleName();

    public PublicGroupsChannelsRequest(final Context context, String tag, String profileId,
                              Response.Listener<? super Profiles> listener, Response.ErrorListener errorListener) {
        // The body is joined by hand: profileId "42" gives {\n "ProfileID": "42"\n}. The id goes
        // between the quotes as given, so a null id becomes the text null.
        super(context, tag, Method.POST,
                Constants.ACTIVITY_PROFILE_SERVER + "api/Profile/GetPublicGroupsChannels" + "?token=" + "YOUR_API_TOKEN",
                logRequestBody("{\n    \"ProfileID\": \"" + profileId + "\"\n" + "}"),
                Profiles.class, listener, errorListener);
    }

    private static String logRequestBody(final String requestDto) {
        BaseFragmentDagger_MembersInjector.logDebug(TAG16, requestDto);
        return requestDto;
    }

    @Override
    public void handleParsedResponse(final Common response) {
        // Casts the reply to Profiles and does nothing further with it.
        final Profiles profiles = (Profiles) response;
    }
}
