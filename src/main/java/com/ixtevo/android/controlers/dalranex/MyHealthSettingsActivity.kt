/*
 * Shows the current profile's health-card switches and step-source toggles, and saves each change
 * as it happens. Each card switch starts from the profile's stored setting and writes its new
 * value, as "true" or "false", to the database and server. The toggles reflect the StepConnection
 * loaded once in onCreate, so at most one is checked, and switching a source off clears and saves
 * that connection. Only Google Fit can be turned on here, through a permission request answered in
 * onActivityResult when the account lacks it. Saved changes set RESULT_OK without finishing, so
 * the caller sees the result when the user leaves.
 */
package com.ixtevo.android.controlers.dalranex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import android.widget.ToggleButton
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.dalranex.HealthSettingsCanceledListener
import app.dalranex.HealthSettingsSuccessListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.databinding.MyHealthSettingsAcitivityBinding
import com.ixtevo.android.models.common.AppSetting
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.dalranex.StepConnection
import com.ixtevo.android.models.dalranex.StepDataSource
import com.ixtevo.android.services.fitnessOptions
import com.ixtevo.android.views.common.custom.CustomSwitch

/**
 * Health settings of the current profile: which health cards are on, and the step source. Any
 * change closes the screen with RESULT_OK so My Health reloads.
 */
class MyHealthSettingsActivity : SupportActivity() {

    lateinit var binding: MyHealthSettingsAcitivityBinding
    lateinit var profileId: String
    /**
     * Loaded once in onCreate. It is null when the profile has no stored connection, and the
     * toggles treat that as no source.
     */
    @JvmField
    var stepConnection: StepConnection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.my_health_settings_acitivity)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        // The !! throws if the current profile has no id. This must run before the switches are
        // bound, because they read and write settings under this id.
        profileId = GlobalCache.getInstance(this).currentProfile.profileID!!
        stepConnection = StepConnection.loadFromDB(this, profileId)

        // For example, turning the sleep switch off stores "false" under its key for this profile
        // and sets RESULT_OK, while the screen stays open.
        bindModuleSwitch(binding.stepModuleOnOff, "SETTINGS_KEY_HEALTH_MODULE_STEPS_ENABLED")
        bindModuleSwitch(binding.medBoxModuleSwitch, "SETTINGS_KEY_HEALTH_MODULE_MED_BOX_ENABLED")
        bindModuleSwitch(binding.bgModuleSwitch, "SETTINGS_KEY_HEALTH_MODULE_BG_ENABLED")
        bindModuleSwitch(binding.bpModuleSwitch, "SETTINGS_KEY_HEALTH_MODULE_BP_ENABLED")
        bindModuleSwitch(binding.exerciseModuleSwitch, "SETTINGS_KEY_HEALTH_MODULE_EXERCISE_ENABLED")
        bindModuleSwitch(binding.sleepModuleSwitch, "SETTINGS_KEY_HEALTH_MODULE_SLEEP_ENABLED")
        bindModuleSwitch(binding.weightModuleSwitch, "SETTINGS_KEY_HEALTH_MODULE_WEIGHT_ENABLED")

        val source = stepConnection?.stepSource ?: StepDataSource.NONE
        binding.googleFitToggleButton.isChecked = source == StepDataSource.GOOGLE_FIT
        binding.fitBitToggleButton.isChecked = source == StepDataSource.FIT_BIT
        binding.garminToggleButton.isChecked = source == StepDataSource.GARMIN
        binding.jawboneToggleButton.isChecked = source == StepDataSource.JAWBONE
        // A ToggleButton flips its checked state before its click listener runs, so isChecked here
        // is the state just chosen: checked connects and unchecked disconnects.
        binding.googleFitToggleButton.setOnClickListener {
            if (binding.googleFitToggleButton.isChecked) connectGoogleFit() else disconnect(binding.googleFitToggleButton)
        }
        // Whatever the tap, the Fitbit toggle ends unchecked, and the connection is cleared only
        // when the stored source is Fitbit.
        binding.fitBitToggleButton.setOnClickListener { revokeFitBit(true) }
        // Turning Garmin or Jawbone on is undone at once by disconnect, so only turning them off
        // does anything.
        binding.garminToggleButton.setOnClickListener { disconnect(binding.garminToggleButton) }
        binding.jawboneToggleButton.setOnClickListener { disconnect(binding.jawboneToggleButton) }
    }

    private fun bindModuleSwitch(moduleSwitch: CustomSwitch, settingKey: String) {
        // The stored value is set before the change listener exists, so loading it does not reach
        // the listener that writes settings.
        moduleSwitch.setIsChecked(BaseFragmentDagger_MembersInjector.isSettingEnabled(this, profileId, settingKey))
        moduleSwitch.setCheckedChangeListenerNew { _, isChecked ->
            AppSetting.addOrUpdateToDBAndServer(this, profileId, settingKey, isChecked.toString())
            setResult(Activity.RESULT_OK)
        }
    }

    /**
     * Subscribes to Google Fit step counts, asking for the permissions first when the account
     * lacks them; the answer comes back in onActivityResult.
     */
    private fun connectGoogleFit() {
        val account = GoogleSignIn.getAccountForExtension(this, fitnessOptions)
        if (GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            Fitness.getRecordingClient(this, account).subscribe(DataType.TYPE_STEP_COUNT_DELTA)
                .addOnSuccessListener(HealthSettingsSuccessListener(this))
                .addOnCanceledListener(HealthSettingsCanceledListener(this))
        } else {
            // The request code lets onActivityResult pick out this answer.
            GoogleSignIn.requestPermissions(this, REQUEST_GOOGLE_FIT_PERMISSIONS, account, fitnessOptions)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_GOOGLE_FIT_PERMISSIONS) {
            // On a grant the call is repeated and now finds the permissions. A refusal turns the
            // toggle back off with a toast.
            if (resultCode == Activity.RESULT_OK) connectGoogleFit() else showGoogleFitUses()
        }
    }

    /**
     * Google Fit was not connected: the toggle goes back off and the user is told the
     * permission is needed.
     */
    fun showGoogleFitUses() {
        binding.googleFitToggleButton.isChecked = false
        Toast.makeText(this, R.string.google_fit_permission_required, Toast.LENGTH_LONG).show()
    }

    /**
     * Forgets the Fitbit token. With clearConnection the profile is left with no step source;
     * otherwise the caller rewrites the connection.
     */
    fun revokeFitBit(clearConnection: Boolean) {
        // This is copied to a local val so the null check can smart-cast it, since the property
        // itself is a mutable var.
        val connection = stepConnection
        if (connection != null && connection.stepSource == StepDataSource.FIT_BIT) {
            // Without clearConnection the credential is only dropped in memory, and nothing here
            // writes it to the database.
            connection.credential = null
            if (clearConnection) {
                connection.clear()
                connection.updateToDB(this)
                setResult(Activity.RESULT_OK)
            }
        }
        binding.fitBitToggleButton.isChecked = false
    }

    /**
     * A source can only be switched off here: the profile is left with no step source.
     */
    private fun disconnect(toggle: ToggleButton) {
        val connection = stepConnection
        // Only a tap that has just unchecked the toggle clears the connection, whichever source it
        // held.
        if (!toggle.isChecked && connection != null) {
            connection.clear()
            connection.updateToDB(this)
            setResult(Activity.RESULT_OK)
        }
        toggle.isChecked = false
    }

    /**
     * Turns the steps card on once a step source is connected.
     */
    fun enableStepTracking() {
        binding.stepModuleOnOff.setIsChecked(true)
        BaseFragmentDagger_MembersInjector.toggleMyHealthDataChange(this)
        setResult(Activity.RESULT_OK)
    }

    companion object {
        @JvmField
        val TAG: String = MyHealthSettingsActivity::class.java.simpleName
        private const val REQUEST_GOOGLE_FIT_PERMISSIONS = 1
    }
}
