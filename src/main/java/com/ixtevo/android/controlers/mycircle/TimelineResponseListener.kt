package com.ixtevo.android.controlers.mycircle

import com.android.volley.Response

/** Hands the timeline response JSON (and the request, for the warning log) to the parsing task. */
class TimelineResponseListener(
    private val fragment: FamTimelineFragment,
    private val requestType: Int,
    private val requestBody: String?
) : Response.Listener<String> {
    override fun onResponse(response: String) {
        fragment.ProcessTimeLineLogAsyncTask(requestType).execute(response, requestBody)
    }
}
