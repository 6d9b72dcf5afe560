/*
 * Asks the profile-feed server about challenge participation and maps its reply to a result or an
 * exception. suspendCoroutine bridges the Volley callbacks: a ProfileFeed holding both IDs is sent
 * as JSON through a JsonRequestBuilder linked to the shared VolleyRequestManager. The call stays
 * suspended until a listener resumes it. Only a successful response with code 0 yields a value,
 * Success(true), and every other outcome throws.
 */
package com.ixtevo.android.data.challenge

import com.android.volley.Response
import com.android.volley.VolleyError
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.models.common.AlreadyParticipatedChallengeException
import com.ixtevo.android.models.common.ChallengeExpiredException
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.NetworkException
import com.ixtevo.android.models.common.ServerCodes
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RemoteChallengeRepoImpl(private val networkManger: VolleyRequestManager) : RemoteChallengeRepo {
    private val TAG = "RemoteFamDataSource"

    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun getChallengeParticipationInfo(targetProfileId: String, referenceId: String)
            : Results<Boolean> = withContext(AppDispatcher.ioDispatcher) {
        // Suspends until one of the listeners below resumes cont, which decides the function's
        // outcome.
        suspendCoroutine { cont ->
            val request = ProfileFeed().apply {
                setTargetProfileID(targetProfileId)
                this.referenceID = referenceId
            }
            val json = request.getJSon()

            BaseFragmentDagger_MembersInjector.logDebug(TAG, "getChallengeParticipationInfo request @$json")

            val networkLayer = JsonRequestBuilder(networkManger.appContext
                    ,"api/ProfileFeed/GetChallengeParticipationInfo"
                    , json
                    , Response.Listener<String> { response ->
                BaseFragmentDagger_MembersInjector.logDebug(TAG,"getChallengeParticipationInfo response @$response")
                // isSuccess and responseCode are checked separately, so a success flag with a
                // nonzero code still ends in an exception below.
                val responseObj = Common.getObjectFromJson(response)
                if (responseObj.isSuccess) {
                    // Code 0 is the only path to a value, so callers never get Success(false) from
                    // this method.
                    if (responseObj.responseCode == 0) {
                        cont.resume(Success(true))
                    } else if (responseObj.responseCode == ServerCodes.CHALLENGE_EXPIRED) {
                        // Expired and already-participated codes get their own exception types
                        // carrying referenceId, so callers can tell them apart from generic server
                        // errors.
                        cont.resumeWithException(ChallengeExpiredException(referenceId))
                    } else if (responseObj.responseCode == ServerCodes.ALREADY_PARTICIPATED) {
                        cont.resumeWithException(AlreadyParticipatedChallengeException(referenceId))
                    } else
                        cont.resumeWithException(BaseFragmentDagger_MembersInjector.toServerException(responseObj))
                } else {
                    BaseFragmentDagger_MembersInjector.logDebug(TAG,"getChallengeParticipationInfo failed. Response Code : ${responseObj.responseCode}:: Message: ${responseObj.message}")
                    cont.resumeWithException(BaseFragmentDagger_MembersInjector.toServerException(responseObj))
                }
            })
                    .also { builder ->
                        // link the request manager and the builder to each other
                        networkManger.requestBuilder = builder
                        // The manager's requestBuilder field is overwritten with this builder on
                        // every call.
                        builder.requestManager = networkManger
                    }
                    .apply { errorListener = object : CustomVolleyErrorListener() {
                        override fun onErrorResponse(error: VolleyError) {
                            super.onErrorResponse(error)
                            BaseFragmentDagger_MembersInjector.logDebugException(TAG, error)
                            // Transport-level failures are wrapped as NetworkException, which
                            // keeps them distinct from the server errors raised in the response
                            // listener.
                            cont.resumeWithException(NetworkException(error))
                        }
                    }
                    // The server URL is set after the error listener and before send(), so both
                    // are in place when the request goes out.
                    serverUrl = Constants.ACTIVITY_PROFILE_SERVER }
            networkLayer.send()
        }
    }
}
