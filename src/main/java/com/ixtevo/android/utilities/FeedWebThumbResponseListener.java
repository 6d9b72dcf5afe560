/*
 * Response side of the thumbnail request: the raw reply is logged at debug level before it is
 * parsed, and the listener receives the OGMeta typed as Common.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.OGMeta;

/**
 * Parses a thumbnail reply with OGMeta.fromJson. It reports 0 on success and 1 otherwise,
 * always passing the parsed object.
 */
public final class FeedWebThumbResponseListener implements Response.Listener<String>
{
    public final ResponseListener listener;

    public FeedWebThumbResponseListener(ResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response)
    {
        BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", " getFeedWebThumbImageUrl response " + response);
        Common resultObj = OGMeta.fromJson(response);
        // isSuccess is read from the parsed reply, so a reply that parses but reports failure
        // still reaches the listener as code 1 and not as an error.
        if (resultObj.isSuccess()) {
            listener.onResponse(0, resultObj);
        } else {
            listener.onResponse(1, resultObj);
        }
    }
}
