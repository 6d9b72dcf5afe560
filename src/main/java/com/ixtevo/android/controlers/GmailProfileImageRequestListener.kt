/*
 * Logs a failed profile image request and still reports the photo step as done to the activity's
 * PostProcessOnProfile, which only continues once profile, photo and settings have all been
 * reported.
 */
package com.ixtevo.android.controlers

import com.android.volley.VolleyError
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector.logErrorException
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener

class GmailProfileImageRequestListener(val activity: LoginManagerActivity) :
    CustomVolleyErrorListener() {
    override fun onErrorResponse(error: VolleyError) {
        super.onErrorResponse(error)
        logErrorException(LoginManagerActivity.TAG, error)
        activity.postProcessor.userDataEvents.onPhotoFetched()
    }

}
