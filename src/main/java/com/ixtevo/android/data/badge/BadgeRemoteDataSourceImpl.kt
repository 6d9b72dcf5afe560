/*
 * Turns callback-style server calls into suspend functions that return Results, mapping response
 * code 0 to Success, 1 to a server-side Error and any other code to a NetworkError. fetchBadgeList
 * hands its request to ServerCallHelper, while fetchFamilyTrophyBadgeCounts builds and queues its
 * JSON request itself. fetchTrophyBadgeCount reuses the family call and then picks out one
 * profile's counts.
 */
package com.ixtevo.android.data.badge

import android.content.Context
import android.content.res.Resources
import com.android.volley.NetworkError
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.listeners.ResponseListener
import com.ixtevo.android.controlers.common.listeners.ResponseListenerWithJson
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.models.common.Achievements
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.ServerException
import com.ixtevo.android.models.common.TrophyBadgeCount
import com.ixtevo.android.models.home.FeedContents
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.FamProfiles
import com.ixtevo.android.utilities.ServerCallHelper
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import app.util.CommonHelper
import app.image.JsonErrorListener
import app.network.volley.listeners.JsonSuccessListener
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BadgeRemoteDataSourceImpl(val context: Context) : BadgeRemoteDataSource {

    override suspend fun fetchBadgeList(param: ParamGetBadgeList): Results<FeedContents> = withContext(AppDispatcher.ioDispatcher) {
         // The coroutine stays suspended until the listener below calls resume, so the listener
         // must resume exactly once on every path.
         suspendCoroutine { cont ->
            ServerCallHelper.issueStoreItem(context, "BadgeRemoteDataSource",
                param.profileID, param.gender, param.country, param.subCategory, object : ResponseListener<Common> {
                    override fun onResponse(responseCode: Int, response: Common?) {
                        try {
                            // 0 = success, 1 = server error, anything else = network failure
                            when (responseCode) {
                                // The cast assumes a success response is FeedContents; a
                                // ClassCastException here is not caught by the handler below.
                                0 -> cont.resume(Success(response as FeedContents))
                                // A null response falls back to code 0 and a null message.
                                1 -> cont.resume(Error(ServerException(response?.responseCode ?: 0, response?.message)))
                                else -> cont.resume(Error(NetworkError(Throwable("network error"))))
                            }
                        } catch (e: IllegalStateException) {
                            // Resuming the same continuation twice throws IllegalStateException;
                            // it is logged and dropped so a repeated callback does not crash.
                            BaseFragmentDagger_MembersInjector.logWarnException("BadgeRemoteDataSource", e)
                        }
                    }
                })
        }
    }

    override suspend fun fetchTrophyBadgeCount(callerId: String, profileId: String): Results<TrophyBadgeCount> = withContext(AppDispatcher.ioDispatcher) {
        val list = arrayListOf<FamProfile>()
        // For the caller's own profile the list is sent empty; otherwise one pair is sent, e.g.
        // callerId "a", profileId "b" gives [FamProfile("a", "b")].
        if (callerId != profileId) {
            list.add(FamProfile(callerId, profileId))
        }
        val results = fetchFamilyTrophyBadgeCounts(callerId, list)
        when (results) {
            is Success -> {
                // If several entries share the ProfileID, only the first is returned.
                val result = results.data.filter { profileId == it.ProfileID }
                if (result.isEmpty()) {
                    // No matching entry becomes an Error with an empty message rather than a null
                    // result.
                    Error(Resources.NotFoundException(""))
                } else {
                    Success(result[0])
                }
            }

            is Error -> results
        }
    }

    /**
     * Unlike the other two methods, this one has no withContext, so the request is set up on the
     * caller's dispatcher.
     */
    override suspend fun fetchFamilyTrophyBadgeCounts(
        pId: String,
        famProfiles: ArrayList<FamProfile>
    ): Results<ArrayList<TrophyBadgeCount>> = suspendCoroutine { cont ->
        val listener = object : ResponseListenerWithJson {
            override fun onResponseWithJson(responseCode: Int, response: Common?, error: String?) {
                try {
                    // 0 = success, 1 = server error, anything else = network failure
                    when (responseCode) {
                        // A null achievements list becomes an empty list, so callers get Success
                        // with zero items.
                        0 -> cont.resume(Success((response as Achievements).achievements ?: ArrayList()))
                        // The error text passed to the JSON callback becomes the exception
                        // message.
                        1 -> cont.resume(Error(Resources.NotFoundException(error)))
                        else -> cont.resume(Error(NetworkError(Throwable("network error"))))
                    }
                } catch (e: IllegalStateException) {
                    BaseFragmentDagger_MembersInjector.logWarnException("BadgeRemoteDataSource", e)
                }
            }
        }
        // The caller id and the profile list are serialized together into one request body.
        val profiles = FamProfiles()
        profiles.setFamProfileList(famProfiles)
        profiles.setpID(pId)
        val json = profiles.getJSon()
        val manager = CommonHelper.logAndGetRequestManager(" getAchievementCount request", json, "ServerCallHelper", context)
        // The success and error listeners wrap the same listener, so either outcome resumes the
        // same continuation.
        val builder = JsonRequestBuilder(manager.context,
            "api/ActivityTrackingController/GetAllAchievementsCount", json, JsonSuccessListener(listener))
        // The manager and builder must reference each other before build runs.
        manager.requestBuilder = builder
        builder.requestManager = manager
        builder.errorListener = JsonErrorListener(listener)
        builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
        builder.tag = "BadgeRemoteDataSource"
        builder.build()
        // builder.request is read only after build() has run.
        builder.requestManager.addToRequestQueue(builder.request)
    }
}
