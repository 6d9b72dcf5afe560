/*
 * Shows a today, a yesterday and a pick-date button and keeps one selectedDate among them. Every
 * way of choosing a date (the three buttons and the dialog callback) goes through the selectedDate
 * setter. The setter lets an optional PickDateListener veto the date, then restyles the buttons
 * and rebuilds the dialog so it opens on the new date. The initial value is assigned without the
 * setter, so the buttons keep the plain styles set in init until a date is chosen.
 */
package com.ixtevo.android.views.common.custom

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

import com.ixtevo.android.R
import com.ixtevo.android.utilities.BackgroundHelper
import com.ixtevo.android.utilities.DateUtils

import java.util.Calendar
import java.util.Date

class PickDateCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var datePickerDialog: DatePickerDialog? = null
    var pickDateListener: PickDateListener? = null
    var selectedDate: Date = Calendar.getInstance().time
        set(date) {
            if (pickDateListener != null) {
                // A rejected date leaves the field, the button styles and the dialog unchanged and
                // sends no callback; without a listener, every date is taken with no callback.
                if (pickDateListener!!.isDateSelectable(date)) {
                    // The field is assigned before updateButtonStyles because that method rebuilds
                    // the dialog from selectedDate.
                    field = date
                    updateButtonStyles(date)
                    pickDateListener!!.onDateSelected(date)
                }
            } else {
                field = date
                updateButtonStyles(date)
            }
        }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.pick_date_custom_view, this, true)

        BackgroundHelper.setBackgroundTint(findViewById(R.id.pickDateButton), R.color.white, R.drawable.drawable_share_button)
        BackgroundHelper.setBackgroundTint(findViewById(R.id.yesterdayButton), R.color.white, R.drawable.drawable_share_button)
        BackgroundHelper.setBackgroundTint(findViewById(R.id.todayButton), R.color.white, R.drawable.drawable_share_button)

        // datePickerDialog is null in the layout editor, so there the tap does nothing.
        findViewById<Button>(R.id.pickDateButton)!!.setOnClickListener { datePickerDialog?.show() }
        findViewById<Button>(R.id.todayButton)!!.setOnClickListener { setToday() }
        findViewById<Button>(R.id.yesterdayButton)!!.setOnClickListener {
            val calendar = Calendar.getInstance()
            // Calendar.add rolls across month and year edges, so on 1 March this gives the last
            // day of February, at the current time of day.
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            selectedDate = calendar.time
        }

        // Skip creating the picker in the layout editor
        if (!isInEditMode) {
            createDatePicker()
        }
    }

    fun createDatePicker() {
        val calendar = Calendar.getInstance()
        calendar.time = selectedDate
        // The dialog's starting date is fixed when it is constructed, which is why each style
        // update creates a new one.
        datePickerDialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                val picked = Calendar.getInstance()
                // Only year, month and day are replaced, so the time of day stays the current one;
                // month is zero-based on both sides, so March arrives and is set as 2.
                picked.set(year, month, dayOfMonth)
                selectedDate = picked.time
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    // Dynamically changes the text and style of the buttons based on the selected date
    fun updateButtonStyles(date: Date) {
        // Exactly one button is highlighted, with the primary tint and white text, while the other
        // two get the white style and prussian_blue_100 text.
        if (DateUtils.isToday(date)) {
            BackgroundHelper.setBackgroundTint(findViewById(R.id.todayButton), R.color.colorHomePrimary, R.drawable.drawable_home_primary_button)
            BackgroundHelper.setBackgroundTint(findViewById(R.id.yesterdayButton), R.color.white, R.drawable.drawable_share_button)
            BackgroundHelper.setBackgroundTint(findViewById(R.id.pickDateButton), R.color.white, R.drawable.drawable_share_button)
            findViewById<Button>(R.id.pickDateButton)!!.text = resources.getString(R.string.pick_date)
            findViewById<Button>(R.id.todayButton)!!.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
            findViewById<Button>(R.id.yesterdayButton)!!.setTextColor(ResourcesCompat.getColor(resources, R.color.prussian_blue_100, null))
            findViewById<Button>(R.id.pickDateButton)!!.setTextColor(ResourcesCompat.getColor(resources, R.color.prussian_blue_100, null))
        } else if (DateUtils.isYesterday(date)) {
            BackgroundHelper.setBackgroundTint(findViewById(R.id.yesterdayButton), R.color.colorHomePrimary, R.drawable.drawable_home_primary_button)
            BackgroundHelper.setBackgroundTint(findViewById(R.id.pickDateButton), R.color.white, R.drawable.drawable_share_button)
            BackgroundHelper.setBackgroundTint(findViewById(R.id.todayButton), R.color.white, R.drawable.drawable_share_button)

            findViewById<Button>(R.id.pickDateButton)!!.text = resources.getString(R.string.pick_date)
            findViewById<Button>(R.id.yesterdayButton)!!.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
            findViewById<Button>(R.id.todayButton)!!.setTextColor(ResourcesCompat.getColor(resources, R.color.prussian_blue_100, null))
            findViewById<Button>(R.id.pickDateButton)!!.setTextColor(ResourcesCompat.getColor(resources, R.color.prussian_blue_100, null))
        } else {
            BackgroundHelper.setBackgroundTint(findViewById(R.id.pickDateButton), R.color.colorHomePrimary, R.drawable.drawable_home_primary_button)
            BackgroundHelper.setBackgroundTint(findViewById(R.id.yesterdayButton), R.color.white, R.drawable.drawable_share_button)
            BackgroundHelper.setBackgroundTint(findViewById(R.id.todayButton), R.color.white, R.drawable.drawable_share_button)

            // Only for a date other than today or yesterday does the pick button show the
            // formatted date instead of its label.
            findViewById<Button>(R.id.pickDateButton)!!.text = DateUtils.formatLocalized(date, "Locale_dd MMM, yyyy")
            findViewById<Button>(R.id.pickDateButton)!!.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
            findViewById<Button>(R.id.todayButton)!!.setTextColor(ResourcesCompat.getColor(resources, R.color.prussian_blue_100, null))
            findViewById<Button>(R.id.yesterdayButton)!!.setTextColor(ResourcesCompat.getColor(resources, R.color.prussian_blue_100, null))
        }
        createDatePicker()
    }

    fun setToday() {
        val date = Calendar.getInstance().time
        // Goes through the setter, so a listener can refuse today as well.
        selectedDate = date
    }

    companion object {
        val DEFAULT_MODE = 0
    }
}
