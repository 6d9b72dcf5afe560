/*
 * Fetches daily FitBit activity summaries for every step connection with source value 3 and a
 * non-blank credential, queuing one authorized GET per day from that connection's last update
 * through today. Each request carries a response listener and an error listener that hold this
 * service. Both listeners decrement pendingRequests and call stopSelf once it reaches zero. When
 * there is no connection, no network or nothing queued, the service stops at once.
 */
package com.ixtevo.android.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.android.volley.Request
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.dalranex.StepConnection
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FitBitAuthorizedRequest
import com.ixtevo.android.utilities.StepsHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import java.util.Calendar

class FitBitService : Service() {
    val logTag = FitBitService::class.java.simpleName

    /**
     * Count of queued requests still waiting for an answer; it is shared with both listeners,
     * which lower it and stop the service at zero.
     */
    var pendingRequests = 0

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        BaseFragmentDagger_MembersInjector.logDebug(logTag, "fit bit service started")
        val stepConnectionList = StepConnection.getStepConnectionListBySource(this, 3)
        // Reset on every start command so a run counts only the requests it queues itself.
        pendingRequests = 0
        if (stepConnectionList != null && stepConnectionList.size > 0 && BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {
            for (i in stepConnectionList.indices) {
                if (!UtilCommon.isNullOrBlank(stepConnectionList[i].credential)) {
                    BaseFragmentDagger_MembersInjector.logDebug(logTag, "data retrieved for profile id @${stepConnectionList[i].profileID}")

                    val lastUpdated = StepsHelper.getLastUpdatedDate(stepConnectionList[i])

                    val startCalendar = Calendar.getInstance()
                    startCalendar.time = lastUpdated

                    val endDate = DateUtils.now()

                    // one request per day, from the last update up to today
                    while (DateUtils.isAfterDay(endDate, startCalendar.time) || DateUtils.isToday(startCalendar.time)) {
                        BaseFragmentDagger_MembersInjector.logDebug(logTag, "fit bit data retrieve @" + DateUtils.formatLocalized(startCalendar.time, "Locale_yyyy-MM-dd"))

                        // Raised before the request is added to the queue, so the count already
                        // includes this request when its listener lowers it.
                        pendingRequests++

                        val connection = stepConnectionList[i]
                        val url = Constants.FITBIT_SERVER + "1/user/-/activities/date/" + DateUtils.formatLocalized(startCalendar.time, "Default_yyyy-MM-dd") + ".json"
                        val date = startCalendar.time
                        val accessToken = stepConnectionList[i].credential

                        val request = FitBitAuthorizedRequest(Request.Method.GET, url, FitBitServiceResponseListener(this, connection, date), FitBitServiceErrorListener(this, stepConnectionList[i]), "Bearer " + accessToken)
                        VolleyRequestManager.getInstance(this).addToRequestQueue(request)

                        // Moving one day ahead ends the loop once the calendar passes today; a
                        // last update two days ago gives three requests: two days ago, yesterday
                        // and today.
                        startCalendar.add(Calendar.DAY_OF_YEAR, 1)
                    }
                }
            }

            // When no connection had a credential, no listener exists to stop the service, so it
            // stops here.
            if (pendingRequests == 0) {
                stopSelf()
            }
        } else {
            stopSelf()
        }
        // START_STICKY asks the system to recreate the service if it is killed while started.
        return Service.START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? = null

}
