/*
 * Works out where the present moment falls in the calendar, on the default dispatcher: a fresh
 * Calendar with a Sunday week start gives the week-of-year number, wrapped in WeekIndex, and the
 * current Day, returned together as WeekInformation; the input is ignored.
 */
package com.ixtevo.android.domain.medicine

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.Day
import com.ixtevo.android.models.medicine.WeekIndex
import com.ixtevo.android.utilities.DateUtils
import kotlinx.coroutines.withContext
import java.util.Calendar
import javax.inject.Inject

class GetCurrentWeekInformation @Inject constructor(): UseCase<Any, WeekInformation>() {
    override suspend fun execute(input: Any): WeekInformation = withContext(AppDispatcher.defaultDispatcher) {
        val cal = Calendar.getInstance()

        // set week start to sunday
        cal.firstDayOfWeek = Calendar.SUNDAY

        BaseFragmentDagger_MembersInjector.logDebug("GetCurrentWeekInformation", DateUtils.formatLocalized(cal.time, "Default_yyyy-MM-dd HH:mm:ss"))
        val currentDay = Day.get(BaseFragmentDagger_MembersInjector.getDayOfWeek(cal) - 1)
        // The number depends on the Sunday start set above and on the locale's minimal days in the
        // first week.
        val weekIndex = cal.get(Calendar.WEEK_OF_YEAR)
        val currentWeek = WeekIndex(weekIndex)

        WeekInformation(currentWeek, currentDay)
    }

}
