/*
 * Records dose state changes for one medication schedule detail on a selected date, and announces
 * those changes to listeners. Each save method first reads the current taken-status row and the
 * medication, then computes the new status, time and stock in memory. It then switches to the IO
 * dispatcher and, in this order, upserts the row, adjusts stock in the database, syncs through
 * syncTakenStatusFromModel with the returned row id, and saves the medication entity.
 * notifyMedListUpdated sends local broadcasts and refreshes widgets, but neither save method calls
 * it.
 */
package com.ixtevo.android.data.medicine

import android.content.Context
import android.content.Intent
import android.database.Cursor
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.util.CommonHelper
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.dal.DBHelperTallaVo
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.medicine.ParamTakeMedicine
import com.ixtevo.android.domain.medicine.ParamUnTakeMedicine
import com.ixtevo.android.models.medicine.MedicationTakenStatus
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.saveMedicationEntity
import com.ixtevo.android.utilities.syncTakenStatusFromModel
import com.ixtevo.android.widgets.medicine.MedWidgetsConstants
import java.util.Calendar
import kotlinx.coroutines.withContext

class MedRepoImpl(
    private val context: Context,
    private val dbHelperTallaVo: DBHelperTallaVo,
    private val localBroadcastManager: LocalBroadcastManager,
) : MedRepo {
    /**
     * Resets a dose to not-taken: status 0 when its scheduled time is still after now, and 2
     * otherwise. For example, a dose due at 08:00 AM and cleared at 10:00 AM the same day gets 2.
     * Stock is given back only if the row previously counted as taken.
     */
    override suspend fun saveUntakeMedication(medicine: ParamUnTakeMedicine) {
        val dataModel = medicine.medicationDataModel
        val selectedDate = DateUtils.formatLocalized(
            medicine.selectedDate,
            "Default_yyyy-MM-dd",
        )
        // medication and selectedDetail must be non-null; the !! throws otherwise.
        val medication = dataModel.medication!!
        val takenStatus = dbHelperTallaVo.getTakenStatus(
            selectedDate,
            medication.medicationID,
            dataModel.selectedDetail!!.detailID,
        )
        // Read before the row is mutated, so it reflects the previous state and decides whether
        // units are returned to stock.
        val isTaken = BaseFragmentDagger_MembersInjector.isTakenStatus(takenStatus)
        // The formatted date joined with scheduledTimes (for example " 08:00 AM") must match this
        // 12-hour pattern.
        val scheduledDateTime = DateUtils.parseLocalized(
            selectedDate + " " + dataModel.selectedDetail!!.scheduledTimes,
            "Default_yyyy-MM-dd hh:mm a",
        )
        val newTakenStatus =
            if (DateUtils.isAfter(scheduledDateTime, Calendar.getInstance().time)) 0 else 2
        // Stops a repeated request from rewriting the row or adding the units back a second time.
        if (newTakenStatus == takenStatus.takenStatus) {
            return
        }
        takenStatus.takenTime = null
        takenStatus.unitTaken = 0f
        takenStatus.takenStatus = newTakenStatus
        val calendar = Calendar.getInstance()
        calendar.time = DateUtils.parseLocalized(selectedDate, "Default_yyyy-MM-dd")
        DateUtils.setTimeOfDay(calendar, dataModel.selectedDetail!!.scheduledTimes)
        takenStatus.scheduleDateTime = calendar.time
        // Stock comes from a fresh database read rather than from dataModel.
        val medLocal = dbHelperTallaVo.getMedication(dataModel.medication!!.medicationID)
        var currentStalk = medLocal.currentStalk
        // For example, stock 5 with unitToTake 1 becomes 6. The clamp keeps the stored value at or
        // above 0.
        if (isTaken) {
            currentStalk += dataModel.selectedDetail!!.unitToTake
            if (currentStalk < 0f) {
                currentStalk = 0f
            }
            medLocal.currentStalk = currentStalk
        }
        // All database writes happen on the IO dispatcher, after every in-memory value above is
        // settled.
        withContext(AppDispatcher.ioDispatcher) {
            val takenStatusId = dbHelperTallaVo.insertOrUpdateTakenStatus(takenStatus)
            if (isTaken) {
                // Passes +unitToTake here, while saveTakenMedication passes -unitToTake.
                dbHelperTallaVo.adjustStalkedMed(dataModel.medication!!.medicationID, dataModel.selectedDetail!!.unitToTake)
            }
            syncTakenStatusFromModel(
                dbHelperTallaVo,
                dataModel,
                takenStatus,
                medLocal.currentStalk,
                takenStatusId,
            )
            saveMedicationEntity(medLocal.userID, medLocal, true)
        }
    }

    /**
     * Marks a dose with status 3, uses the scheduled time as its taken time, and subtracts
     * unitToTake from stock. If an existing row already counts as taken, it returns without
     * writing anything.
     */
    override suspend fun saveTakenMedication(medicine: ParamTakeMedicine) {
        var cursor: Cursor? = null
        val dataModel = medicine.medicationDataModel
        val selectedDate = DateUtils.formatLocalized(
            medicine.selectedDate,
            "Default_yyyy-MM-dd",
        )
        val medication = dataModel.medication!!
        val detailID = dataModel.selectedDetail!!.detailID

        // Look up an existing taken-status row for this dose
        var takenStatus: MedicationTakenStatus? = null
        // If the database fails to open or the query throws, takenStatus stays null and a new row
        // is built below.
        if (dbHelperTallaVo.openDatabase("Readable")) {
            try {
                val columns = dbHelperTallaVo.takenStatusColumns
                val whereClause = "MedicationTakenDetailsID=? AND MedicationID=? AND MedicationScheduleDate=?"
                // Values bind in order to the three ? placeholders.
                val whereArgs = arrayOf(detailID, medication.medicationID, selectedDate)
                cursor = dbHelperTallaVo.database.query("MedicationTakenDetail",
                    columns,
                    whereClause,
                    whereArgs, null, null, null)
                // Only the first matching row is read.
                if (cursor != null && cursor.moveToNext()) {
                    takenStatus = dbHelperTallaVo.readTakenStatus(cursor)
                }
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logDebugException("DBHelperMedBox", e)
            } finally {
                // Closing in finally releases the cursor even when the query or the read throws.
                if (cursor != null && !cursor.isClosed) cursor.close()
            }
        }
        if (takenStatus != null && BaseFragmentDagger_MembersInjector.isTakenStatus(takenStatus)) {
            // now return, because already taken this medicine
            return
        }
        // Replaces the caller's medication object with the stored one, so the deduction starts
        // from the saved stock.
        dataModel.medication = dbHelperTallaVo.getMedication(dataModel.medication!!.medicationID)
        // A new row gets the same date, medication id and detail id that the query above matches
        // on, so a later call finds it.
        if (takenStatus == null) {
            takenStatus = MedicationTakenStatus()
            takenStatus.date = selectedDate
            takenStatus.medicationID = dataModel.medication!!.medicationID
            takenStatus.detailsID = dataModel.selectedDetail!!.detailID
        }
        takenStatus.takenStatus = 3
        takenStatus.unitTaken = dataModel.selectedDetail!!.unitToTake
        val calendar = Calendar.getInstance()
        calendar.time = DateUtils.parseLocalized(selectedDate, "Default_yyyy-MM-dd")
        DateUtils.setTimeOfDay(calendar, dataModel.selectedDetail!!.scheduledTimes)
        val scheduledDate = calendar.time
        takenStatus.scheduleDateTime = scheduledDate
        // The taken time is the scheduled time, not the current time.
        takenStatus.takenTime = scheduledDate
        // For example, stock 0.5 with unitToTake 1 gives -0.5, which is clamped to 0.
        var currentStalk = dataModel.medication!!.currentStalk
        currentStalk -= dataModel.selectedDetail!!.unitToTake
        if (currentStalk < 0f) {
            currentStalk = 0f
        }
        val medLocal = dataModel.medication

        medLocal!!.currentStalk = currentStalk
        withContext(AppDispatcher.ioDispatcher) {
            val takenStatusId = dbHelperTallaVo.insertOrUpdateTakenStatus(takenStatus)
            dbHelperTallaVo.adjustStalkedMed(dataModel.medication!!.medicationID, -dataModel.selectedDetail!!.unitToTake)

            // The clamped stock and the upserted row id are passed along.
            syncTakenStatusFromModel(
                dbHelperTallaVo,
                dataModel,
                takenStatus,
                currentStalk,
                takenStatusId,
            )
            saveMedicationEntity(medLocal.userID, medLocal, true)
        }


    }

    /**
     * Sends three notifications in turn: the list-update broadcast with its extra set to true, a
     * widget refresh, and the missed-medication feed reload broadcast.
     */
    override fun notifyMedListUpdated() {
        var intent = Intent("MedListUpdateFlag")
        intent.putExtra("MedListUpdateFromCalFlag", true)
        localBroadcastManager.sendBroadcast(intent)
        MedWidgetsConstants.updateWidgets(context)
        CommonHelper.sendBroadcastIntent("ReloadMissMedicationFeed", localBroadcastManager)
    }
}
