/*
 * Pulls step events for step connections from the activity profile server and stores them locally.
 * An intent either names one profile, with an optional push notification id, or asks for every
 * connection with source value 4 and a non-blank credential. Each selected connection gets one
 * search request covering its last-updated day through the end of today. The response listener
 * inserts or updates one row per non-zero event and moves the last-updated date forward. It also
 * flags a step data change and acknowledges the notification.
 */
package com.ixtevo.android.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.listeners.ResponseListenerWithJson
import com.ixtevo.android.dal.DBHelperSteps
import com.ixtevo.android.gcmmanager.GCMHelper
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.EventsLight
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.models.dalranex.StepConnection
import com.ixtevo.android.models.dalranex.StepInformation
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.RetrieveStepDataErrorListener
import com.ixtevo.android.utilities.RetrieveStepDataResponseListener
import com.ixtevo.android.utilities.StepsHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import java.util.Calendar

class GarminIntentService : IntentService("GarminIntentService") {

    /**
     * Created in onCreate, before any intent is handled, and used by the response listener to find
     * existing rows.
     */
    lateinit var dbHelper: DBHelperSteps

    override fun onCreate() {
        super.onCreate()

        dbHelper = DBHelperSteps(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if (ACTION_RETRIEVE_STEP_DATA == action) {
                val profileID = intent.getStringExtra(EXTRA_PARAM_PROFILE_ID)
                val notificationId = intent.getStringExtra(EXTRA_PARAM_PUSH_NOTIFICATION_ID)

                // A profile without a stored connection is ignored. This path checks neither the
                // network nor the credential, unlike the all-profile branch.
                val stepConnection = StepConnection.loadFromDB(this, profileID)
                if (stepConnection != null) {
                    retrieveStepData(stepConnection, notificationId)
                }
            } else if (ACTION_RETRIEVE_STEP_DATA_ALL_PROFILE == action) {
                val stepConnectionList = StepConnection.getStepConnectionListBySource(this, 4)
                if (stepConnectionList != null && stepConnectionList.size > 0 && BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {
                    for (i in stepConnectionList.indices) {
                        if (!UtilCommon.isNullOrBlank(stepConnectionList[i].credential)) {
                            BaseFragmentDagger_MembersInjector.logDebug(logTag, "data retrieved for profile id @${stepConnectionList[i].profileID}")

                            // Batch runs pass no notification id, so nothing is acknowledged for
                            // them.
                            retrieveStepData(stepConnectionList[i], null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Queues a search for all step events of the connection's profile, from the last-updated day
     * up to the last millisecond of today. The work happens in the listener built below, which the
     * request's response and error listeners both feed.
     */
    fun retrieveStepData(stepConnection: StepConnection, notificationId: String?) {
        val lastUpdated = StepsHelper.getLastUpdatedDate(stepConnection)

        val listener = object : ResponseListenerWithJson {
            override fun onResponseWithJson(resultCode: Int, resultData: Common?, json: String?) {
                // Only result code 0 is handled; any other code leaves the data untouched and the
                // notification unacknowledged.
                if (resultCode == 0) {
                    val events = resultData as EventsLight
                    if (events.lightEventList != null && events.lightEventList.size > 0) {
                        for (i in 0 until events.lightEventList.size) {
                            val stepInformation = StepInformation.getStepInformationFromEventLight(events.lightEventList[i])
                            // Events with zero steps are skipped. An existing row for the same
                            // profile and date is updated by those keys rather than by id.
                            if (stepInformation.steps != 0) {
                                val stepsFromDB = dbHelper.getStepsByDate(stepInformation.profileID, stepInformation.dateTime)

                                if (stepsFromDB == null) {
                                    stepInformation.insertToDB(this@GarminIntentService)
                                } else {
                                    stepInformation.updateToDBByProfileIDAndDate(this@GarminIntentService)
                                }

                                // Runs for each stored event, so the last-updated date ends at the
                                // last non-zero event in list order.
                                StepsHelper.updateLastUpdated(this@GarminIntentService, stepConnection, stepInformation.dateTime)
                            }
                        }
                        // Flagged once per non-empty list, even when every event had zero steps.
                        StepsHelper.toggleStepDataChange(this@GarminIntentService)
                    } else {
                        BaseFragmentDagger_MembersInjector.logDebug(logTag, logTag + " no steps found or steps list is empty")
                    }

                    // Acknowledged on any successful reply, including one with no events.
                    if (!UtilCommon.isNullOrBlank(notificationId)) {
                        GCMHelper.acknowledgeNotificationById(this@GarminIntentService, notificationId)
                    }
                }
            }
        }

        val startCalender = Calendar.getInstance()
        // Throws if the connection has no last-updated date.
        startCalender.timeInMillis = lastUpdated!!.time
        DateUtils.clearTime(startCalender)

        val start = DateUtils.formatDate(startCalender.time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        // end of today
        val endCalender = Calendar.getInstance()
        // Clearing tomorrow's time and subtracting one millisecond gives the last millisecond of
        // today, such as 23:59:59.999.
        endCalender.add(Calendar.DAY_OF_YEAR, 1)
        DateUtils.clearTime(endCalender)
        endCalender.add(Calendar.MILLISECOND, -1)
        val end = DateUtils.formatDate(endCalender.time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        val searchParameterLight = SearchParameterLight()
        searchParameterLight.eventTypeID = "05335b23-e2ed-4b4f-9353-f7c602672cc8"
        searchParameterLight.entityID = stepConnection.profileID
        // Results start at the first row.
        searchParameterLight.start_Rows = 0L
        searchParameterLight.total_Rows = -1
        searchParameterLight.fq_String = "EventLocalDate:[$start TO $end]"

        // The search parameters must all be set before this call, since the JSON is built from
        // them here.
        val json = searchParameterLight.getJSon()
        BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", "ServerCallHelper step info search json @ $json")
        BaseFragmentDagger_MembersInjector.logDebug("ServerCallHelper", " retrieveStepData request$json")

        val manager = VolleyRequestManager.getInstance(this)
        val builder = JsonRequestBuilder(manager.context, "api/Search/GetAllEvents", json, RetrieveStepDataResponseListener(listener))
        // The manager and builder reference each other, and build() must run before the request is
        // read for queuing.
        manager.requestBuilder = builder
        builder.requestManager = manager
        builder.errorListener = RetrieveStepDataErrorListener(listener)
        // Sent to the activity profile server rather than the manager's default.
        builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
        builder.tag = logTag
        builder.build()
        builder.requestManager.addToRequestQueue(builder.request)
    }

    companion object {
        private const val ACTION_RETRIEVE_STEP_DATA = "action.RETRIEVE_STEP_DATA"

        private const val ACTION_RETRIEVE_STEP_DATA_ALL_PROFILE = "action.RETRIEVE_STEP_DATA_ALL_PROFILE"

        private const val EXTRA_PARAM_PUSH_NOTIFICATION_ID = "com.ixtevo.android.services.extra.PARAM_PUSH_NOTIFICATION_ID"
        private const val EXTRA_PARAM_PROFILE_ID = "com.ixtevo.android.services.extra.PARAM_PROFILE_ID"

        @JvmField
        val logTag: String = GarminIntentService::class.java.simpleName

        @JvmStatic
        fun startRetrieveStepData(context: Context, profileID: String?, notificationID: String?) {
            val intent = Intent(context, GarminIntentService::class.java)
            intent.action = ACTION_RETRIEVE_STEP_DATA
            intent.putExtra(EXTRA_PARAM_PROFILE_ID, profileID)
            intent.putExtra(EXTRA_PARAM_PUSH_NOTIFICATION_ID, notificationID)

            try {
                context.startService(intent)
            } catch (ignore: Exception) {
                BaseFragmentDagger_MembersInjector.logWarn(logTag, "cant start GarminIntentService")
            }

        }
    }
}
