/*
 * Decides what happens when a profile is picked in the switch on the medicine screen. It reads the
 * selected profile's medicine box setting. If the setting is enabled, the fragment switches to
 * that profile at once. Otherwise a confirm dialog asks first, and ProfileSwitchButtonListener,
 * built with the context, profile and fragment, handles the answer.
 */
package app.home.listeners

import android.content.Context
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog
import com.ixtevo.android.controlers.home.FragmentMedicine
import com.ixtevo.android.controlers.home.ProfileSwitchButtonListener
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.views.common.custom.CustomProfileSwitch

class ProfileSwitchListener(val context: Context, val fragment: FragmentMedicine) : CustomProfileSwitch.OnProfileSelectedListener {
    override fun onProfileSelected(selectedProfile: Profile) {
        selectedProfile?.let {
            // The setting is looked up with the selected profile's ID together with the key
            // string, so the result depends on which profile was picked.
            val healthBoxEnabled: Boolean = BaseFragmentDagger_MembersInjector.isSettingEnabled(
                context,
                it.profileID,
                "SETTINGS_KEY_HEALTH_MODULE_MED_BOX_ENABLED"
            )

            if (!healthBoxEnabled) {
                val confirmationDialog = CustomConfirmDialog()
                val confirmListener = ProfileSwitchButtonListener(context, it, fragment)
                val title = fragment.getString(R.string.dialog_confirm)
                val description = fragment.getString(R.string.medicine_switch_confirm)
                val yes = fragment.getString(R.string.dialog_yes)
                val no = fragment.getString(R.string.dialog_no)
                // All texts, the listener and the theme are set on the dialog before show is
                // called.
                confirmationDialog.buttonListener = confirmListener
                confirmationDialog.title = title
                confirmationDialog.description = description
                confirmationDialog.yesText = yes
                confirmationDialog.noText = no
                confirmationDialog.themeType = 2
                // Back presses and taps outside do not dismiss the dialog, so the user has to
                // answer through its buttons.
                confirmationDialog.isCancelable = false
                // The dialog is shown on the fragment's parent fragment manager with no tag.
                confirmationDialog.show(fragment.parentFragmentManager, null)
            } else {
                fragment.switchToProfile(it)
            }
        }
    }
}
