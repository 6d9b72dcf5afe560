package com.ixtevo.android.views.medicine.custom.medWeeklycalenderView

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.medicine.DayModel
import com.ixtevo.android.models.medicine.MedWeeklyCalData
import com.ixtevo.android.models.medicine.WeekIndex

/**
 * Hosts a ViewPager2 of week pages and relays week, day and item events from those pages to the
 * two listeners.
 */
class MedWeeklyCalenderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):FrameLayout(context, attrs, defStyleAttr),
    ItemClickListener, MedDayItemViewListener{


    var data: MedWeeklyCalData? = null
    var medCalenderListener: MedCalenderListener? = null
    var itemClickListener: ItemClickListener? = null
    val adapter = MedWeeklyCalenderAdapter(this, this)

    val pager: ViewPager2 = ViewPager2(context)

    init{
        addView(pager)
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                // A null entry in the current list is skipped, so no listener hears about that
                // page.
                val model = adapter.differ.currentList[position] ?: return
                medCalenderListener?.onWeekClicked(model)
                // Selecting the first or last page reports the id of the week beyond it, e.g. week
                // id 7 on page 0 reports 6.
                if (position == 0){
                    medCalenderListener?.onPageChanged(WeekIndex(model.id - 1).value)
                }else if (position == adapter.itemCount - 1 ){
                    medCalenderListener?.onPageChanged(WeekIndex(model.id + 1).value)
                }
            }
        })
    }



    override fun onPageSelected(position: Int, dayModel: DayModel) {
        // Only the shown week's day pager reports the chosen day; a week page bound beside it, or
        // bound again as more weeks load, reports its own day too.
        val shown = adapter.differ.currentList.getOrNull(pager.currentItem)
        if (shown != null && (dayModel.date.before(shown.weekStartDate) || dayModel.date.after(shown.weekEndDate))) return
        medCalenderListener?.onDayClicked(dayModel)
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

    fun setToday() {
        // post runs the body later on the main thread, after the current message has been handled.
        post {
            data?.apply {
                // Throws if currentWeekPosition is outside weekModels.
                val weekModel = weekModels[currentWeekPosition]

                // Select today in the current week
                weekModel.selectedDayPosition = weekModel.todayDayPosition
                // The jump is immediate, not animated. The page is the week's place in the list the
                // pager shows, which lags behind data while a newly loaded week is diffed in; until
                // that list holds the week, the jump waits for it to be committed.
                val page = adapter.differ.currentList.indexOf(weekModel)
                if (page < 0) {
                    adapter.differ.submitList(weekModels) { setToday() }
                    return@apply
                }
                this@MedWeeklyCalenderView.pager.setCurrentItem(page, false)

                // Refresh the week pages once the pager has moved to the current week
                Handler().post{ this@MedWeeklyCalenderView.adapter.notifyDataSetChanged() }
            }
        }
    }
}
