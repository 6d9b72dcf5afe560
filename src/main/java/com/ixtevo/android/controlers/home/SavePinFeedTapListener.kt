/*
 * Saves a feed as pinned. If no copy is cached under its ID in the "AppCacheFeeds" preferences, it
 * queues a save request, starts sync, caches the feed JSON and shows a saved toast. Otherwise it
 * only shows an already-saved toast.
 */
package com.ixtevo.android.controlers.home

import android.view.View
import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class SavePinFeedTapListener(private val activity: MainActivity, private val feed: ProfileFeed) : SingleTapClickListener() {
    override fun onTap(v: View) {
        // A null or blank cached value counts as not saved, so the cache entry serves as the saved
        // flag.
        if (UtilCommon.isNullOrBlank(AppSettingDefaultValue.LanguageValueEnum.getStringPreference(activity,
                        "AppCacheFeeds", feed.profileFeedId, ""))) {
            //add the sync request
            val saveFeed = ProfileFeed()
            // The queued request is built from a fresh feed that holds only this ID.
            saveFeed.profileFeedId = feed.profileFeedId
            val syncManager = SyncManager.getInstance(activity)
            syncManager.addToSyncTable("Sync_Save_Pin_Feed", saveFeed.json, 1)
            syncManager.startSync()
            // Caching the full feed JSON after queuing the request makes a second tap take the
            // already-saved branch.
            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(activity, "AppCacheFeeds", feed.profileFeedId,
                    feed.json)

            //show the saved message
            Toast.makeText(activity, R.string.feed_saved_message, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, R.string.feed_already_saved, Toast.LENGTH_SHORT).show()
        }
        activity.hideOptionsPanel()
    }
}
