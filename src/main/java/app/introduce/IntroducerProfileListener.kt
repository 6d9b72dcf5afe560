/*
 * Reacts to a profile server response on the introduce screen. First it copies a changed
 * introducer agent code into the profile given to the constructor. Then it adds one of two
 * fragments to the container and hides the loading view. The fragment choice reads
 * activity.profile, not the constructor's profile.
 */
package app.introduce


import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.referral.AddIntroducerFragment
import com.ixtevo.android.controlers.home.referral.IntroduceActivity
import com.ixtevo.android.controlers.home.referral.IntroducerFragment
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.ProfileServerCallHelper
import com.ixtevo.android.views.common.custom.NetworkRefresher

class IntroducerProfileListener(private val profile: Profile, private val activity: IntroduceActivity) : ProfileServerCallHelper.ProfileResponseListener {
    override fun onResponse(responseStatus: Int, responseProfile: Profile?) {
        // Syncs only when the status is 0 and the code is positive and different. For example,
        // local 0 and response 42 updates the profile and calls removePreference for the
        // IntroducerAgentCode key, while local 42 and response 42 does nothing. With status 0, a
        // null responseProfile throws at !!.
        if (responseStatus == 0 && responseProfile!!.introducerAgentCode > 0 && responseProfile.introducerAgentCode != profile.introducerAgentCode) {
            profile.updateIntroducerAgentCode(activity, responseProfile.introducerAgentCode)
            AppSettingDefaultValue.LanguageValueEnum.removePreference(activity, "App_Data", "com.ixteVo.spKeys.IntroducerAgentCode")
        }

        // Codes above 0 and the exact value -1 lead to IntroducerFragment, while 0 and other
        // negative codes lead to AddIntroducerFragment.
        if (activity.profile!!.introducerAgentCode > 0 || activity.profile!!.introducerAgentCode == -1L) {
            val fragment = IntroducerFragment()
            val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.containerFragment, fragment)
            // commitAllowingStateLoss lets the transaction commit even after the activity has
            // saved its state, where commit() would throw. The added fragment may then be missing
            // if that state is restored.
            fragmentTransaction.commitAllowingStateLoss()
            val networkRefresher = activity.findViewById<NetworkRefresher>(R.id.loadingView)
            networkRefresher.hideLoading()
        } else {
            val fragment = AddIntroducerFragment()
            val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.containerFragment, fragment)
            fragmentTransaction.commitAllowingStateLoss()
            val networkRefresher = activity.findViewById<NetworkRefresher>(R.id.loadingView)
            networkRefresher.hideLoading()
        }
    }

}
