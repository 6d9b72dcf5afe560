package com.ixtevo.android.controlers.home

import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.settingsutility.AppSettingDefaultValue

/**
 * Puts the invitation-requests tile, when one is due, at the top of feeds, and stores it so the
 * next insertInvitationFeed can find and remove it.
 */
suspend fun addInvitationListFeed(fragment: FragmentLiveFeed, feeds: ArrayList<ProfileFeed>?) {
    val profile = fragment.profile ?: return
    val feed = fragment.invitationLocalFeeds.execute(profile.profileID!!) ?: return
    AppSettingDefaultValue.LanguageValueEnum.putStringPreference(fragment.requireContext(), "InvitationListFeed", "_INVITATION_LIST_TILE", feed.json)
    feeds!!.add(0, feed)
    fragment.feedAdapter?.notifyDataSetChanged()
}

/**
 * Queues the removal of the current profile's reaction for sync.
 */
fun undoFeelingsUpdate(fragment: FragmentLiveFeed, feelings: Feelings) {
    fragment.feedHelper?.postUndoFeelingsToSolr(feelings.getJSon())
}
