/*
 * ApiEvents callback for updating public profile info: onError logs the message at debug level
 * under the caller's tag and reports code 2 with null, while onSuccess casts the result to Profile
 * and reports 0 or 1; both accept a null listener.
 */
package com.ixtevo.android.utilities;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.ApiCallHelper.ApiEvents;

public final class UpdatePublicProfileInfoCallback extends ApiEvents
{
    public final ResponseListener listener;
    public final String tag;

    public UpdatePublicProfileInfoCallback(ResponseListener listener, String tag)
    {
        super();
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onError(String message, Exception ex)
    {
        // Only message is logged; ex is not part of the log line.
        BaseFragmentDagger_MembersInjector.logDebug(tag, String.format("Message: %s", new Object[] {message}));

        if (listener != null)
            listener.onResponse(2, null);
    }

    @Override
    public void onSuccess(Object o)
    {
        Profile profile = (Profile) o;

        // The negated isSuccess maps a successful Profile to 0 and a failed one to 1.
        if (listener != null)
            listener.onResponse(!profile.isSuccess() ? 1 : 0, profile);
    }
}
