/*
 * Hosts a ViewPager2 whose pages are day lists from MedDayCalenderAdapter. The view acts as that
 * adapter's click listener and forwards every medication click to itemClickListener. Each page
 * selection is reported to listener together with the DayModel at that position. selectPageDelayed
 * moves the pager by posting to the main message queue instead of switching at once.
 */
package com.ixtevo.android.views.medicine.custom.medWeeklycalenderView

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.medicine.DayModel
import com.ixtevo.android.models.medicine.MedWeeklyCalData
import com.ixtevo.android.views.common.custom.NestedScrollableHost

class MedDayItemView : NestedScrollableHost, ItemClickListener {
    val pager: ViewPager2
    /**
     * Passing this makes clicks from the page holders come back through onItemClicked below.
     */
    val adapter = MedDayCalenderAdapter(this)
    var listener: MedDayItemViewListener? = null
    var itemClickListener: ItemClickListener? = null
    var data: MedWeeklyCalData? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {


        pager = ViewPager2(context)
        addView(pager)
        pager.apply {
            // Assigned inside apply, where the outer label is needed, since a bare adapter there
            // would mean the pager's own property.
            adapter = this@MedDayItemView.adapter

            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Looks up the selected page's day in the differ's current list, so the
                    // listener gets the model that the page is showing.
                    val data: DayModel = this@MedDayItemView.adapter.mDiffer.currentList[position]!!

                    listener?.onPageSelected(position, data)
                }
            }

            this.registerOnPageChangeCallback(callback)

        }
    }

    override fun onItemClicked(
        view: View?,
        position: Int,
        viewType: Int,
        action: Int,
        childPosition: Int,
        item: Any?,
    ) {
        // Forwarded unchanged. If no itemClickListener is set, the click is dropped.
        itemClickListener?.onItemClicked(view, position, viewType, action, childPosition, item)
    }

    /**
     * Defaults to no animation after a 100 ms delay.
     */
    fun selectPageDelayed(page: Int, animate: Boolean = false, withDelay: Boolean = true) {
        // With withDelay false the delay is 0, but the change still waits until the current
        // message finishes.
        val delay = if (withDelay) 100 else 0
         Handler().postDelayed({ pager.setCurrentItem(page, animate) }, delay.toLong())

    }

    companion object {

        const val initialPage = 0
    }
}
