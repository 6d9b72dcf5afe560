package com.ixtevo.android.controlers.dalranex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dalranex.StepSourceCanceledListener
import app.dalranex.StepSourceSuccessListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.databinding.ActivityStepSourceSelectionBinding
import com.ixtevo.android.databinding.ItemStepSourceConnection1Binding
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.dalranex.StepConnection
import com.ixtevo.android.models.dalranex.StepDataSource
import com.ixtevo.android.services.fitnessOptions

/**
 * Lets a profile pick where its steps come from. The four rows are Google Fit, Fitbit, Garmin and
 * Jawbone; the connected one shows a check mark. Connecting Google Fit subscribes to step counts,
 * then the screen reports ACTION_STEP_CONNECTED and closes with RESULT_OK.
 */
class StepSourceSelectionActivity : SupportActivity() {

    lateinit var binding: ActivityStepSourceSelectionBinding
    lateinit var profileId: String
    @JvmField
    var stepConnection: StepConnection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // While this screen exists, RouterActivity sends OAuth callbacks here.
        isRunning = true
        binding = DataBindingUtil.setContentView(this, R.layout.activity_step_source_selection)
        profileId = intent.getStringExtra(EXTRA_PROFILE_ID) ?: GlobalCache.getInstance(this).currentProfile.profileID!!
        stepConnection = StepConnection.loadFromDB(this, profileId)

        binding.firstConnectionBinding.stepSourceTextView.setText(R.string.google_fit)
        binding.secondConnectionBinding.stepSourceTextView.setText(R.string.fit_bit)
        binding.thirdConnectionBinding.stepSourceTextView.setText(R.string.garmin)
        binding.fourthConnectionBinding.stepSourceTextView.setText(R.string.jawbone)
        hideCheckmark()
        stepConnection?.let { markSourceEnabled(it.stepSource) }
        binding.firstConnectionBinding.root.setOnClickListener { connectGoogleFit() }
    }

    override fun onDestroy() {
        isRunning = false
        super.onDestroy()
    }

    /**
     * Asks for the Google Fit permissions first when the account lacks them; the answer comes back
     * in onActivityResult.
     */
    fun connectGoogleFit() {
        binding.firstConnectionBinding.progressBar.visibility = View.VISIBLE
        val account = GoogleSignIn.getAccountForExtension(this, fitnessOptions)
        if (GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            Fitness.getRecordingClient(this, account).subscribe(DataType.TYPE_STEP_COUNT_DELTA)
                .addOnSuccessListener(StepSourceSuccessListener(this))
                .addOnCanceledListener(StepSourceCanceledListener(this))
        } else {
            GoogleSignIn.requestPermissions(this, REQUEST_GOOGLE_FIT_PERMISSIONS, account, fitnessOptions)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_GOOGLE_FIT_PERMISSIONS) {
            if (resultCode == Activity.RESULT_OK) connectGoogleFit()
            else binding.firstConnectionBinding.progressBar.visibility = View.GONE
        }
    }

    private fun rowOf(source: Int): ItemStepSourceConnection1Binding? = when (source) {
        StepDataSource.GOOGLE_FIT -> binding.firstConnectionBinding
        StepDataSource.FIT_BIT -> binding.secondConnectionBinding
        StepDataSource.GARMIN -> binding.thirdConnectionBinding
        StepDataSource.JAWBONE -> binding.fourthConnectionBinding
        else -> null
    }

    fun hideCheckmark() {
        for (row in listOf(binding.firstConnectionBinding, binding.secondConnectionBinding,
                binding.thirdConnectionBinding, binding.fourthConnectionBinding)) {
            row.connectedImage.visibility = View.GONE
            row.progressBar.visibility = View.GONE
        }
    }

    fun markSourceEnabled(source: Int) {
        rowOf(source)?.let {
            it.progressBar.visibility = View.GONE
            it.connectedImage.visibility = View.VISIBLE
        }
    }

    /**
     * Tells the open screens that steps are now tracked and closes with RESULT_OK.
     */
    fun completeConnection() {
        BaseFragmentDagger_MembersInjector.toggleMyHealthDataChange(this)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(ACTION_STEP_CONNECTED))
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        @JvmField
        val TAG: String = StepSourceSelectionActivity::class.java.simpleName
        const val ACTION_STEP_CONNECTED = "StepSourceSelectionActivity.ACTION_STEP_CONNECTED"
        const val EXTRA_PROFILE_ID = "StepSourceSelectionActivity.EXTRA_PROFILE_ID"
        private const val REQUEST_GOOGLE_FIT_PERMISSIONS = 1
        @JvmField
        var isRunning = false

        @JvmStatic
        fun createIntent(context: Context, profileId: String?): Intent {
            val intent = Intent(context, StepSourceSelectionActivity::class.java)
            intent.putExtra(EXTRA_PROFILE_ID, profileId)
            return intent
        }
    }
}
