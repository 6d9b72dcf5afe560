/*
 * Turns one day's FitBit JSON reply into a StepInformation record for the connection's profile. It
 * stamps the record's time, updates the connection's last-updated date, saves the record as a new
 * row or an update, and uploads it through StepsHelper. It then counts the request as finished and
 * stops the service after the last one. A reply without a summary or with zero steps is not stored
 * but is still counted.
 */
package com.ixtevo.android.services

import com.android.volley.Response
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.dal.DBHelperSteps
import com.ixtevo.android.models.dalranex.FitBitData
import com.ixtevo.android.models.dalranex.StepConnection
import com.ixtevo.android.models.dalranex.StepInformation
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.StepsHelper
import java.util.Calendar
import java.util.Date

internal class FitBitServiceResponseListener(private val service: FitBitService, private val connection: StepConnection, private val date: Date) : Response.Listener<Any> {

    override fun onResponse(o: Any) {
        // The cast expects the request to deliver the body as a String; any other type throws
        // here.
        val json = o as String
        BaseFragmentDagger_MembersInjector.logDebug(service.logTag, json)

        val fitBitData = FitBitData.fromJson(json)

        with(service) {
            if (fitBitData.summary != null && fitBitData.summary.steps > 0) {
                // The date is the day this request was queued for, so the record belongs to that
                // day rather than to the time the reply arrives.
                val stepInformation = StepInformation(connection.profileID, date)

                stepInformation.steps = fitBitData.summary.steps

                if (stepInformation.steps > 0) {
                    val isToday = DateUtils.isToday(stepInformation.dateTime)

                    stepInformation.addLatestGoalFromDB(this, stepInformation.profileID)
                    stepInformation.calculateCalories(this, stepInformation.profileID)
                    stepInformation.calculateDistanceInMeter(this)

                    // The same source value the service uses to select connections.
                    stepInformation.stepDataSource = 3

                    if (isToday) {
                        // Today's record takes the current time instead of the end of the day.
                        stepInformation.dateTime = Calendar.getInstance().time
                    } else {
                        // past days are stored at the end of the day
                        val calendar = Calendar.getInstance()
                        calendar.time = stepInformation.dateTime
                        calendar[Calendar.HOUR_OF_DAY] = 23
                        calendar[Calendar.MINUTE] = 59
                        calendar[Calendar.SECOND] = 59
                        calendar[Calendar.MILLISECOND] = 0

                        stepInformation.dateTime = calendar.time
                    }

                    // The last-updated date is taken after the time is adjusted, so a past day
                    // records 23:59:59 of that day.
                    StepsHelper.updateLastUpdated(this, connection, stepInformation.dateTime)

                    val stepsFromDB = DBHelperSteps(this).getStepsByDate(stepInformation.profileID, stepInformation.dateTime)
                    if (stepsFromDB != null) {
                        // Reusing the stored row's id lets the save below update that row instead
                        // of adding a second one for the same date.
                        stepInformation.id = stepsFromDB.id
                    }

                    StepsHelper.saveStepInformation(this, stepInformation, stepsFromDB == null)

                    val needToUpdateInServer = stepsFromDB == null

                    StepsHelper.toggleStepDataChange(this)

                    if (isToday) {
                        // Today's count is uploaded only for a new row or after it grew by more
                        // than 100 since the last upload. With a last upload of 2000, a count of
                        // 2101 is uploaded and 2100 is not.
                        if (needToUpdateInServer || stepInformation.steps - connection.lastUploadedSteps > 100L) {
                            StepsHelper.syncSteps(this, stepInformation)

                            connection.lastUploadedSteps = stepInformation.steps.toLong()
                            connection.updateLastUploadedSteps(this)
                        }
                    } else {
                        // Past days are uploaded on every reply, whether their row is new or not.
                        StepsHelper.syncSteps(this, stepInformation)
                    }
                }
            }

            // Guarded so a late callback after a reset cannot push the count below zero.
            if (pendingRequests > 0) {
                pendingRequests--
            }

            if (pendingRequests == 0) {
                stopSelf()
            }
        }
    }

}
