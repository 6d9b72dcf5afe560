/*
 * Runs background tasks scheduled through the GCM Network Manager, chosen by tag. On
 * initialization it schedules the step inactivity task unless a stored switch is on. When that
 * task runs, it cancels itself if there is no profile or a logout has started. Otherwise it checks
 * the latest stored step data to decide whether to post a local reminder notification. The
 * reminder text and the screen it opens depend on whether the profile has a step source and which
 * source it is. A second tag queues a log file upload, and any other tag ends as success with no
 * work.
 */
package com.ixtevo.android.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.MainActivity
import com.ixtevo.android.controlers.dalranex.MyHealthSettingsActivity
import com.ixtevo.android.controlers.dalranex.StepInactivityActivity
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.dalranex.StepConnection
import com.ixtevo.android.models.dalranex.StepInformation
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.StepsHelper
import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.GcmTaskService
import com.google.android.gms.gcm.TaskParams
import java.util.Calendar
import java.util.Random

class JobSchedulerService : GcmTaskService() {

    /**
     * GcmTaskService calls this when the package's scheduled tasks have been cleared, such as
     * after an app update, so the inactivity task is scheduled again here; a stored true for the
     * on/off key skips it, and a missing key reads as false and schedules.
     */
    override fun onInitializeTasks() {
        super.onInitializeTasks()
        /**
         * Schedule the step inactivity task when the service initializes.
         */
        if (!(AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(
                this, "com.ixteVo.spKeys.step_inactivity_service_on_off",
                false))) {
            StepsHelper.scheduleInactivityTask(this)
        }
    }

    override fun onRunTask(taskParams: TaskParams): Int {
        Log.d(TAG, "onRunTask: " + taskParams.tag)

        when (taskParams.tag) {
            "step_inactivity_task" -> {
                val currentPat = GlobalCache.getInstance(this).currentProfile
                /**
                 * Turn off inactivity task when patient logs out.
                 */
                if (currentPat == null ||
                    AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(
                        this, "com.ixteVo.spKeys.logoutStarted", false)) {
                    // Cancelling by the same tag and service class stops future runs of the task,
                    // so it has to be scheduled again before reminders resume; RESULT_FAILURE
                    // reports this run as not done.
                    GcmNetworkManager.getInstance(this).cancelTask("step_inactivity_task",
                        JobSchedulerService::class.java)
                    return GcmNetworkManager.RESULT_FAILURE
                } else {
                    val profileID = currentPat.profileID
                    // After clearTime, c is the start of tomorrow and serves as an exclusive
                    // cut-off, so step records from any time today still count; at 15:00 on a
                    // Tuesday the cut-off is Wednesday 00:00.
                    val c = Calendar.getInstance()
                    //tomorrow date
                    c.add(Calendar.DAY_OF_YEAR, 1)
                    DateUtils.clearTime(c)
                    //latest step information available.
                    var latestStepInfo =
                        StepInformation.getLastStepInfoBeforeGivenDate(this, profileID, c.time)
                    //Check for step connection.
                    val hasStepConnection = StepsHelper.hasStepSource(this,
                        profileID!!)
                    // Without a step connection the flag stays true, so a profile with no source
                    // is always reminded to start tracking; with one, it turns true only when no
                    // record exists before the cut-off or getRelativeDayType returns exactly 5 for
                    // the latest record, and any other return skips the reminder this run.
                    var showNotification = true
                    /**
                     * If there is step connection then only check of null (no step history), and/or 5 days ago step history is available (step not available).
                     */
                    if (hasStepConnection) {
                        //Check if step count not found until 5 days ago
                        val totalDaysAway =
                            latestStepInfo == null || DateUtils.getRelativeDayType(latestStepInfo.dateTime) == 5
                        /**
                         * Step count not available since last 5 days and has step connection, show notification.
                         */
                        showNotification = hasStepConnection && totalDaysAway
                    }

                    // Ends as success without posting; unlike the logged-out path, the task is not
                    // cancelled.
                    if (!showNotification) {
                        return GcmNetworkManager.RESULT_SUCCESS
                    }
                    /**No step count [either source connected but data are 5 days old or no source connected], still show notification.*/
                    //Prepare intent, activity, etc.
                    val profileId = currentPat.profileID
                    val stepConnection = StepConnection.loadFromDB(this, profileId)
                    // Repeats the earlier hasStepConnection check, so both decisions agree unless
                    // stored sources change between the two calls.
                    val hasSource = StepsHelper.hasStepSource(this, profileId!!)

                    val intent = if (hasSource)
                        Intent(this, StepInactivityActivity::class.java)
                    else
                        Intent(this, MyHealthSettingsActivity::class.java)
                    val notificationMsg: String
                    if (hasSource) {
                        // Source codes 3, 4 and 5 each fill the forget_sync_device text with their
                        // own device name string; code 1 and any unlisted code get the generic
                        // not_walking text.
                        notificationMsg = when (stepConnection.stepSource) {
                            1 -> getString(R.string.not_walking)
                            3 -> getString(R.string.forget_sync_device,
                                getString(R.string.fit_bit))
                            4 -> getString(R.string.forget_sync_device,
                                getString(R.string.garmin))
                            5 -> getString(R.string.forget_sync_device,
                                getString(R.string.jawbone))
                            else -> getString(R.string.not_walking)
                        }
                    } else
                        notificationMsg = getString(R.string.start_step_track)

                    //Title
                    val title = resources.getString(R.string.application_name)

                    val homeScreenIntent = Intent(this,
                        MainActivity::class.java)
                    homeScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // getActivities stacks MainActivity under the chosen screen, so Back from that
                    // screen lands on home; the random request code keeps an earlier PendingIntent
                    // from being reused, and FLAG_ONE_SHOT lets this one fire once.
                    val pendingIntent = PendingIntent.getActivities(this,
                        Random().nextInt(), arrayOf<Intent>(homeScreenIntent, intent),
                        PendingIntent.FLAG_ONE_SHOT)

                    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                    val notificationManager = getSystemService(
                        Context.NOTIFICATION_SERVICE) as NotificationManager?

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val notificationChannelName = getString(R.string.application_name)
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        // From Android 8.0 a notification needs a channel whose ID matches the
                        // builder's CC_STEP_CHANNEL; creating an existing channel again leaves the
                        // user's changes to its settings in place.
                        val mChannel = NotificationChannel(
                            "CC_STEP_CHANNEL", notificationChannelName, importance)
                        mChannel.enableLights(true)
                        mChannel.enableVibration(true)
                        mChannel.lightColor = getColor(R.color.colorHomePrimary)
                        mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                        mChannel.setSound(defaultSoundUri, null)
                        notificationManager?.createNotificationChannel(mChannel)
                    }

                    val notificationSmallIcon: Int = R.drawable.steps_icon
                    val lrgImage = BitmapFactory.decodeResource(resources,
                        R.drawable.cc_med_noti)

                    // On Android 8.0 and later the channel's sound applies; setAutoCancel removes
                    // the notification when tapped.
                    val notificationBuilder = NotificationCompat
                    .Builder(this, "CC_STEP_CHANNEL")
                    .setSmallIcon(notificationSmallIcon)
                    .setContentTitle(title).setContentText(notificationMsg)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setLargeIcon(lrgImage)
                    notificationBuilder.setContentIntent(pendingIntent)
                    // The fixed ID 0 makes each new reminder replace the previous one instead of
                    // stacking.
                    notificationManager?.notify(0 /* ID of notification */,
                        notificationBuilder.build())
                }
            }
            //Upload the log files.
            "upload_log_files" -> LoggerService.enqueueUpload(this)
        }

        // Reached after a reminder is posted, for the log upload tag and for any unknown tag.
        return GcmNetworkManager.RESULT_SUCCESS
    }

    companion object {
        val TAG = JobSchedulerService::class.java.simpleName
    }
}
