/*
 * Base activity that requires a cached current profile, sends the user to the data-update screen
 * when a pending-update flag is set, and otherwise gives subclasses the profile, its ID and a
 * helper that queues tap and view events through LoggerService. Both early exits in onCreate
 * finish the activity without assigning the lateinit profile and profileID, so subclasses may read
 * them only after onCreate has run to the end.
 */
package com.ixtevo.android.controlers.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.ixtevo.android.IxteVoApplication
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.controlers.common.UpdateDataActivity
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.AppHelper

@SuppressLint("Registered")
open class BaseFeedActivity : SupportActivity() {
    lateinit var profile: Profile
    lateinit var profileID: String

    /**
     * Only the listed keys are queued, each under its own name as the event key, and any other key
     * is ignored without a log. Reading profileID before onCreate has assigned it throws
     * UninitializedPropertyAccessException, which the catch below handles.
     */
    fun logTappedEvent(eventKey: String) {
        try {
            when (eventKey) {
                "BADGE_RECIPIENT_LIST_EMPTY_NOTNOW_TAPPED" -> LoggerService.enqueueLog(this, CircleLog.createEvent(profileID, "BADGE_RECIPIENT_LIST_EMPTY_NOTNOW_TAPPED"))
                "LEFT_MENU_VIEWED" -> LoggerService.enqueueLog(this, CircleLog.createEvent(profileID, "LEFT_MENU_VIEWED"))
                "LEFT_MENU_LOGOUT_TAPPED" -> LoggerService.enqueueLog(this, CircleLog.createEvent(profileID, "LEFT_MENU_LOGOUT_TAPPED"))
                "LEFT_MENU_GIVE_REWARD_TAPPED" -> LoggerService.enqueueLog(this, CircleLog.createEvent(profileID, "LEFT_MENU_GIVE_REWARD_TAPPED"))
                "LEFT_MENU_ABOUT_TAPPED" -> LoggerService.enqueueLog(this, CircleLog.createEvent(profileID, "LEFT_MENU_ABOUT_TAPPED"))
                "LEFT_MENU_GUIDE_ME_TAPPED" -> LoggerService.enqueueLog(this, CircleLog.createEvent(profileID, "LEFT_MENU_GUIDE_ME_TAPPED"))
                "LEFT_MENU_REFERRAL_TAPPED" -> LoggerService.enqueueLog(this, CircleLog.createEvent(profileID, "LEFT_MENU_REFERRAL_TAPPED"))
                "BADGE_RECIPIENT_LIST_EMPTY_CONNECT_TAPPED" -> LoggerService.enqueueLog(this, CircleLog.createEvent(profileID, "BADGE_RECIPIENT_LIST_EMPTY_CONNECT_TAPPED"))
                "LEFT_MENU_SETTINGS_TAPPED" -> LoggerService.enqueueLog(this, CircleLog.createEvent(profileID, "LEFT_MENU_SETTINGS_TAPPED"))
            }
        } catch (ex: Exception) {
            // Failures are logged with the class tag and not rethrown, so a logging problem never
            // reaches the caller.
            BaseFragmentDagger_MembersInjector.logError("BaseFeedActivity", ex.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This local shadows the lateinit property until it is copied across further down.
        val profile = GlobalCache.getInstance(this).currentProfile
        if (profile == null) {
            AppHelper.restartToLogin(this)
            finish()
            return
        }

        // A pending data update sends the user to the update screen first
        val updateData = AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(this, "com.ixteVo.spKeys.updateData", false)
        // The flag is cleared before the redirect, so the update screen opens once for each time
        // the flag is set.
        if (updateData) {
            AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(
                    IxteVoApplication.Companion.appContext,
                    "com.ixteVo.spKeys.updateData",
                    false)
            // The app-state setting is written as 11 and the resources-loaded flag is reset, both
            // before UpdateDataActivity starts.
            AppSettingDefaultValue.LanguageValueEnum.putDefaultInt(this, "com.ixteVo.spKeys.appState", 11)
            BaseFragmentDagger_MembersInjector.setResourcesLoaded(this, false)

            val nextIntentFocus = Intent(this, UpdateDataActivity::class.java)
            // NEW_TASK together with CLEAR_TASK drops the current task, so Back cannot return to
            // this feed from the update screen.
            nextIntentFocus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(nextIntentFocus)
            finish()
            return
        }

        this.profile = profile
        val profileID: String
        this.profile.getClientDevInfo()
        // The profile must carry an ID, because the !! throws NullPointerException on null.
        profileID = this.profile.profileID!!
        this.profileID = profileID
        BaseFragmentDagger_MembersInjector.logDebug("BaseFeedActivity", "Current Profile ID: $profileID")
    }
}
