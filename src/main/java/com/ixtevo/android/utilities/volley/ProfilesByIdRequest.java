/*
 * Posts a fam-profiles JSON body to the sensitive profile server's basic-info endpoint and has the
 * reply parsed as Profiles. The body is logged at debug level on its way into the superclass
 * constructor.
 */
package com.ixtevo.android.utilities.volley;

import android.content.Context;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.Profiles;
import com.ixtevo.android.models.mycircle.FamProfiles;

public class ProfilesByIdRequest extends VolleyBaseRequest {
    public final static String TAG15 = ProfilesByIdRequest.class.getSimpleName();

    public ProfilesByIdRequest(final Context context, String tag, final FamProfiles famProfiles,
                              Response.Listener<Profiles> listener, Response.ErrorListener errorListener) {
        super(context, tag, Method.POST,
                Constants.SENSITIVE_PROFILE_SERVER + "api/SensitiveProfile/GetFamBasicInfos" + "?token=" + "YOUR_API_TOKEN",
                logRequestBody(famProfiles.getJSon()), Profiles.class, listener, errorListener);
    }

    /**
     * Returns its input unchanged so the logging can run inside the super(...) argument list,
     * which is the only place code can run before the superclass constructor.
     */
    private static String logRequestBody(final String requestDto) {
        BaseFragmentDagger_MembersInjector.logDebug(TAG15, requestDto);
        return requestDto;
    }

    @Override
    public void handleParsedResponse(final Common response) {
        // Only casts the reply to Profiles; nothing else is done with it here.
        final Profiles profiles = (Profiles) response;
    }

}
