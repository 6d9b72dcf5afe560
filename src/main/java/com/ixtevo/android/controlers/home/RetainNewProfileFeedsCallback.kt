/*
 * Handles the response for newer profile feeds. Each feed is decrypted against the adapter's local
 * families. On success, the whole ProfileFeeds batch goes to an OnSuccessfulResponseTask run
 * through its worker handler. On a server error or a failed call, it logs and clears the
 * fragment's isLoading flag.
 */
package com.ixtevo.android.controlers.home

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.home.ProfileFeeds
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.utilities.ApiCallHelper.ApiEvents
import com.ixtevo.android.utilities.BackgroundWorkerExtendedRunnable
import com.ixtevo.android.utilities.FeedHelper

class RetainNewProfileFeedsCallback(private val fragment: FragmentLiveFeed)  :ApiEvents<Any>(){
    override fun onSuccess(response: Any) {
        val feeds : ProfileFeeds = response as ProfileFeeds

        if(feeds.profileFeedList.size > 0){
            for (feed in feeds.profileFeedList.iterator()) {
                // A feed that names a source profile but has no profile info, and whose ID matches
                // no local family, only skips decryption; it stays in the list handed to the
                // worker.
                if( (feed.sourceProfileInfo == null && feed.sourceProfileID != null) &&
                        ( FamLocal.getMatchedFam(fragment.activity, fragment.feedAdapter!!.localFamilies, feed.sourceProfileID) == null)){
                    continue
                }

                FeedHelper.decryptFeed(fragment.activity, feed, fragment.feedAdapter!!.localFamilies)
            }
        }


        if ( feeds.isSuccess) {
            //Hand the response over to a background worker for processing
            fragment.profileFeedWorker =
                    OnSuccessfulResponseTask(fragment)

            val worker = fragment.profileFeedWorker!!
            // Input is set before the runnable is posted, so the worker processes this batch.
            worker.input = feeds
            worker.workerHandler.post(BackgroundWorkerExtendedRunnable(worker))
        }else {
            BaseFragmentDagger_MembersInjector.logDebug("FragmentLiveFeed", "Server error: " + feeds.responseCode + " :: Message: " + feeds.message)
            fragment.isLoading = false
        }
    }

    override fun onError(error: String, e: Exception) {
        BaseFragmentDagger_MembersInjector.logDebug("FragmentLiveFeed", "QueueResponse: $error")
        fragment.isLoading = false

    }
}
