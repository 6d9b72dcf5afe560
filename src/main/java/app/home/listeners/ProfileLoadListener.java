/*
 * Handles the dependent-profile result while ResourceLoadActivity loads resources. Code 0 with a
 * non-empty profile list stores the profiles and queues two requests: one for the sensitive
 * profiles behind each profile's sensitive ID, and one for the dependent-profile relations of the
 * primary profile. Each request gets its own response and error listeners around a listener
 * holding the activity, so the two results arrive on their own. An empty list, code 1 or code 2
 * skips the requests, fetches app settings and advances progress.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.DependentProfileRelation;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.Profiles;
import com.ixtevo.android.utilities.SensitiveProfilesResponseListener;
import com.ixtevo.android.utilities.DependentProfileListByIdErrorListener;
import com.ixtevo.android.utilities.DependentProfileListByIdResponseListener;
import com.ixtevo.android.utilities.SensitiveProfilesErrorListener;
import com.ixtevo.android.utilities.managers.UserConfidentialAPIResultListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import java.util.Locale;
import java.util.Objects;

public final class ProfileLoadListener implements UserConfidentialAPIResultListener {
    public final ResourceLoadActivity activity;

    @Override
    public final void onResult(int i, Common common) {
        ResourceLoadActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (i == 0) {
            Profiles profiles = (Profiles) common;
            // With a missing or empty list there is nothing to look up, so the resource is marked
            // state 2 and loading moves on. The possibly null profiles value is still passed to
            // fetchAppSettingsList.
            if (profiles == null || profiles.getProfileList() == null || profiles.getProfileList().size() <= 0) {
                activity.fetchAppSettingsList(profiles);
                activity.setResourceState("DependentProfile", 2);
                activity.advanceProgress();
                return;
            }
            activity.processDependentProfile.localProfiles = profiles;
            // The request body lists only sensitive IDs: each entry is a Profile built with a null
            // first argument and that sensitive ID, so three profiles give three entries.
            Profiles sensitiveProfiles = new Profiles();
            for (Profile next : profiles.getProfileList()) {
                sensitiveProfiles.getProfileList().add(new Profile(null, next.getSensitiveID()));
            }
            String tag = ResourceLoadActivity.LOG_TAG;
            String jSon = sensitiveProfiles.getJSon();
            ResourceLoadDependentProfileListener resourceDependentListener = new ResourceLoadDependentProfileListener(activity);
            BaseFragmentDagger_MembersInjector.logDebug("ProfileServerCallHelper", "{" + tag + "} REQUEST: " + jSon);
            // The builder is set up in order: the constructor with endpoint path, body and
            // response listener, then the manager link, server URL, error listener and tag, then
            // buildRequest. The request field is read only after buildRequest has run.
            VolleyRequestManager volleyRequestManager = VolleyRequestManager.getInstance(activity);
            SensitiveProfilesResponseListener responseListener = new SensitiveProfilesResponseListener(tag, resourceDependentListener);
            JsonRequestBuilder jsonRequestBuilder = new JsonRequestBuilder(volleyRequestManager.appContext, "api/SensitiveProfile/GetAllSensitiveProfiles", jSon, responseListener);
            volleyRequestManager.jsonRequestBuilder = jsonRequestBuilder;
            jsonRequestBuilder.requestManager = volleyRequestManager;
            // Sensitive profiles go to SENSITIVE_PROFILE_SERVER, while the relation request below
            // goes to ACTIVITY_PROFILE_SERVER.
            jsonRequestBuilder.serverUrl = Constants.SENSITIVE_PROFILE_SERVER;
            jsonRequestBuilder.errorListener = new SensitiveProfilesErrorListener(resourceDependentListener);
            jsonRequestBuilder.tag = tag;
            jsonRequestBuilder.buildRequest();
            jsonRequestBuilder.requestManager.addToRequestQueue(jsonRequestBuilder.request);
            // The relation request is keyed by the ID of activity.profile, set as the primary
            // profile ID.
            DependentProfileRelation dependentProfileRelation = new DependentProfileRelation();
            dependentProfileRelation.setPrimaryProfileID(activity.profile.getProfileID());
            DependentProfileListener dependentListener = new DependentProfileListener(activity);
            String relationJson = dependentProfileRelation.getJSon();
            VolleyRequestManager relationRequestManager = VolleyRequestManager.getInstance(activity);
            DependentProfileListByIdResponseListener relationResponseListener = new DependentProfileListByIdResponseListener(dependentListener);
            JsonRequestBuilder relationRequestBuilder = new JsonRequestBuilder(relationRequestManager.appContext, "api/DependentProfile/GetDependentProfileListByID", relationJson, relationResponseListener);
            relationRequestManager.jsonRequestBuilder = relationRequestBuilder;
            relationRequestBuilder.requestManager = relationRequestManager;
            relationRequestBuilder.errorListener = new DependentProfileListByIdErrorListener(dependentListener);
            relationRequestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
            relationRequestBuilder.tag = tag;
            relationRequestBuilder.buildRequest();
            relationRequestBuilder.requestManager.addToRequestQueue(relationRequestBuilder.request);
        } else if (i == 2) {
            activity.fetchAppSettingsList(null);
            BaseFragmentDagger_MembersInjector.logDebug(ResourceLoadActivity.LOG_TAG, "{storeDependentProfile} Network error.");
            activity.advanceProgress();
        } else if (i == 1) {
            activity.fetchAppSettingsList(null);
            activity.setResourceState("DependentProfile", 3);
            activity.advanceProgress();
            // This line reads common, so a code-1 result must carry a non-null Common. The message
            // is formatted with Locale.ENGLISH.
            BaseFragmentDagger_MembersInjector.logDebug(ResourceLoadActivity.LOG_TAG, String.format(Locale.ENGLISH, "{storeDependentProfile} Response Code: %d :: Message: %s", new Object[]{Integer.valueOf(common.getResponseCode()), common.getMessage()}));
        }
    }

    public ProfileLoadListener(ResourceLoadActivity activity) {
        this.activity = activity;
    }
}
