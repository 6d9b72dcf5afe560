/*
 * Starts the new-user path once the preceding profile request succeeds. On result 0 it serializes
 * the sensitive part of the activity profile to JSON and sends it to the sensitive profile server
 * through the shared Volley request manager. The response and error listeners of that request both
 * wrap one SaveSensitiveProfileListener, so its onResponse decides the next step either way.
 * Result 1 and any other code log, show a retry or connectivity toast, run the caller's UI
 * callback and finish the activity.
 */
package app.login

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.LoginManagerActivity
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.utilities.ProfileServerCallHelper
import com.ixtevo.android.utilities.SaveSensitiveProfileErrorListener
import com.ixtevo.android.utilities.SaveSensitiveProfileResponseListener
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.VolleyRequestManager

internal class SensitiveProfileRequestListener(
    private val activity: LoginManagerActivity,
    private val postProcess: LoginManagerActivity.PostProcessOnProfile
) : ProfileServerCallHelper.ProfileResponseListener1 {
    override fun onResponse(result: Int, common: Common?) {
        when (result) {
            0 -> {
                val tag = LoginManagerActivity.TAG
                // The activity profile must already be loaded; the !! throws if it is null.
                val profile = activity.profile!!
                val saveListener = SaveSensitiveProfileListener(activity, postProcess)
                val jSon = profile.getSensitiveProfile().getJSon()
                BaseFragmentDagger_MembersInjector.logDebug(
                    "ProfileServerCallHelper",
                    " request save sensitive profile"
                )
                // send the sensitive profile to the sensitive profile server
                val manager = VolleyRequestManager.getInstance(activity)
                val responseListener = SaveSensitiveProfileResponseListener(saveListener)
                val builder = JsonRequestBuilder(
                    manager.context,
                    "api/SensitiveProfile/SaveSensitiveProfile",
                    jSon,
                    responseListener
                )
                // Manager and builder are made to reference each other. The error listener, server
                // URL and tag are all assigned before build(), and the request read from
                // builder.request is queued only after build() has run.
                manager.requestBuilder = builder
                builder.requestManager = manager
                builder.errorListener = SaveSensitiveProfileErrorListener(saveListener)
                builder.serverUrl = Constants.SENSITIVE_PROFILE_SERVER
                builder.tag = tag
                builder.build()
                // Queuing goes through builder.requestManager, which is the same manager assigned
                // just above.
                builder.requestManager.addToRequestQueue(builder.request)
            }
            1 -> {
                // Result 1 needs a non-null Common for its response code and message, or the !!
                // throws.
                BaseFragmentDagger_MembersInjector.logError(
                    LoginManagerActivity.TAG,
                    "GetActivityProfile :: Code-" + common!!.responseCode + " Message-" + common.message
                )
                Toast.makeText(
                    activity,
                    R.string.please_retry_there_was_some_internal_error,
                    Toast.LENGTH_SHORT
                ).show()
                postProcess.runUiCallback()
                activity.finish()
            }
            else -> {
                BaseFragmentDagger_MembersInjector.logDebug(
                    LoginManagerActivity.TAG,
                    "GetActivityProfile :: Network Error"
                )
                Toast.makeText(
                    activity,
                    R.string.str_please_check_your_internet_connection,
                    Toast.LENGTH_SHORT
                ).show()
                postProcess.runUiCallback()
                activity.finish()
            }
        }
    }

}
