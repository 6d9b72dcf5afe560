/*
 * Fetches one timeline log's details. It builds a ProfileFeed holding only the three IDs,
 * serializes it to JSON and logs it, then queues a Volley FeedDetailsRequest. Success and error
 * responses both go to a single FeedDetailResponseListener wrapping the view model. run is not
 * suspending and returns as soon as the request is queued.
 */
package com.ixtevo.android.viewmodels

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import app.image.GenericErrorListener
import com.ixtevo.android.utilities.volley.FeedDetailsRequest
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import app.circle.fnf.FeedDetailResponseListener

class FeedDetailViewModelGetTimelineLogs(val viewModel: FeedDetailViewModel,
                                         private val timelineLogId: String,
                                         private val sourceProfileId: String,
                                         private val targetProfileId: String,
                                         private val familyMembers: List<FamLocal>) {

    fun run() {
        val viewModelContext = viewModel.context


        // The tag is unique per timeline log, for example "GET_42" for ID 42.
        val tag = "GET_" + timelineLogId
        val listener = FeedDetailResponseListener(viewModel)

        val profileFeed = ProfileFeed()
        profileFeed.targetProfileID = targetProfileId
        profileFeed.timeLineLogID = timelineLogId
        profileFeed.sourceProfileID = sourceProfileId

        // execute the request
        val jsonStringify = profileFeed.json
        BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", "{getTimeLineLogs}: Request:$jsonStringify")

        // Uses the familyMembers passed to this class, not viewModel.familyMembers.
        val feedDetailsRequest = FeedDetailsRequest(viewModelContext, tag, jsonStringify, familyMembers, TimelineLogsResponseListener(listener), GenericErrorListener(listener))

        // The result arrives asynchronously through the listener, after run has returned.
        VolleyRequestManager.getInstance(viewModelContext).addToRequestQueue(feedDetailsRequest)
    }
}
