/*
 * Supplies day pages to a pager. Each page holds a vertical medication list for one DayModel. Days
 * reach the adapter through mDiffer, and getItemCount and binding both read its current list. Each
 * created holder is given this adapter's click listener, so medication toggles travel up through
 * it.
 */
package com.ixtevo.android.views.medicine.custom.medWeeklycalenderView

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.medicine.DayModel

class MedDayCalenderAdapter(
    val itemClickListener: ItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Diffs run off the main thread and updates land on this adapter. Lists must be submitted
     * through mDiffer so that currentList and getItemCount stay in step.
     */
    val mDiffer: AsyncListDiffer<DayModel> = AsyncListDiffer(this, MedDayCalenderDiffUtil())

    override fun getItemCount(): Int {
        return mDiffer.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MedDayItemViewHolder).apply {

            val model = mDiffer.currentList[position]
            // This is set before any toggle can happen, because the holder's click handling
            // rewrites this model's list.
            data = model

            // The no-log placeholder shows only when the day has no medication items.
            itemView.findViewById<FrameLayout>(R.id.noLogView)!!
                .visibility = if (model.medicationViewItemList.isEmpty()) View.VISIBLE else View.GONE


            medicationAdapter.submitList(model.medicationViewItemList)
            // Position 0 skips the scroll. A stored position of 5 instead posts a scroll to row 5
            // after the current layout pass.
            if (model.medicationViewItemPosition != 0) {
                // scroll to the remembered medication once the list is laid out
                Handler().post {
                    itemView.findViewById<RecyclerView>(R.id.recView)!!
                        .scrollToPosition(model.medicationViewItemPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.calender_page_layout, parent, false)

        return MedDayItemViewHolder(view).apply {
            this.itemClickListener = this@MedDayCalenderAdapter.itemClickListener
        }
    }


}
