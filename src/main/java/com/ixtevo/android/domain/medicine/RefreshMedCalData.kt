/*
 * Refreshes a weekly medication calendar in place. For each week model, it reloads that week's
 * data by id, marks it updated, loads its medication and rebuilds the view model. It then stores
 * the new list back on the input object and returns that same object.
 */
package com.ixtevo.android.domain.medicine

import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.medicine.MedWeeklyCalData
import com.ixtevo.android.models.medicine.WeekIndex

class RefreshMedCalData(
    private val getWeekData: GetWeekData,
    private val loadMedication: LoadMedication,
    private val prepareMedViewList: PrepareMedViewList
) : UseCase<MedWeeklyCalData, MedWeeklyCalData>() {

    override suspend fun execute(homeResult: MedWeeklyCalData): MedWeeklyCalData {

        val refreshedWeekModels = homeResult.weekModels.map { weekModel ->

            // Step 1: Get WeeeklyMedData
            getWeekData.invoke(WeekIndex(weekModel.id)).let { weekData ->
                weekData.updatedData = true

                // Step 2: Load Medication
                loadMedication.execute(weekData)

            }.let { weekData ->
                // Step 3: Create ViewList
                prepareMedViewList.execute(weekData)
            }.let { homeWeekModel ->
                homeWeekModel.selectedDayPosition = weekModel.selectedDayPosition
                homeWeekModel
            }
        }

        homeResult.weekModels = refreshedWeekModels.toCollection(ArrayList())

        return homeResult
    }
}
