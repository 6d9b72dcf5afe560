/*
 * Unpins a feed by queuing an unsave request, starting sync and dropping the feed's cached copy
 * from "AppCacheFeeds".
 */
package com.ixtevo.android.controlers.home

import android.view.View
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class UnsavePinFeedTapListener(private val activity: MainActivity, private val feed: ProfileFeed) : SingleTapClickListener() {
    override fun onTap(v: View) {
        val removePinFeed = ProfileFeed()
        // The request is keyed by the timeline log ID, while the cache entry is removed by profile
        // feed ID, the key SavePinFeedTapListener stores it under.
        removePinFeed.timeLineLogID = feed.timeLineLogID
        val syncManager = SyncManager.getInstance(activity)
        syncManager.addToSyncTable("Sync_UnSave_Pin_Feed", removePinFeed.json, 1)
        syncManager.startSync()
        // With the cache entry gone, a later save tap will queue a new save request instead of
        // showing the already-saved toast.
        AppSettingDefaultValue.LanguageValueEnum.removePreference(activity, "AppCacheFeeds", feed.profileFeedId)
        activity.hideOptionsPanel()
    }
}
