/*
 * Binds one day page. It owns the MedicationListAdapter for the page's recView and is passed to it
 * as the listener. A single or group toggle rebuilds the day's item list from copies, then writes
 * the list back to data and resubmits it before forwarding the click to itemClickListener. data is
 * lateinit and must be set at bind time, because a toggle before then throws.
 */
package com.ixtevo.android.views.medicine.custom.medWeeklycalenderView

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.common.ViewActionType
import com.ixtevo.android.models.medicine.DayModel
import com.ixtevo.android.models.medicine.MedicationBaseViewItem
import com.ixtevo.android.models.medicine.MedicationBaseViewItem.HeaderGroupItem
import com.ixtevo.android.models.medicine.MedicationBaseViewItem.MedItem

class MedDayItemViewHolder(view: View) : BaseTypeViewHolder(view, 0) ,
ItemClickListener {

    val medicationAdapter = MedicationListAdapter(this)
    lateinit var data: DayModel
    init {
        // The layout manager and the adapter are attached once per holder and reused across binds.
        val lm = LinearLayoutManager(this.context3, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.recView)!!
            .layoutManager = lm
        view.findViewById<RecyclerView>(R.id.recView)!!.adapter = medicationAdapter
    }

    override fun onItemClicked(
        view: View?,
        position: Int,
        viewType: Int,
        action: Int,
        childPosition: Int,
        item: Any?,
    ) {
        when (action) {
            // 158 / 164: a single medication was toggled on / off
            ViewActionType.TAKE, ViewActionType.UN_TAKE -> {


                // True for TAKE and false for UN_TAKE. It is the state every medication of the
                // group must share for the header to follow.
                val takenStatus = action == ViewActionType.TAKE
                val clickedMedItem = item as MedItem
                val periodType = clickedMedItem.periodType
                var updatedHeaderGroupItem: HeaderGroupItem? = null
                // Starts true and is cleared by the first medication of the same period whose
                // taken state differs from takenStatus.
                var allMedsMatch = true
                val updatedItems = data.medicationViewItemList
                    .map { viewItem ->
                        when {
                            // Only items of the clicked medication's period change. Each is
                            // copied, so the objects in the list the adapter already holds keep
                            // their old state.
                            viewItem is MedItem && viewItem.periodType == periodType -> {
                                val updatedItem = viewItem.copy()
                                if (viewItem.ID == clickedMedItem.ID) {
                                    updatedItem.apply {
                                        // TAKE writes 3 and UN_TAKE writes 0, the same values the
                                        // group branch writes.
                                        this.takenStatus =
                                            if (action == ViewActionType.TAKE) 3 else 0
                                    }
                                }
                                // For example, if a group has three medications and two are
                                // already taken, taking the third leaves allMedsMatch true.
                                if (BaseFragmentDagger_MembersInjector.isTaken(updatedItem) != takenStatus) {
                                    allMedsMatch = false
                                }
                                updatedItem
                            }
                            // The action here is TAKE or UN_TAKE, so this copy starts with
                            // allTaken false. The check below sets it to takenStatus only when all
                            // medications of the period match. If the period has no header, this
                            // variable stays null and only the medications change.
                            viewItem is HeaderGroupItem && viewItem.periodType == periodType -> {
                                updatedHeaderGroupItem = viewItem.copy(
                                    allTaken = action == ViewActionType.TAKE_ALL
                                )
                                updatedHeaderGroupItem!!

                            }
                            else -> viewItem
                        }
                    }
                    .toCollection(ArrayList())

                // the group header follows only when every medication of the group has the same state
                if (allMedsMatch && updatedHeaderGroupItem != null) {
                        (updatedHeaderGroupItem as HeaderGroupItem).allTaken = takenStatus
                    }


                // Writing the new list back means a later toggle starts from this state rather
                // than from the bound one.
                data.medicationViewItemList = updatedItems
                medicationAdapter.submitList(updatedItems)
                // Forwards the original position, childPosition and item unchanged.
                itemClickListener?.onItemClicked(view, position, viewType, action, childPosition, item)
            }

            // 162 / 163: a whole group was toggled on / off
            ViewActionType.TAKE_ALL, ViewActionType.UN_TAKE_ALL -> {
                // The group branch sets every medication of the header's period to 3 or 0 and sets
                // the header's allTaken to match, without checking the individual states.
                val headerGroupItem = item as HeaderGroupItem
                val periodType = headerGroupItem.periodType
                val updatedItems = data.medicationViewItemList
                    .map { viewItem ->
                        when {
                            viewItem is MedItem && viewItem.periodType == periodType -> viewItem.copy(
                                takenStatus =
                                if (action == ViewActionType.TAKE_ALL) 3 else 0
                            )
                            viewItem is HeaderGroupItem && viewItem.periodType == periodType -> viewItem.copy(allTaken = action == ViewActionType.TAKE_ALL)
                            else -> viewItem
                        }
                    }
                    .toCollection(ArrayList())

                //update data
                val sublist = updatedItems as ArrayList<MedicationBaseViewItem>

                // Stored back on the day model for the same reason as in the single-toggle branch.
                data.medicationViewItemList = sublist
                medicationAdapter.submitList(sublist)
                // Here the day page's adapter position goes as position and the header's row
                // position as childPosition, unlike the single-toggle branch.
                itemClickListener?.onItemClicked(view, getAdapterPosition(), viewType, action, position, item)
            }
            else -> this.itemClickListener?.onItemClicked(view, position, viewType, action, childPosition, item)
        }
    }
}
