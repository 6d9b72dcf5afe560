/*
 * Builds the WeekModel for a week a given number of weeks away from today. execute creates the
 * model and updateWeekData fills it in place: it shifts a Calendar by the offset, snaps back to
 * the Sunday that starts that week, and stores the start and end dates. It then creates one
 * DayModel per date and picks the selected and today positions.
 */
package com.ixtevo.android.domain.medicine

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.Day
import com.ixtevo.android.models.medicine.DayModel
import com.ixtevo.android.models.medicine.WeekIndex
import com.ixtevo.android.models.medicine.WeekModel
import com.ixtevo.android.utilities.DateUtils
import kotlinx.coroutines.withContext
import java.util.Calendar
import javax.inject.Inject

class GetWeekData @Inject constructor(val getCurrentWeekInformation: GetCurrentWeekInformation)
    : UseCase<WeekIndex, WeekModel>() {
    override suspend fun execute(weekIndex: WeekIndex): WeekModel = withContext(AppDispatcher.ioDispatcher) {
        val weekModel = WeekModel(weekIndex.value)
        updateWeekData(this@GetWeekData, weekModel, weekIndex.value)
        weekModel
    }

    /**
     * getWeekData is always this instance, passed in from execute.
     */
    private suspend fun updateWeekData(getWeekData: GetWeekData, weekModel: WeekModel, weekIndex: Int) {

        val cal = Calendar.getInstance()

        // set week start to sunday
        cal.firstDayOfWeek = Calendar.SUNDAY

        BaseFragmentDagger_MembersInjector.logDebug("cal", "today : "+DateUtils.formatLocalized(cal.time,"Default_yyyy-MM-dd"))
        // offset the week as per offset passed
        cal.add(Calendar.WEEK_OF_YEAR, weekIndex)

        BaseFragmentDagger_MembersInjector.logDebug("cal", "get Week : "+DateUtils.formatLocalized(cal.time,"Default_yyyy-MM-dd"))

        var calendarStartOfWeek: Calendar? = cal.clone() as Calendar
        // Sunday is 1, the lowest DAY_OF_WEEK, so diff is zero or negative: a Wednesday (4) gives
        // 1 - 4 = -3, moving back three days to Sunday.
        val diff = calendarStartOfWeek!!.firstDayOfWeek - calendarStartOfWeek.get(Calendar.DAY_OF_WEEK)

        calendarStartOfWeek.add(Calendar.DAY_OF_WEEK, diff)

        var calendarEndOfWeek: Calendar? = calendarStartOfWeek.clone() as Calendar
        // Six days after Sunday is the Saturday that closes the week.
        calendarEndOfWeek!!.add(Calendar.DATE, 6)

        // Midnight is set after the end was cloned, so both dates are zeroed separately.
        calendarStartOfWeek.set(Calendar.HOUR_OF_DAY, 0)
        calendarStartOfWeek.set(Calendar.MINUTE, 0)
        calendarStartOfWeek.set(Calendar.SECOND, 0)
        calendarStartOfWeek.set(Calendar.MILLISECOND, 0)

        calendarEndOfWeek.set(Calendar.HOUR_OF_DAY, 0)
        calendarEndOfWeek.set(Calendar.MINUTE, 0)
        calendarEndOfWeek.set(Calendar.SECOND, 0)
        calendarEndOfWeek.set(Calendar.MILLISECOND, 0)

        weekModel.weekStartDate = calendarStartOfWeek.time
        weekModel.weekEndDate = calendarEndOfWeek.time

        BaseFragmentDagger_MembersInjector.logDebug("week","days - "+DateUtils.formatLocalized(weekModel.weekStartDate,"Default_yyyy-MM-dd HH:mm:ss") + ", "+DateUtils.formatLocalized(weekModel.weekEndDate,"Default_yyyy-MM-dd HH:mm:ss"))

        val info = getWeekData.getCurrentWeekInformation.execute(Any())
        // Positions stored below are indices into this date list.
        val datesInWeek = DateUtils.getDatesBetween(weekModel.weekStartDate, weekModel.weekEndDate)
        weekModel.dayModelList = ArrayList()
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // For a positive id the first day is preselected, and for a negative id the last; an id of
        // zero instead selects today inside the loop.
        if (weekModel.id > 0)
            weekModel.selectedDayPosition = 0
        else if (weekModel.id < 0)
            weekModel.selectedDayPosition = 6
        datesInWeek.forEachIndexed { cnt, date ->
            var currentDay = false
            if (weekModel.id == 0) {
                val cal = Calendar.getInstance()
                cal.time = date
                // Only the weekday is compared with today's, which is why the match is made just
                // for id zero.
                if (cal.get(Calendar.DAY_OF_WEEK) == today) {
                    currentDay = true
                    weekModel.selectedDayPosition = cnt
                    weekModel.todayDayPosition = cnt
                    weekModel.currentDay = Day.get(BaseFragmentDagger_MembersInjector.getDayOfWeek(cal) - 1)
                }
            }
            val dayModel = DayModel(date)
            dayModel.isCurrentDay = currentDay
            weekModel.dayModelList!!.add(dayModel)
        }
    }
}
