/*
 * Volley error callback for a comment report request that logs the error as a warning under the
 * caller's tag and tells the ReportStatusListener the report failed.
 */
package com.ixtevo.android.utilities;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

public final class ReportCommentErrorListener extends CustomVolleyErrorListener {
    public final ReportUtil.ReportStatusListener listener;
    public final String logTag;

    public ReportCommentErrorListener(String logTag, ReportUtil.ReportStatusListener listener) {
        this.logTag = logTag;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseFragmentDagger_MembersInjector.logWarnException(logTag, error);
        // Callers receive the same false here as for an unsuccessful reply in
        // ReportCommentResponseListener.
        listener.onResult(false);
    }
}
