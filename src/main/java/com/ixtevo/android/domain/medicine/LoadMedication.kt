/*
 * Attaches medications to each day of a WeekModel on the IO dispatcher. For each DayModel it
 * selects that date's medications from the shared in-memory list together with the taken statuses
 * read for the date, and hands both to the DayModel.
 */
package com.ixtevo.android.domain.medicine

import com.ixtevo.android.dal.DBHelperTallaVo
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.medicine.TallaVoMedications
import com.ixtevo.android.models.medicine.WeekModel
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.MedUtils
import kotlinx.coroutines.withContext
import java.util.Calendar
import javax.inject.Inject

class LoadMedication @Inject constructor(
    val dbHelperTallaVo: DBHelperTallaVo
) :
    UseCase<WeekModel, WeekModel>() {
    override suspend fun execute(weekModel: WeekModel): WeekModel = withContext(AppDispatcher.ioDispatcher) {
        // dayModelList must already be filled, as GetWeekData does, or the assertion throws.
        for (dayModel in weekModel.dayModelList!!) {
            val tallaVoMedications = TallaVoMedications()
            val cal = Calendar.getInstance()
            cal.time = dayModel.date
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            // This list is static and must already be loaded, as GetWeeklyMedCalenderData does
            // before its loop.
            val medicationsInMemory = DBHelperTallaVo.medicationsInMemory

            // Statuses are looked up by the yyyy-MM-dd text of the day's midnight; the same list
            // feeds both the medication selection and loadMed.
            val takenStatusList = dbHelperTallaVo.getTakenStatuses(DateUtils.formatLocalized(cal.time,"Default_yyyy-MM-dd"))

            tallaVoMedications.initiateTallaVoMedication(
                MedUtils.getMedicationsForDate(
                    cal.time, medicationsInMemory, takenStatusList
                ), DateUtils.formatLocalized(cal.time, "Default_yyyy-MM-dd")
            )

            dayModel.loadMed(tallaVoMedications, takenStatusList)

        }

        weekModel
    }
}
