/*
 * Volley success callback for a comment report that logs the raw reply, parses it as a Common
 * result and reports true to the ReportStatusListener only when the server marks it successful.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;

public final class ReportCommentResponseListener implements Response.Listener<String> {
    public final ReportUtil.ReportStatusListener listener;
    public final String logTag;

    public ReportCommentResponseListener(String logTag, ReportUtil.ReportStatusListener listener) {
        this.logTag = logTag;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        BaseFragmentDagger_MembersInjector.logDebug(logTag, "ReportAComment response " +
                response);
        final Common result = Common.getObjectFromJson(response);
        // A parsed reply without success reports false, the same value ReportCommentErrorListener
        // sends on network errors.
        if (result.isSuccess()) {
            listener.onResult(true);
        } else {
            listener.onResult(false);
        }
    }
}
