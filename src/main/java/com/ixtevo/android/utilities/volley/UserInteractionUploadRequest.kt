/*
 * Builds a Volley POST that uploads a ProfileFeeds interaction record to the profile feed API and
 * expects a Common reply. The URL and the body are made in companion functions during the
 * superclass constructor call, so the signed token in the URL is created when the request object
 * is built.
 */
package com.ixtevo.android.utilities.volley

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.home.ProfileFeeds
import com.ixtevo.android.utilities.CryptoUtil

class UserInteractionUploadRequest(context: Context,
                                   requestTag: String,
                                   interactionData: ProfileFeeds,
                                   responseListener: Response.Listener<Common>,
                                   listener: Response.ErrorListener): VolleyBaseRequest<Common>(context, requestTag,
    Request.Method.POST,
    buildUrl(),
    buildJson(interactionData),
    Common::class.java,
    responseListener,
    listener) {

    override fun handleParsedResponse(commonResponse: Common) {
        // No extra handling of the response
    }

    companion object {
        val TAG = UserInteractionUploadRequest::class.java.simpleName

        /**
         * The endpoint is fixed, and the query carries a CryptoUtil signed timestamp made with a
         * fixed key string.
         */
        private fun buildUrl(): String {
            val api = "SendUserInteractionStatus"
            val urlBuilder = StringBuilder().apply {
                append(Constants.ACTIVITY_PROFILE_SERVER)
                append("api/ProfileFeed/$api")
                append("?token=")
                    .append(CryptoUtil.createSignedTimestamp("SIGNING_KEY_PLACEHOLDER"))
            }
            return urlBuilder.toString()
        }

        private fun buildJson(confirm: ProfileFeeds): String {
            // The body is whatever getJSon produces for the ProfileFeeds; it is written to the
            // debug log before being returned.
            val jsonInteractionData: String = confirm.getJSon()
            BaseFragmentDagger_MembersInjector.logDebug(TAG, jsonInteractionData)
            return jsonInteractionData
        }
    }
}
