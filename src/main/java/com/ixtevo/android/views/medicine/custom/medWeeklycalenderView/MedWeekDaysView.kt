/*
 * Renders a seven-cell week bar in which each cell shows a weekday name, the day of month, a
 * medicine icon when that day has entries, and a background color that marks the selected or
 * current day. The init block inflates the layout, builds one WeekDayItemHolder per Day into a map
 * and wires each cell's tap to the listener. bindDayModels fills the cells from a list of DayModel
 * by position and records currentDay and selectedDay, while refreshHighlights only recolors. Both
 * route coloring through applyDayBackground, the single place where color priority is decided.
 */
package com.ixtevo.android.views.medicine.custom.medWeeklycalenderView

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.ixtevo.android.R
import com.ixtevo.android.models.common.Day
import com.ixtevo.android.models.medicine.DayModel
import com.ixtevo.android.models.medicine.WeekDayItemHolder
import com.ixtevo.android.utilities.UtilCommon

import java.util.Calendar

class MedWeekDaysView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by bindDayModels; refreshHighlights colors from its own arguments and leaves this
     * field and currentDay unchanged.
     */
    var selectedDay: Day? = null
    var currentDay: Day? = null
    /**
     * Filled once in init with one holder per weekday, and every later lookup relies on all seven
     * entries being present.
     */
    private val weekDayHolders by lazy { HashMap<Day, WeekDayItemHolder>() }
    /**
     * Receives the Day of a tapped cell, and while it is null taps do nothing. The view never
     * recolors itself on a tap, so the receiver must call refreshHighlights or rebind.
     */
    var listener: MedWeekDaysViewListener? = null


    init {
        // Attaching to this view has to happen first, because the findViewById calls below search
        // the inflated cells.
        LayoutInflater.from(context).inflate(R.layout.layout_med_week_days_bar, this, true)

        // Each weekday block follows the same steps: find the outer cell and its inner item, keep
        // the name, date and icon views, set the name text, and then take the shape layer of the
        // cell background. A missing id makes the !! throw during construction.
        weekDayHolders[Day.Sunday] = WeekDayItemHolder().apply {
            this.dayLay = findViewById(R.id.sun_lay)
            this.dayLay!!.findViewById<LinearLayout>(R.id.sun_item)!!.run {
                this@apply.dayNameTv = this.findViewById(R.id.new_cal_day_name_tv)
                this@apply.dateTv = this.findViewById(R.id.new_cal_day_date_tv)
                this@apply.dayNameTv!!.text =resources.getString(R.string.str_sun)
                this@apply.medIconImageView = this.findViewById(R.id.new_cal_day_medImage)
            }
            // The cell background must be a layer list holding a GradientDrawable with id
            // pager_bg_shape, otherwise these casts throw ClassCastException.
            this.itemBg = this.dayLay!!.background as LayerDrawable
            this.itemBgShape = this.itemBg!!.findDrawableByLayerId(R.id.pager_bg_shape) as GradientDrawable
        }
        weekDayHolders[Day.Monday] = WeekDayItemHolder().apply {
            this.dayLay = findViewById(R.id.mon_lay)
            this.dayLay!!.findViewById<LinearLayout>(R.id.mon_item)!!.run {
                this@apply.dayNameTv = this.findViewById(R.id.new_cal_day_name_tv)
                this@apply.dateTv = this.findViewById(R.id.new_cal_day_date_tv)
                this@apply.dayNameTv!!.text =resources.getString(R.string.str_mon)
                this@apply.medIconImageView = this.findViewById(R.id.new_cal_day_medImage)
            }
            this.itemBg = this.dayLay!!.background as LayerDrawable
            this.itemBgShape = this.itemBg!!.findDrawableByLayerId(R.id.pager_bg_shape) as GradientDrawable
        }
        weekDayHolders[Day.Tuesday] = WeekDayItemHolder().apply {
            this.dayLay = findViewById(R.id.tue_lay)
            this.dayLay!!.findViewById<LinearLayout>(R.id.tue_item)!!.run {
                this@apply.dayNameTv = this.findViewById(R.id.new_cal_day_name_tv)
                this@apply.dateTv = this.findViewById(R.id.new_cal_day_date_tv)
                this@apply.dayNameTv!!.text =resources.getString(R.string.str_tue)
                this@apply.medIconImageView = this.findViewById(R.id.new_cal_day_medImage)
            }
            this.itemBg = this.dayLay!!.background as LayerDrawable
            this.itemBgShape = this.itemBg!!.findDrawableByLayerId(R.id.pager_bg_shape) as GradientDrawable
        }
        weekDayHolders[Day.Wednesday] = WeekDayItemHolder().apply {
            this.dayLay = findViewById(R.id.wed_lay)
            this.dayLay!!.findViewById<LinearLayout>(R.id.wed_item)!!.run {
                this@apply.dayNameTv = this.findViewById(R.id.new_cal_day_name_tv)
                this@apply.dateTv = this.findViewById(R.id.new_cal_day_date_tv)
                this@apply.dayNameTv!!.text =resources.getString(R.string.str_wed)
                this@apply.medIconImageView = this.findViewById(R.id.new_cal_day_medImage)
            }
            this.itemBg = this.dayLay!!.background as LayerDrawable
            this.itemBgShape = this.itemBg!!.findDrawableByLayerId(R.id.pager_bg_shape) as GradientDrawable
        }
        weekDayHolders[Day.Thursday] = WeekDayItemHolder().apply {
            this.dayLay = findViewById(R.id.thurs_lay)
            this.dayLay!!.findViewById<LinearLayout>(R.id.thurs_item)!!.run {
                this@apply.dayNameTv = this.findViewById(R.id.new_cal_day_name_tv)
                this@apply.dateTv = this.findViewById(R.id.new_cal_day_date_tv)
                this@apply.dayNameTv!!.text =resources.getString(R.string.str_thu)
                this@apply.medIconImageView = this.findViewById(R.id.new_cal_day_medImage)
            }
            this.itemBg = this.dayLay!!.background as LayerDrawable
            this.itemBgShape = this.itemBg!!.findDrawableByLayerId(R.id.pager_bg_shape) as GradientDrawable
        }
        weekDayHolders[Day.Friday] = WeekDayItemHolder().apply {
            this.dayLay = findViewById(R.id.fri_lay)
            this.dayLay!!.findViewById<LinearLayout>(R.id.fri_item)!!.run {
                this@apply.dayNameTv = this.findViewById(R.id.new_cal_day_name_tv)
                this@apply.dateTv = this.findViewById(R.id.new_cal_day_date_tv)
                this@apply.dayNameTv!!.text =resources.getString(R.string.str_fri)
                this@apply.medIconImageView = this.findViewById(R.id.new_cal_day_medImage)
            }
            this.itemBg = this.dayLay!!.background as LayerDrawable
            this.itemBgShape = this.itemBg!!.findDrawableByLayerId(R.id.pager_bg_shape) as GradientDrawable
        }
        weekDayHolders[Day.Saturday] = WeekDayItemHolder().apply {
            this.dayLay = findViewById(R.id.sat_lay)
            this.dayLay!!.findViewById<LinearLayout>(R.id.sat_item)!!.run {
                this@apply.dayNameTv = this.findViewById(R.id.new_cal_day_name_tv)
                this@apply.dateTv = this.findViewById(R.id.new_cal_day_date_tv)
                this@apply.dayNameTv!!.text =resources.getString(R.string.str_sat)
                this@apply.medIconImageView = this.findViewById(R.id.new_cal_day_medImage)
            }
            this.itemBg = this.dayLay!!.background as LayerDrawable
            this.itemBgShape = this.itemBg!!.findDrawableByLayerId(R.id.pager_bg_shape) as GradientDrawable
        }



        // Copying the key into a local val gives each click lambda its own day, and map iteration
        // order does not matter here.
        for (item in weekDayHolders) {
            val day = item.key
            item.value.dayLay!!.setOnClickListener {
                listener?.onDaySelected(day)
            }
        }
    }

    /**
     * Selection outranks the current day. If Tuesday is both selected and today it gets
     * primary_med, today alone gets cal_today, and every other cell is reset to white so an
     * earlier highlight does not linger.
     */
    fun applyDayBackground(holder: WeekDayItemHolder, isSelected: Boolean, isCurrentDay: Boolean) {


        if(isSelected)
            holder.itemBgShape!!.setColor(ContextCompat.getColor(context, R.color.primary_med))
        else if(isCurrentDay)
            holder.itemBgShape!!.setColor(ContextCompat.getColor(context, R.color.cal_today))
        else
            holder.itemBgShape!!.setColor(ContextCompat.getColor(context, R.color.white))


    }

    /**
     * Binds the list by position, so its order must match Day.get. An index that Day.get maps to
     * no registered day makes the !! lookup throw, and cells with no list entry keep their
     * previous date, icon and color.
     */
    fun bindDayModels(dataList: ArrayList<DayModel>, currentDay: Day?, selectedDay: Day) {
        this.currentDay = currentDay
        this.selectedDay = selectedDay
        for ((index, model) in dataList.withIndex()) {

            val day =  Day.get(index)


            val holder = weekDayHolders[day]!!

            // Shows only the day of month of model.date, read in the default time zone, so a date
            // on the 5th appears as 5 after UtilCommon.formatNumber.
            holder.dateTv?.run {
                val date = model.date
                val calendar = Calendar.getInstance()
                calendar.time = date
                text = UtilCommon.formatNumber(calendar.get(Calendar.DAY_OF_MONTH).toLong(), true).toString()
            }

            // INVISIBLE rather than GONE keeps the icon's space, so cells with and without
            // medicine stay the same size.
            holder.medIconImageView?.run {
                visibility =
                    if(model.isEmpty())
                        View.INVISIBLE
                    else
                        View.VISIBLE
            }

            // Uses the parameters just stored, and a null currentDay never equals a day, so in
            // that case no cell gets the today color.
            applyDayBackground(holder, selectedDay == day, currentDay == day)
        }
    }

    /**
     * Recolors all seven cells from the given days without touching dates or icons, for use when
     * only the selection or current day changed.
     */
    fun refreshHighlights(selectedDay: Day?, currentDay: Day?) {
        for (item in weekDayHolders) {
            val day = item.key
            applyDayBackground(item.value, selectedDay == day, currentDay != null && currentDay == day)
        }
    }
    companion object {
        const val DEFAULT_POSITION = 0
    }
}
