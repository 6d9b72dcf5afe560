/*
 * Reacts to a profile chosen in the profile switch. It logs the id, has the fragment reload its
 * enabled health modules, and passes the activity to toggleMyHealthDataChange. Finally it sets the
 * profile image.
 */
package app.home.listeners

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.FragmentMyHealth
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.views.common.custom.CustomProfileSwitch
import java.io.File

class ProfileSelectListener(private val fragment: FragmentMyHealth) : CustomProfileSwitch.OnProfileSelectedListener {

    override fun onProfileSelected(profile: Profile) {
        BaseFragmentDagger_MembersInjector.logInfo(FragmentMyHealth.TAG, "selected profile id @" + profile.profileID)

        fragment.loadEnabledHealthModules()

        BaseFragmentDagger_MembersInjector.toggleMyHealthDataChange(fragment.activity)
        // A non-blank profilePhoto is treated as a file path and shown directly.
        if (!UtilCommon.isNullOrBlank(profile.profilePhoto)) {
            fragment.binding!!.profileImage.setImageBackground(File(profile.profilePhoto))
        } else {
            // Without a photo, a text drawable is built from the profile name in
            // Constants.LOCAL_PROFILE_COLOR. Any exception while building or setting it is logged
            // with the profile id instead of being thrown.
            try {
                fragment.binding!!.profileImage.setImageBackground(
                    ImageUtils.createTextDrawable(fragment.activity, profile.name, Constants.LOCAL_PROFILE_COLOR)
                )
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logError(FragmentMyHealth.TAG, StringBuilder("crashed for profileID#").append(profile.profileID).append(' ').append(e).toString())
            }

        }

    }
}
