/*
 * Saves a post: queues a sync request, starts syncing, and caches the post's JSON locally so the
 * options panel later offers Unsave instead.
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

class SaveFeedClickListener(private val activity: FeedSearchActivity, private val feed: ProfileFeed) : SingleTapClickListener() {
    override fun onTap(view: View) {
        val feedJson = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(activity, "AppCacheFeeds", feed.profileFeedId, "")
        // An existing cache entry means the post is already saved, so nothing is queued a second
        // time.
        if (UtilCommon.isNullOrBlank(feedJson)) {
            // The queued payload is a fresh feed carrying only the profileFeedId.
            val model = ProfileFeed()
            model.profileFeedId = feed.profileFeedId

            val syncManager = SyncManager.getInstance(activity)
            syncManager.addToSyncTable("Sync_Save_Pin_Feed", model.json, 1)
            syncManager.startSync()
            // Written after the sync is started; onFeedOptionSelected checks this entry to choose
            // between Save and Unsave.
            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(activity, "AppCacheFeeds", feed.profileFeedId, feed.json)
            Toast.makeText(activity, R.string.feed_saved_message, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, R.string.feed_already_saved, Toast.LENGTH_SHORT).show()
        }
        activity.hideFeedOptionLayout()
    }
}
