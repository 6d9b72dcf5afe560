/*
 * Volley success callback for a feed report that logs the raw reply, parses it into a Common
 * result and passes its success flag as true or false to the ReportStatusListener.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;

public final class ReportFeedResponseListener implements Response.Listener<String> {
    public final ReportUtil.ReportStatusListener listener;
    public final String logTag;

    public ReportFeedResponseListener(String logTag, ReportUtil.ReportStatusListener listener) {
        this.logTag = logTag;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        BaseFragmentDagger_MembersInjector.logDebug(logTag, "ReportAFeed response " + response);
        final Common result = Common.getObjectFromJson(response);
        // A reply the server marks unsuccessful yields false, as a network error does in
        // ReportFeedErrorListener.
        if (result.isSuccess()) {
            listener.onResult(true);
        } else {
            listener.onResult(false);
        }
    }
}
