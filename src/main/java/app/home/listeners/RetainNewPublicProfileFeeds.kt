/*
 * Reacts to the polling reply of the public circle feed. onSuccess decrypts eligible entries on
 * the calling thread and hands a successful reply to a new MergeWorker, which is also stored as
 * the fragment's feedWorker. The worker's compute reconciles the reply with adapter.feeds, posting
 * row notifications to the fragment's handler, then filters what is left against newestFeedDate
 * and moves that date forward; onResult inserts the survivors. isLoading is cleared by onError,
 * the server-failure branch, onStopped and onResult.
 */
package app.home.listeners

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment
import com.ixtevo.android.models.home.ProfileFeeds
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.ApiCallHelper.ApiEvents
import com.ixtevo.android.utilities.BackgroundWorkerExtended
import com.ixtevo.android.utilities.BackgroundWorkerExtendedRunnable
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FeedHelper

/**
 * Handles the polling response of the public circle feed. Entries without a source, or from a
 * known family, are decrypted before the merge, which runs on the fragment's feedWorker.
 */
class RetainNewPublicProfileFeeds(private val fragment: PublicCircleFeedFragment) : ApiEvents<ProfileFeeds>() {

    /**
     * Network or parse failure: nothing is merged, and clearing isLoading lets the next poll
     * start.
     */
    override fun onError(errorText: String?, exception: Exception?) {
        BaseFragmentDagger_MembersInjector.logDebug(PublicCircleFeedFragment.TAG, "QueueResponse: " + errorText)
        fragment.isLoading = false
    }

    override fun onSuccess(result: ProfileFeeds) {
        // Decryption runs before the isSuccess check, so entries of a failed reply are decrypted
        // too; an entry whose sourceProfileID matches no local family is left as received.
        val families = fragment.feedAdapter!!.localFamilies
        for (feed in result.profileFeedList) {
            if (feed.sourceProfileID == null || FamLocal.getMatchedFam(fragment.activity, families, feed.sourceProfileID) != null) {
                FeedHelper.decryptFeed(fragment.activity, feed, families)
            }
        }
        if (result.isSuccess) {
            val worker = MergeWorker()
            fragment.feedWorker = worker
            // input is assigned before the post so it is already in place when the posted runnable
            // runs on the worker's handler.
            worker.input = result
            worker.workerHandler.post(BackgroundWorkerExtendedRunnable(worker))
        } else {
            BaseFragmentDagger_MembersInjector.logDebug(PublicCircleFeedFragment.TAG,
                "Server error: " + result.responseCode + " :: Message: " + result.message)
            fragment.isLoading = false
        }
    }

    /**
     * Merges the response into the shown list: shown rows are changed in place while the list is
     * locked and the adapter is told through runnables on the fragment's handler; what is left of
     * the response is inserted as new feeds.
     */
    inner class MergeWorker : BackgroundWorkerExtended<ProfileFeeds, ProfileFeeds>() {

        override fun compute(response: ProfileFeeds?): ProfileFeeds? {
            // A null or empty reply is returned as it is, without scanning or locking the shown
            // list.
            if (response == null || response.profileFeedList == null || response.profileFeedList.isEmpty()) {
                return response
            }
            val adapter = fragment.feedAdapter!!
            val handler = fragment.handler!!
            // Each reply entry is compared with every shown row; exists records whether a shown
            // row has already absorbed it, so a later row with the same id counts as a duplicate.
            val newsIterator = response.profileFeedList.iterator()
            while (newsIterator.hasNext()) {
                val newFeed = newsIterator.next()
                var exists = false
                // The lock keeps other code that synchronizes on adapter.feeds out while rows are
                // edited or removed; the adapter is told only later, through handler posts made in
                // the same order as the changes.
                synchronized(adapter.feeds) {
                    val postsIterator = adapter.feeds.iterator()
                    var position = 0
                    while (postsIterator.hasNext()) {
                        val oldFeed = postsIterator.next()
                        if (oldFeed.profileFeedId != null) {
                            if (oldFeed.profileFeedId == newFeed.profileFeedId) {
                                if (exists) {
                                    postsIterator.remove()
                                    handler.post(PublicFeedItemRemover(fragment, position))
                                    // position is stepped back after a removal so the position++
                                    // below still gives the next row's index: with rows A, B, C
                                    // and B removed at 1, position goes 1, 0, then 1, where C now
                                    // sits.
                                    position--
                                } else {
                                    // First match: the shown row object stays and takes the
                                    // reply's comments and status, so the posted runnables redraw
                                    // it with the new data.
                                    oldFeed.feelingsComments = newFeed.feelingsComments
                                    oldFeed.status = newFeed.status
                                    // A row that the new status closes is taken out here; the
                                    // posted task gets the reply entry and the row's old position.
                                    if (BaseFragmentDagger_MembersInjector.isClosedFeed(oldFeed)) {
                                        postsIterator.remove()
                                        handler.post(PublicCircleFeedUpdateTask(fragment, position, newFeed))
                                        position--
                                    } else {
                                        val type = newFeed.ActivityType
                                        // The listed types get a full row update; all others only
                                        // get their feelings refreshed.
                                        if (type != 1 && type != 203100 && type != 203101 && type != 203102 && type != 203103
                                            && type != 201 && type != 204 && type != 205 && type != 202 && type != 2035
                                            && type != 2034 && type != 2031 && type != 2032 && type != 6) {
                                            handler.post(PublicFeedFeelingsRunnable(fragment, position, newFeed))
                                        } else {
                                            handler.post(PublicFeedBindRunnable(fragment, newFeed, position))
                                        }
                                    }
                                    exists = true
                                }
                            }
                        } else if (oldFeed.timeLineLogID != null && oldFeed.timeLineLogID == newFeed.timeLineLogID) {
                            // A local row still without profileFeedId is matched by timeLineLogID;
                            // later duplicates of the same entry are removed as above.
                            if (exists) {
                                postsIterator.remove()
                                handler.post(PublicFeedItemRemover(fragment, position))
                                position--
                            } else {
                                // The first match adopts the server id and times, so later polls
                                // match it by profileFeedId, and the stored ProfileStatusGroup
                                // entry for its timeline id is dropped.
                                oldFeed.profileFeedId = newFeed.profileFeedId
                                oldFeed.feelingsComments = newFeed.feelingsComments
                                oldFeed.createTime = newFeed.createTime
                                oldFeed.modifiedTime = newFeed.modifiedTime
                                AppSettingDefaultValue.LanguageValueEnum.removePreference(fragment.activity,
                                    "ProfileStatusGroup", oldFeed.timeLineLogID)
                                handler.post(PublicFeedItemRefresher(fragment, position))
                                exists = true
                            }
                        }
                        position++
                    }
                }
                // An entry that updated a shown row leaves the reply so onResult does not insert
                // it a second time.
                if (exists) {
                    newsIterator.remove()
                }
            }
            // Second pass, over only the entries no shown row matched.
            val feedIterator = response.profileFeedList.iterator()
            while (feedIterator.hasNext()) {
                val feed = feedIterator.next()
                // Closed entries are never inserted, and their notifications are cleared.
                if (BaseFragmentDagger_MembersInjector.isClosedFeed(feed)) {
                    feedIterator.remove()
                    fragment.removeFeedNotifications(feed.timeLineLogID)
                    continue
                }
                // Entries newer than the last poll are kept; past row 5 the new-feed hint shows.
                if (DateUtils.isAfter(feed.createTime, fragment.newestFeedDate)) {
                    if (fragment.layoutManager!!.findFirstVisibleItemPosition() > 5) {
                        fragment.hasNewFeedsAbove = true
                        fragment.activity?.runOnUiThread(ScrollUpHinter(fragment))
                    }
                    // The entry is kept whether or not the hint was shown.
                    continue
                }
                // Older entries stay only if their last comment is newer than the last poll.
                val comments = feed.feelingsComments?.commentsList
                if (comments != null && comments.size > 0) {
                    if (!DateUtils.isAfter(comments[comments.size - 1].feelingsTime, fragment.newestFeedDate)) {
                        feedIterator.remove()
                    }
                    continue
                }
                // Entries without comments are judged by modifiedTime, or by createTime when it is
                // null, and dropped when newestFeedDate is after that time.
                val feedItemTime = feed.modifiedTime ?: feed.createTime
                if (DateUtils.isAfter(fragment.newestFeedDate, feedItemTime)) {
                    feedIterator.remove()
                }
            }
            // The cutoff moves to the reply's CurrentListLatestDate only after both passes, so
            // every comparison above used the previous poll's date.
            fragment.newestFeedDate = response.CurrentListLatestDate
            return response
        }

        override fun onStopped() {
            // A stop from scrolling or detach must release isLoading, or polling stays blocked.
            fragment.isLoading = false
        }

        override fun onResult(result: ProfileFeeds?) {
            // The list now holds only entries that were not shown, not closed and passed the date
            // checks.
            fragment.feedAdapter!!.insertLocalFeeds(result!!.profileFeedList)
            fragment.isLoading = false
        }
    }
}
