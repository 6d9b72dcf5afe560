package com.ixtevo.android.viewmodels

import com.android.volley.Response
import com.ixtevo.android.controlers.common.listeners.ResponseListener
import com.ixtevo.android.models.home.ProfileFeeds

/**
 * Passes the timeline logs reply on with code 0 when the server reports success and 1 otherwise.
 */
class TimelineLogsResponseListener(private val listener: ResponseListener<in ProfileFeeds>) : Response.Listener<ProfileFeeds> {
    override fun onResponse(response: ProfileFeeds) {
        listener.onResponse(if (response.isSuccess) 0 else 1, response)
    }
}
