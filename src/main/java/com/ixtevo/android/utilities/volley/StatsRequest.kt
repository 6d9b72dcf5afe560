/*
 * Builds a Volley POST that asks the activity server for a page of profile rankings and parses the
 * reply as ProfilesStats. The URL and the JSON body are both computed in companion functions while
 * the superclass constructor arguments are evaluated, because instance members are not available
 * at that point. As a result, the signed token and the search date are fixed when the request
 * object is created, not when it is sent.
 */
package com.ixtevo.android.utilities.volley

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.ProfilesStats
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.utilities.CryptoUtil
import com.ixtevo.android.utilities.DateUtils

class StatsRequest(context: Context,
                   requestTag: String,
                   requestParams: SearchParameterLight,
                   startRows: Int,
                   rankingType:Int,
                   responseListener: Response.Listener<ProfilesStats>,
                   listener: Response.ErrorListener) : VolleyBaseRequest<ProfilesStats>(context, requestTag,
        Request.Method.POST,
        buildUrl(rankingType),
        buildJson(requestParams,startRows),
        ProfilesStats::class.java,
        responseListener,
        listener) {

    override fun handleParsedResponse(commonResponse: ProfilesStats) {
        // No extra handling of the response
    }

    companion object {
        val TAG = StatsRequest::class.java.simpleName

        /**
         * rankingType 1 selects the care-points endpoint; every other value, including 0 or an
         * unexpected number, falls back to steps. Example: rankingType 0 gives
         * ...api/ActivityTrackingController/GetProfilesRankingBasedOnSteps?token=...
         */
        private fun buildUrl(rankingType:Int): String {
            var api = ""

            //--'ApiPointRakingType': 0 StepsRanking; 1 CarePointsRanking
            when (rankingType) {
                1 -> { api = "GetProfilesRankingBasedOnCarepoints" }
                else -> { api = "GetProfilesRankingBasedOnSteps" }
            }

            val urlBuilder = StringBuilder().apply {
                append(Constants.ACTIVITY_PROFILE_SERVER)
                append("api/ActivityTrackingController/$api")
                // The token is a signed timestamp from CryptoUtil, made with a fixed key string.
                append("?token=")
                    .append(CryptoUtil.createSignedTimestamp("SIGNING_KEY_PLACEHOLDER"))
            }
            return urlBuilder.toString()
        }

        private fun buildJson(requestParams: SearchParameterLight, startRows: Int): String {
            // A fresh SearchParameterLight is filled, so the caller's object is not changed. Only
            // the fields copied below carry over; start_Rows comes from startRows widened to Long,
            // and searchingLocalDate is set to the current time.
            val searchParam = SearchParameterLight()
            searchParam.profileID = requestParams.profileID
            searchParam.start_Rows = startRows.toLong()
            searchParam.total_Rows = requestParams.total_Rows
            searchParam.fq_String = requestParams.fq_String
            searchParam.type = requestParams.type
            searchParam.searchingLocalDate = DateUtils.getNow()
            val requestJson: String = searchParam.getJSon()
            BaseFragmentDagger_MembersInjector.logDebug(TAG, requestJson)
            return requestJson
        }
    }
}
