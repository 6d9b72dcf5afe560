/*
 * Feeds a RecyclerView with one row per WeekModel, each row holding a MedWeekDaysView bar and a
 * MedDayItemView pager. The list lives in an AsyncListDiffer using MedWeeklyCalenderDiffUtil, so
 * updates go through differ.submitList and only changed weeks rebind.
 */
package com.ixtevo.android.views.medicine.custom.medWeeklycalenderView

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.models.common.Day
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.medicine.WeekModel

class MedWeeklyCalenderAdapter(private val itemClickListener: ItemClickListener, private val medDayItemListener: MedDayItemViewListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Source of items for getItemCount and onBindViewHolder, so new weeks must arrive through
     * submitList.
     */
    val differ = AsyncListDiffer<WeekModel>(this, MedWeeklyCalenderDiffUtil())

    override fun getItemCount() : Int {
        return this.differ.currentList.size
    }
    /**
     * The same dayModelList goes to the bar and the pager, and selectedDayPosition serves as both
     * the bar's Day and the pager's page index, keeping the two in step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int  ) {
        (holder as MedWeeklyItemViewHolder).weekModel = this.differ.currentList[position]!!

        (holder.itemView.findViewById<MedWeekDaysView>(R.id.medWeekDaysBar)!!).bindDayModels(holder.weekModel!!.dayModelList!!, holder.weekModel!!.currentDay, Day.get(holder.weekModel!!.selectedDayPosition))

        (holder.itemView.findViewById<MedDayItemView>(R.id.dayViewPager))!!.adapter.mDiffer.submitList(holder.weekModel!!.dayModelList!!)

        holder.itemView.findViewById<MedDayItemView>(R.id.dayViewPager)!!.selectPageDelayed(
            holder.weekModel!!.selectedDayPosition, withDelay = holder.weekModel!!.updatedData)

    }
    /**
     * The second argument is RecyclerView's view type and is not used, since every row inflates
     * the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): MedWeeklyItemViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)

        return MedWeeklyItemViewHolder(layoutInflater.inflate(R.layout.new_cal_week_layout, parent, false), medDayItemListener).apply {
            this.itemClickListener = this@MedWeeklyCalenderAdapter.itemClickListener
        }
    }
}
