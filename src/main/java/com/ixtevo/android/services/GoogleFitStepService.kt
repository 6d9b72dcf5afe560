/*
 * Copies step counts from Google Fit into the local step database and passes them on for upload,
 * as a started service that stops itself when the work is done. onStartCommand resolves the
 * current profile and the Fit account, and only when the Fit permissions are granted does it
 * launch StepHistoryTask. That task runs syncHistory off the main thread and then stops the
 * service. syncHistory walks day by day from the lastUpdated time of the first source-1 connection
 * up to today, reading each day through createReadRequest and readFitData and folding the buckets
 * into a StepInformation that is enriched and saved. The connection's lastUpdated and
 * lastUploadedSteps values are the state that lets the next run resume where this one ended.
 */
package com.ixtevo.android.services

import android.app.Service
import android.content.Intent
import android.os.AsyncTask
import android.os.IBinder
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.dal.DBHelperSteps
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.dalranex.StepConnection
import com.ixtevo.android.models.dalranex.StepInformation
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FileUtils
import com.ixtevo.android.utilities.StepsHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppFileManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import kotlinx.coroutines.runBlocking
import java.io.File
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class GoogleFitStepService : Service() {

    /**
     * Created in onCreate; syncHistory reaches it through the service instance to find an existing
     * row for the day being read.
     */
    lateinit var dbHelper: DBHelperSteps
    /**
     * Read from the global cache; a blank value means there is no profile to store steps for, so
     * the service stops instead of reading Fit data.
     */
    var profileId: String? = null
    /**
     * Assigned on every start command and used only for the permission check; readFitData fetches
     * its own account for each read.
     */
    lateinit var account: GoogleSignInAccount

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        dbHelper = DBHelperSteps(this)
        profileId = GlobalCache.getInstance(this).currentProfile?.profileID
        if (UtilCommon.isNullOrBlank(profileId))
            stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // onCreate may have run before a profile was cached, so the lookup is repeated here before
        // giving up.
        if (UtilCommon.isNullOrBlank(profileId)) {
            profileId = GlobalCache.getInstance(this).currentProfile?.profileID
            if (UtilCommon.isNullOrBlank(profileId)) {
                stopSelf()
                // stopSelf still ends the service even though the return value asks for sticky
                // restarts.
                return Service.START_STICKY
            }
        }
        // Build a new GoogleSignInAccount instance
        account = GoogleSignIn.getAccountForExtension(this, fitnessOptions)

        // Check for proper permissions and then create task
        if (GoogleSignIn.hasPermissions(account, fitnessOptions))
            // Without Fit permissions no read is attempted and the service stops straight away.
            StepHistoryTask().execute()
        else
            stopSelf()

        return Service.START_STICKY
    }

    companion object {
        val TAG = GoogleFitStepService::class.java.simpleName

        /**
         * Runs synchronously and must not run on the main thread, because each readFitData call
         * blocks until Fit answers. It throws when the device clock is earlier than the last
         * synced time; StepHistoryTask catches that.
         */
        @Throws(Exception::class)
        fun syncHistory(service: GoogleFitStepService) {
            //  we get the last datetime of data syncing
            var historyPending = true
            // Only the first connection of source 1 is used; a null or empty list ends the sync
            // without touching any stored data.
            val connections = StepConnection.getStepConnectionListBySource(service, 1)
            if (connections == null || connections.size < 1)
                return
            val connection = connections[0]
            // The walk starts on the calendar day of the last sync, so that day is read again and
            // its stored total is rebuilt.
            val lastRecordTime = connection.lastUpdated.time
            val startCal = Calendar.getInstance()
            startCal.timeInMillis = lastRecordTime
            val requiredCal = Calendar.getInstance()
            requiredCal.timeInMillis = lastRecordTime
            // Captured once, so "now" is the same for the today check, the today read range and
            // the final lastUpdated value.
            val endCal = Calendar.getInstance()
            // end time is current, make sure it is later than last counted time
            if (endCal.timeInMillis < lastRecordTime) {
                // Nothing has been saved at this point, and lastUpdated is left unchanged.
                throw Exception("current time is less than last counted steps time, current time@"
                        + DateUtils.formatLocalized(endCal.time, "Default_yyyy-MM-dd HH:mm:ss") + " last step time @"
                        + DateUtils.formatLocalized(Date(lastRecordTime), "Default_yyyy-MM-dd HH:mm:ss"))
            }
            // get the total steps between start of today and current time, this is dynamic data
            while (historyPending) {
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "retrieve steps for @" + DateUtils.formatLocalized(requiredCal.time, "Locale_MMM dd, yyyy"))
                // Today is read from midnight up to now and ends the loop; any earlier day is read
                // as a whole day and the loop moves on.
                if (DateUtils.isSameDay(endCal.time, requiredCal.time)) {
                    val readRequest = GoogleFitStepService.createReadRequest(service, DateUtils.getStartOfToday().timeInMillis, endCal.timeInMillis)
                    //  READ DATA FROM GOOGLE FIT
                    val stepDataReadResponse = GoogleFitStepService.readFitData(service, readRequest)
                    // A null response breaks out with historyPending still true, so lastUpdated is
                    // not advanced and the next run starts again from the same day.
                    if (stepDataReadResponse != null) {
                        val information = service.dbHelper.getStepsByDate(service.profileId, requiredCal.time)
                        if (information != null) {
                            // Taken before clear() so that a change in today's total can be
                            // detected after the rebuild.
                            val startStepNum = information.steps
                            // The stored totals are reset and rebuilt from Fit, so reading the
                            // same day again replaces the count instead of adding to it.
                            information.clear()
                            addStepsFromBuckets(service, stepDataReadResponse, information)
                            if (information.steps > 0) {
                                fillStepDetails(service, information)
                                saveSteps(service, information, false)

                                if (startStepNum != information.steps) {
                                    StepsHelper.toggleStepDataChange(service)
                                    if (!UtilCommon.isNullOrBlank("request for step value changed")) {
                                        BaseFragmentDagger_MembersInjector.logInfo(TAG, "request for step value changed")
                                    }
                                }

                                // Uploads today's count only after it has grown by more than 100
                                // since the last upload; for example, with 4000 already uploaded,
                                // 4150 is sent but 4080 waits.
                                if (information.steps - connection.lastUploadedSteps > 100) {
                                    StepsHelper.syncSteps(service, information)
                                    connection.lastUploadedSteps = information.steps.toLong()
                                    connection.updateLastUploadedSteps(service)
                                }
                            }
                        } else {
                            // No steps data found in database for this date
                            val stepsData = StepInformation(service.profileId, requiredCal.time)
                            addStepsFromBuckets(service, stepDataReadResponse, stepsData)
                            if (stepsData.steps > 0) {
                                fillStepDetails(service, stepsData)
                                saveSteps(service, stepsData, true)
                                StepsHelper.toggleStepDataChange(service)
                                if (!UtilCommon.isNullOrBlank("request for step value changed")) {
                                    BaseFragmentDagger_MembersInjector.logInfo(TAG, "request for step value changed")
                                }
                                //  Steps data for today
                                StepsHelper.syncSteps(service, stepsData)
                                connection.lastUploadedSteps = stepsData.steps.toLong()
                                connection.updateLastUploadedSteps(service)
                            }
                        }
                        // Only a successful read for today ends the loop, which happens once
                        // requiredCal reaches the same day as endCal.
                        historyPending = false
                    } else {
                        break
                    }
                } else {
                    // Builds the whole-day range. A required time of 10:30 becomes 00:00:00 that
                    // day, and the end becomes 00:00:00 the next day minus one second, which is
                    // 23:59:59.
                    val startCal = Calendar.getInstance()
                    startCal.timeInMillis = requiredCal.timeInMillis
                    DateUtils.clearTime(startCal)
                    val endCal = Calendar.getInstance()
                    endCal.timeInMillis = requiredCal.timeInMillis
                    DateUtils.clearTime(endCal)
                    endCal.add(Calendar.DAY_OF_YEAR, 1)
                    endCal.add(Calendar.SECOND, -1)

                    val readRequest = GoogleFitStepService.createReadRequest(service, startCal.timeInMillis, endCal.timeInMillis)
                    //  READ DATA FROM GOOGLE FIT AND SAVE TO LOCAL DATABASE
                    val stepDataReadResponse = GoogleFitStepService.readFitData(service, readRequest)
                    if (stepDataReadResponse != null) {
                        // Past days are uploaded whenever they have steps, with no threshold, and
                        // they leave lastUploadedSteps unchanged.
                        val information = service.dbHelper.getStepsByDate(service.profileId, requiredCal.time)
                        if (information != null) {
                            information.clear()
                            addStepsFromBuckets(service, stepDataReadResponse, information)
                            if (information.steps > 0) {
                                fillStepDetails(service, information)
                                saveSteps(service, information, false)
                                StepsHelper.syncSteps(service, information)
                            }
                        } else {
                            // No steps data found in database for this date
                            val stepsData = StepInformation(service.profileId, requiredCal.time)
                            addStepsFromBuckets(service, stepDataReadResponse, stepsData)
                            if (stepsData.steps > 0) {
                                fillStepDetails(service, stepsData)
                                saveSteps(service, stepsData, true)

                                StepsHelper.syncSteps(service, stepsData)
                            }
                        }
                    } else {
                        break
                    }
                }
                // Adds one calendar day but keeps the time of day, which is why the past-day
                // branch clears the time before building its range.
                requiredCal.add(Calendar.DAY_OF_YEAR, 1)
            }

            if (!historyPending) {
                // Records the time captured at the start of this call, not the time the rows were
                // saved.
                connection.lastUpdated = endCal.time
                // The file log is written only when this build constant equals the given string,
                // and it is skipped when there is no images directory.
                if ("productionBuild" == Constants.BETA_BUILD) {

                    val service1 = service
                    val stepsLogInfo = "steps save time @" + DateUtils.formatLocalized(connection.lastUpdated, "yyyy-MM-dd HH:mm:ss")
                    val imagesDir = AppFileManager.getInstance(service1).imagesDir
                    val logFile = if (imagesDir == null) null else File(imagesDir, "NorthwindLog.txt")
                    if (logFile != null) {
                        val nowString = DateUtils.formatLocalized(DateUtils.getNow(), "Default_yyyy-MM-dd HH:mm:ss")
                        FileUtils.appendToFile(logFile, "$nowString $TAG $stepsLogInfo")
                    }
                    // end of logging message
                }
                // Persists the new lastUpdated so the next run starts from today.
                connection.updateLastUpdatedToDB(service)
            }
        }

        /**
         * Requests the derived estimated step-delta stream of the Google Play services package,
         * aggregated into 5-minute buckets, so a full day yields up to 288 buckets. The range is
         * given in milliseconds.
         */
        fun createReadRequest(service: GoogleFitStepService, startTime: Long, endTime: Long): DataReadRequest {
            val dateFormat = DateFormat.getDateTimeInstance()
            BaseFragmentDagger_MembersInjector.logInfo(TAG, "Range Start: " + dateFormat.format(startTime))
            BaseFragmentDagger_MembersInjector.logInfo(TAG, "Range End: " + dateFormat.format(endTime))

            DateFormat.getDateTimeInstance()
            BaseFragmentDagger_MembersInjector.logInfo(TAG, "\tStart: " + dateFormat.format(startTime))
            BaseFragmentDagger_MembersInjector.logInfo(TAG, "\tEnd: " + dateFormat.format(endTime))

            val source = DataSource.Builder()
                    .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                    .setType(DataSource.TYPE_DERIVED)
                    .setStreamName("estimated_steps")
                    .setAppPackageName("com.google.android.gms")
                    .build()

            return DataReadRequest.Builder()
                    .aggregate(source, DataType.AGGREGATE_STEP_COUNT_DELTA)
                    .bucketByTime(5, TimeUnit.MINUTES)
                    .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                    .build()
        }

        /**
         * runBlocking parks the calling thread until readFitnessData returns; a null result makes
         * syncHistory stop its walk.
         */
        fun readFitData(service: GoogleFitStepService, request: DataReadRequest): DataReadResponse? {
            val account = GoogleSignIn.getAccountForExtension(service, fitnessOptions)
            return runBlocking { service.readFitnessData(account, request) }
        }

        /**
         * Adds every positive step value to the given record, along with its span in milliseconds
         * and a metadata entry for the interval. For example, a point from 10:00 to 10:05 with 42
         * steps adds 42 steps, 300000 ms and one entry. An empty response adds nothing, so the
         * caller's steps > 0 check skips saving.
         */
        fun addStepsFromBuckets(service: GoogleFitStepService, readData: DataReadResponse, stepsData: StepInformation) {
            if (readData.buckets.size > 0) {
                BaseFragmentDagger_MembersInjector.logInfo(TAG, "Number of returned buckets of DataSets is: "
                        + readData.buckets.size)
                for (bucket in readData.buckets) {
                    for (dataSet in bucket.dataSets) {
                        DateFormat.getDateTimeInstance()
                        for (dp in dataSet.dataPoints) {
                            BaseFragmentDagger_MembersInjector.logInfo(TAG, "Data point:")
                            // Only the first field of each data point is read as the step value.
                            val field = dp.dataType.fields[0]
                            BaseFragmentDagger_MembersInjector.logInfo(TAG, "\tField: " + field.name + " Value: " + dp.getValue(field))
                            val startTime = dp.getStartTime(TimeUnit.MILLISECONDS)
                            val endTime = dp.getEndTime(TimeUnit.MILLISECONDS)
                            val start = Date(startTime)
                            val end = Date(endTime)
                            val steps = dp.getValue(field).asInt()
                            // Intervals with zero steps are skipped, so they add neither duration
                            // nor metadata.
                            if (steps > 0) {
                                stepsData.addSteps(steps)
                                stepsData.addDuration(endTime - startTime)
                                stepsData.addStepsMetaDataToList(StepInformation.StepsMetaData(start, end, steps.toLong()))
                            }
                        }
                    }
                }
            }
        }

        /**
         * Adds the goal and the latest time taken from the metadata, then the calories and the
         * distance. It also tags the record with data source 1, the same source id used to look up
         * the connection.
         */
        fun fillStepDetails(service: GoogleFitStepService, stepsData: StepInformation) {
            stepsData.addLatestGoalFromDB(service, stepsData.profileID)
            stepsData.addLatestDateTimeFromMetaData()
            stepsData.calculateCalories(service, service.profileId)
            stepsData.calculateDistanceInMeter(service)
            stepsData.stepDataSource = 1
        }

        /**
         * isNew tells the helper whether to insert a new row or update the row found for that
         * date.
         */
        fun saveSteps(service: GoogleFitStepService, stepsData: StepInformation, isNew: Boolean) {
            StepsHelper.saveStepInformation(service, stepsData, isNew)
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "total steps saved @" + stepsData.steps)
        }
    }

    /**
     * Moves syncHistory onto a background thread and stops the service once it finishes.
     */
    inner class StepHistoryTask : AsyncTask<Void, Void, Void>() {

        override fun doInBackground(vararg params: Void?): Void? {
            try {
                syncHistory(this@GoogleFitStepService)
            } catch (ex: Exception) {
                BaseFragmentDagger_MembersInjector.logDebugException(TAG, ex)
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            this@GoogleFitStepService.stopSelf()
        }
    }

}
