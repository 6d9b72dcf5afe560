/*
 * Posts a selected fam profile's JSON to one of two friend-request endpoints and has the reply
 * parsed as Common. The subclass adds no handling of its own, so handleParsedResponse is empty.
 */
package com.ixtevo.android.utilities.volley;

import android.content.Context;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.mycircle.FamProfile;

public class SendFamRequest extends VolleyBaseRequest<Common> {
    public final static String TAG17 = SendFamRequest.class.getSimpleName();

    public SendFamRequest(final Context context, String tag, final FamProfile selectedFam, boolean isSensitive,
                                  Response.Listener<Common> listener, Response.ErrorListener errorListener) {
        // isSensitive picks the server and the path together. True gives the sensitive server with
        // SendFriendRequestWithContact, and false gives the activity server with
        // SendFriendRequest. Both ternaries must test the same flag to keep the server and path
        // paired.
        super(context, tag, Method.POST,
                (isSensitive ? Constants.SENSITIVE_PROFILE_SERVER : Constants.ACTIVITY_PROFILE_SERVER)
                        + (isSensitive ? "api/SensitivePush/SendFriendRequestWithContact" : "api/ActivityFamProfile/SendFriendRequest")
                        + "?token=" + "YOUR_API_TOKEN",
                logRequestBody(selectedFam.getJSon()), Common.class, listener, errorListener);
    }

    private static String logRequestBody(final String requestDto) {
        BaseFragmentDagger_MembersInjector.logDebug(TAG17, requestDto);
        return requestDto;
    }

    @Override
    public void handleParsedResponse(Common response) {
    }
}
