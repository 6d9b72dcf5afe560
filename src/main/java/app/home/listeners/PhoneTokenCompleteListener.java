/*
 * After Firebase returns an ID token for the verified phone, sends it to the sensitive-profile
 * server together with the profile's sensitive ID and phone number so that the contact is attached
 * to the profile. The body is built as a JSON string, wrapped in a JsonRequestBuilder and queued
 * through the shared VolleyRequestManager. Replies reach a PhoneAuthResponseListener through the
 * verify-contacts success and error wrappers.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.FireBasePhoneAuthentication;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.utilities.InvitationHelper;
import com.ixtevo.android.utilities.ServerCallHelper;
import com.ixtevo.android.utilities.VerifyContactsErrorListener;
import com.ixtevo.android.utilities.VerifyContactsResponseListener;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.util.CommonHelper;

public final class PhoneTokenCompleteListener implements OnCompleteListener {
    public final FireBasePhoneAuthentication activity;

    public PhoneTokenCompleteListener(FireBasePhoneAuthentication fireBasePhoneAuthentication) {
        this.activity = fireBasePhoneAuthentication;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        FireBasePhoneAuthentication activity = this.activity;
        Objects.requireNonNull(activity);
        // A failed token task ends here: no dialog, no log and no request.
        if (task.isSuccessful()) {
            String idToken = ((GetTokenResult) task.getResult()).getToken();
            String tag = FireBasePhoneAuthentication.TAG;
            BaseFragmentDagger_MembersInjector.logDebug(tag, "ID token received");
            // When the activity is destroyed, the token is still read and logged, but the attach
            // call is skipped.
            if (!activity.isDestroyed) {
                // The normalized number is preferred. If normalization gives null or blank, the
                // raw mPhoneNumber is sent instead.
                String phone = InvitationHelper.normalizePhoneNumber(activity.mPhoneNumber);
                if (UtilCommon.isNullOrBlank(phone)) {
                    phone = activity.mPhoneNumber;
                }
                // The profile is loaded from GlobalCache only when the activity has none, and it
                // is kept on the activity for later calls.
                if (activity.profile == null) {
                    activity.profile = GlobalCache.getInstance(activity).getCurrentProfile();
                }
                String sensitiveID = activity.profile.getSensitiveID();
                PhoneAuthResponseListener responseListener = new PhoneAuthResponseListener(activity);
                // Builds an object with SensitiveID, IDToken, Phone and AccountType as the string
                // "4", then appends commonRequestFields before the closing brace. No comma follows
                // AccountType, so that appended text must be empty or start with a comma for the
                // body to stay valid JSON.
                String body = CommonHelper.builderOf("{\n    \"SensitiveID\": \"", sensitiveID, "\",\n    \"IDToken\": \"", idToken,
                        "\",\n    \"Phone\": \"").append(phone).append("\",\n    \"AccountType\": \"").append(4)
                        .append("\"\n").append(ServerCallHelper.commonRequestFields()).append("}").toString();
                BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", "verifyUserContacts request sent");
                VolleyRequestManager manager = VolleyRequestManager.getInstance(activity);
                VerifyContactsResponseListener successListener = new VerifyContactsResponseListener(responseListener);
                // The endpoint path is relative, and the target server is set separately through
                // serverUrl below.
                JsonRequestBuilder builder = new JsonRequestBuilder(manager.context,
                        "api/SensitiveProfile/AttachContactWithProfile", body, successListener);
                // Manager and builder are linked both ways before build. build must run first,
                // because addToQueue takes builder.request. Success goes to VerifyContactsResponseListener
                // and errors go to VerifyContactsErrorListener, and both wrap responseListener.
                manager.requestBuilder = builder;
                builder.requestManager = manager;
                builder.errorListener = new VerifyContactsErrorListener(responseListener);
                // The request goes to the sensitive-profile server and carries the activity's TAG.
                builder.serverUrl = Constants.SENSITIVE_PROFILE_SERVER;
                builder.tag = tag;
                builder.build();
                builder.requestManager.addToRequestQueue(builder.request);
            }
        }
    }
}
