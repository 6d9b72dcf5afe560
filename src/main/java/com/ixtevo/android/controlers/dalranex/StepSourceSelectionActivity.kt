/*
 * Lets a profile connect one step source, and completeConnection broadcasts the connection and
 * closes the screen. Google Fit subscribes to step-count deltas through the recording client,
 * asking for permissions first when needed. Fitbit, Garmin and Jawbone open a browser sign-in URL
 * carrying a state of the form source.uuid. The answer arrives in onNewIntent and must match the
 * pending state. It then yields a token directly for Fitbit, through a token request for Jawbone,
 * and through the app server for Garmin. A row's progress bar shows while its attempt is open and
 * hides when the attempt is refused.
 */
package com.ixtevo.android.controlers.dalranex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dalranex.StepSourceCanceledListener
import app.dalranex.StepSourceSuccessListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.ixtevo.android.BuildConfig
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.databinding.ActivityStepSourceSelectionBinding
import com.ixtevo.android.databinding.ItemStepSourceConnection1Binding
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.dalranex.StepAuthorization
import com.ixtevo.android.models.dalranex.StepConnection
import com.ixtevo.android.models.dalranex.StepDataSource
import com.ixtevo.android.models.dalranex.StepInformation
import com.ixtevo.android.services.fitnessOptions
import com.ixtevo.android.upSDK.api.ApiManager
import com.ixtevo.android.upSDK.api.response.OauthAccessTokenResponse
import com.ixtevo.android.utilities.ServerCallHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.UUID

/**
 * Lets a profile pick where its steps come from. The four rows are Google Fit, Fitbit, Garmin and
 * Jawbone; the connected one shows a check mark. Connecting Google Fit subscribes to step counts;
 * the others open the source's sign-in page in the browser, whose answer comes back through
 * RouterActivity's oauth-callback. Once connected, the screen reports ACTION_STEP_CONNECTED and
 * closes with RESULT_OK.
 */
class StepSourceSelectionActivity : SupportActivity() {

    lateinit var binding: ActivityStepSourceSelectionBinding
    lateinit var profileId: String
    @JvmField
    var stepConnection: StepConnection? = null
    /**
     * Holds the state of the one sign-in still pending, or null. Only an answer carrying exactly
     * this value is accepted.
     */
    private var signInState: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // While this screen exists, RouterActivity sends OAuth callbacks here.
        isRunning = true
        binding = DataBindingUtil.setContentView(this, R.layout.activity_step_source_selection)
        // Without the extra, the current profile is used, and its id must not be null.
        profileId = intent.getStringExtra(EXTRA_PROFILE_ID) ?: GlobalCache.getInstance(this).currentProfile.profileID!!
        // This is null when the profile has no stored connection, and then no row is marked.
        stepConnection = StepConnection.loadFromDB(this, profileId)
        // Restores a state saved by onSaveInstanceState, so an answer arriving after recreation
        // still matches.
        signInState = savedInstanceState?.getString(STATE_SIGN_IN)

        binding.firstConnectionBinding.stepSourceTextView.setText(R.string.google_fit)
        binding.secondConnectionBinding.stepSourceTextView.setText(R.string.fit_bit)
        binding.thirdConnectionBinding.stepSourceTextView.setText(R.string.garmin)
        binding.fourthConnectionBinding.stepSourceTextView.setText(R.string.jawbone)
        // Clears every check mark and spinner before marking the stored source, so at most one row
        // shows as connected.
        hideCheckmark()
        stepConnection?.let { markSourceEnabled(it.stepSource) }
        binding.firstConnectionBinding.root.setOnClickListener { connectGoogleFit() }
        binding.secondConnectionBinding.root.setOnClickListener {
            // The URL, and so a fresh state, is built at each tap. Tapping again replaces the
            // pending state, and the older answer is then dropped.
            signIn(StepDataSource.FIT_BIT, Constants.FITBIT_SERVER + "oauth2/authorize?response_type=token&scope=activity&client_id=" +
                    BuildConfig.APPLICATION_ID + "&redirect_uri=" + Uri.encode(OAUTH_CALLBACK) + "&state=" + newState(StepDataSource.FIT_BIT))
        }
        binding.thirdConnectionBinding.root.setOnClickListener {
            signIn(StepDataSource.GARMIN, Constants.GARMIN_SERVER + "oauthConfirm?oauth_callback=" + Uri.encode(OAUTH_CALLBACK + "?state=" + newState(StepDataSource.GARMIN)))
        }
        binding.fourthConnectionBinding.root.setOnClickListener {
            signIn(StepDataSource.JAWBONE, Constants.JAWBONE_SERVER + "auth/oauth2/auth?response_type=code&scope=move_read&client_id=" +
                    BuildConfig.APPLICATION_ID + "&redirect_uri=" + Uri.encode(OAUTH_CALLBACK) + "&state=" + newState(StepDataSource.JAWBONE))
        }
    }

    private fun newState(source: Int): String {
        // For example, a source value of 3 gives "3." followed by a random UUID, and
        // onSignInAnswer reads 3 back from the text before the first dot.
        val state = source.toString() + "." + UUID.randomUUID().toString()
        signInState = state
        return state
    }

    /** Opens the source's sign-in page in the browser; its answer comes back in onNewIntent. */
    private fun signIn(source: Int, url: String) {
        // The !! holds because only the three browser sources are passed here, and each has a row.
        rowOf(source)!!.progressBar.visibility = View.VISIBLE
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { onSignInAnswer(it) }
    }

    /**
     * The sign-in page's answer, with the source in state: Fitbit's access token (in the fragment),
     * Jawbone's code, traded here for a token, or Garmin's OAuth verifier, which the app's server
     * trades for the member's access token. A refused sign-in leaves the source as it was.
     */
    private fun onSignInAnswer(uri: Uri) {
        // Fitbit puts its answer in the fragment. Prefixing "?" lets it be read as a query, so
        // "#access_token=t&state=s" gives access_token t and state s.
        val answer = if (uri.encodedFragment != null) Uri.parse("?" + uri.encodedFragment) else uri
        val state = answer.getQueryParameter("state")
        // An answer with no state, or a different one, is dropped and the screen is left as it is.
        if (state == null || state != signInState) return
        // Cleared before any work, so a second delivery of the same answer is ignored.
        signInState = null
        // A state whose text before the dot is not a number is dropped as well.
        val source = state.substringBefore('.').toIntOrNull() ?: return
        val accessToken = answer.getQueryParameter("access_token")
        val code = answer.getQueryParameter("code")
        val verifier = answer.getQueryParameter("oauth_verifier")
        if (source == StepDataSource.FIT_BIT && !accessToken.isNullOrBlank()) {
            StepSourceSuccessListener(this, source, accessToken).onSuccess(null)
        } else if (source == StepDataSource.JAWBONE && !code.isNullOrBlank()) {
            // The code is traded for a token, with the app id as the client id.
            val tokenRequest = mapOf("client_id" to BuildConfig.APPLICATION_ID, "grant_type" to "authorization_code", "code" to code)
            ApiManager.getRestApiInterface().getAccessToken(tokenRequest).enqueue(object : Callback<OauthAccessTokenResponse> {
                override fun onResponse(call: Call<OauthAccessTokenResponse>, response: Response<OauthAccessTokenResponse>) {
                    val token = response.body()?.access_token
                    // runOnUiThread runs the block on the main thread, at once when already there.
                    // A missing body or a blank token counts as a refusal.
                    runOnUiThread {
                        if (token.isNullOrBlank()) signInRefused(source) else StepSourceSuccessListener(this@StepSourceSelectionActivity, source, token).onSuccess(null)
                    }
                }

                override fun onFailure(call: Call<OauthAccessTokenResponse>, t: Throwable) {
                    runOnUiThread { signInRefused(source) }
                }
            })
        } else if (source == StepDataSource.GARMIN && !verifier.isNullOrBlank()) {
            // The verifier is sent with the profile id and its current step goal.
            val authorization = StepAuthorization(profileId, verifier, StepInformation.getCurrentStepGoal(this, profileId))
            ServerCallHelper.getGarminTokens(this, TAG, authorization) { resultCode, resultData, _ ->
                val token = (resultData as? StepAuthorization)?.userAccessToken
                // A non-zero result code, a result that is not a StepAuthorization, or a blank
                // token all count as a refusal.
                if (resultCode != 0 || token.isNullOrBlank()) signInRefused(source) else StepSourceSuccessListener(this, source, token).onSuccess(null)
            }
        } else {
            // This is reached when the answer lacks the credential its source expects, for example
            // a refused sign-in with no token.
            signInRefused(source)
        }
    }

    private fun signInRefused(source: Int) {
        // For a source with no row, only the toast appears.
        rowOf(source)?.progressBar?.visibility = View.GONE
        Toast.makeText(this, R.string.str_something_occurred_try_again, Toast.LENGTH_SHORT).show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the pending state when the activity is recreated, for example while the browser is
        // in front.
        outState.putString(STATE_SIGN_IN, signInState)
    }

    override fun onDestroy() {
        // Cleared before super, so the flag is false as soon as this screen goes away.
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
            // A failure here hides the spinner and shows the same toast as a refused browser
            // sign-in.
            Fitness.getRecordingClient(this, account).subscribe(DataType.TYPE_STEP_COUNT_DELTA)
                .addOnSuccessListener(StepSourceSuccessListener(this))
                .addOnCanceledListener(StepSourceCanceledListener(this))
                .addOnFailureListener { signInRefused(StepDataSource.GOOGLE_FIT) }
        } else {
            GoogleSignIn.requestPermissions(this, REQUEST_GOOGLE_FIT_PERMISSIONS, account, fitnessOptions)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_GOOGLE_FIT_PERMISSIONS) {
            // A refusal only hides the spinner, and no toast is shown.
            if (resultCode == Activity.RESULT_OK) connectGoogleFit()
            else binding.firstConnectionBinding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Any other source value gives null, which callers check before touching the row.
     */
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
        // Both notices go out before finish, and setResult must come before finish for RESULT_OK
        // to reach the caller.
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
        private const val OAUTH_CALLBACK = "ixtevo://oauth-callback"
        private const val STATE_SIGN_IN = "StepSourceSelectionActivity.STATE_SIGN_IN"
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
