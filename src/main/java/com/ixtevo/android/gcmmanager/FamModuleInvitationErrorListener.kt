package com.ixtevo.android.gcmmanager

import com.android.volley.VolleyError
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener

/**
 * Error handler for the module-invitation Volley request that keeps the base handling and also
 * logs the error under FAMGCMProcessor's tag.
 */
class FamModuleInvitationErrorListener : CustomVolleyErrorListener() {

    override fun onErrorResponse(error: VolleyError) {
        super.onErrorResponse(error)
        BaseFragmentDagger_MembersInjector.logVolleyError(FAMGCMProcessor.TAG, error)
    }
}
