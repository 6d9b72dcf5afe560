/*
 * Posts a fam profile to the RemoveActivityFamProfile endpoint on the activity-profile server and
 * reports the outcome as a plain Common. Unlike the sibling fam requests, its body comes from
 * InvitationHelper.getFamHashJson instead of the profile's own getJSon.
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
import com.ixtevo.android.utilities.InvitationHelper;

public class FamRemoveCancelInvitationRequest extends VolleyBaseRequest<Common> {

  public static final String TAG = FamRemoveCancelInvitationRequest.class.getSimpleName();

  public FamRemoveCancelInvitationRequest(Context context, String tag, FamProfile famProfile,
                                          Response.Listener<Common> listener,
                                          Response.ErrorListener errorListener) {
    // Common.class matches the class's type argument and the Listener<Common>, so the listener
    // receives the base response type with its success flag and response code.
    super(context, tag, Request.Method.POST,
        buildUrl(), buildBody(famProfile), Common.class,
        listener, errorListener);
  }

  private static String buildUrl() {
    return Constants.ACTIVITY_PROFILE_SERVER + "api/ActivityFamProfile/RemoveActivityFamProfile"
        + "?token=" + CryptoUtil.createSignedTimestamp("MIIEogIBAAKCAQEArxBOOPa");
  }

  private static String buildBody(FamProfile famProfile) {
    // The JSON produced by InvitationHelper is both logged and sent unchanged.
    String famProfileJSon = InvitationHelper.getFamHashJson(famProfile);
    BaseFragmentDagger_MembersInjector.logDebug(TAG, famProfileJSon);
    return famProfileJSon;
  }

  @Override
  public void handleParsedResponse(Common response) {
  }
}
