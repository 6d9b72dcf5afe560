/*
 * Fetches daily step summaries from a remote REST API for every source-5 connection, saves them as
 * step records and uploads them. onStartCommand sends one asynchronous request per connection that
 * has a credential, asking for data from the start of that connection's last-updated day. Each
 * response callback walks the returned items and saves, and where needed uploads, one
 * StepInformation per day with steps. It also advances the connection's lastUpdated and
 * lastUploadedSteps values. pendingCalls counts requests still in flight, and whichever callback
 * brings it to zero stops the service.
 */
package com.ixtevo.android.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.dal.DBHelperSteps
import com.ixtevo.android.models.dalranex.StepConnection
import com.ixtevo.android.models.dalranex.StepInformation
import com.ixtevo.android.upSDK.api.ApiManager
import com.ixtevo.android.upSDK.datamodel.JawboneModel
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.StepsHelper
import com.ixtevo.android.utilities.UtilCommon
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class JawboneService : Service() {
    /**
     * Raised once for each request sent and lowered once in every callback path, never below zero;
     * reaching zero stops the service.
     */
    var pendingCalls: Int = 0

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        BaseFragmentDagger_MembersInjector.logDebug(TAG, "jawbone service started")
        // we get list of profiles with Jawbone source connection
        val connections = StepConnection.getStepConnectionListBySource(this, 5)
        pendingCalls = 0
        // Without connections or a network connection no request is sent, and the service stops
        // without asking to be restarted.
        if (connections == null || connections.size <= 0 || !BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {
            stopSelf()
            return Service.START_NOT_STICKY
        }
        val jwService = this
        var i = 0
        while (i < connections.size) {
            // Connections with a blank credential are skipped and are not counted in pendingCalls.
            if (!UtilCommon.isNullOrBlank(connections[i].credential)) {
                pendingCalls++
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "data retrieved for profile id @" + connections[i].profileID)
                val lastUpdatedDate = StepsHelper.getLastUpdatedDate(connections[i])
                val lastUpdatedCal = Calendar.getInstance()
                lastUpdatedCal.time = lastUpdatedDate
                val connection = connections[i]
                // The token is set on the shared interceptor for each connection before the call
                // is built, and it is also passed explicitly as a Bearer header.
                ApiManager.getRequestInterceptor().setAccessToken(connection.credential)
                val restApiInterface = ApiManager.getRestApiInterface()
                val apiVersion = "v.1.1"
                val zeroHrCal = Calendar.getInstance()
                zeroHrCal.time = lastUpdatedCal.time
                DateUtils.clearTime(zeroHrCal)
                // The request starts at local midnight of the last-updated day, in epoch seconds;
                // a last update at 15:40 asks for that whole day again.
                val epochTime = zeroHrCal.time.time / 1000
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "jawbone requested date from @$epochTime")
                // The seconds value passes through its string form into an Int, so it must fit in
                // the Int range or Integer.valueOf throws.
                val start = Integer.valueOf(epochTime.toString())
                val map = HashMap<String, Int?>()
                map["start_time"] = start
                restApiInterface.getMoveEventsList("Bearer " + connection.credential, apiVersion, map).enqueue(object : Callback<Any> {
                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        val body = response.body()
                        // A failed status or an empty body still counts as a finished call, so the
                        // service can stop once every other call is done.
                        if (!response.isSuccessful || body == null) {
                            Log.w(TAG, "api call failed, status: " + response.code())
                            if (pendingCalls > 0)
                                pendingCalls--
                            if (pendingCalls == 0) {
                                stopSelf()
                            }
                            return
                        }
                        val model = JawboneModel.fromJson(body)
                        if(model.getData().getItems() != null) {
                            // Items are processed from the last to the first.
                            for(index in model.getData().getItems().size - 1 downTo 0) {
                                val item = model.getData().getItems().get(index)
                                // item dates come as yyyyMMdd and are read as local days
                                val dateString = item.getDate().toString()
                                var stepsDate: Date? = null
                                if ("" != dateString) {
                                    try {
                                        val format = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                                        format.timeZone = TimeZone.getDefault()
                                        // Parsed as a local-time midnight; a parse failure is
                                        // logged and leaves stepsDate null for the new record.
                                        stepsDate = format.parse(dateString)
                                    } catch (e: ParseException) {
                                        BaseFragmentDagger_MembersInjector.logError("Brightpath",
                                                "getGMTDateByFormat, Could not parse date: " + dateString + " Due to: " + e.message)
                                        e.printStackTrace()
                                    }
                                }
                                val stepInfo = StepInformation(connection.profileID, stepsDate)
                                stepInfo.steps = item.getDetails().getSteps()
                                if (stepInfo.steps > 0) {
                                    // Checked before dateTime may be overwritten below, so the
                                    // record keeps the day the item reported.
                                    val todayStepInfo = DateUtils.isToday(stepInfo.dateTime)
                                    stepInfo.addLatestGoalFromDB(jwService, stepInfo.profileID)
                                    stepInfo.calculateCalories(jwService, stepInfo.profileID)
                                    stepInfo.calculateDistanceInMeter(jwService)
                                    stepInfo.stepDataSource = 5
                                    var newRecord = false
                                    if (todayStepInfo) {
                                        // Today's record is stamped with the current time rather
                                        // than midnight.
                                        stepInfo.dateTime = Calendar.getInstance().time
                                    } else {
                                        val cal = Calendar.getInstance()
                                        cal.time = stepInfo.dateTime
                                        cal.set(Calendar.HOUR_OF_DAY, 23)
                                        cal.set(Calendar.MINUTE, 59)
                                        cal.set(Calendar.SECOND, 59)
                                        cal.set(Calendar.MILLISECOND, 0)
                                    }
                                    val stepUploadRequired = stepInfo.dateTime
                                    // lastUpdated only moves forward to a later day, or refreshes
                                    // for today, so the next start_time never falls behind this
                                    // point.
                                    if (DateUtils.isAfterDay(stepUploadRequired, StepsHelper.getLastUpdatedDate(connection)) || DateUtils.isToday(stepUploadRequired)) {
                                        connection.lastUpdated = stepUploadRequired
                                        connection.updateLastUpdatedToDB(jwService)
                                    }
                                    val info = DBHelperSteps(jwService).getStepsByDate(stepInfo.profileID, stepInfo.dateTime)
                                    if (info != null) {
                                        // Reusing the stored id makes the save update the existing
                                        // row for that date instead of adding a second one.
                                        stepInfo.id = info.id
                                    }
                                    StepsHelper.saveStepInformation(jwService, stepInfo, info == null)
                                    newRecord = info == null

                                    // Toggled for every saved item, even when the count is
                                    // unchanged.
                                    StepsHelper.toggleStepDataChange(jwService)
                                    // A new row for today is always uploaded. An existing row is
                                    // uploaded only after it has grown by more than 100 steps; for
                                    // example, 5000 uploaded and 5101 now triggers an upload.
                                    if (todayStepInfo) {
                                        //  Steps data for today
                                        if (newRecord) {
                                            StepsHelper.syncSteps(jwService, stepInfo)
                                            connection.lastUploadedSteps = stepInfo.steps.toLong()
                                            connection.updateLastUploadedSteps(jwService)
                                        } else if (stepInfo.steps - connection.lastUploadedSteps > 100) {
                                            StepsHelper.syncSteps(jwService, stepInfo)
                                            connection.lastUploadedSteps = stepInfo.steps.toLong()
                                            connection.updateLastUploadedSteps(jwService)
                                        }
                                    } else {
                                        // Records for past days are uploaded every time they are
                                        // received.
                                        StepsHelper.syncSteps(jwService, stepInfo)
                                    }
                                }
                            }
                        }
                        if (pendingCalls > 0)
                            pendingCalls--
                        if (pendingCalls == 0) {
                            stopSelf()
                        }
                    }

                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        Log.w(TAG, "api call failed, error message: " + t.message)
                        if (pendingCalls > 0)
                            pendingCalls--
                        if (pendingCalls == 0) {
                            stopSelf()
                        }
                    }
                })
            }
            i++
        }
        // When no request was sent, no callback will ever stop the service, so it is stopped here.
        if (pendingCalls == 0) {
            stopSelf()
        }
        return Service.START_NOT_STICKY
    }

    companion object {
        val TAG = JawboneService::class.java.simpleName
    }
}
