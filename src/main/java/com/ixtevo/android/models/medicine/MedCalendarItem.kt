/*
 * Pairs one schedule time with its medications and an as-needed flag.
 */
package com.ixtevo.android.models.medicine

class MedCalendarItem(var scheduleTime: String, var medList: ArrayList<MedicationDataModel>) {
    var asNeeded: Boolean = false
}
