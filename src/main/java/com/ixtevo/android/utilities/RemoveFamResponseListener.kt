/*
 * Casts the Volley reply to a JSON string and parses it into a FamProfile. The listener gets that
 * profile with code 0 when isSuccess is set, otherwise with code 1.
 */
package com.ixtevo.android.utilities

import com.android.volley.Response
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.mycircle.FamProfile

class RemoveFamResponseListener(@JvmField val listener: InvitationHelper.ResponseListener?) : Response.Listener<Any?> {
    override fun onResponse(response: Any?) {
        val jsonString = response as String?
        BaseFragmentDagger_MembersInjector.logDebug("InvitationHelper", "response remove fam @$jsonString")
        val famProfile = FamProfile.getFamProfileFromJson(jsonString)
        if (famProfile!!.isSuccess) {
            listener!!.onResponse(0, famProfile)
        } else {
            listener!!.onResponse(1, famProfile)
        }
    }
}
