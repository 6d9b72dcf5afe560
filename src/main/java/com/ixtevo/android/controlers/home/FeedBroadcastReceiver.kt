/*
 * Sends each local broadcast, chosen by its action, to a FragmentLiveFeed method or to the
 * fragment's feed adapter. Any action that is not listed falls through to onRefresh.
 */
package com.ixtevo.android.controlers.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixtevo.android.utilities.FeelingDownloadHelper
import com.ixtevo.android.utilities.UtilCommon

/**
 * The live feed's local receiver: new health entries, invitations and step connections reload
 * the feed; sync, update and delete broadcasts change the listed feeds in place.
 */
class FeedBroadcastReceiver(private val fragment: FragmentLiveFeed) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Until the fragment has a feed adapter, every broadcast is dropped rather than kept for
        // later.
        val adapter = fragment.feedAdapter ?: return
        // fetchFeelingsOutlines only runs if subscribe returns a helper. The two delete actions
        // ignore a null or blank data extra.
        when (intent.action) {
            "Action_Retrieve_Feeling" -> FeelingDownloadHelper.subscribe(fragment.feelingsEventListener)?.fetchFeelingsOutlines()
            "OfflineFeedSync" -> fragment.loadInitialFeeds()
            "ReloadMissMedicationFeed" -> fragment.insertMissedMedFeed(adapter.feeds)
            "UpdatedFeedAlert" -> adapter.updateSharedFeedFromJson(intent.getStringExtra("UpdatedFeed"))
            "feed_delete" -> intent.getStringExtra("data")?.let { if (!UtilCommon.isNullOrBlank(it)) adapter.removeFeedByTimeLineLogId(it) }
            "feed_delete_feed_id" -> intent.getStringExtra("data")?.let { if (!UtilCommon.isNullOrBlank(it)) adapter.removeFeedByProfileId(it) }
            "com.update.local.profile" -> {
                // The family data is reloaded first, and only then are all rows rebound with
                // notifyDataSetChanged.
                adapter.reloadFamilyData()
                adapter.notifyDataSetChanged()
            }
            else -> fragment.onRefresh()
        }
    }
}
