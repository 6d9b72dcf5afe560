package com.ixtevo.android.utilities.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.utilities.CryptoUtil;

public class JoinLeavePublicGroupRequest extends VolleyBaseRequest<Common> {

  public static final String TAG = JoinLeavePublicGroupRequest.class.getSimpleName();

  public JoinLeavePublicGroupRequest(Context context, String tag, String profileId, String famId, boolean isJoin,
                                     Response.Listener<Common> listener, Response.ErrorListener errorListener) {
    super(context, tag, Request.Method.POST, buildUrl(isJoin), buildBody(profileId, famId),
        Common.class, listener, errorListener);
  }

  private static String buildUrl(boolean isJoin) {
    String api = "api/ActivityFamProfile/MakeProfileJoinAPublicGroup";
    if (!isJoin) api = "api/ActivityFamProfile/MakeProfileLeaveAPublicGroup";
    return Constants.ACTIVITY_PROFILE_SERVER + api + "?token="
        + CryptoUtil.createSignedTimestamp("MIIEogIBAAKCAQEArxBOOPa");
  }

  private static String buildBody(String profileId, String famId) {
    String requestBody = "{\n" + "    \"ProfileID\":  \"" + profileId + "\",\n"
        + "    \"FamID\":  \"" + famId + "\"\n";
    requestBody = requestBody + "}";
    BaseFragmentDagger_MembersInjector.logDebug(TAG, requestBody);
    return requestBody;
  }

  @Override
  public void handleParsedResponse(Common response) {

  }
}
