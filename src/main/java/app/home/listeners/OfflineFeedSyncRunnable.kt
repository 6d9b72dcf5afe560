/*
 * Reconciles feeds cached under the ProfileStatusGroup preferences with the public circle
 * adapter's feeds list, matching entries by timeLineLogID. Which side carries a profileFeedId
 * decides the outcome: the cache entry is dropped, identities are copied, or the cached copy
 * replaces the shown one. Each of these posts a UI runnable for that position to the fragment's
 * handler. Unmatched cached feeds are inserted near the top, or discarded when they already have
 * an ID. Whether anything was inserted is posted to liveData.
 */
package app.home.listeners

import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.UtilCommon

class OfflineFeedSyncRunnable(private val fragment: PublicCircleFeedFragment,
                              private val liveData: MutableLiveData<Boolean>) : Runnable {

    override fun run() {
        // Each key is a feed log ID whose string value is parsed as that feed's JSON.
        val feedLogIDs = AppSettingDefaultValue.LanguageValueEnum.getPreferenceKeys(fragment.activity, "ProfileStatusGroup")
        val feeds: MutableList<ProfileFeed> = ArrayList()
        for (feedLogID in feedLogIDs) {
            val profileFeed = ProfileFeed.setJson(AppSettingDefaultValue.LanguageValueEnum
                .getStringPreference(fragment.activity, "ProfileStatusGroup", feedLogID, ""))
            // Entries that setJson returns null for are skipped and stay in preferences.
            if (profileFeed != null) {
                feeds.add(profileFeed)
            }
        }
        // Becomes true only when a cached feed is inserted as a new row. Replacements and updates
        // leave it false.
        var hasChanges = false
        var iterator = feeds.iterator()
        while (iterator.hasNext()) {
            val profileFeed = iterator.next()
            var hasPosted = false
            // This is the last index. For an empty list it is -1, so 0..-1 is an empty range and
            // the feed counts as unmatched.
            val size = fragment.feedAdapter!!.feeds.size - 1

            for (i in 0..size) {
                val feed = fragment.feedAdapter!!.feeds[i]
                // A blank timeLineLogID on the shown feed never matches.
                if (!UtilCommon.isNullOrBlank(feed.timeLineLogID) && feed.timeLineLogID == profileFeed.timeLineLogID) {
                    // The shown feed has a profileFeedId and the cached one does not. The cache
                    // entry is removed from preferences and from the list being iterated, and
                    // position i is updated.
                    if (!UtilCommon.isNullOrBlank(feed.profileFeedId) && UtilCommon.isNullOrBlank(profileFeed.profileFeedId)) {
                        val timeLineLogID = feed.timeLineLogID
                        AppSettingDefaultValue.LanguageValueEnum.removePreference(fragment.activity, "ProfileStatusGroup", timeLineLogID)
                        iterator.remove()
                        fragment.handler!!.post(PublicFeedItemInserter(fragment, i))
                    } else if (UtilCommon.isNullOrBlank(feed.profileFeedId) && !UtilCommon.isNullOrBlank(profileFeed.profileFeedId)) {
                        BaseFragmentDagger_MembersInjector.copyFeedIdentity(feed, profileFeed)
                        val timeLineLogID = profileFeed.timeLineLogID
                        AppSettingDefaultValue.LanguageValueEnum.removePreference(fragment.activity, "ProfileStatusGroup", timeLineLogID)
                        fragment.handler!!.post(PublicFeedItemInserter(fragment, i))
                    } else if (!UtilCommon.isNullOrBlank(feed.profileFeedId) && !UtilCommon.isNullOrBlank(profileFeed.profileFeedId)) {
                        FeedHelper.decryptFeed(fragment.feedAdapter!!.activity, profileFeed, fragment.feedAdapter!!.localFamilies)
                        profileFeed.profileFeedId = null
                        fragment.feedAdapter!!.feeds[i] = profileFeed
                        fragment.handler!!.post(PublicFeedItemRefresher(fragment, i))
                    } else if (profileFeed.Status == -1) {
                        // a failed cached post passes its error status on to the shown feed
                        feed.Status = profileFeed.Status
                        fragment.handler!!.post(CircleFeedItemInsertRunnable(fragment, i))
                    }
                    // This is set even when no branch above applied, so a matched feed is never
                    // also inserted. Only the first match is handled.
                    hasPosted = true
                    break
                }
            }
            if (!hasPosted) {
                if (UtilCommon.isNullOrBlank(profileFeed.profileFeedId)) {
                    FeedHelper.decryptFeed(fragment.feedAdapter!!.activity, profileFeed, fragment.feedAdapter!!.localFamilies)
                    // The insert goes at index 1, leaving the first entry in place, or at 0 for an
                    // empty list. For example, with 5 feeds the new one becomes the second item.
                    val pos = if (fragment.feedAdapter!!.feeds.size == 0) 0 else 1
                    fragment.feedAdapter!!.feeds.add(pos, profileFeed)
                    fragment.handler!!.post(CircleFeedRefreshTask(fragment, pos))
                    hasChanges = true
                } else {
                    // An unmatched feed that already has a profileFeedId is only removed from
                    // preferences.
                    val timeLineLogID = profileFeed.timeLineLogID
                    AppSettingDefaultValue.LanguageValueEnum.removePreference(fragment.activity, "ProfileStatusGroup", timeLineLogID)
                }
            }
        }
        // Posts false when no feed was inserted, including when the cache was empty.
        liveData.postValue(hasChanges)
    }
}
