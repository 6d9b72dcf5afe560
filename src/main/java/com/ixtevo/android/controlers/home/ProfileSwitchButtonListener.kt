/*
 * Handles the two buttons of a dialog shown during a profile switch. A positive click stores the
 * med box enabled setting as "true" for the profile in the database and on the server, then
 * switches the fragment to that profile. A negative click reselects the switch's previous profile,
 * or leaves the selection unchanged if there is none.
 */
package com.ixtevo.android.controlers.home

import android.content.Context

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew
import com.ixtevo.android.models.common.AppSetting
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.views.common.custom.CustomProfileSwitch

class ProfileSwitchButtonListener(private val context: Context, val profile: Profile, val medicine: FragmentMedicine) : CustomBaseDialogNew.ButtonListener {

    override fun onPositiveClick() {
        AppSetting.addOrUpdateToDBAndServer(context, profile.profileID, "SETTINGS_KEY_HEALTH_MODULE_MED_BOX_ENABLED", true.toString())
        medicine.switchToProfile(profile)
    }

    override fun onNegativeClick() {
        if (medicine.view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.previousProfile != null) {
            medicine.view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.setProfileSelected(medicine.view?.findViewById<CustomProfileSwitch>(R.id.profileSwitch)!!.previousProfile!!)
        }
    }
}
