/*
 * Runnable that adds one user interaction to the on-disk interactions file. It accepts only an
 * owner public feed that has a feed id, content id and target profile id, and it copies just those
 * ids plus the interaction value. Under the file-manager lock it loads the stored feeds, appends
 * the copy and rewrites the whole file as JSON. ClearInteractionsTask deletes the same file under
 * the same lock.
 */
package app.fam.repo

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.common.UserInteraction
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.repository.InteractionStatsRepository
import com.ixtevo.android.utilities.FileUtils
import com.ixtevo.android.utilities.UtilCommon

class SaveInteractionTask (
    private val feed: ProfileFeed,
    private val interactionType: UserInteraction,
    private val repository: InteractionStatsRepository
) : Runnable {
    override fun run() {
        // add user feed to interaction file
        if (!UtilCommon.isNullOrBlank(feed.profileFeedId) && BaseFragmentDagger_MembersInjector.isOwnerPublicFeed(feed)
            && !UtilCommon.isNullOrBlank(feed.contentID)
            && !UtilCommon.isNullOrBlank(feed.targetProfileID)
        ) {
            // The copy keeps only the three ids and stores the interaction type's value in status,
            // so no other field of the incoming feed reaches the file.
            val feedData = ProfileFeed()
            feedData.profileFeedId = feed.profileFeedId
            feedData.contentID = feed.contentID
            feedData.targetProfileID = feed.targetProfileID
            feedData.status = interactionType.getValue()
            synchronized(repository.fileManager) {
                // load json array and append feed data and save file
                var file = repository.fileManager.userInteractionsFile
                synchronized(repository.fileManager) {
                    val profileFeeds =
                        repository.fileManager.loadProfileFeeds(file)
                    // Only the last stored entry is checked for duplicates. Saving feed A twice in
                    // a row writes it once, but saving A, then B, then A writes three entries.
                    if (profileFeeds.profileFeedList == null || profileFeeds.profileFeedList.size <= 0
                        || !(profileFeeds.profileFeedList[profileFeeds.profileFeedList.size - 1] as ProfileFeed).profileFeedId
                            .equals(feedData.profileFeedId)
                    ) {
                        profileFeeds.profileFeedList.add(feedData)
                        // The whole list is serialized again and overwrites the file; nothing is
                        // appended in place.
                        FileUtils.writeFile(file, profileFeeds.getJSon())
                    }
                }
            }
            // Logged only when the feed passed the filters, even if the duplicate check skipped
            // the write.
            BaseFragmentDagger_MembersInjector.logDebug(InteractionStatsRepository.TAG, "interaction data added : " + " feedID @ " + feed.profileFeedId)
        }
    }
}
