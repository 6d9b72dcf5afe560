/*
 * Tells the medication list's AsyncListDiffer which rows are the same entry and what changed
 * between them. Headers are matched by period type, medication rows by ID, and any two bottom
 * spacers match. Contents are compared with equals. For a matched row whose contents differ,
 * getChangePayload builds a Bundle with the keys that the adapter's partial bind reads.
 */
package com.ixtevo.android.views.medicine.custom.medWeeklycalenderView

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.models.medicine.MedicationBaseViewItem

class MedicationListAdapterDiffUtil: DiffUtil.ItemCallback<MedicationBaseViewItem>() {


    override fun areContentsTheSame(
        oldItem: MedicationBaseViewItem,
        newItem: MedicationBaseViewItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: MedicationBaseViewItem,
        newItem: MedicationBaseViewItem
    ): Boolean {
        // The when is returned as a value, so it covers every MedicationBaseViewItem subtype. An
        // item never matches one of a different type.
        return when(oldItem) {
            is MedicationBaseViewItem.HeaderGroupItem -> {
                newItem is MedicationBaseViewItem.HeaderGroupItem &&
                        oldItem.periodType == newItem.periodType

            }
            is MedicationBaseViewItem.MedItem -> {
                newItem is MedicationBaseViewItem.MedItem && oldItem.ID == newItem.ID
            }
            MedicationBaseViewItem.BottomEmptyItem -> {
                newItem is MedicationBaseViewItem.BottomEmptyItem
            }
        }
    }

    override fun getChangePayload(
        oldItem: MedicationBaseViewItem,
        newItem: MedicationBaseViewItem
    ): Any? {
        var payload: Bundle? = null

        when(oldItem){
            is MedicationBaseViewItem.HeaderGroupItem ->{
                // An empty Bundle is returned as null, so the adapter fully rebinds. Otherwise it
                // takes its partial path, and only the fields checked below are reapplied.
                payload = Bundle()

                if (oldItem.allTaken != (newItem as MedicationBaseViewItem.HeaderGroupItem).allTaken){
                    payload.putBoolean("TakenStatus", newItem.allTaken)
                }

                if(oldItem.hideSelectAll != newItem.hideSelectAll){
                    payload.putBoolean("HideSelectAll", newItem.hideSelectAll)
                }
            }
            is MedicationBaseViewItem.MedItem ->{
                payload = Bundle()
                // takenStatus is compared, but the payload carries the derived isMedTaken result,
                // which is the same value the full bind puts on the toggle.
                if (oldItem.takenStatus != (newItem as MedicationBaseViewItem.MedItem).takenStatus){
                    payload.putBoolean("TakenStatus", BaseFragmentDagger_MembersInjector.isMedTaken(newItem))
                }

                if(oldItem.dotResourceType != newItem.dotResourceType){
                    payload.putInt("DotResourceType", newItem.dotResourceType)
                }
            }
            is MedicationBaseViewItem.BottomEmptyItem ->{
                // There is no payload, so a changed spacer is rebound in full, and that binds
                // nothing.
                payload = null
            }
        }

        // Example: a header where only allTaken flipped yields a Bundle holding only TakenStatus.
        // A header where only periodTypeRes changed yields an empty Bundle, so the result is null.
        return if (payload?.isEmpty() == true) null else payload
    }
}
