/*
 * Lists a profile's daily step records, with today's entry in the first adapter row and older days
 * paged in from DBHelperSteps fifteen at a time as the list scrolls. onCreate checks the profile,
 * counts the stored days to bound paging, loads the first page and builds
 * CustomStepActivityAdapter. It then applies a cached step-rank analytic, requests a fresh one,
 * and clears in-app step-rank notifications. While the screen is visible, the activity listens for
 * step-data preference changes to rebuild today's row, and for step source 1 it starts
 * GoogleFitStepService every minute. Goal edits come back through onActivityResult with request
 * code 203.
 */
package com.ixtevo.android.controlers.dalranex

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.database.DatabaseUtils
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.controlers.common.listeners.ResponseListener
import com.ixtevo.android.controlers.home.asynctask.AnalyticSavingAsyncTask
import com.ixtevo.android.controlers.dalranex.adapters.CustomStepActivityAdapter
import com.ixtevo.android.dal.DBHelperLogin
import com.ixtevo.android.dal.DBHelperSteps
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.EventLight
import com.ixtevo.android.models.common.EventsLight
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.dalranex.StepConnection
import com.ixtevo.android.models.dalranex.StepInformation
import com.ixtevo.android.models.mycircle.ProfileActivityAnalytic
import com.ixtevo.android.notificationutility.NotificationData
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.services.GoogleFitStepService
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.StepsHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.views.common.custom.EndlessScrollListener
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import java.io.File
import java.util.ArrayList
import java.util.Calendar

class StepsActivity : SupportActivity(), SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener {
    var stepsDb:DBHelperSteps? = null
    var stepsRecyclerView:RecyclerView? = null
    var stepsAdapter:CustomStepActivityAdapter? = null
    var layoutManager:LinearLayoutManager? = null
    /**
     * Pages are appended here, and the adapter is then told about the inserted range.
     */
    var stepList:MutableList<StepInformation>? = null
    /**
     * Today's record; after loadStepPage(0) it is never null, because a missing database row is
     * replaced by an empty StepInformation.
     */
    var currentStep:StepInformation? = null
    var pollRunnable: Runnable? = null
    var profileId:String? = null
    var analytic:ProfileActivityAnalytic? = null
    var loginDb:DBHelperLogin? = null
    var profile:Profile? = null
    var currentProfile:Profile? = null
    /**
     * Set once onLoadMore finds loadedCount above totalCount; after that, scrolling loads nothing
     * more.
     */
    var endReached: Boolean =false
    /**
     * Offset of the last page requested from the database; it grows by 15 per page.
     */
    var loadedCount: Int =0
    /**
     * Number of stored days before today, used as the paging limit; -1 when the count query fails.
     */
    var totalCount: Long = 0

    override fun onClick(v: View) {
        if(v.id == R.id.goalLayout)
        {
            val profileIDInstance = profileId
            val intent = Intent(this, StepGoalActivity::class.java)
            intent.putExtra(StepGoalActivity.profileIdExtra, profileIDInstance)
            // The request code 203 must match the one checked in onActivityResult.
            startActivityForResult(intent, 203)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if(requestCode == 203 && resultCode == Activity.RESULT_OK){
            // Reloads the goal after StepGoalActivity returns OK, then rebinds only the first row,
            // passing payload 1 so the adapter can do a partial bind.
            stepsAdapter!!.stepGoal = StepInformation.getCurrentStepGoal(stepsAdapter!!.context, stepsAdapter!!.profileId)
            stepsAdapter!!.notifyItemRangeChanged(0, 1, 1)
        }
    }

    /**
     *
     * @param from 0 loads the first page, 2 loads the next page
     */
    fun loadStepPage(from: Int): MutableList<StepInformation>? {
        var steps: MutableList<StepInformation>? = null
        if (from == 0) {
            // Today's record is read by the start-of-day date; if none is stored, a new empty one
            // is made for the profile.
            val calendar = DateUtils.getStartOfToday()
            currentStep = stepsDb!!.getStepsByDate(profileId, calendar.time)
            if(currentStep == null)
                currentStep = StepInformation(profileId, calendar.time)
            val now = DateUtils.getNow()
            // Resetting the offset makes a first-page load start the paging over.
            loadedCount = 0
            steps = stepsDb!!.getStepsBeforeDate(profileId, now, 0, 15)
        } else if (from == 2) {
            // Each next-page call moves the offset forward first. For example, the second call
            // after a first-page load asks for rows 30 to 44.
            loadedCount += 15
            steps = stepsDb!!.getStepsBeforeDate(profileId, DateUtils.getNow(), loadedCount, 15)
        }
        // Any value of from other than 0 or 2 returns null.
        return steps
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_steps)
        BaseFragmentDagger_MembersInjector.showViewBeforeLollipop(this, R.id.shadowLayout)
        profileId = intent.getStringExtra(profileIdExtra)
        // finish() does not stop the rest of onCreate, so the return is needed to avoid opening
        // databases for a missing profile.
        if (UtilCommon.isNullOrBlank(profileId)) {
            BaseFragmentDagger_MembersInjector.logWarn(logTag, "profile id found null")
            finish()
            return
        }

        stepsDb = DBHelperSteps(this)
        loginDb = DBHelperLogin(this)
        profile = loginDb!!.findProfile(profileId)

        if (profile == null) {
            BaseFragmentDagger_MembersInjector.logWarn(logTag, "profile found null")
            finish()
            return
        }

        // This must be non-null, because its profileID is unwrapped when the adapter is built.
        currentProfile = GlobalCache.getInstance(this).currentProfile

        // count of stored step days before now, -1 when the query can't be run
        val date = DateUtils.getNow()
        val db = stepsDb!!
        if (UtilCommon.isNullOrBlank(profileId) || date == null) {
            throw IllegalArgumentException("parameters for getTotalCountBeforeDate not found")
        }
        var countBeforeDate: Long
        // Counts Step rows for this user dated before today's date as formatted by DateUtils. Any
        // exception is logged and gives -1 instead of failing onCreate.
        if (db.openDatabase("writableDb")) {
            try {
                val args = arrayOf(profileId, DateUtils.formatDate(date, "Default_yyyy-MM-dd"))
                countBeforeDate = DatabaseUtils.longForQuery(db.database, "SELECT COUNT(*) FROM Step WHERE UserID=? AND Date< ?", args)
            } catch (e: Exception) {
                Log.e("DBHelperSteps", StringBuilder("DBHelperSteps").append(" Error getLastStepsListBeforeGivenDate: ").append(e.message).toString())
                countBeforeDate = -1L
            }
        } else {
            countBeforeDate = -1L
        }
        // With -1 here, the first onLoadMore sees 0 > -1 and stops paging at once.
        totalCount = countBeforeDate
        BaseFragmentDagger_MembersInjector.logDebug(logTag, StringBuilder("").append(totalCount).toString())
        // The first page and currentStep must exist before the adapter is built, since both are
        // passed to its constructor.
        stepList = loadStepPage(0)

        stepsRecyclerView = findViewById<RecyclerView>(R.id.stepsActivityRecyclerView)
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        stepsRecyclerView!!.layoutManager = layoutManager

        stepsAdapter = CustomStepActivityAdapter(this,stepList,currentStep,profileId,profile!!.isPrimaryProfile,currentProfile!!.profileID)
        stepsAdapter!!.clickListener = this

        stepsRecyclerView!!.adapter = stepsAdapter

        stepsRecyclerView!!.addOnScrollListener(object: EndlessScrollListener() {
            override fun onLoadMore() {
                // The check runs before the offset grows. With totalCount 40, loads happen at
                // offsets 15, 30 and 45, and then 45 > 40 ends paging.
                if (loadedCount > totalCount) {
                    endReached = true
                    return
                }
                // Posting runs the database read and adapter update after the scroll callback
                // returns, not inside it.
                Handler().post(Runnable {
                    BaseFragmentDagger_MembersInjector.logDebug(logTag, "load more called ")
                    if (!endReached) {
                        val moreElements = loadStepPage(2)
                        if (moreElements != null && moreElements.size > 0) {
                            stepList!!.addAll(moreElements)
                            // Positions are shifted by one to match row 0 holding today's step.
                            // For example, with 15 items and 15 more added, the size is 30 and the
                            // insert starts at position 16.
                            stepsAdapter!!.notifyItemRangeInserted(stepList!!.size - moreElements.size + 1, moreElements.size)
                        }
                    }
                })
            }
        })

        val profilePhoto = findViewById<GlideRoundImageView>(R.id.phr_profile_iv)
        profilePhoto.setBorder(255, Color.LTGRAY, UtilCommon.toPixels(this, 1f), 0)
        // A stored photo path is shown as a file; otherwise a text drawable is built from the
        // profile name.
        if (!UtilCommon.isNullOrBlank(profile!!.profilePhoto)) {
            profilePhoto.setImageBackground(File(profile!!.profilePhoto))
        }
        else {
            profilePhoto.setImageBackground(ImageUtils.createTextDrawable(this, profile!!.name, Constants.LOCAL_PROFILE_COLOR))
        }

        val activityAnalyticJson = AppFileManager.getInstance(this).readStepAnalytic()
        if (!UtilCommon.isNullOrBlank(activityAnalyticJson)) {
            val profileActivityAnalytic = ProfileActivityAnalytic.fromJson(activityAnalyticJson)
            // The cached analytic is used only if it has a creation date and belongs to this
            // profile.
            if (profileActivityAnalytic.createDate != null && !UtilCommon.isNullOrBlank(profileActivityAnalytic.profileID) && profileActivityAnalytic.profileID.equals(profileId)) {
                if (!DateUtils.isSameDay(DateUtils.getNow(), profileActivityAnalytic.createDate))
                    // A rank cached on an earlier day is reset to 0 so an old rank is not shown
                    // for today.
                    profileActivityAnalytic.setCurrentStepRank(0)

                this.analytic = profileActivityAnalytic

                currentStep!!.setProfileActivityAnalytic(analytic)
                stepsAdapter!!.latestStep = currentStep
                stepsAdapter!!.notifyItemChanged(0, 1)
                BaseFragmentDagger_MembersInjector.toggleMyHealthDataChange(this)
            }
        }
        // Requests a fresh analytic using today's step count from currentStep. The reply replaces
        // whatever the cached copy set.
        StepsHelper.fetchProfileActivityAnalytics(this, logTag, profileId!!, profileId!!, GlobalCache.getInstance(this).currentProfile.profileID
                , DateUtils.getNowUtc(), DateUtils.getNow(), currentStep!!.steps, object : ResponseListener<Common> {
            override fun onResponse(requestCode: Int, common: Common?) {
                // Only request code 0 with at least one event is handled, and only the first event
                // is used.
                if (requestCode == 0) {
                    val responseEvents = common as EventsLight?
                    if (responseEvents != null && responseEvents.lightEventList != null && responseEvents.lightEventList.size > 0) {
                        analytic = ProfileActivityAnalytic.getProfileActivityAnalyticFromEventLight(responseEvents.lightEventList[0] as EventLight)
                        currentStep!!.setProfileActivityAnalytic(analytic)
                        stepsAdapter!!.latestStep = currentStep
                        stepsAdapter!!.notifyItemChanged(0, 1)
                        // A createDate falling on today is replaced by the current time before the
                        // analytic is saved in the background.
                        if (DateUtils.isToday(analytic!!.createDate)) {
                            analytic!!.createDate = DateUtils.getNow()
                        }
                        AnalyticSavingAsyncTask(this@StepsActivity).execute(analytic!!)
                    }
                }
            }
        })

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.cameraDistance = 3f
        // mutate() gives this drawable its own state, so the color filter does not tint other
        // users of the same resource.
        val drawable = ResourcesCompat.getDrawable(this.resources, R.drawable.ic_action_navigation_arrow_back, null)!!.mutate()
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.glucose_heading_back_color), PorterDuff.Mode.SRC_IN)
        supportActionBar!!.setHomeAsUpIndicator(drawable)

        // The preference holds a comma-separated list of in-app notification ids.
        val ids = UtilCommon.splitCsvToList(
            AppSettingDefaultValue.LanguageValueEnum.getDefaultString(
                this,
                "ixteVo.utility.managers.CustomNotificationManager.IN_APP_STEP_RANK_NOTIFICATION",
                null
            )
        )
        if (!ids.isEmpty()) {
            val toRemove = ArrayList<String>()
            val manager = NotificationManagerIxteVo.getInstance(this.applicationContext)
            var nm: NotificationData?
            for (individualId in ids) {
                // Each entry must parse as a Long; otherwise toLong throws NumberFormatException.
                val id = individualId.toLong()
                nm = NotificationManagerIxteVo.getInstance(this).getNotificationById(id)
                // Only notifications of type 30 are marked read, removed from the system tray and
                // dropped from the list.
                if (nm != null && nm.notificationType == 30) {
                    manager.changeReadValue(nm, true, false)
                    manager.cancelSystemNotification(nm)
                    toRemove.add(individualId)
                }
            }
            // Removal happens after the loop, because removing from ids while iterating it would
            // throw ConcurrentModificationException.
            for (ri in toRemove) {
                ids.remove(ri)
            }
            // The remaining ids, including those of other types or not found, are written back.
            AppSettingDefaultValue.LanguageValueEnum.putDefaultString(this.applicationContext, "ixteVo.utility.managers.CustomNotificationManager.IN_APP_STEP_RANK_NOTIFICATION", UtilCommon.joinStrings(ids, false))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Rebuilds today's row from the database, with its latest goal, whenever step data is
        // flagged as changed.
        if ("com.ixteVo.spKeys.stepDataChange".equals(key)) {
            currentStep = StepInformation(profileId, Calendar.getInstance().time)
            currentStep!!.fillDataFromDB(this)
            currentStep!!.addLatestGoalFromDB(this, profileId)
            // Reapplying the last analytic keeps the shown rank across the rebuild; it may still
            // be null if none has been loaded.
            currentStep!!.setProfileActivityAnalytic(analytic)
            stepsAdapter!!.latestStep = currentStep
            stepsAdapter!!.notifyItemRangeChanged(0, 1, 1)
            BaseFragmentDagger_MembersInjector.logDebug(logTag, StringBuilder("today steps ").append(if(currentStep!=null) currentStep!!.steps else 0).toString())
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is registered here and removed in onStop, so updates arrive only while the
        // activity is started.
        AppSettingDefaultValue.LanguageValueEnum.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this)

        val stepConnection = StepConnection.loadFromDB(this, profileId)

        // Polling runs only when the stored connection has stepSource 1.
        if(stepConnection != null && stepConnection.stepSource== 1){
            // The handler lives in the companion object, so it is created once and shared by all
            // instances of this activity.
            if (pollHandler == null) {
                pollHandler = Handler()
            }
            if (pollRunnable == null) {
                pollRunnable = object:Runnable {
                    override fun run() {
                        startService(Intent(this@StepsActivity, GoogleFitStepService::class.java))
                        // The runnable reposts itself every 60000 ms, starting the service each
                        // minute until its callbacks are removed.
                        pollHandler?.postDelayed(this, 60000L)
                    }
                }
            }
            // The first run is posted without delay.
            pollHandler?.post(pollRunnable)
        }
    }

    override fun onStop() {
        AppSettingDefaultValue.LanguageValueEnum.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
        if (pollHandler != null) {
            // Removing the same runnable instance that was posted ends the polling loop while the
            // activity is stopped.
            pollHandler!!.removeCallbacks(pollRunnable)
        }
        super.onStop()
    }

    companion object {
        var pollHandler: Handler? = null

        val logTag: String = StepsActivity::class.java.simpleName
        /**
         * Intent extra key for the profile id; onCreate finishes the activity if it is blank.
         */
        val profileIdExtra: String = logTag + ".profileID"
    }
}
