/*
 * Wraps calls to a remote activity-profile server in suspend functions, bridging each Volley
 * callback into a coroutine with suspendCoroutine. Every JsonRequestBuilder call follows the same
 * order: build the builder with a success listener, store it on the shared VolleyRequestManager,
 * link the manager back onto it, attach an error listener, set serverUrl, then send. The two list
 * fetches chain three steps: fetch connections, run them through processActivityFamConnections,
 * request basic profile info, then merge with InvitationHelper.processFamProfile. A reply whose
 * isSuccess is false becomes a server exception, and a Volley error becomes a NetworkException, so
 * callers see every failure as a thrown exception.
 */
package com.ixtevo.android.data.fam

import com.android.volley.Response
import com.android.volley.VolleyError
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.NetworkException
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.FamProfiles
import com.ixtevo.android.utilities.InvitationHelper
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.ProfilesByIdRequest
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext

/**
 * Used as the log tag in every debug message and also passed to ProfilesByIdRequest.
 */
private const val TAG = "RemoteFamDataSource"

/**
 * Keeps no state of its own beyond the request manager, whose jsonRequestBuilder field every
 * JsonRequestBuilder call overwrites.
 */
class RemoteFamDataSourceImpl(private val networkManger: VolleyRequestManager) : RemoteFamDataSource {

    /**
     * Runs the merge pipeline on the computation dispatcher while each nested network call
     * switches to io itself. Any exception from either network call propagates out unchanged, and
     * the caller receives the list from processActivityFamConnections rather than the info list.
     */
    override suspend fun fetchFamProfiles(profileID: String): ArrayList<FamProfile> {
        return withContext(AppDispatcher.computation) {
            val famProfiles = BaseFragmentDagger_MembersInjector.processActivityFamConnections(
                getFamProfileConnectionsFromActivity(profileID), profileID)
            // The basic-info request is built from whatever getSensitiveProfileRequest returns,
            // while famProfiles stays the list that is processed and returned.
            val copyProfiles = BaseFragmentDagger_MembersInjector.getSensitiveProfileRequest(famProfiles)
            val famProfileInfo = getFamBasicInfoList(copyProfiles)
            // Any return value is ignored, so this step can only affect the result through the
            // lists passed in.
            InvitationHelper.processFamProfile(famProfiles, famProfileInfo)
            return@withContext famProfiles
        }
    }

    /***
     * NETWORK
     *
     * Retrieves all fam profiles that are connected to the given profile id.
     */
    private suspend fun getFamProfileConnectionsFromActivity(profileId: String): ArrayList<FamProfile> {
        return withContext(AppDispatcher.io) {
            // The coroutine stays suspended until one listener resumes it, and each listener
            // resumes exactly once. suspendCoroutine is not cancellable, so cancelling the caller
            // does not stop the request or its callback.
            suspendCoroutine<ArrayList<FamProfile>> { cont ->

                val data = FamProfile()
                // Only the profile id is set on this otherwise empty FamProfile, and its JSON
                // becomes the request body.
                data.profileID = profileId

                val requestString = data.getJSon()
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "fam profile list request @$requestString")

                val reqBuilder = JsonRequestBuilder(
                    networkManger.appContext, "api/ActivityFamProfile/GetFamProfileList",
                    requestString, Response.Listener<String> { responseJson ->
                        BaseFragmentDagger_MembersInjector.logDebug(TAG, "fam profile list response @$responseJson")

                        val response = FamProfiles()
                        // setJSon fills the container in place from the raw reply string.
                        response.setJSon(responseJson)

                        if (response.isSuccess) {
                            // Copies the parsed entries into a fresh list, so the caller gets a
                            // list not owned by the response object.
                            val previousFamList = ArrayList<FamProfile>()
                            previousFamList.addAll(response.famProfileList)

                            cont.resume(previousFamList)
                        } else {
                            BaseFragmentDagger_MembersInjector.logDebug(
                                TAG,
                                ("fam profiles retrieve failed. Response Code : "
                                        + response.responseCode + ":: Message: "
                                        + response.message)
                            )

                            // Failure codes are logged above first, then turned into an exception
                            // so the caller's try/catch handles server and network failures alike.
                            cont.resumeWithException(BaseFragmentDagger_MembersInjector.toServerException(response))
                        }
                    })

                // The manager holds only the most recent builder, so each request replaces
                // whatever builder an earlier call stored.
                networkManger.jsonRequestBuilder = reqBuilder
                // Both links are set before send so the builder can use the manager when it runs.
                reqBuilder.requestManager = networkManger

                reqBuilder.errorListener = object : CustomVolleyErrorListener() {
                    override fun onErrorResponse(error: VolleyError) {
                        // The base listener runs first, then the error is logged and wrapped, so
                        // the caller receives a NetworkException carrying the VolleyError.
                        super.onErrorResponse(error)
                        BaseFragmentDagger_MembersInjector.logDebugException(TAG, error)
                        cont.resumeWithException(NetworkException(error))
                    }
                }

                // Set before send, which is the last step; the endpoint path was already given to
                // the constructor.
                reqBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
                reqBuilder.send()
            }
        }
    }

    /**
     * Same pipeline as fetchFamProfiles, except that the source list comes from the
     * corporate-group members request, which uses both ids.
     */
    override suspend fun fetchFamProfilesByPair(profileID: String, groupID: String): ArrayList<FamProfile> {
        return withContext(AppDispatcher.computation) {
            val famProfiles = BaseFragmentDagger_MembersInjector.processActivityFamConnections(
                getCorporateGroupMembersFromActivity(profileID, groupID), profileID)
            val copyProfiles = BaseFragmentDagger_MembersInjector.getSensitiveProfileRequest(famProfiles)
            val famProfileInfo = getFamBasicInfoList(copyProfiles)
            InvitationHelper.processFamProfile(famProfiles, famProfileInfo)
            return@withContext famProfiles
        }
    }

    /**
     * NETWORK
     *
     * Retrieves the members of the given corporate group for the given profile id.
     */
    private suspend fun getCorporateGroupMembersFromActivity(
        profileId: String,
        groupId: String
    ): ArrayList<FamProfile> {
        return withContext(AppDispatcher.io) {

            // The request body comes from the two-argument constructor with the profile id and
            // group id.
            val data = FamProfile(profileId, groupId)

            val requestString = data.getJSon()
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "getCorporateGroupMembersFromActivity request @$requestString")
            // Unlike the other requests, serialization and logging happen before suspending. The
            // outcome is the same because nothing here depends on the continuation.
            suspendCoroutine<ArrayList<FamProfile>> { cont ->
                val reqBuilder = JsonRequestBuilder(
                    networkManger.appContext,
                    "api/ActivityFamProfile/GePendingFamProfiles", requestString,
                    Response.Listener<String> { responseJson ->
                        BaseFragmentDagger_MembersInjector.logDebug(
                            TAG,
                            "getCorporateGroupMembersFromActivity response @$responseJson"
                        )

                        val response = FamProfiles()
                        response.setJSon(responseJson)

                        // On success the members are copied into a new list, as in the connections
                        // fetch.
                        if (response.isSuccess) {
                            val previousFamList = ArrayList<FamProfile>()
                            previousFamList.addAll(response.famProfileList)

                            cont.resume(previousFamList)
                        } else {
                            // This failure branch raises the server exception without the debug
                            // log the other requests write.
                            cont.resumeWithException(BaseFragmentDagger_MembersInjector.toServerException(response))
                        }
                    }
                )

                networkManger.jsonRequestBuilder = reqBuilder
                reqBuilder.requestManager = networkManger

                reqBuilder.errorListener = object : CustomVolleyErrorListener() {
                    override fun onErrorResponse(error: VolleyError) {
                        super.onErrorResponse(error)
                        BaseFragmentDagger_MembersInjector.logDebugException(TAG, error)
                        cont.resumeWithException(NetworkException(error))
                    }
                }

                reqBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
                reqBuilder.send()
            }
        }
    }

    /**
     * Both ids are nullable and reach the FamProfile constructor without checks. On success the
     * parsed Common reply itself is returned to the caller.
     */
    override suspend fun deleteRemoteFamProfile(mainProfileId: String?, famProfileId: String?): Common {
        return withContext(AppDispatcher.io) {
            suspendCoroutine<Common> { cont ->

                val data = FamProfile(mainProfileId, famProfileId)

                val requestString = data.getJSon()
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "leaveChannel request @$requestString")
                val reqBuilder = JsonRequestBuilder(
                    networkManger.appContext,
                    "api/ActivityFamProfile/MakeProfileLeaveAVerifiedChannel", requestString,
                    Response.Listener<String> { responseJson ->
                        BaseFragmentDagger_MembersInjector.logDebug(TAG, "leaveChannel response @$responseJson")

                        // The reply is parsed into a generic Common, and only isSuccess,
                        // responseCode and message are read from it.
                        val response = Common.getObjectFromJson(responseJson)

                        if (response.isSuccess) {
                            cont.resume(response)
                        } else {
                            BaseFragmentDagger_MembersInjector.logDebug(
                                TAG,
                                ("leaveChannel failed. Response Code : "
                                        + response.responseCode + ":: Message: "
                                        + response.message)
                            )

                            cont.resumeWithException(BaseFragmentDagger_MembersInjector.toServerException(response))
                        }
                    }
                )

                networkManger.jsonRequestBuilder = reqBuilder
                reqBuilder.requestManager = networkManger

                reqBuilder.errorListener = object : CustomVolleyErrorListener() {
                    override fun onErrorResponse(error: VolleyError) {
                        super.onErrorResponse(error)
                        BaseFragmentDagger_MembersInjector.logDebugException(TAG, error)
                        cont.resumeWithException(NetworkException(error))
                    }
                }

                reqBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
                reqBuilder.send()
            }
        }
    }

    /**
     * Serializes the caller's FamProfile as given, with no fields added or changed, and returns
     * the parsed Common on success.
     */
    override suspend fun sendFamProfile(newProfile: FamProfile): Common {
        return withContext(AppDispatcher.io) {
            suspendCoroutine<Common> { cont ->
                val requestString = newProfile.getJSon()
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "joinInChannel request @$requestString")
                val reqBuilder = JsonRequestBuilder(
                    networkManger.appContext,
                    "api/ActivityFamProfile/MakeProfileFollowAVerifiedChannel", requestString,
                    Response.Listener<String> { responseJson ->
                        BaseFragmentDagger_MembersInjector.logDebug(TAG, "joinInChannel response @$responseJson")

                        val response = Common.getObjectFromJson(responseJson)

                        if (response.isSuccess) {
                            cont.resume(response)
                        } else {
                            BaseFragmentDagger_MembersInjector.logDebug(
                                TAG,
                                ("joinInChannel failed. Response Code : "
                                        + response.responseCode + ":: Message: "
                                        + response.message)
                            )

                            cont.resumeWithException(BaseFragmentDagger_MembersInjector.toServerException(response))
                        }
                    }
                )

                networkManger.jsonRequestBuilder = reqBuilder
                reqBuilder.requestManager = networkManger

                reqBuilder.errorListener = object : CustomVolleyErrorListener() {
                    override fun onErrorResponse(error: VolleyError) {
                        super.onErrorResponse(error)
                        BaseFragmentDagger_MembersInjector.logDebugException(TAG, error)
                        cont.resumeWithException(NetworkException(error))
                    }
                }

                reqBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
                reqBuilder.send()
            }
        }
    }

    /**
     * Posts to the leave-corporate-group endpoint. Although the return type is nullable, the code
     * here never resumes with null: it either returns a profile or throws.
     */
    override suspend fun fetchFamProfile(profileId: String, famProfileId: String):
            FamProfile? {
        return withContext(AppDispatcher.io) {
            suspendCoroutine<FamProfile?> { cont ->
                val data = FamProfile(profileId, famProfileId)

                val requestString = data.getJSon()
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "leaveCorporateGroup request @$requestString")
                val reqBuilder = JsonRequestBuilder(
                    networkManger.appContext,
                    "api/ActivityFamProfile/LeaveCorporateGroup", requestString,
                    Response.Listener<String> { responseJson ->
                        BaseFragmentDagger_MembersInjector.logDebug(TAG, "leaveCorporateGroup response @$responseJson")

                        val response = Common.getObjectFromJson(responseJson)

                        if (response.isSuccess) {
                            // The result is rebuilt from the inputs, not read from the reply. A
                            // call with ids "A" and "B" resumes with FamProfile("A", "B") once
                            // isSuccess is true.
                            cont.resume(FamProfile(profileId, famProfileId))
                        } else {
                            BaseFragmentDagger_MembersInjector.logDebug(
                                TAG,
                                ("fam profiles retrieve failed. Response Code : "
                                        + response.responseCode + ":: Message: "
                                        + response.message)
                            )
                            cont.resumeWithException(BaseFragmentDagger_MembersInjector.toServerException(response))
                        }
                    }
                )

                networkManger.jsonRequestBuilder = reqBuilder
                reqBuilder.requestManager = networkManger

                reqBuilder.errorListener = object : CustomVolleyErrorListener() {
                    override fun onErrorResponse(error: VolleyError) {
                        super.onErrorResponse(error)
                        BaseFragmentDagger_MembersInjector.logDebugException(TAG, error)
                        cont.resumeWithException(NetworkException(error))
                    }
                }

                reqBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
                reqBuilder.send()
            }
        }
    }

    /***
     * NETWORK
     *
     * Retrieves the basic profile info of the given fam profiles.
     */
    private suspend fun getFamBasicInfoList(
        famProfiles: ArrayList<FamProfile>
    ): ArrayList<Profile> {

        // Uses ProfilesByIdRequest with a plain Response.ErrorListener instead of the builder
        // pattern, so this path does no CustomVolleyErrorListener handling and no error logging.
        return withContext(AppDispatcher.io) {
            suspendCoroutine<ArrayList<Profile>> { cont ->
                val profiles = FamProfiles()
                // Copies the references into the request container, which leaves the caller's list
                // unchanged by this step.
                profiles.famProfileList.addAll(famProfiles)

                val request = ProfilesByIdRequest(
                    networkManger.appContext, TAG, profiles,
                    Response.Listener { response ->
                        if (response.isSuccess) {
                            // This val shadows the outer profiles container, and the result is a
                            // new list copied from response.profileList.
                            val profiles = ArrayList<Profile>()
                            profiles.addAll(response.profileList)

                            cont.resume(profiles)
                        } else {
                            // A reply flagged as failed becomes a server exception, so
                            // fetchFamProfiles and fetchFamProfilesByPair fail as a whole rather
                            // than returning partial data.
                            cont.resumeWithException(BaseFragmentDagger_MembersInjector.toServerException(response))
                        }
                    },
                    Response.ErrorListener { error ->
                        cont.resumeWithException(NetworkException(error))
                    }
                )

                // Enqueued directly on the manager, so this request does not touch the manager's
                // jsonRequestBuilder field.
                networkManger.addToRequestQueue(request)
            }
        }
    }
}
