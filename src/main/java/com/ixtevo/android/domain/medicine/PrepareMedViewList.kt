/*
 * Turns each day of a WeekModel into the flat row list a medication screen shows, running on the
 * default dispatcher and changing the input in place. For every DayModel, execute appends a header
 * row for each non-empty time-of-day group in the fixed order night, morning, noon, evening.
 * addMedItemsToGroup then follows each header with one MedItem per medication, looking up its
 * taken status in the day's status list. The header's allTaken and hideSelectAll flags come from
 * what addMedItemsToGroup saw. On today's date one untaken item gets a marked dot, and a
 * BottomEmptyItem closes any non-empty day list.
 */
package com.ixtevo.android.domain.medicine

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.medicine.DayModel
import com.ixtevo.android.models.medicine.MedCalendarItem
import com.ixtevo.android.models.medicine.MedicationBaseViewItem
import com.ixtevo.android.models.medicine.MedicationDataModel
import com.ixtevo.android.models.medicine.WeekModel
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.MedUtils
import java.util.Calendar
import kotlinx.coroutines.withContext

class PrepareMedViewList : UseCase<WeekModel, WeekModel>() {
    /**
     * Rows are appended to each day's existing medicationViewItemList, and nothing here clears it
     * first, so running this twice on the same WeekModel adds the rows again. The same WeekModel
     * instance is returned.
     */
    override suspend fun execute(input: WeekModel): WeekModel = withContext(AppDispatcher.defaultDispatcher) {
        // A null dayModelList is treated as empty, which leaves the week unchanged.
        for (dayModel: DayModel in input.dayModelList ?: listOf()) {
            val isUpcoming = DateUtils.isUpcoming(dayModel.date)
            val isToday = DateUtils.isToday(dayModel.date)


            // first group type (night > morning > noon > evening); 4 = night, 1 = morning, 2 = noon, 3 = evening
            val firstGroupType = when {
                !dayModel.nightItemList.isNullOrEmpty() -> 4
                !dayModel.morningItemList.isNullOrEmpty() -> 1
                !dayModel.noonItemList.isNullOrEmpty() -> 2
                else -> 3
            }

            // last group type (evening > noon > morning > night)
            val lastGroupType: Int = when {
                !dayModel.eveningItemList.isNullOrEmpty() -> 3
                !dayModel.noonItemList.isNullOrEmpty() -> 2
                !dayModel.morningItemList.isNullOrEmpty() -> 1
                else -> 4
            }

            // night group
            val nightMeds = dayModel.nightItemList
            if (!nightMeds.isNullOrEmpty()) {
                val medList = arrayListOf<MedicationDataModel>()
                // The header is added before its items so that it sits above them. medList starts
                // empty and is filled by addMedItemsToGroup.
                val hgi = MedicationBaseViewItem.HeaderGroupItem(
                        4,
                        dayModel.date,
                        medList,
                        periodTypeRes = MedUtils.getTimeOfDayIcon(4),
                        hideDashedLineView = firstGroupType == 4
                )
                dayModel.medicationViewItemList.add(hgi)
                // addMedItemsToGroup returns true when any item is not taken, so its negation
                // gives allTaken.
                val isAllTaken = !addMedItemsToGroup(dayModel, 4, hgi, medList, isUpcoming, nightMeds, lastGroupType == 4)
                hgi.allTaken = isAllTaken
            }

            // morning group
            val morningMeds = dayModel.morningItemList
            if (!morningMeds.isNullOrEmpty()) {
                val medList = arrayListOf<MedicationDataModel>()
                val hgi = MedicationBaseViewItem.HeaderGroupItem(
                        1,
                        dayModel.date,
                        medList,
                        periodTypeRes = MedUtils.getTimeOfDayIcon(1),
                        hideDashedLineView = firstGroupType == 1
                )
                dayModel.medicationViewItemList.add(hgi)
                val isAllTaken = !addMedItemsToGroup(dayModel, 1, hgi, medList, isUpcoming, morningMeds, lastGroupType == 1)
                hgi.allTaken = isAllTaken
            }

            // noon group
            val noonMeds = dayModel.noonItemList
            if (!noonMeds.isNullOrEmpty()) {
                val medList = arrayListOf<MedicationDataModel>()
                val hgi = MedicationBaseViewItem.HeaderGroupItem(
                        2,
                        dayModel.date,
                        medList,
                        periodTypeRes = MedUtils.getTimeOfDayIcon(2),
                        hideDashedLineView = firstGroupType == 2
                )
                dayModel.medicationViewItemList.add(hgi)
                val isAllTaken = !addMedItemsToGroup(dayModel, 2, hgi, medList, isUpcoming, noonMeds, lastGroupType == 2)
                hgi.allTaken = isAllTaken
            }

            // evening group
            val eveningMeds = dayModel.eveningItemList
            // Evening is appended last, which matches its top rank in lastGroupType.
            if (!eveningMeds.isNullOrEmpty()) {
                val medList = arrayListOf<MedicationDataModel>()
                val hgi = MedicationBaseViewItem.HeaderGroupItem(
                        3,
                        dayModel.date,
                        medList,
                        periodTypeRes = MedUtils.getTimeOfDayIcon(3),
                        hideDashedLineView = firstGroupType == 3
                )
                dayModel.medicationViewItemList.add(hgi)
                val isAllTaken = !addMedItemsToGroup(dayModel, 3, hgi, medList, isUpcoming, eveningMeds, lastGroupType == 3)
                hgi.allTaken = isAllTaken
            }

            // update dot of items
            if (isToday) {
                // The current time is formatted and parsed back with the same pattern used for
                // scheduled times, so both sides of the comparison below go through the same
                // parse.
                val currentTimeString = DateUtils.toLocalizedFormat(Calendar.getInstance().time, "Default_hh:mm a")
                val currentTimeDate = DateUtils.parseLocalizedDate(currentTimeString, "Default_hh:mm a")
                // Rows are walked in list order, night rows first, and header rows are skipped.
                // Only the first untaken item scheduled after now gets dot type 2.
                for (mvi in dayModel.medicationViewItemList) {
                    if (mvi is MedicationBaseViewItem.MedItem) {
                        val medDataObj = mvi.medDataModel
                        // An item that counts as taken under either check is never marked.
                        if (BaseFragmentDagger_MembersInjector.isMedTaken(mvi) || mvi.takenStatus == 1) continue
                        // selectedDetail must be non-null here; the !! throws otherwise.
                        val medTimeDate = DateUtils.parseLocalizedDate(medDataObj.selectedDetail!!.scheduledTimes, "Default_hh:mm a")
                        if (medTimeDate > currentTimeDate) {
                            mvi.dotResourceType = 2
                            break
                        }
                    }
                }
            }

            // add last index
            if (dayModel.medicationViewItemList.isNotEmpty()) {
                // This footer is added after the dot pass, so that loop never sees it. Days with
                // no rows get no footer.
                dayModel.medicationViewItemList.add(MedicationBaseViewItem.BottomEmptyItem)
            }
        }
        return@withContext input
    }

    /**
     * Appends one MedItem per medication in medCalItems after the header, adds the same models to
     * medList, and sets hgi.hideSelectAll. It returns true when at least one item's status fails
     * isTakenStatus.
     */
    fun addMedItemsToGroup(dayObj: DayModel, groupType: Int, hgi: MedicationBaseViewItem.HeaderGroupItem, medList: ArrayList<MedicationDataModel>, isUpcoming: Boolean, medCalItems: ArrayList<MedCalendarItem>, isLastGroup: Boolean): Boolean {
        var anyNonTaken = false
        var totalItems = 0
        for (listIndex in medCalItems.indices) {
            val medCalItem = medCalItems[listIndex]
            for (dataIndex in medCalItem.medList.indices) {
                // Counts medications across all schedule entries, not the entries themselves.
                totalItems++
                val medDataObj: MedicationDataModel = medCalItem.medList[dataIndex]
                medList.add(medDataObj)
                val medicationID = medDataObj.medication!!.medicationID
                val detailID = medDataObj.selectedDetail!!.detailID
                // Takes the first status whose medication and detail IDs both match. It is null
                // when statusList is null or nothing matches, which gives takenStatus 0 and dot
                // type 0.
                val medStatus = dayObj.statusList?.find { it.medicationID == medicationID && it.detailsID == detailID }
                val medType = BaseFragmentDagger_MembersInjector.findMedicineType(medDataObj.medication!!.medicineType.medicineTypeID)
                // Take entries holding 2 and 1 medications. Items (0,0) and (0,1) are not last and
                // (1,0) is. In the last group, (0,1) and (1,0) hide the dashed line and (0,0) does
                // not.
                val isLastItem = (listIndex == (medCalItems.size - 1) && dataIndex == 0)
                val isLastItemWithGroup = isLastGroup && (isLastItem || dataIndex > 0)
                val medItem: MedicationBaseViewItem.MedItem =
                        MedicationBaseViewItem.MedItem(groupType, medDataObj, medCalItem.scheduleTime, dayObj.date, medStatus?.takenStatus ?: 0,
                                medType, dataIndex > 0, isUpcoming,
                                dotResourceType = if (medStatus?.takenStatus == 1) 3 else 0,
                                lastDot = isLastItem,
                                lastGroupItems = (listIndex == medCalItems.size - 1), hideDashedLineView = isLastItemWithGroup)
                dayObj.medicationViewItemList.add(medItem)
                if (!BaseFragmentDagger_MembersInjector.isTakenStatus(medStatus)) anyNonTaken = true
            }
        }
        // For example, a group with one medication, or any group on an upcoming day, hides
        // select-all.
        hgi.hideSelectAll = (totalItems < 2) || isUpcoming // hide select all if total count less than 2 or day is upcoming
        return anyNonTaken
    }
}
