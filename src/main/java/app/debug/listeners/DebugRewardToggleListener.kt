/*
 * Stores a switch's checked state as a boolean preference through LanguageValueEnum, then calls
 * UtilCommon.restartApp on the debug activity.
 */
package app.debug.listeners

import android.widget.CompoundButton
import com.ixtevo.android.controlers.debug.DebugToolActivity
import com.ixtevo.android.settingsutility.AppSettingDefaultValue.LanguageValueEnum
import com.ixtevo.android.utilities.UtilCommon

class DebugRewardToggleListener(private val activity: DebugToolActivity) : CompoundButton.OnCheckedChangeListener{

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The value is written before the restart call, so it is already stored when that call
        // runs.
        LanguageValueEnum.putDefaultBoolean(activity, "com.ixteVo.spKeys.rewardEnabledForDebug", isChecked)
        UtilCommon.restartApp(activity)
    }
}
