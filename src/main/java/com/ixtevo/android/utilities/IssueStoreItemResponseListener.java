/*
 * Parses a store-item reply into a plain Common with CommonHelper.parseCommonFromJson and reports
 * code 0 when isSuccess is true, otherwise 1, with the parsed object in both cases.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Common;

import app.util.CommonHelper;

public final class IssueStoreItemResponseListener implements Response.Listener<String>
{
    public final ResponseListener listener;

    public IssueStoreItemResponseListener(ResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response)
    {
        // The reply text goes in beside the label and again as the text to parse.
        Common resultObj = CommonHelper.parseCommonFromJson("issueStoreItem response ", response, "ServerCallHelper", response);

        if (resultObj.isSuccess()) {
            listener.onResponse(0, resultObj);
        } else {
            listener.onResponse(1, resultObj);
        }
    }
}
