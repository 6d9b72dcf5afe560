/*
 * Receives the server's reply to the dependent-relations request started by
 * ProfileGCMProcessor.processDependentProfileShared. The reply is parsed into DependentProfiles
 * and saved to the local database only when it succeeds and holds at least one relation. After a
 * successful save, a receiver who is the dependent's primary profile also sends a second request
 * for the dependent's full profile, answered by SharedProfileFetchResponseListener. Every
 * successful save then acknowledges the push by ID. The context and push are kept in final fields
 * so the follow-up listener works on the same notification.
 */
package com.ixtevo.android.gcmmanager;

import android.content.Context;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.DependentProfiles;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

public final class DependentProfileRelationsResponseListener implements Response.Listener<String> {
    public final Context appContext;
    public final PushNotification pushNotification;

    public DependentProfileRelationsResponseListener(Context appContext, PushNotification pushNotification) {
        this.appContext = appContext;
        this.pushNotification = pushNotification;
    }

    @Override
    public void onResponse(String response) {
        BaseFragmentDagger_MembersInjector.logDebug("ProfileGCMProcessor", "getAllDependentProfileRelationsAndSaveToDB response @" + response);
        DependentProfiles responseObject = new DependentProfiles();
        responseObject.setJSon(response);
        // A failed reply, a null list and an empty list all take the warning branch, so nothing is
        // saved and the push is not acknowledged.
        if (responseObject.isSuccess() && responseObject.getDependentProfileRelationList() != null && responseObject.getDependentProfileRelationList().size() > 0) {
            boolean value = responseObject.saveToDB(appContext);
            // A false save stops everything: no profile fetch and no acknowledgement.
            if (value == true) {
                // Only the primary profile named in the body fetches the dependent's profile; any
                // other receiver just acknowledges.
                if (pushNotification.getReceiverProfileID().equals(pushNotification.getBody().PrimaryProfileID)) {
                    // getProfile
                    Profile profile = new Profile(pushNotification.getBody().ProfileID);
                    final String json = profile.getJSon();
                    VolleyRequestManager manager = VolleyRequestManager.getInstance(appContext);
                    SharedProfileFetchResponseListener listener = new SharedProfileFetchResponseListener(appContext, pushNotification);
                    // Request and manager are linked both ways before send; the acknowledgement
                    // below is issued right after send, without waiting for the profile reply.
                    JsonRequestBuilder request = new JsonRequestBuilder(manager.context, "api/Profile/GetProfile", json, listener);
                    manager.requestBuilder = request;
                    request.requestManager = manager;
                    request.errorListener = new SharedProfileFetchErrorListener();
                    request.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
                    request.send();
                }
                // acknowledge notification
                GCMHelper.acknowledgeNotificationById(appContext, pushNotification.getID());
            }
        } else {
            BaseFragmentDagger_MembersInjector.logWarn("EngagedCare", new StringBuilder().append("ProfileGCMProcessor").append(" server error : getLocalProfileFromServer").toString());
        }
    }
}
