/*
 * ApiEvents callback for saving a profile avatar: onError logs the message at debug level under
 * the caller's tag and reports code 2, while onSuccess casts the result to Profile and reports 0
 * or 1 by isSuccess; a null listener is tolerated in both.
 */
package com.ixtevo.android.utilities;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.ApiCallHelper.ApiEvents;

public final class SaveProfileAvatarCallback extends ApiEvents
{
    public final ResponseListener listener;
    public final String tag;

    public SaveProfileAvatarCallback(ResponseListener listener, String tag)
    {
        super();
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onError(String message, Exception ex)
    {
        BaseFragmentDagger_MembersInjector.logDebug(tag, String.format("Message: %s", new Object[] {message}));

        if (listener != null)
            listener.onResponse(2, null);
    }

    @Override
    public void onSuccess(Object obj)
    {
        // The cast requires the call's result to be a Profile; the negated isSuccess maps true to
        // 0 and false to 1.
        Profile profile = (Profile) obj;

        if (listener != null)
            listener.onResponse(!profile.isSuccess() ? 1 : 0, profile);
    }
}
