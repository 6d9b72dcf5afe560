/*
 * Builds a POST that asks the activity-profile server for the fam profile list of one profile ID
 * and hands the reply, typed as FamProfiles, to the caller's listener. The URL and JSON body come
 * from static helpers because they are evaluated as arguments to the super call, before any
 * instance state exists.
 */
package com.ixtevo.android.utilities.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.mycircle.FamProfiles;
import com.ixtevo.android.utilities.CryptoUtil;

public class ActivityFamProfilesRequest extends VolleyBaseRequest {

  public static final String TAG = ActivityFamProfilesRequest.class.getSimpleName();

  public ActivityFamProfilesRequest(Context context, String tag, String profileId,
                                    Response.Listener<FamProfiles> listener,
                                    Response.ErrorListener errorListener) {
    super(context, tag, Request.Method.POST, buildUrl(), buildBody(profileId),
        FamProfiles.class, listener, errorListener);
  }

  private static String buildUrl() {
    // The token is the value CryptoUtil.createSignedTimestamp returns for the fixed argument,
    // computed again for each new instance rather than cached.
    return Constants.ACTIVITY_PROFILE_SERVER + "api/ActivityFamProfile/GetFamProfileList" + "?token="
        + CryptoUtil.createSignedTimestamp("MIIEogIBAAKCAQEArxBOOPa");
  }

  private static String buildBody(String profileId) {
    FamProfile authProfile = new FamProfile();
    // Only ProfileID is set on the new FamProfile before it is serialized with getJSon and written
    // to the debug log.
    authProfile.setProfileID(profileId);
    String requestBody = authProfile.getJSon();
    BaseFragmentDagger_MembersInjector.logDebug(TAG, requestBody);
    return requestBody;
  }

  @Override
  public void handleParsedResponse(Common response) {
    FamProfiles famProfiles = (FamProfiles) response;
  }

}
