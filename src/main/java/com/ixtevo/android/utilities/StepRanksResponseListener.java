/*
 * Handles the step-rank list reply: it logs the raw text at debug level, parses it with
 * RanksInfoList.fromJson, and reports code 0 when isSuccess is true, otherwise 1, passing the
 * parsed object.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.home.RanksInfoList;

public final class StepRanksResponseListener implements Response.Listener<String>
{
    public final ResponseListener listener;

    public StepRanksResponseListener(ResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response)
    {
        BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", " getStepRankList response " + response);
        // The parsed RanksInfoList reaches the listener typed as Common, so callers cast it back
        // to read the rank data.
        Common resultObj = RanksInfoList.fromJson(response);

        if (resultObj.isSuccess()) {
            listener.onResponse(0, resultObj);
        } else {
            listener.onResponse(1, resultObj);
        }
    }
}
