/*
 * Screen about step inactivity that lets the user stop the scheduled step-inactivity task, open
 * MyHealthSettingsActivity, or go back. onCreate inflates the layout through data binding and
 * sends all three buttons to this activity's onClick, which tells them apart by view id, so
 * binding must be set before any click arrives.
 */
package com.ixtevo.android.controlers.dalranex

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseActivity
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.databinding.ActivityStepInactivityBinding
import com.ixtevo.android.services.JobSchedulerService
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.BackgroundHelper
import com.google.android.gms.gcm.GcmNetworkManager

class StepInactivityActivity : BaseActivity(), View.OnClickListener{

    lateinit var binding: ActivityStepInactivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityStepInactivityBinding>(this, R.layout.activity_step_inactivity)

        binding.cancelButton.setOnClickListener(this)
        binding.goWellnessButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)

        BackgroundHelper.setBackgroundTint(binding.goWellnessButton, R.color.colorHomePrimary, R.drawable.go_wellness_button_bg)
    }

    override fun onClick(v: View?) {
        if (v!!.id == binding.cancelButton.id) {
            val context = v.context
            // Cancelling needs the same tag and service class the task was scheduled with. After
            // that, true is stored under the on/off preference key and the screen closes.
            GcmNetworkManager.getInstance(context).cancelTask("step_inactivity_task", JobSchedulerService::class.java)
            AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(context, "com.ixteVo.spKeys.step_inactivity_service_on_off", true)
            BaseFragmentDagger_MembersInjector.logDebug("StepsHelper","step inactivity step service stopped" )
            finish()

        } else if (v.id == binding.goWellnessButton.id) {
            val activityIntent = Intent(this, MyHealthSettingsActivity::class.java)
            startActivity(activityIntent)
            // Finishing after starting the settings screen keeps this screen off the back stack,
            // so pressing back from settings does not return here.
            finish()
        }
        else if (v.id == binding.backButton.id) {
            onBackPressed()
        }
    }
}
