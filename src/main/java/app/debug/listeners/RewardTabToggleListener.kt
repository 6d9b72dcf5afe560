/*
 * Stores a switch's checked state as a boolean preference, shows the reward switch only while the
 * toggle is on, and restarts the app when the toggle is turned off.
 */
package app.debug.listeners

import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import com.ixtevo.android.R
import com.ixtevo.android.controlers.debug.DebugToolActivity
import com.ixtevo.android.settingsutility.AppSettingDefaultValue.LanguageValueEnum
import com.ixtevo.android.utilities.UtilCommon

class RewardTabToggleListener(private val activity: DebugToolActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        LanguageValueEnum.putDefaultBoolean(activity, "com.ixteVo.spKeys.testRewardTab", isChecked)
        activity.findViewById<Switch>(R.id.enableRewardSwich).visibility = if(isChecked) View.VISIBLE else View.GONE
        // Turning the toggle on only reveals the reward switch, while turning it off also hides
        // that switch and calls UtilCommon.restartApp.
        if(!isChecked)
            UtilCommon.restartApp(activity)
    }
}
