/*
 * Handles the family profile list response on the resource loading screen. The JSON string is
 * parsed. A non-empty successful list is filtered and sent on as a profiles-by-id request, whose
 * result and error go to a FamProfileResponseListener. Empty or failed responses instead move the
 * load progress on.
 */
package app.home.listeners;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.models.mycircle.FamProfiles;
import com.ixtevo.android.utilities.InvitationHelper;
import com.ixtevo.android.utilities.volley.ProfilesByIdRequest;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import app.image.GenericErrorListener;
import app.image.ProfilesResponseListener;
import app.util.CommonHelper;

public final class FamProfilesResponseListener implements Response.Listener {
    public final ResourceLoadActivity activity;

    @Override
    public final void onResponse(Object o) {
        ResourceLoadActivity activity = this.activity;
        String s = (String) o;
        String tag = ResourceLoadActivity.LOG_TAG;
        BaseFragmentDagger_MembersInjector.logDebug(tag, "fam profile list response @" + s);
        FamProfiles profiles = new FamProfiles();
        // The raw JSON string is parsed into the model, and isSuccess and the list below are read
        // from that parse.
        profiles.setJSon(s);
        if (profiles.isSuccess()) {
            if (profiles.getFamProfileList() != null && profiles.getFamProfileList().size() > 0) {
                // The list is filtered against the signed-in profile's ID, and only the filtered
                // set is used to build the follow-up request.
                FamProfiles filtered = InvitationHelper.filterProfiles(activity.profile.getProfileID(), profiles.getFamProfileList());
                // The full parsed response, not the filtered one, is stored on the processing
                // task.
                activity.processAllFamProfile.famProfiles = profiles;
                VolleyRequestManager requestManager = activity.volleyManager;
                FamProfileResponseListener handler = new FamProfileResponseListener(activity);
                // Both listener wrappers share one handler, so success and error reach the same
                // FamProfileResponseListener bound to this activity.
                requestManager.addToRequestQueue(new ProfilesByIdRequest(activity, tag, filtered, new ProfilesResponseListener(handler), new GenericErrorListener(handler)));
            } else {
                // A successful but empty or null list marks the resource state and advances
                // progress at once, because no follow-up request is made.
                activity.setResourceState("FamProfile", 2);
                activity.advanceProgress();
            }
        } else {
            // On failure the response code and message are logged and progress advances, but no
            // resource state is set.
            BaseFragmentDagger_MembersInjector.logDebug(tag,
                    CommonHelper.newStringBuilder("fam profiles retrieve failed. Response Code : ").append(profiles.getResponseCode())
                    .append(":: Message: ").append(profiles.getMessage()).toString());
            activity.advanceProgress();
        }
    }

    public FamProfilesResponseListener(ResourceLoadActivity activity) {
        this.activity = activity;
    }
}
