/*
 * Base activity that screens such as UpdateDataActivity extend to share locale handling, status
 * bar coloring and reactions to the app moving between foreground and background. Each instance
 * adds itself to AppLifecycleHandler.listeners in onCreate and removes itself in onDestroy. On a
 * return to the foreground, only the first registered SupportActivity goes on to do the work: it
 * starts the notification sync service, logs launch events, and may redirect to
 * AttachContactActivity, give the daily rank award or request group update counts from the server.
 * A configuration snapshot held in the companion object and shared by all instances lets
 * onConfigurationChanged spot a change of locale alone and relaunch the app.
 */
package com.ixtevo.android.controlers.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import com.ixtevo.android.IxteVoApplication
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.dialog.RankAwardDialog
import com.ixtevo.android.controlers.home.AnimatedLoginActivity
import com.ixtevo.android.controlers.home.AttachContactActivity
import com.ixtevo.android.controlers.home.PhoneVerificationActivity
import com.ixtevo.android.controlers.home.VerifyPhoneActivity
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.AttributeData
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.ListGroupUpdate
import com.ixtevo.android.models.common.NotifyRankModel
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.models.common.SearchParametersLight
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.services.NotificationSyncService
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.AppLifecycleHandler
import com.ixtevo.android.utilities.AppLifecycleListener
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.PublicCircleHelper
import com.ixtevo.android.utilities.GroupUpdatesErrorListener
import com.ixtevo.android.utilities.GroupUpdatesResponseListener
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.LoggerManger
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.support.DaggerAppCompatActivity
import app.feed.callbacks.PublicGroupsDbListener
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@SuppressLint("Registered")
open class SupportActivity : DaggerAppCompatActivity(), AppLifecycleListener {
    /**
     * Set by the lifecycle callbacks; the daily rank award in onCameToForeground runs only while
     * it is true.
     */
    private var isForeground = false

    /**
     * Supplied by Dagger, which injects DaggerAppCompatActivity subclasses inside onCreate;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loggerManger: LoggerManger

    /**
     * Null until onCreate has run.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Stores a daily app launch record for the current profile in the sync table under
     * "Sync_Notify_Activity", then shows the rank award dialog on the given activity. A current
     * profile must be cached, or the !! throws.
     */
    private fun dailyRankPoints(activity: SupportActivity) {
        val syncManager = SyncManager.getInstance(activity)
        val currentProfile = GlobalCache.getInstance(activity).currentProfile!!
        val rModel: NotifyRankModel = NotifyRankModel(currentProfile.profileID, NotifyRankModel.TASK_TYPE_Daily_App_Launching)
        syncManager.addToSyncTable("Sync_Notify_Activity", rModel.getJSOn(), 1)
        val ranDialog: RankAwardDialog = RankAwardDialog()
        val manager: FragmentManager = activity.getSupportFragmentManager()
        ranDialog.show(manager, "RankDialog")
    }

    /**
     * Builds one search parameter per profile returned by getType15Profiles. Each carries a
     * StartDate (the profile's last visit) and an EndDate (now), both UTC and formatted by
     * formatIsoUtcMillis, and the whole set is posted to CheckUpdateInGroups on the activity
     * profile server. Replies and errors both reach a PublicGroupsDbListener built over the same
     * DBHelperFam. A current profile must be cached in GlobalCache.
     */
    private fun checkAndUpdateGroupUpdateInfo() {
        val dBHelper = DBHelperFam(this)
        val listener = PublicGroupsDbListener(dBHelper)
        val infoList: ArrayList<FamProfile> = DBHelperFam(this).getType15Profiles(GlobalCache.getInstance(this).currentProfile.profileID)
        // applyGroupUpdates ignores a null result, so this call writes nothing, and the request
        // below is still sent.
        if (infoList.isEmpty()) {
            applyGroupUpdates(dBHelper, 2, null)
        }

        val searchParametersLight = SearchParametersLight()
        for (profileData in infoList) {
            val famID = profileData.FamID
            var lastVisited = profileData.lastVisitedTime
            var currentTime = Calendar.getInstance().getTime()
            val searchParameterLight = SearchParameterLight()
            searchParameterLight.setProfileID(famID)
            // A profile with no recorded visit uses the current time as its start, so its window
            // begins now.
            if (lastVisited == null) {
                lastVisited = Calendar.getInstance().getTime()
            }
            // Both times are converted to UTC before formatting; the null checks after it cover a
            // null result from toUtc.
            lastVisited = DateUtils.toUtc(lastVisited)
            currentTime = if ((currentTime == null)) DateUtils.toUtc(Calendar.getInstance().getTime()) else DateUtils.toUtc(currentTime)
            if (lastVisited == null) {
                lastVisited = Calendar.getInstance().getTime()
            }
            currentTime = if ((currentTime == null)) Calendar.getInstance().getTime() else currentTime
            val startDate = DateUtils.formatIsoUtcMillis(lastVisited)
            val endDate = DateUtils.formatIsoUtcMillis(currentTime)
            val additionalAttributes = ArrayList<AttributeData>()
            additionalAttributes.add(AttributeData("StartDate", startDate))
            additionalAttributes.add(AttributeData("EndDate", endDate))
            searchParameterLight.setAdditionalQuery(additionalAttributes)
            searchParametersLight.addSearchParameterLight(searchParameterLight)
        }

        val json = searchParametersLight.getJSon()
        BaseFragmentDagger_MembersInjector.logDebug("PublicCircleHelper", "checkUpdateInGroups request json - $json")
        val requestManager = VolleyRequestManager.getInstance(this)
        val successListener = GroupUpdatesResponseListener(listener)

        val errorListener = GroupUpdatesErrorListener(listener)
        val builder = JsonRequestBuilder(requestManager.appContext, "api/ProfileFeed/CheckUpdateInGroups", json, successListener)
        // All settings are assigned before buildRequest, and builder.request is queued only after
        // it is built.
        requestManager.requestBuilder = builder
        builder.requestManager = requestManager
        builder.errorListener = errorListener
        builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
        builder.tag = "PublicCircleHelper"
        builder.buildRequest()
        builder.requestManager.addToRequestQueue(builder.request)
    }

    /**
     * Paints both the status bar and the navigation bar; below Lollipop it does nothing. color
     * must be a color resource id, not an ARGB value, because it is resolved through ContextCompat
     * and ResourcesCompat.
     */
    fun changeStatusBarColor(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = this.getWindow()

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // A translucent status bar ignores setStatusBarColor, so this flag is cleared and
            // system bar backgrounds are enabled first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, color))
            window.navigationBarColor = ResourcesCompat.getColor(resources, color, null)
        }
    }

    /**
     * Compares the language of the system's first locale with getPreferredLocaleCode and calls
     * setAppLocale only when they differ. For example, system "en" with preferred "fr" applies
     * "fr", while "en" against "en" changes nothing. Before Android N it reads the older
     * Configuration.locale field.
     */
    private fun recoverLocale() {
        val override: String = getPreferredLocaleCode()
        val systemConfig: Configuration = IxteVoApplication.appContext.resources.getConfiguration()
        val curr = if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)) BaseFragmentDagger_MembersInjector.getFirstLocale(systemConfig) else systemConfig.locale
        val res = !(curr.language == override)

        if (res) {
            BaseFragmentDagger_MembersInjector.setAppLocale(this, override)
        }
    }

    /**
     * Uses the pending language setting if one is stored, otherwise the device's language code,
     * and passes that through getDefaultLocale. The result is what recoverLocale and
     * onConfigurationChanged apply.
     */
    fun getPreferredLocaleCode(): String {
        val deviceLocale = Locale.getDefault()
        val deviceLocaleCode = deviceLocale.language
        val value = AppSettingDefaultValue.LanguageValueEnum.getPendingLanguage(this)
        val res = if (value != null) value.settings_Value else deviceLocaleCode
        return BaseFragmentDagger_MembersInjector.getDefaultLocale(this, res)
    }

    /**
     * Registration happens before super.onCreate, and the list is created first if it is missing.
     * The shared configuration snapshot is taken only if no earlier instance has already set it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Register for app foreground/background callbacks
        if (AppLifecycleHandler.listeners == null) AppLifecycleHandler.listeners = ArrayList()
        // ArrayList.add appends, so the list keeps live screens in creation order, which decides
        // the first listener in onCameToForeground.
        AppLifecycleHandler.listeners.add(this)
        super.onCreate(savedInstanceState)
        if (currentConfig == null) {
            currentConfig = Configuration(getResources().getConfiguration())
        }
        // Reapplies the preferred language every time a screen is created.
        recoverLocale()
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }


    override fun onDestroy() {
        // Removing it stops a destroyed activity from being chosen as the first listener in
        // onCameToForeground.
        AppLifecycleHandler.listeners?.remove(this)

        super.onDestroy()
    }

    /**
     * Marks this instance as in the background, logs APP_IN_BACKGROUND under the cached profile id
     * and queues an upload of the logs. Unlike onCameToForeground, there is no first-listener
     * check, so every instance the handler notifies logs the event.
     */
    override fun onWentToBackground(activity: Activity) {
        isForeground = false

        val log = CircleLog.createEvent(
                GlobalCache.CurrentProfileID,
                "APP_IN_BACKGROUND")
        LoggerService.enqueueLog(activity, log)
        LoggerService.enqueueUpload(activity)
    }

    /**
     * Every instance sets isForeground, but only the first registered SupportActivity continues.
     * activity is the screen being shown and can be a different object from this.
     */
    override fun onCameToForeground(activity: Activity) {

        isForeground = true

        // Every live screen is registered; only the first registered one handles the event.
        if (AppLifecycleHandler.listeners?.firstOrNull { it is SupportActivity } !== this) return

        // On Android O and later, startService throws IllegalStateException when the app may not
        // start background services; the service is then simply not started.
        try {
            val networkServiceIntent = Intent(activity, NotificationSyncService::class.java)
            activity.startService(networkServiceIntent)
        } catch (ignore: IllegalStateException) {
        }

        AnimatedLoginActivity.launchCount = 0

        val profile = GlobalCache.getInstance(activity).currentProfile
        // An empty id is used for the launch events when no profile is cached; after logging, the
        // method then stops.
        val profileId = if (profile != null) profile.profileID else ""

        // The flag defaults to false, so FIRST_APP_LAUNCHED is logged only until it is stored as
        // true in the PersistentData preferences.
        val firstRun = AppSettingDefaultValue.LanguageValueEnum.getBooleanPreference(activity,
                "PersistentData", "com.ixteVo.spKeys.FIRST_APP_LAUNCHED", false)
        if (!firstRun) {
            val eventLog = CircleLog.createEvent(
                    profileId,
                    "FIRST_APP_LAUNCHED")
            LoggerService.enqueueLog(activity, eventLog)
            AppSettingDefaultValue.LanguageValueEnum.putBooleanPreference(activity, "PersistentData",
                    "com.ixteVo.spKeys.FIRST_APP_LAUNCHED", true)
        }

        val log = CircleLog.createEvent(
                profileId,
                "APP_LAUNCHED")
        LoggerService.enqueueLog(activity, log)


            // A profile with no email, no phone and a non-empty FBID is sent to
            // AttachContactActivity in a new, cleared task. The listed screens are excluded, which
            // keeps the redirect from replacing them or restarting AttachContactActivity itself on
            // each foreground entry.
            if (profile != null) {
                if ((UtilCommon.isEmpty(profile.email)) && (UtilCommon.isEmpty(profile.phone)) && (!UtilCommon.isEmpty(profile.FBID))
                        && activity !is PhoneVerificationActivity && activity !is VerifyPhoneActivity
                        && activity !is AttachContactActivity && activity !is UpdateRequiredActivity) {
                    val i = Intent(activity, AttachContactActivity::class.java)
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(i)
                    activity.finish()
                    return
                }
            } else {
                return
            }


            // Only AppCompatActivity screens go on to the daily rank and group update checks
            if (activity !is AppCompatActivity) return

            // Check if the activity is AnimatedLoginActivity
            if (activity is AnimatedLoginActivity) {
                return
            }

            // Once IxteVoApplication.initialized is true, the daily rank and group update
            // checks are skipped.
            if (IxteVoApplication.initialized) {
                return
            }

            // LAST_OPENED holds the epoch millis of the last award or of the first visit. A value
            // of 0 only records now. A value from yesterday, while this instance is in the
            // foreground, records now and gives the award. A value from today does nothing.
            val lastOpened = AppSettingDefaultValue.LanguageValueEnum.getLongPreference(activity, "App_Data",
                    "LAST_OPENED", 0)
            if (lastOpened > 0) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = lastOpened
                if (!DateUtils.isToday(calendar.time) && isForeground) {
                    AppSettingDefaultValue.LanguageValueEnum.putLongPreference(activity, "App_Data",
                            "LAST_OPENED", System.currentTimeMillis())
                    dailyRankPoints(activity as SupportActivity)
                }
            } else {
                AppSettingDefaultValue.LanguageValueEnum.putLongPreference(activity, "App_Data",
                        "LAST_OPENED", System.currentTimeMillis())
            }


        // Reached only for a non-login AppCompatActivity while IxteVoApplication.initialized is
        // false, whether or not the award was given. It runs on this, the first registered
        // instance, not on activity.
        checkAndUpdateGroupUpdateInfo()

    }

    /**
     * diff against the shared snapshot gives a bit mask of changed fields. For example, a language
     * switch alone sets only CONFIG_LOCALE and relaunches the app. A locale change together with a
     * rotation also sets CONFIG_ORIENTATION and skips the relaunch. Either way the snapshot is
     * replaced at the end, so the next change is compared with this one.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val changedParams = newConfig.diff(currentConfig)

        // Relaunch the app when only the locale changed
        if ((changedParams and ActivityInfo.CONFIG_LOCALE) != 0
                && ((changedParams and ActivityInfo.CONFIG_ORIENTATION) == 0)
                && ((changedParams and ActivityInfo.CONFIG_SCREEN_LAYOUT) == 0)
                && ((changedParams and ActivityInfo.CONFIG_SCREEN_SIZE) == 0)) {

            // Applies the preferred locale before the relaunch below.
            BaseFragmentDagger_MembersInjector.setAppLocale(this, getPreferredLocaleCode())

            val context = applicationContext
            if (context != null) {
                val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                // The launch intent opens in a new, cleared task, so every screen of the app
                // currently open is finished and started again from the entry screen.
                intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_NO_ANIMATION
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
        }

        currentConfig = Configuration(newConfig)
    }

    companion object {
        /**
         * Shared by all instances: set by the first onCreate and replaced after each
         * onConfigurationChanged, so it holds the last configuration any SupportActivity saw.
         */
        private var currentConfig: Configuration? = null

        // Stores the per-group update counts returned by the server
        @JvmStatic
        fun applyGroupUpdates(db: DBHelperFam, table: Int, obj: Common?) {
            // A null result and a null list are both ignored. Counts are written per profileID, so
            // if a profileID repeats in the list, its last count is the one kept.
            if (obj != null) {
                val rModel: ListGroupUpdate = obj as ListGroupUpdate
                if (rModel.getGroupUpdateList() != null) {
                    for (grp in rModel.getGroupUpdateList()) {
                        db.updateGroupUpdateCount(grp.profileID, grp.totalCount)
                    }
                }
            }
        }
    }


}
