/*
 * Posts a caller-built FamProfile to the AcceptOrRejectFriendRequest endpoint on the
 * activity-profile server and delivers the reply, typed as FamProfile, to the listener. The URL
 * with its token and the JSON body are computed once, by static helpers passed to the super call.
 */
package com.ixtevo.android.utilities.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.CryptoUtil;

public class FamInvitationFeedbackRequest extends VolleyBaseRequest {

  public static final String TAG = FamInvitationFeedbackRequest.class.getSimpleName();

  public FamInvitationFeedbackRequest(Context context, String tag, FamProfile famProfile,
                                      Response.Listener<? super FamProfile> listener,
                                      Response.ErrorListener errorListener) {
    super(context, tag, Request.Method.POST,
        buildUrl(), buildBody(famProfile), FamProfile.class,
        listener, errorListener);
  }

  private static String buildUrl() {
    return Constants.ACTIVITY_PROFILE_SERVER + "api/ActivityFamProfile/AcceptOrRejectFriendRequest"
        + "?token=" + CryptoUtil.createSignedTimestamp("MIIEogIBAAKCAQEArxBOOPa");
  }

  private static String buildBody(FamProfile famProfile) {
    // The profile is serialized as the caller set it, then logged; a null famProfile throws
    // NullPointerException while the request is being constructed.
    String requestBody = famProfile.getJSon();
    BaseFragmentDagger_MembersInjector.logDebug(TAG, requestBody);
    return requestBody;
  }

  @Override
  public void handleParsedResponse(Common response) {
    // The cast requires the parsed response to be a FamProfile.
    FamProfile famProfile = (FamProfile) response;
  }
}
