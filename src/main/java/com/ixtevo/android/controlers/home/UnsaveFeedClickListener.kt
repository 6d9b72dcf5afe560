/*
 * Unsaves a post: queues and starts a sync request, drops the post's local cache entry and closes
 * the options panel.
 */
package com.ixtevo.android.controlers.home

import android.view.View
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class UnsaveFeedClickListener(private val feed: ProfileFeed, private val activity: FeedSearchActivity) : SingleTapClickListener() {
    override fun onTap(view: View) {
        val model = ProfileFeed()
        // The sync payload is a fresh feed holding only timeLineLogID.
        model.timeLineLogID = feed.timeLineLogID

        val syncManager = SyncManager.getInstance(activity)
        syncManager.addToSyncTable("Sync_UnSave_Pin_Feed", model.json, 1)
        syncManager.startSync()
        // With the entry gone, the options panel shows Save for this post the next time it opens.
        AppSettingDefaultValue.LanguageValueEnum.removePreference(activity, "AppCacheFeeds", feed.profileFeedId);
        activity.hideFeedOptionLayout()
    }
}
