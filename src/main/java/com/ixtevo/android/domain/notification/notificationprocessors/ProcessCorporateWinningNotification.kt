/*
 * Turns a corporate-challenge winning push into an in-app notification, working on the IO
 * dispatcher. For a push that is visible on the device, it looks up the sender's profile and fills
 * a CorporateWinningAnnouncement with four things: challenge info parsed from the body text, the
 * display key, the feed ID and a localized title. It then builds the subtitle from
 * getWinnerPhotoText and passes everything in a NotificationData to the notification manager. When
 * the sender profile is missing, it only logs the push as JSON. The notification is acknowledged
 * by ID afterwards, whether or not it was shown.
 */
package com.ixtevo.android.domain.notification.notificationprocessors

import android.content.Context
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.data.fam.FamDataSource
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.gcmmanager.GCMHelper
import com.ixtevo.android.models.common.NotificationChallengeInfo
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.notification.CorporateWinningAnnouncement
import com.ixtevo.android.notificationutility.NotificationData
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.utilities.fromJson
import com.ixtevo.android.utilities.toJson
import com.ixtevo.android.utilities.UtilCommon
import kotlinx.coroutines.withContext

class ProcessCorporateWinningNotification(
    val context: Context,
    val notificationManager: NotificationManagerIxteVo,
    val famRepository: FamDataSource
) : UseCase<PushNotification, Any>() {
    override suspend fun execute(notification: PushNotification) =
        withContext(AppDispatcher.io) {
            if (notification.isVisibleInDevice) {
                // get corporate profile
                val corporateProfileId: String = notification.getSenderProfileID()
                val corporateProfile: FamProfile? = famRepository.getFamProfile(corporateProfileId)

                if (corporateProfile != null) {
                    val cwa = CorporateWinningAnnouncement(corporateProfileId, notification)

                    cwa.challengeInfo =
                        cwa.pushNotification.body.BodyText.fromJson(NotificationChallengeInfo::class.java)

                    cwa.displayKey = cwa.pushNotification.displayText

                    cwa.feedId = cwa.pushNotification.body.SourceID

                    cwa.notificationTitle = context.getString(R.string.str_corporate_challenge)

                    var body = ""

                    // The subtitle stays an empty string in two cases: when the display key is
                    // null or blank, or when the winner is someone else and their profile is not
                    // found.
                    if (!cwa.displayKey.isNullOrBlank()) {

                        // The winner is the receiver when the two IDs match: receiver A and body
                        // ProfileID A gives isSelf true and skips the second profile lookup.
                        val isSelf = cwa.pushNotification.receiverProfileID == cwa.pushNotification.body.ProfileID

                        // Missing tags fall back to an empty list, so joinStrings always gets a
                        // list.
                        val photoTagsFormatted =
                            UtilCommon.joinStrings(cwa.challengeInfo?.tags ?: ArrayList(), true)

                        if (isSelf) {
                            body = BaseFragmentDagger_MembersInjector.getWinnerPhotoText(context, cwa.displayKey!!, isSelf, null, photoTagsFormatted)

                        } else {
                            famRepository.getFamProfile(cwa.pushNotification.body.ProfileID)?.let { familyProfile ->
                                body = BaseFragmentDagger_MembersInjector.getWinnerPhotoText(context, cwa.displayKey!!, isSelf, familyProfile.famName, photoTagsFormatted)
                            }
                        }
                    }

                    cwa.notificationSubtitle = body

                    val notificationData = NotificationData(corporateProfileId, notification, cwa, 6)

                    // Both title and update carry the body's profile ID, not display text.
                    notificationData.title = notification.body.ProfileID

                    notificationData.body = cwa.notificationSubtitle

                    notificationData.update = notification.body.ProfileID

                    notificationManager.showInAppNotification(notificationData)
                } else {
                    BaseFragmentDagger_MembersInjector.logDebug(
                        "ProcessCorporateWinningNotification",
                        "corporate profile not found, ${notification.toJson()}"
                    )
                }
            }
            // Reached on every path that does not throw, including pushes that are not visible on
            // the device.
            GCMHelper.acknowledgeNotificationById(context, notification.getID())
        }
}
