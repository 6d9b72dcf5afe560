/*
 * Builds a fam profile pairing the local profile with the one named in the notification body and
 * tags it with the notification's type. It then refreshes that profile's basic info and observes
 * the result with a FamContactUpdateObserver.
 */
package app.gcm.processing

import android.content.Context
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.gcmmanager.FamContactUpdateObserver
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.PushNotification
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.repository.FnfRepository

internal class FamContactUpdateTask(
        private val repository: FnfRepository,
        private val profile: Profile,
        private val pushNotification: PushNotification,
        private val context: Context
) : Runnable {

    override fun run() {
        // The first argument is the local profile's ID and the second is the profile ID carried in
        // the notification body.
        val famProfile = FamProfile(profile.profileID, pushNotification.body.ProfileID)
        // famType is set before the refresh call, so the object handed to the repository already
        // carries it.
        famProfile.famType = BaseFragmentDagger_MembersInjector.getNotificationType(pushNotification)
        val resourceLiveData = repository.refreshFamBasicInfo(famProfile)
        resourceLiveData.observeForever(FamContactUpdateObserver(context, pushNotification, resourceLiveData))
    }
}
