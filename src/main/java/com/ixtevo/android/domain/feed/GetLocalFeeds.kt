/*
 * Collects the locally generated feed tiles into one list. It runs the medicine, invitation and
 * about-me use cases one after another on the IO dispatcher, passing each the same param.
 */
package com.ixtevo.android.domain.feed

import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.home.ProfileFeed
import kotlinx.coroutines.withContext

class GetLocalFeeds(val getMedicineLocalFeeds: GetMedicineLocalFeeds,
                    val getInvitationLocalFeeds: GetInvitationLocalFeeds,
                    val getAboutMeLocalFeed: GetAboutMeLocalFeed) : UseCase<String, ArrayList<ProfileFeed>>() {

    override suspend fun execute(param: String): ArrayList<ProfileFeed> {
        return withContext(AppDispatcher.ioDispatcher) {
            val feedList = ArrayList<ProfileFeed>()
            val medicineFeed = getMedicineLocalFeeds.execute(param)
            val invitationFeed = getInvitationLocalFeeds.execute(param)
            val aboutMeFeed = getAboutMeLocalFeed.execute(param)
            // Null results are dropped, and the remaining feeds keep the fixed order medicine,
            // invitation, about-me; if all three are null the returned list is empty.
            medicineFeed?.let {
                feedList.add(it)
            }
            invitationFeed?.let {
                feedList.add(it)
            }

            aboutMeFeed?.let {
                feedList.add(it)
            }
            feedList
        }
    }
}
