/*
 * ApiEvents callback for the multi-URL thumbnail metadata call: onError logs at error level with
 * the endpoint path in the message, and onSuccess casts the result to OGMeta and reports 0 or 1 by
 * isSuccess.
 */
package com.ixtevo.android.utilities;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.OGMeta;
import com.ixtevo.android.utilities.ApiCallHelper.ApiEvents;

public final class ThumbMetaDataCallback extends ApiEvents
{
    /**
     * listener of calling getThumbMetaDataForUrls function
     */
    public final ResponseListener listener;

    public ThumbMetaDataCallback(ResponseListener listener)
    {
        super();
        this.listener = listener;
    }

    @Override
    public void onError(String message, Exception ex)
    {
        // Errors are logged here and listener is told with code 2.
        BaseFragmentDagger_MembersInjector.logError("ServerCallHelper", "method url: api/Utility/GetThumbMetaDataForMultipleUrls :: Error: " + message);
        // Unlike SaveProfileAvatarCallback, nothing checks listener for null here, so it must be
        // set.
        listener.onResponse(2, null);
    }

    @Override
    public void onSuccess(Object o)
    {
        // The cast holds because getThumbMetaDataForUrls sets responseClass to OGMeta; another
        // result type would throw ClassCastException here.
        Common resultObj = (OGMeta)o;
        if (resultObj.isSuccess())
            listener.onResponse(0, resultObj);
        else
            listener.onResponse(1, resultObj);
    }
}
