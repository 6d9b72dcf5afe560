/*
 * Handles a step-data reply: it logs the raw text at debug level, parses it with
 * EventsLight.fromJson, and calls onResponseWithJson with code 0 on success or 1 otherwise,
 * passing the parsed object and the raw reply.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListenerWithJson;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.EventsLight;

public final class RetrieveStepDataResponseListener implements Response.Listener<String>
{
    public final ResponseListenerWithJson jsonListener;

    public RetrieveStepDataResponseListener(ResponseListenerWithJson jsonListener)
    {
        this.jsonListener = jsonListener;
    }

    @Override
    public void onResponse(String response)
    {
        BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", " retrieveStepData response " + response);
        // This is the same parser MultipleTypesEventsResponseListener uses, so step data arrives
        // as an EventsLight typed as Common.
        Common resultObj =EventsLight.fromJson(response);

        if (resultObj.isSuccess()) {
            jsonListener.onResponseWithJson(0, resultObj, response);
        } else {
            jsonListener.onResponseWithJson(1, resultObj, response);
        }
    }
}
