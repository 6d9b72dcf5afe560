package com.ixtevo.android.utilities.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.CryptoUtil;

public class GetFamBasicInfoRequest extends VolleyBaseRequest {

  public static final String TAG = GetFamBasicInfoRequest.class.getSimpleName();

  public GetFamBasicInfoRequest(Context context, String tag, FamProfile famProfile,
                                Response.Listener<? super Profile> listener, Response.ErrorListener errorListener) {
    super(context, tag, Request.Method.POST, buildUrl(), buildBody(famProfile),
        Profile.class, listener, errorListener);
  }

  private static String buildUrl() {
    return Constants.SENSITIVE_PROFILE_SERVER + "api/SensitiveProfile/GetFamBasicInfo" + "?token="
        + CryptoUtil.createSignedTimestamp("MIIEogIBAAKCAQEArxBOOPa");
  }

  private static String buildBody(FamProfile famProfile) {
    String requestBody = famProfile.getJSon();
    BaseFragmentDagger_MembersInjector.logDebug(TAG, requestBody);
    return requestBody;
  }

  @Override
  public void handleParsedResponse(Common response) {
    Profile profile = (Profile) response;
  }
}
