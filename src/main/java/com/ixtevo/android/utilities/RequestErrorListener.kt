/*
 * Runs the base Volley error handling, logs the error, then sends code 2 with no payload to the
 * wrapped listener, which must not be null.
 */
package com.ixtevo.android.utilities

import com.android.volley.VolleyError
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener

class RequestErrorListener(@JvmField val invitationResponse: InvitationHelper.ResponseListener?) : CustomVolleyErrorListener() {
    override fun onErrorResponse(error: VolleyError) {
        super.onErrorResponse(error)
        BaseFragmentDagger_MembersInjector.logWarnException("InvitationHelper", error)
        invitationResponse!!.onResponse(2, null)
    }
}
