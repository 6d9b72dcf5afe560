/*
 * Passes every response code and payload unchanged to the wrapped listener; code 0 takes the same
 * call as every other code.
 */
package com.ixtevo.android.utilities

import com.ixtevo.android.models.common.Common

class DelegatingResponseListener(@JvmField val listener: InvitationHelper.ResponseListener?) : InvitationHelper.ResponseListener {
    override fun onResponse(responseCode: Int, common: Common?) {
        when (responseCode) {
            0 -> listener!!.onResponse(0, common)
            else -> listener!!.onResponse(responseCode, common)
        }
    }
}
