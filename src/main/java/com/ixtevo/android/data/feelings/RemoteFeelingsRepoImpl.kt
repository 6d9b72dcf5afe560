/*
 * Fetches a feelings collection from the server by wrapping a callback-based Volley request in a
 * suspending call. getFeelings moves to the IO dispatcher and suspends. It then builds a JSON
 * request from the search parameters, registers that request on the shared VolleyRequestManager
 * and sends it. Whichever listener fires resumes the coroutine. A parsed response whose isSuccess
 * is false becomes the exception from toServerException, and a Volley error becomes a
 * NetworkException.
 */
package com.ixtevo.android.data.feelings

import com.android.volley.Response
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.NetworkException
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.models.home.FeelingsCollection
import com.ixtevo.android.utilities.fromJson
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.android.volley.VolleyError
import kotlinx.coroutines.withContext
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RemoteFeelingsRepoImpl(
    private val networkManger: VolleyRequestManager
) : RemoteFeelingsRepo {

    override suspend fun getFeelings(searchParameterLight: SearchParameterLight?): FeelingsCollection = withContext(AppDispatcher.ioDispatcher) {
        suspendCoroutine { continuation ->
            val tag = "RemoteFeelingsRepoImpl"
            // The parameter must be non-null: with null, !! throws inside the suspendCoroutine
            // block, and the exception reaches the caller before any request is built.
            val params = searchParameterLight!!.getJSon()
            BaseFragmentDagger_MembersInjector.logDebug(tag, "getFeelings request @$params")

            val jsonRequestBuilder = JsonRequestBuilder(networkManger.appContext, "api/Feelings/GetFeelings", params, Response.Listener<String> { response ->
                BaseFragmentDagger_MembersInjector.logDebug(tag, "getFeelings response @$response")
                val getFeelingsResponse = response.fromJson(FeelingsCollection::class.java)
                // Success resumes with the parsed collection itself, so callers get the same
                // object the server response was parsed into.
                if (getFeelingsResponse!!.isSuccess) {
                    continuation.resume(getFeelingsResponse)
                } else {
                    BaseFragmentDagger_MembersInjector.logDebug("RemoteFamDataSource",
                            "getFeelings failed. Response Code : " + getFeelingsResponse.responseCode +
                                    ":: Message: " + getFeelingsResponse.message)
                    continuation.resumeWithException(BaseFragmentDagger_MembersInjector.toServerException(getFeelingsResponse))
                }
            })
            // The manager holds one jsonRequestBuilder field, so each call replaces whatever
            // builder an earlier call stored there.
            networkManger.jsonRequestBuilder = jsonRequestBuilder
            jsonRequestBuilder.requestManager = networkManger
            // The error listener is attached before send(); a Volley failure then ends the
            // suspension with NetworkException after the base listener has run.
            jsonRequestBuilder.errorListener = object : CustomVolleyErrorListener() {
                override fun onErrorResponse(error: VolleyError) {
                    super.onErrorResponse(error)
                    BaseFragmentDagger_MembersInjector.logDebugException(tag, error)
                    continuation.resumeWithException(NetworkException(error))
                }
            }
            jsonRequestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
            // send() must come last, after the listeners and serverUrl are set, because the
            // continuation may be resumed only once, by whichever listener fires.
            jsonRequestBuilder.send()
        }
    }
}
