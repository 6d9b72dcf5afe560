/*
 * Keeps one week page's day pager and weekday bar in step. Tapping a day in the bar moves the day
 * pager to that day's page. A page change in the day pager stores the position on weekModel, moves
 * the bar's highlight and then reports the day outward through dayItemViewListener. Clicks inside
 * the day pager come to this holder and are passed on to itemClickListener.
 */
package com.ixtevo.android.views.medicine.custom.medWeeklycalenderView

import android.view.View
import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.common.Day
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.medicine.DayModel
import com.ixtevo.android.models.medicine.WeekModel

class MedWeeklyItemViewHolder(v: View, dayItemViewListener: MedDayItemViewListener?) :
    BaseTypeViewHolder(v, 0), ItemClickListener {
    val containerView: View get() = itemView

    var weekModel: WeekModel? = null

    init {

        v.findViewById<MedDayItemView>(R.id.dayViewPager)!!.itemClickListener = this

        v.findViewById<MedWeekDaysView>(R.id.medWeekDaysBar)!!.apply {
            listener = object : MedWeekDaysViewListener{
                override fun onDaySelected(day: Day) {
                    val dayViewPager = containerView.findViewById<MedDayItemView>(R.id.dayViewPager)
                    // day.value is used directly as the page index, so the bar's Day values must
                    // match the day pager's page order.
                    dayViewPager!!.selectPageDelayed(day.value, true)
                }
            }
        }

        v.findViewById<MedDayItemView>(R.id.dayViewPager)!!.apply {
            listener = object : MedDayItemViewListener{
                override fun onPageSelected(position: Int, dayModel: DayModel) {
                    // The position is stored first, so the week model already holds it when the
                    // outer listener is called below.
                    this@MedWeeklyItemViewHolder.weekModel?.selectedDayPosition = position
                    //Update Calender view
                    val calenderView = containerView.findViewById<MedWeekDaysView>(R.id.medWeekDaysBar)
                    // Day.get must map every page position to a Day, because a null result throws
                    // at the force-unwrap below.
                    val selectedDay =Day.get(position)

                    calenderView!!.selectedDay = selectedDay
                    calenderView!!.refreshHighlights(selectedDay!!, calenderView!!.currentDay)

                    dayItemViewListener?.onPageSelected(position, dayModel)
                }
            }
        }
    }

    override fun onItemClicked(
        view: View?,
        position: Int,
        row: Int,
        column: Int,
        extra: Int,
        payload: Any?
    ) {
        itemClickListener?.onItemClicked(view, position, row, column, extra, payload)
    }

}
