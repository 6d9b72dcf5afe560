/*
 * Decides whether a medication on a selected date is low enough in stock to need a refill
 * notification, and if so builds, stores and dispatches one. The work runs on the IO dispatcher.
 * Stock is read from the database and compared with the dose due, using a rule that depends on the
 * schedule type and how many untaken dates remain. A notification is added through
 * NotificationManagerIxteVo first. Its id is saved to settings, and only then is the notification
 * dispatched.
 */
package com.ixtevo.android.domain.medicine

import android.content.Context
import com.ixtevo.android.dal.DBHelperTallaVo
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.NotificationType
import com.ixtevo.android.models.medicine.MedicationDataModel
import com.ixtevo.android.models.notification.NotificationMedication
import com.ixtevo.android.notificationutility.NotificationData
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.MedUtils
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.withContext

class ShowRefillNotification(
        private val context: Context,
        private val dbHelperTallaVo: DBHelperTallaVo,
) : UseCase<ParamShowRefillNotification, Any>() {

    override suspend fun execute(param: ParamShowRefillNotification) = withContext(AppDispatcher.ioDispatcher) {

        val medicationDataModel = param.medicationDataModel
        // Stock is read from the database by medication id rather than taken from the param model.
        val medicationSubData = dbHelperTallaVo.getMedication(medicationDataModel.medication!!.medicationID)
        val herbNow = medicationSubData.currentStalk
        val takenDateString = DateUtils.getDateStringByFormat(param.selectedDate, "Default_yyyy-MM-dd")

        val showNotification: Boolean =
                if (medicationDataModel.medication!!.isRefillNotificationOn) {
                    // Continuous schedules only check whether stock covers at most one more dose
                    // of the selected detail; for example, stock 2 and unitToTake 2 shows the
                    // notification.
                    if (medicationDataModel.medication!!.medicationSchedule.isContinuous) {
                        herbNow <= medicationDataModel.selectedDetail!!.unitToTake
                    } else {
                        // Otherwise the untaken scheduled dates from the selected date on are
                        // collected; with more than one left, the same dose comparison applies.
                        val schedulesDateToHave: List<Date> = MedUtils.getUntakenDates(context, medicationDataModel,
                                DateUtils.parseLocalized(takenDateString, "Default_yyyy-MM-dd"), true);
                        if (schedulesDateToHave.size > 1) {
                            herbNow <= medicationDataModel.selectedDetail!!.unitToTake
                        } else if (schedulesDateToHave.size == 1) {
                            var _show = false
                            for (detail in medicationDataModel.medication!!.medicationSchedule.scheduleDetailses) {
                                val date = DateUtils.getDateStringByFormat(schedulesDateToHave[0], "Locale_hh:mm a")
                                if (detail.scheduledTimes == date && herbNow < detail.unitToTake) {
                                    _show = true
                                }
                            }
                            _show
                        } else {
                            false
                        }
                    }

                } else {
                    false
                }

        if (showNotification) {
            val medicationDataModels: ArrayList<MedicationDataModel> = arrayListOf(medicationDataModel)
            val notificationMedication = NotificationMedication()
            notificationMedication.setRefillNotificationMedication(context, medicationDataModels, takenDateString)

            // The notification is keyed by the selected profile's id and a fresh random UUID.
            val _notification = NotificationData(
                    GlobalCache.getInstance(context).selectedProfile.profileID,
                    UUID.randomUUID().toString()
            )
            _notification.updateFields(
                    Calendar.getInstance().timeInMillis,
                    notificationMedication.getJSon(),
                    NotificationType.TYPE_MEDICATION_REFILL,
                    1,
                    "",
                    "",
                    "",
                    medicationDataModels[0].medication!!.userID
            )
            val id = NotificationManagerIxteVo.getInstance(context).addNotification(_notification)
            // An id of -1 from addNotification is treated as failure, so nothing is saved or
            // dispatched.
            if (id != -1L) {

                // Stores the new notification's id under a fixed settings key.
                AppSettingDefaultValue.LanguageValueEnum.putDefaultLong(
                        context,
                        "ixteVo.utility.managers.CustomNotificationManager.IN_APP_REFILL_MED_NOTIFICATION", id
                )

                val networkNotifications: ArrayList<NotificationData> = ArrayList()
                networkNotifications.add(_notification)
                NotificationManagerIxteVo.getInstance(context)
                        .dispatchNotifications(networkNotifications)
            }
        }
    }
}
