/*
 * Handles a failed FitBit day request. If the reply is a 401 whose body contains invalid_token, it
 * clears the connection and saves it. Every error then counts as one finished request: the
 * service's pending count drops and the service stops at zero.
 */
package com.ixtevo.android.services

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.dalranex.StepConnection
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener
import com.android.volley.VolleyError

internal class FitBitServiceErrorListener(private val service: FitBitService, private val connection: StepConnection) : CustomVolleyErrorListener() {
    override fun onErrorResponse(error: VolleyError) {
        super.onErrorResponse(error)

        BaseFragmentDagger_MembersInjector.logWarnException(service.logTag, error)

        val networkResponse = error.networkResponse
        if (networkResponse != null && networkResponse.statusCode == 401) {
            val data = networkResponse.data
            // An empty or missing body cannot be checked for the token message, so the connection
            // is left as it is.
            if (data != null && data.isNotEmpty()) {
                if (String(error.networkResponse.data).contains("invalid_token")) {
                    // fitbit rejected the token, drop the connection
                    with(connection) {
                        clear()
                        updateToDB(service)
                    }
                    BaseFragmentDagger_MembersInjector.logWarn(service.logTag, "fitbit disconnected for @$error")
                }
            }
        }

        with(service) {
            // The guard keeps the count from going below zero, matching the same step in the
            // response listener.
            if (pendingRequests > 0) {
                pendingRequests--
            }

            if (pendingRequests == 0) {
                stopSelf()
            }
        }
    }
}
