/*
 * Builds one day's medication calendar. loadMed takes a day's medications, already split into
 * morning, noon, evening and night lists. For each part of the day it groups them by scheduled
 * time into as-needed and regular entries, then turns each entry into a MedCalendarItem in that
 * part's list, sorted by time. loadMed replaces the four item lists, tallaVoMedications and
 * statusList on every call, so they reflect only the latest load. isEmpty reads those four lists,
 * so it is meaningful only after loadMed has run.
 */
package com.ixtevo.android.models.medicine

import com.ixtevo.android.models.common.Day
import com.ixtevo.android.utilities.DateUtils
import java.util.Date
import java.util.HashMap

class DayModel(var date: Date) {
    val day: Day? = null
    var isCurrentDay: Boolean = false
    var medicationViewItemPosition: Int = 0
    var tallaVoMedications: TallaVoMedications? = null
    var medicationViewItemList: ArrayList<MedicationBaseViewItem> = ArrayList()
    /**
     * The four part-of-day lists are nullable vars, but every method here dereferences them with
     * !!, so setting any of them to null makes both isEmpty and loadMed throw.
     */
    var morningItemList: ArrayList<MedCalendarItem>? = ArrayList()
    var noonItemList: ArrayList<MedCalendarItem>? = ArrayList()
    var eveningItemList: ArrayList<MedCalendarItem>? = ArrayList()
    var nightItemList: ArrayList<MedCalendarItem>? = ArrayList()
    /**
     * Replaced by the list passed to loadMed; this class stores it but does not read it while
     * building items.
     */
    var statusList: ArrayList<MedicationTakenStatus> = ArrayList()

    /**
     * True only when all four part-of-day lists are empty, which happens when nothing has been
     * loaded or no part of the day had any medication.
     */
    fun isEmpty(): Boolean {
        return morningItemList!!.isEmpty() && noonItemList!!.isEmpty() && eveningItemList!!.isEmpty() && nightItemList!!.isEmpty()
    }

    /**
     * Each call discards the previous results. The lists are cleared first because
     * initItemListAndType only appends, so without the clear every item would appear twice after a
     * reload. The four parts of the day are processed independently, each with its own grouping
     * map.
     */
    fun loadMed(
        tallaVoMedications: TallaVoMedications,
        statusList: ArrayList<MedicationTakenStatus>
    ) {
        this.tallaVoMedications = tallaVoMedications

        // The old list object is emptied before the field is pointed at the caller's list.
        this.statusList.clear()
        this.statusList = statusList

        morningItemList!!.clear()
        noonItemList!!.clear()
        eveningItemList!!.clear()
        nightItemList!!.clear()
        // medicationViewItemList is only cleared here; loadMed does not fill it.
        medicationViewItemList.clear()

        //Morning
        var result = sortMedicationByTimeAndType(this.tallaVoMedications!!.morningMedications)
        initItemListAndType(result, MORNING)

        //Noon
        result = sortMedicationByTimeAndType(this.tallaVoMedications!!.noonMedications)
        initItemListAndType(result, NOON)

        //Evening
        result = sortMedicationByTimeAndType(this.tallaVoMedications!!.eveningMedications)
        initItemListAndType(result, EVENING)

        //Night
        result = sortMedicationByTimeAndType(this.tallaVoMedications!!.nightMedications)
        initItemListAndType(result, NIGHT)
    }

    // Groups medications by scheduled time; per time, as-needed and regular medications are kept in separate entries.
    private fun sortMedicationByTimeAndType(medications: ArrayList<MedicationDataModel>): HashMap<String, ArrayList<MedListDataModel>> {

        // Keys are the medications' scheduledTimes strings. Each value holds at most one as-needed
        // entry and one regular entry, because a new entry is created only when no entry with the
        // same flag exists for that key.
        val scheduleTimeAsNeededMap = HashMap<String, ArrayList<MedListDataModel>>()

        for (medication in medications) {
            // Throws if selectedDetail or medication is null. The first medication for a time
            // creates the key with a single entry, whose flag is true only when scheduleType
            // equals 5.
            if (!scheduleTimeAsNeededMap.containsKey(medication.selectedDetail!!.scheduledTimes)) {
                if (medication.medication!!.medicationSchedule.scheduleType == 5) {

                    val medListDataModel = MedListDataModel(true, arrayListOf(medication))

                    val medListDataModels = ArrayList<MedListDataModel>()
                    medListDataModels.add(medListDataModel)

                    scheduleTimeAsNeededMap[medication.selectedDetail!!.scheduledTimes] = medListDataModels

                } else {

                    val medListDataModel = MedListDataModel(false, arrayListOf(medication))

                    val medListDataModels = ArrayList<MedListDataModel>()
                    medListDataModels.add(medListDataModel)

                    scheduleTimeAsNeededMap[medication.selectedDetail!!.scheduledTimes] = medListDataModels

                }

            } else {

                // The key already exists, so the medication joins the entry with the matching
                // flag, or a new entry with that flag is appended if this time so far holds only
                // the other kind. Example: A (regular), B (type 5) and C (regular), all at time T,
                // give T -> [regular [A, C], as-needed [B]].
                if (medication.medication!!.medicationSchedule.scheduleType == 5) {

                    val medListDataModels = scheduleTimeAsNeededMap[medication.selectedDetail!!.scheduledTimes]

                    var isAdded = false
                    // The loop visits every entry, but by the invariant above at most one matches,
                    // so the medication is added once.
                    for (medListDataModel in medListDataModels!!) {
                        if (medListDataModel.isAsNeeded) {
                            medListDataModel.medicationDataModelList.add(medication)
                            isAdded = true
                        }
                    }

                    if (!isAdded) {
                        val medListDataModel = MedListDataModel(true, arrayListOf(medication))

                        medListDataModels.add(medListDataModel)
                    }

                } else {

                    val medListDataModels = scheduleTimeAsNeededMap[medication.selectedDetail!!.scheduledTimes]

                    var isAdded = false
                    for (medListDataModel in medListDataModels!!) {
                        if (!medListDataModel.isAsNeeded) {
                            medListDataModel.medicationDataModelList.add(medication)
                            isAdded = true
                        }
                    }

                    if (!isAdded) {
                        val medListDataModel = MedListDataModel(false, arrayListOf(medication))
                        medListDataModels.add(medListDataModel)
                    }
                }
            }
        }

        return scheduleTimeAsNeededMap
    }

    // Moves the grouped entries into the item list of the given part of the day, emptying the map, then sorts that list by schedule time.
    private fun initItemListAndType(scheduleTimeAsNeededMap: HashMap<String, ArrayList<MedListDataModel>>, type: Int) {

        // The four branches differ only in the target list. A type other than MORNING, NOON,
        // EVENING or NIGHT matches nothing, so no list changes and the map is left untouched.
        when (type) {
            MORNING -> {
                val iterator = scheduleTimeAsNeededMap.entries.iterator()

                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val key = entry.key
                    val medListDataModels = entry.value
                    // Each entry becomes one MedCalendarItem. Its asNeeded mirrors the entry's
                    // isAsNeeded, and its medList is the entry's own list object, not a copy.
                    // Entries keep their order within a key, while keys come in HashMap iteration
                    // order.
                    for (medListDataModel in medListDataModels) {
                        if (medListDataModel.isAsNeeded) {
                            val medCalendarItem = MedCalendarItem(key, medListDataModel.medicationDataModelList)
                            medCalendarItem.asNeeded = true
                            morningItemList!!.add(medCalendarItem)
                        } else {
                            val medCalendarItem = MedCalendarItem(key, medListDataModel.medicationDataModelList)
                            medCalendarItem.asNeeded = false
                            morningItemList!!.add(medCalendarItem)
                        }
                    }
                    // Removing each visited entry leaves the map empty when the loop ends. The
                    // sort below parses each scheduleTime with DateUtils.parseLocalized and
                    // compares the results. Because the sort is stable, items with equal times
                    // keep the order they were added in, e.g. T's regular item stays before its
                    // as-needed item in the example above.
                    iterator.remove()
                }

                //sort morning item list.
                morningItemList!!.sortWith(Comparator { o1, o2 ->
                    DateUtils.parseLocalized(o1.scheduleTime, "Default_hh:mm a")
                            .compareTo(DateUtils.parseLocalized(o2.scheduleTime, "Default_hh:mm a"))
                })
            }
            // Same steps as MORNING, filling and sorting noonItemList.
            NOON -> {
                val iterator = scheduleTimeAsNeededMap.entries.iterator()

                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val key = entry.key
                    val medListDataModels = entry.value
                    for (medListDataModel in medListDataModels) {
                        if (medListDataModel.isAsNeeded) {
                            val medCalendarItem = MedCalendarItem(key, medListDataModel.medicationDataModelList)
                            medCalendarItem.asNeeded = true
                            noonItemList!!.add(medCalendarItem)
                        } else {
                            val medCalendarItem = MedCalendarItem(key, medListDataModel.medicationDataModelList)
                            medCalendarItem.asNeeded = false
                            noonItemList!!.add(medCalendarItem)
                        }
                    }
                    iterator.remove()
                }

                //sort noon item list.
                noonItemList!!.sortWith(Comparator { o1, o2 ->
                    DateUtils.parseLocalized(o1.scheduleTime, "Default_hh:mm a")
                            .compareTo(DateUtils.parseLocalized(o2.scheduleTime, "Default_hh:mm a"))
                })
            }
            // Same steps as MORNING, filling and sorting eveningItemList.
            EVENING -> {
                val iterator = scheduleTimeAsNeededMap.entries.iterator()

                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val key = entry.key
                    val medListDataModels = entry.value
                    for (medListDataModel in medListDataModels) {
                        if (medListDataModel.isAsNeeded) {
                            val medCalendarItem = MedCalendarItem(key, medListDataModel.medicationDataModelList)
                            medCalendarItem.asNeeded = true
                            eveningItemList!!.add(medCalendarItem)
                        } else {
                            val medCalendarItem = MedCalendarItem(key, medListDataModel.medicationDataModelList)
                            medCalendarItem.asNeeded = false
                            eveningItemList!!.add(medCalendarItem)
                        }
                    }
                    iterator.remove()
                }

                //sort evening item list.
                eveningItemList!!.sortWith(Comparator { o1, o2 ->
                    DateUtils.parseLocalized(o1.scheduleTime, "Default_hh:mm a")
                            .compareTo(DateUtils.parseLocalized(o2.scheduleTime, "Default_hh:mm a"))
                })
            }
            // Same steps as MORNING, filling and sorting nightItemList.
            NIGHT -> {
                val iterator = scheduleTimeAsNeededMap.entries.iterator()

                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val key = entry.key
                    val medListDataModels = entry.value
                    for (medListDataModel in medListDataModels) {
                        if (medListDataModel.isAsNeeded) {
                            val medCalendarItem = MedCalendarItem(key, medListDataModel.medicationDataModelList)
                            medCalendarItem.asNeeded = true
                            nightItemList!!.add(medCalendarItem)
                        } else {
                            val medCalendarItem = MedCalendarItem(key, medListDataModel.medicationDataModelList)
                            medCalendarItem.asNeeded = false
                            nightItemList!!.add(medCalendarItem)
                        }
                    }
                    iterator.remove()
                }

                //sort night item list.
                nightItemList!!.sortWith(Comparator { o1, o2 ->
                    DateUtils.parseLocalized(o1.scheduleTime, "Default_hh:mm a")
                            .compareTo(DateUtils.parseLocalized(o2.scheduleTime, "Default_hh:mm a"))
                })
            }
        }
    }

    companion object {

        /**
         * Passed as type to initItemListAndType to choose which part-of-day list is filled.
         */
        const val MORNING = 1
        const val NOON = 2
        const val EVENING = 3
        const val NIGHT = 4
    }
}
