/*
 * Builds a local invitation-requests feed tile from the received invitations and saves it in
 * preferences before returning it. execute runs on the default dispatcher. It returns null when
 * there are no received invitations or when the tile age rules the tile out. Otherwise it orders
 * the profiles and wraps them in a ProfileFeed with two contents: a header tile carrying the
 * profile list and a thank-you tile whose action auto-hides the feed. The saved feed and the
 * returned feed are the same object.
 */
package com.ixtevo.android.domain.feed

import android.content.Context
import com.ixtevo.android.R
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.fam.FamRepositoryImpl
import com.ixtevo.android.data.feed.FeedRepo
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.FeedAction
import com.ixtevo.android.models.home.FeedContent
import com.ixtevo.android.models.home.FeedTileBackground
import com.ixtevo.android.models.home.FeedTitle
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.managers.PreferenceManager
import kotlinx.coroutines.withContext

class GetInvitationLocalFeeds(val context: Context,
                              val preferenceManager: PreferenceManager,
                              val famRepository: FamRepositoryImpl,
                              val feedRepo: FeedRepo) : UseCase<String, ProfileFeed?>() {

    override suspend fun execute(param: String): ProfileFeed? {
        return withContext(AppDispatcher.defaultDispatcher) {
            // Both branches below reorder this list in place, either by calling shuffle on it or
            // by shuffling a subList view of it.
            val invitationList = famRepository.getAllInvitationReceivedFamProfiles()
            if (invitationList.isEmpty()) {
                return@withContext null
            }

            val feedList = ArrayList<FamProfile>()
            val oneFeed: FamProfile
            val leftProfiles: MutableList<FamProfile>
            val lastDaysOfFeedGap = feedRepo.getInvitationTileAge()
            // Only show the tile when it was never shown or last shown more than 7 days ago
            if (!(lastDaysOfFeedGap == -1L || lastDaysOfFeedGap > 7L)) {
                return@withContext null
            }
            // Past the check above, the gap is either -1 or above 7, so the else branch is the
            // never-shown case. For example, a gap of 10 shuffles every profile, while -1 with [A,
            // B, C] keeps A first and shuffles only B and C.
            if (lastDaysOfFeedGap > 7L) {
                invitationList.shuffle()
                feedList.addAll(invitationList)
            } else {
                oneFeed = invitationList[0]
                // With a single invitation the rest is empty, so feedList holds just that one
                // profile.
                leftProfiles = if (invitationList.size > 1) {
                    invitationList.subList(1, invitationList.size)
                } else {
                    ArrayList()
                }
                leftProfiles.shuffle()
                feedList.add(oneFeed)
                feedList.addAll(leftProfiles)
            }
            val boldTypeface = FeedHelper.boldTypeface

            ProfileFeed().apply {
                // The log ID is a fixed string, so every build of this tile carries the same
                // identifier.
                timeLineLogID = "RECEIVED_INVITATION_LIST_TILE_TIMELINE_LOG_ID"
                createTime = DateUtils.getNowUtc()
                sharingType = 3
                val contents = ArrayList<FeedContent>()

                //First Tile
                contents.add(FeedContent().apply {
                    // Only this first content carries the ordered profiles; the second content has
                    // no profile list.
                    famProfileList = feedList
                    Tittle = FeedTitle().apply {
                        TitleText = context.getString(R.string.invitation_requests)
                        TitleTextColor = "#9918394e"
                        InstructionText = context.getString(R.string.people_wants_to_connect_with_you)
                        InstructionTextColor = "#18394e"
                    }
                    TittleBackground = FeedTileBackground().apply {
                        FeedBgRefColor = "#ffffffff"
                        FeedTileTemplateID = 32
                    }
                    Action = FeedAction().apply {
                        ActionID = "FA_VISIT_RECEIVED_INVITATION_LIST"
                    }
                })

                contents.add(FeedContent().apply {
                    Tittle = FeedTitle().apply {
                        TitleText = context.getString(R.string.thanks_for_your_time)
                        TitleTextColor = "#FFFFFF"
                    }
                    TittleBackground = FeedTileBackground().apply {
                        FeedBgRefColor = "#049904"
                        FeedTileTemplateID = 23
                    }
                    Action = FeedAction().apply {
                        ActionID = "FA_AUTO_HIDE_FEED"
                    }
                })
                feedContents = contents
                // Source and target are both set to the profile cached as current at the moment
                // the tile is built.
                sourceProfileID = GlobalCache.CurrentProfileID
                targetProfileID = GlobalCache.CurrentProfileID
                ActivityType = 99

            }.also {
                // Every successful build saves the tile to preferences before the caller receives
                // it.
                preferenceManager.saveInvitationListProfileFeed(it)
            }
        }
    }
}
