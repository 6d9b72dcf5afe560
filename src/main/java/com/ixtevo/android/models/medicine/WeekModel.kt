/*
 * Builds one Sunday-start week, offset from the current week by id, and a DayModel for each date
 * in it. The constructor and setID both call updateWeekData, which shifts today by id weeks.
 * getWeekDays then snaps the start and end dates to midnight, and initDayModelsOfWeek rebuilds
 * dayModelList.
 */
package com.ixtevo.android.models.medicine

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.common.Day
import com.ixtevo.android.utilities.DateUtils
import java.util.Calendar
import java.util.Date

/**
 * An id of 0 is this week, -1 last week and 1 next week.
 */
class WeekModel(id: Int = 0) {


    var id = 0

    // index of current day
    var selectedDayPosition = 0

    // index of today
    var todayDayPosition = 0

    lateinit var weekStartDate: Date

    lateinit var weekEndDate: Date

    var currentDay: Day? = null

    var dayModelList: ArrayList<DayModel>? = null

    var updatedData = false

    init {
        this.id = id
        updateWeekData()
    }

    private fun getWeekDays(calendar: Calendar) {

        val firstDayDate: Calendar
        val lastDayDate: Calendar

        // Works on a copy, so the passed calendar keeps its date.
        val cal = calendar.clone() as Calendar
        // Steps back to the week's first day: Wednesday is 4 and Sunday is 1, so adding 1 - 4 = -3
        // days reaches Sunday.
        cal.add(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek - cal.get(Calendar.DAY_OF_WEEK))

        firstDayDate = cal.clone() as Calendar

        lastDayDate = cal.clone() as Calendar
        // Six days after Sunday is Saturday, the week's last day.
        lastDayDate.add(Calendar.DATE, 6)
        // Zeroing the time makes both bounds midnight, independent of when the model was built.
        firstDayDate[Calendar.HOUR_OF_DAY] = 0
        firstDayDate[Calendar.MINUTE] = 0
        firstDayDate[Calendar.SECOND] = 0
        firstDayDate[Calendar.MILLISECOND] = 0
        lastDayDate[Calendar.HOUR_OF_DAY] = 0
        lastDayDate[Calendar.MINUTE] = 0
        lastDayDate[Calendar.SECOND] = 0
        lastDayDate[Calendar.MILLISECOND] = 0
        weekStartDate = firstDayDate.time
        weekEndDate = lastDayDate.time

        BaseFragmentDagger_MembersInjector.logDebug(
            "week",
            "days - ${DateUtils.formatLocalized(weekStartDate, "Default_yyyy-MM-dd HH:mm:ss")}, ${
                DateUtils.formatLocalized(weekEndDate, "Default_yyyy-MM-dd HH:mm:ss")
            }"
        )
    }



    private fun initDayModelsOfWeek() {

        val listOfDateBetween = DateUtils.getDatesBetween(weekStartDate, weekEndDate)

        // A fresh list each time, so no days remain from a previous id.
        dayModelList = ArrayList()

        for (date in listOfDateBetween) {
            dayModelList!!.add(DayModel(date))
        }
    }

    private fun updateWeekData() {

        val cal = Calendar.getInstance()
        // Fixes Sunday as the week start regardless of locale; the clones made in getWeekDays keep
        // this setting.
        cal.firstDayOfWeek = Calendar.SUNDAY
        BaseFragmentDagger_MembersInjector.logDebug("cal", "today : " + DateUtils.formatLocalized(cal.time, "Default_yyyy-MM-dd"))

        // shift by the week offset relative to the current week
        cal.add(Calendar.WEEK_OF_YEAR, id)

        BaseFragmentDagger_MembersInjector.logDebug("cal", "get Week : " + DateUtils.formatLocalized(cal.time, "Default_yyyy-MM-dd"))

        getWeekDays(cal)

        initDayModelsOfWeek()

    }

    /**
     * Assigning id directly skips this recompute and leaves the dates and days stale.
     */
    fun setID(id: Int) {
        this.id = id
        updateWeekData()
    }
}
