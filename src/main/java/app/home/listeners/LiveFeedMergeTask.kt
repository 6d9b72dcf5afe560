/*
 * Reconciles status posts cached in two preference groups with the feeds held by the fragment's
 * adapter, then reports through the LiveData whether any cached post was inserted. Each cached
 * post is matched to an adapter item by TimeLineLogID. Whether each side carries a ProfileFeedId
 * picks the action: drop the cache, copy the identity, replace the item, or copy a status. Adapter
 * notifications are posted to refreshHandler rather than made directly, and the result goes out
 * with postValue, so run() can be invoked off the main thread.
 */
package app.home.listeners

import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.settingsutility.AppSettingDefaultValue.LanguageValueEnum
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.UtilCommon

class LiveFeedMergeTask(private val fragment: FragmentLiveFeed, private val liveData: MutableLiveData<Boolean>): Runnable {

    override fun run() {
        // Set only when a cached post is inserted as a new item, so it stays false when nothing is
        // cached or every post matched.
        var feedDownloaded = false
        // Collect the status posts cached offline, single and group ones
        val statusKeys = LanguageValueEnum.getPreferenceKeys(fragment.activityContext, "ProfileStatus")
        val statusList = ArrayList<ProfileFeed>()
        for (statusKey in statusKeys) {
            val feedJson = LanguageValueEnum.getStringPreference(fragment.activityContext, "ProfileStatus", statusKey, "")
            // Keys whose stored JSON makes setJson return null are skipped.
            val circleFeed = ProfileFeed.setJson(feedJson)
            if (circleFeed != null) {
                statusList.add(circleFeed)
            }
        }
        val groupStatusKeys =
            LanguageValueEnum.getPreferenceKeys(fragment.activity, "ProfileStatusGroup")
        for (groupStatusKey in groupStatusKeys) {
            val feedJson = LanguageValueEnum.getStringPreference(fragment.activity, "ProfileStatusGroup", groupStatusKey, "")
            val circleFeed = ProfileFeed.setJson(feedJson)
            if (circleFeed != null) {
                statusList.add(circleFeed)
            }
        }

        // Merge each cached post with the matching feed shown by the adapter
        val iterator = statusList.iterator()
        // The explicit iterator lets the first branch call iterator.remove during the loop without
        // a ConcurrentModificationException.
        while (iterator.hasNext()){
            val feed = iterator.next()
            // When there is no adapter, the post is neither merged nor inserted, and
            // feedDownloaded is not touched.
            val feedAdapter = fragment.feedAdapter
            if (feedAdapter != null) {
                val dataLength = feedAdapter.feeds.size
                var exists = false
                if (dataLength > 0) {
                    for (i in 0 until dataLength) {
                        val circleFeed = feedAdapter.feeds[i]
                        // Items with a blank TimeLineLogID never match, and the scan stops at the
                        // first match.
                        if (!UtilCommon.isNullOrBlank(circleFeed.getTimeLineLogID()) && circleFeed.getTimeLineLogID() == feed.getTimeLineLogID()) {
                            exists = true
                            // In this branch the adapter item has a ProfileFeedId and the cached
                            // post has none, so the cached copy is removed from both preference
                            // groups and a change for position i is posted.
                            if (!UtilCommon.isNullOrBlank(circleFeed.getProfileFeedId()) && UtilCommon.isNullOrBlank(feed.getProfileFeedId())) {
                                val logId = circleFeed.getTimeLineLogID()
                                LanguageValueEnum.removePreference(fragment.activityContext, "ProfileStatus", logId)
                                LanguageValueEnum.removePreference(fragment.activityContext, "ProfileStatusGroup", logId)
                                iterator.remove()
                                fragment.refreshHandler!!.post(FeedItemChangeRunnable(feedAdapter, i))
                            } else if (UtilCommon.isNullOrBlank(circleFeed.getProfileFeedId()) && !UtilCommon.isNullOrBlank(feed.getProfileFeedId())) {
                                // In this branch the cached post has a ProfileFeedId and the item
                                // has none, so copyFeedIdentity gets the item and the post, the
                                // cache entries are removed, and a payload update for i is posted.
                                BaseFragmentDagger_MembersInjector.copyFeedIdentity(circleFeed, feed)
                                val logId = feed.getTimeLineLogID()
                                LanguageValueEnum.removePreference(fragment.activityContext, "ProfileStatus", logId)
                                LanguageValueEnum.removePreference(fragment.activityContext, "ProfileStatusGroup", logId)
                                fragment.refreshHandler!!.post(FeedItemPayloadRunnable(feedAdapter, i))
                            } else if (!UtilCommon.isNullOrBlank(circleFeed.getProfileFeedId())
                                && !UtilCommon.isNullOrBlank(feed.getProfileFeedId())
                            ) {
                                // When both sides have an id, the cached post goes through
                                // FeedHelper.decryptFeed, has its ProfileFeedId cleared, and
                                // replaces the item at i. Its cache entries stay, so the next run
                                // matches it again.
                                FeedHelper.decryptFeed(feedAdapter.activity, feed, feedAdapter.localFamilies)
                                feed.setProfileFeedId(null)
                                feedAdapter.feeds.set(i, feed)
                                fragment.refreshHandler!!.post(FeedItemChangedRunnable2(feedAdapter, i))
                            } else {
                                // When neither side has an id, only a Status of -1 is copied onto
                                // the adapter item, and any other status leaves the item
                                // unchanged.
                                val status = feed.Status
                                if (status == -1) {
                                    circleFeed.Status = status
                                    fragment.refreshHandler!!.post(FeedViewerItemChangeTask(feedAdapter, i))
                                }
                            }
                            break
                        }
                    }
                }

                if (!exists) {
                    // An unmatched post without a ProfileFeedId goes in at index 1, or at the end
                    // when the feeds list holds no item yet.
                    if (UtilCommon.isNullOrBlank(feed.getProfileFeedId())) {
                        FeedHelper.decryptFeed(feedAdapter.activity, feed, feedAdapter.localFamilies)
                        // For example, with feeds [a, b] the post lands at index 1, giving [a,
                        // post, b]; with an empty list, minOf gives 0.
                        feedAdapter.feeds.add(minOf(1, feedAdapter.feeds.size), feed)
                        // A full refresh is posted because the insert shifts every later position.
                        fragment.refreshHandler!!.post(FeedViewerRefreshTask(feedAdapter))
                        feedDownloaded = true
                    } else {
                        // An unmatched post that already has a ProfileFeedId is never shown, and
                        // only its cache entries are removed.
                        val logId = feed.getTimeLineLogID()
                        LanguageValueEnum.removePreference(fragment.activityContext, "ProfileStatus", logId)
                        LanguageValueEnum.removePreference(fragment.activityContext, "ProfileStatusGroup", logId)
                    }
                }
            }
        }

        liveData.postValue(feedDownloaded)

    }
}
