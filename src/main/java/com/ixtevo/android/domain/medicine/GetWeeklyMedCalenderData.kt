/*
 * Assembles a patient's medication calendar for three consecutive weeks, starting with the current
 * one. Each week passes through GetWeekData, LoadMedication and PrepareMedViewList in that order,
 * with each step taking the previous step's WeekModel. The current week is returned as the
 * selected model next to the full list.
 */
package com.ixtevo.android.domain.medicine

import com.ixtevo.android.dal.DBHelperTallaVo
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.medicine.MedWeeklyCalData
import com.ixtevo.android.models.medicine.WeekIndex
import com.ixtevo.android.models.medicine.WeekModel
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetWeeklyMedCalenderData @Inject constructor(
    val dbHelperTallaVo : DBHelperTallaVo,
    val getWeekData: GetWeekData,
    val loadMedication : LoadMedication,
    val prepareMedViewList : PrepareMedViewList) : UseCase<String, MedWeeklyCalData>() {
    override suspend fun execute(patientId : String): MedWeeklyCalData = withContext(AppDispatcher.defaultDispatcher) {
        // LoadMedication reads the shared DBHelperTallaVo.medicationsInMemory, so this load must
        // run before the loop.
        dbHelperTallaVo.loadMedicationsInMemory(patientId)
        val weekModels = ArrayList<WeekModel>()
        var selectedWeekModel : WeekModel? = null
        // Offsets 0, 1 and 2 mean this week and the next two.
        for (offset in 0..2) {
            var weekModel = getWeekData.execute(WeekIndex(offset))
            weekModel = loadMedication.execute(weekModel)
            weekModel = prepareMedViewList.execute(weekModel)
            if (offset == 0)
                selectedWeekModel = weekModel
            weekModels.add(weekModel)
        }

        // The first iteration always sets selectedWeekModel, so it is non-null here.
        MedWeeklyCalData(weekModels, selectedWeekModel!!)
    }


}
