/*
 * Uploads a list of profile connections to the activity-profile server and hands the reply, typed
 * as ProfileConnections, to a listener that may accept any supertype of it. As in the sibling
 * requests, the URL and body are produced by static helpers because they run as arguments to the
 * super call.
 */
package com.ixtevo.android.utilities.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.models.common.ProfileConnections;
import com.ixtevo.android.utilities.CryptoUtil;

import java.util.ArrayList;

public class ContactsInCCRequest extends VolleyBaseRequest {

  public static final String TAG = ContactsInCCRequest.class.getSimpleName();

  public ContactsInCCRequest(Context context, String tag,
                             ArrayList<ProfileConnection> profileConnectionList,
                             Response.Listener<? super ProfileConnections> listener, Response.ErrorListener errorListener) {
    super(context, tag, Request.Method.POST,
        buildUrl(), buildBody(profileConnectionList), ProfileConnections.class,
        listener, errorListener);
  }

  private static String buildUrl() {
    // A fresh token from CryptoUtil.createSignedTimestamp is appended each time a request is
    // constructed.
    return Constants.ACTIVITY_PROFILE_SERVER
        + "api/ProfileConnections/SaveContactInfoHashReturnsAvailableContactList" + "?token="
        + CryptoUtil.createSignedTimestamp("MIIEogIBAAKCAQEArxBOOPa");
  }

  private static String buildBody(ArrayList<ProfileConnection> profileConnectionList) {
    ProfileConnections profileConnections = new ProfileConnections();
    profileConnections.setProfileConnectionList(profileConnectionList);
    String requestBody = profileConnections.getJSon();
    // The body is logged only for a non-null list with fewer than 10 entries: a list of 9 is
    // logged, a list of 10 or more is not, and a null list is skipped.
    if (profileConnectionList != null && profileConnectionList.size() < 10)
      BaseFragmentDagger_MembersInjector.logDebug(TAG, requestBody);
    return requestBody;
  }

  @Override
  public void handleParsedResponse(Common response) {
    // The cast throws ClassCastException if the base class passes in any other Common subtype.
    ProfileConnections profileConnections = (ProfileConnections) response;
  }
}
