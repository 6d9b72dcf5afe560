/*
 * Refreshes the current profile's data through UpdateDataViewModel, then either moves on to login
 * or shows an error with a retry button. onCreate needs a cached profile; it starts the update and
 * observes the result through SingleEventObserver. On success it stores app state 5, marks
 * resources as loaded and opens AnimatedLoginActivity in a new, cleared task. On an error it shows
 * either a network message or a server message through showErrorMessage.
 */
package com.ixtevo.android.controlers.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.AnimatedLoginActivity
import com.ixtevo.android.domain.Success
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.NetworkException
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.AppHelper
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.viewmodels.UpdateDataViewModel
import app.feed.callbacks.UpdateDataClickListener
import javax.inject.Inject

class UpdateDataActivity : SupportActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreate after the profile check, so it stays uninitialized if the activity
     * finished for lack of a profile.
     */
    lateinit var viewModel: UpdateDataViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_update_data)

        // With no cached profile, the user is sent back to login and onCreate returns before the
        // view model or any listener is set up.
        val currentProfile = GlobalCache.getInstance(this).currentProfile ?: run {
            AppHelper.restartToLogin(this)
            finish()

            return
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UpdateDataViewModel::class.java)

        // The retry listener holds this activity and the profile; showErrorMessage makes the
        // button visible when an error arrives.
        findViewById<Button>(R.id.retryButton)!!.setOnClickListener(UpdateDataClickListener(this, currentProfile))

        viewModel.updateData(currentProfile)

        viewModel.updateDataResult.observe(this, SingleEventObserver {
            when(it) {
                is Success -> {
                    AppSettingDefaultValue.LanguageValueEnum.putDefaultInt(this, "com.ixteVo.spKeys.appState", 5)
                    BaseFragmentDagger_MembersInjector.setResourcesLoaded(this, true)

                    val intentLogin = Intent(this, AnimatedLoginActivity::class.java)
                    intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intentLogin)
                    finish()
                }
                is com.ixtevo.android.domain.Error -> {
                    // A NetworkException asks the user to check the connection; any other failure
                    // shows the generic server error.
                    if(it.exception is NetworkException) {
                        showErrorMessage(this, R.string.str_please_check_your_internet_connection)
                    } else {
                        showErrorMessage(this, R.string.server_error_msg)
                    }
                }
            }
        })
    }

    companion object {

        /**
         * Sets the message, shows the retry button and hides the progress bar. The current layout
         * must contain all three ids, or the !! throws.
         */
        fun showErrorMessage(appCompatActivity: UpdateDataActivity, messageRes: Int) {
            appCompatActivity.findViewById<TextView>(R.id.messageTextView)!!.setText(messageRes)
            appCompatActivity.findViewById<Button>(R.id.retryButton)!!.visibility = View.VISIBLE
            appCompatActivity.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.INVISIBLE
        }
    }
}
