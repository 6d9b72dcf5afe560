/*
 * Handles the multiple-types events reply: it logs the raw text at debug level, parses it with
 * EventsLight.fromJson, and reports code 0 when isSuccess is true, otherwise 1, passing the parsed
 * object.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.EventsLight;

public final class MultipleTypesEventsResponseListener implements Response.Listener<String>
{
    public final ResponseListener listener;

    public MultipleTypesEventsResponseListener(ResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response)
    {
        BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", "response GetMulipleTypesEvents @" + response);
        // EventsLight.fromJson is also the parser RetrieveStepDataResponseListener uses for step
        // data.
        Common resultObj = EventsLight.fromJson(response);

        if (resultObj.isSuccess()) {
            listener.onResponse(0, resultObj);
        } else {
            listener.onResponse(1, resultObj);
        }
    }
}
