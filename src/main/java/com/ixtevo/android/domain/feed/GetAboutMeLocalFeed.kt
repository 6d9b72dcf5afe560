/*
 * Builds a local About Me feed tile for the cached current profile on the default dispatcher. It
 * returns null when the preference flag is off or no profile is cached. The tile is one
 * ProfileFeed holding two FeedContent entries in order: an edit-profile prompt, then a thank-you
 * entry whose action auto-hides the tile.
 */
package com.ixtevo.android.domain.feed

import android.content.Context
import android.graphics.Typeface
import com.ixtevo.android.R
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.home.FeedAction
import com.ixtevo.android.models.home.FeedContent
import com.ixtevo.android.models.home.FeedTileBackground
import com.ixtevo.android.models.home.FeedTitle
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.managers.PreferenceManager
import kotlinx.coroutines.withContext

class GetAboutMeLocalFeed (private val preferenceManager: PreferenceManager,
                           private val context:Context
): UseCase<Any, ProfileFeed?>(){

    override suspend fun execute(param:Any): ProfileFeed? {
        return withContext(AppDispatcher.defaultDispatcher){
            val needToShowFeed = preferenceManager.aboutMeUpdateFeedEnabled()
            val currentProfile = GlobalCache.getInstance(context).currentProfile

            if (needToShowFeed && currentProfile != null){
                // Shared tile typeface, read but not applied here
                val typeface: Typeface? = FeedHelper.boldTypeface
                // About me update feed tile

                val profileFeed = ProfileFeed()
                // The timeline log ID is a fixed string, so every call builds a tile with the same
                // ID.
                profileFeed.timeLineLogID = "UPDATE_ABOUT_ME_FEED_TILE"
                // Stamped with the time of each call, so the tile's creation time is when it was
                // built, not a stored value.
                profileFeed.createTime = DateUtils.getCurrentUTCTime()
                profileFeed.sharingType = 3
                val feedContents = arrayListOf<FeedContent>()

                // Update about me
                var feedContent = FeedContent()
                feedContent.Tittle = FeedTitle()
                // The profile name is formatted into the string resource, and currentProfile is
                // known to be non-null from the check above.
                feedContent.Tittle.TitleText = context.getString(R.string.introduce_yourself,currentProfile.name)
                feedContent.Tittle.TitleTextColor = "#18394e"
                feedContent.Tittle.InstructionText = context.getString(R.string.edit_profile)
                feedContent.Tittle.InstructionTextColor = "#18394e"
                val feedTileBackground = FeedTileBackground()
                // The background is assigned before its fields are set, because those fields are
                // written through feedContent.TittleBackground.
                feedContent.TittleBackground = feedTileBackground
                feedContent.TittleBackground.FeedBgRefColor = "#9ffaff"
                feedContent.TittleBackground.FeedTileTemplateID= 35
                feedContent.Action = FeedAction()
                feedContent.Action.ActionID = "FA_EDIT_PROFILE"
                feedContents.add(feedContent)

                // Hide this feed tile
                feedContent = FeedContent()
                feedContent.Tittle = FeedTitle()
                feedContent.Tittle.TitleText = context.getString(R.string.thanks_for_your_time)
                feedContent.Tittle.TitleTextColor = "#FFFFFF"
                feedContent.TittleBackground = FeedTileBackground()
                feedContent.TittleBackground.FeedBgRefColor = "#049904"
                feedContent.TittleBackground.FeedTileTemplateID = 23
                feedContent.Action = FeedAction()
                feedContent.Action.ActionID = "FA_AUTO_HIDE_FEED"
                feedContents.add(feedContent)

                profileFeed.feedContents = feedContents
                // Both IDs come from GlobalCache.CurrentProfileID rather than from the
                // currentProfile read above.
                profileFeed.sourceProfileID = GlobalCache.CurrentProfileID
                profileFeed.targetProfileID = GlobalCache.CurrentProfileID
                profileFeed.ActivityType = 99
                return@withContext profileFeed


            }

            // Reached when the flag is false or currentProfile is null.
            return@withContext null
        }

    }
}
