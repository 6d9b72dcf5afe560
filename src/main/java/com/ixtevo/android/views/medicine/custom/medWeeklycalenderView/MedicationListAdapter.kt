/*
 * Shows one list of medication rows built from three view types: period headers, single medication
 * entries and a trailing empty spacer. Items enter through submitList into an AsyncListDiffer,
 * which diffs them with MedicationListAdapterDiffUtil and notifies this adapter. Every read goes
 * through the differ's currentList. A change with no payload rebinds the row in full. A Bundle
 * payload from getChangePayload only resets the taken toggle, the select-all state or the status
 * icon. Each holder gets the same itemClickListener when it is created.
 */
package com.ixtevo.android.views.medicine.custom.medWeeklycalenderView

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonHelper
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.medicine.MedicationBaseViewItem
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.MedUtils
import com.ixtevo.android.utilities.VitalHelper
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.ToggleView

class MedicationListAdapter (val itemClickListener: ItemClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * currentList changes only after a submitted list has been diffed and dispatched, so positions
     * here refer to the list RecyclerView was last told about.
     */
    val differ = AsyncListDiffer<MedicationBaseViewItem>(this, MedicationListAdapterDiffUtil())

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Each item supplies its own type. onCreateViewHolder accepts only 0, 1 and 2, and any other
     * value ends in NotImplementedError.
     */
    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position]!!.viewType
    }


    /**
     * This is the full bind. Each branch sets every visibility it touches in both directions,
     * because a recycled holder keeps whatever an earlier row left.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseTypeViewHolder
        when (holder) {
            is HeaderGroupViewHolder -> {
                // The cast relies on items of view type 0 being HeaderGroupItem, and a mismatch
                // throws ClassCastException.
                val headerGroupItem = differ.currentList[position] as MedicationBaseViewItem.HeaderGroupItem
                holder.headerGroupItem = headerGroupItem

                holder.containerView.findViewById<CustomRobotoTextView>(R.id.periodTv)!!.apply {
                    text = MedUtils.getTimeOfDayLabel(holder.context3, headerGroupItem.periodType)
                }

                // bind glide image
                holder.requestManager.load(headerGroupItem.periodTypeRes).into(holder.containerView.findViewById<ImageView>(R.id.periodImage)!!)

                // set select all hidden
                holder.setSelectAllHidden(headerGroupItem.hideSelectAll)

                // The toggle shows whether the whole group is taken. The partial TakenStatus path
                // resets the same view with the new value.
                val allTakenBuffer = headerGroupItem.allTaken

                holder.containerView.findViewById<ToggleView>(R.id.checkedTextView)!!.setCheckedIgnoreCallback(allTakenBuffer)
                holder.containerView.findViewById<View>(R.id.dashLineView)!!.visibility = if(headerGroupItem.hideDashedLineView) View.GONE else View.VISIBLE
            }
            is MedItemViewHolder -> {
                val medItem = differ.currentList[position] as MedicationBaseViewItem.MedItem
                holder.medItem = medItem

                val data = medItem.medDataModel

                // medication must be non-null for every MedItem, because it is force-unwrapped
                // here, for the color and for the unit line.
                CommonHelper.setMedicineBrandName(
                    data.medication!!.medicine,
                    holder.containerView.findViewById(R.id.medNameTextView)!!
                )

                // medicationColor goes through Color.parseColor, which throws
                // IllegalArgumentException for a string it cannot parse, such as a hex value
                // without its leading #.
                holder.containerView.findViewById<ImageView>(R.id.medIcon)!!
                    .setColorFilter(Color.parseColor(data.medication!!.medicationColor), PorterDuff.Mode.MULTIPLY)

                // When a medicine type exists, its image replaces the icon; the tint set above
                // stays on the ImageView. Without one, the icon is cleared.
                medItem.medType?.let {
                    holder.glideManager.load(it.medicineTypeResourceID).into(
                        holder.containerView.findViewById<ImageView>(R.id.medIcon)!!)
                } ?: holder.glideManager.clear(holder.containerView.findViewById<ImageView>(R.id.medIcon)!!)

                // INVISIBLE, not GONE, keeps the space of the time columns, so the row keeps its
                // width where the time would be.
                if (medItem.hideTimeView) {
                    holder.containerView.findViewById<TextView>(R.id.timeTextView)!!.visibility = View.INVISIBLE
                    holder.containerView.findViewById<TextView>(R.id.amPmTextView)!!.visibility = View.INVISIBLE
                } else {
                    holder.containerView.findViewById<TextView>(R.id.timeTextView)!!.visibility = View.VISIBLE
                    holder.containerView.findViewById<TextView>(R.id.amPmTextView)!!.visibility = View.VISIBLE

                    // The schedule time is parsed once and written as two parts, the clock digits
                    // and the AM/PM marker, into separate views.
                    val time = DateUtils.parseLocalized(medItem.scheduleTime, "Default_hh:mm a")
                    holder.containerView.findViewById<TextView>(R.id.timeTextView)!!.text = DateUtils.formatLocalized(time, "hh:mm")
                    holder.containerView.findViewById<TextView>(R.id.amPmTextView)!!.text = DateUtils.formatLocalized(time, "a")
                }

                // The taken state comes from the same helper the diff callback uses for its
                // TakenStatus payload, so full and partial binds agree.
                val isTaken = BaseFragmentDagger_MembersInjector.isMedTaken(medItem)
                holder.containerView.findViewById<ToggleView>(R.id.checkedTextView)!!.setCheckedIgnoreCallback(isTaken)
                holder.containerView.findViewById<ToggleView>(R.id.checkedTextView)!!.visibility = if (medItem.hideSelectOption) View.GONE else View.VISIBLE

                if(medItem.hideTimeView){
                    holder.containerView.findViewById<View>(R.id.dotIcon)!!.visibility = View.GONE
                }else{
                    holder.containerView.findViewById<View>(R.id.dotIcon)!!.visibility = View.VISIBLE
                }

                // The partial DotResourceType path also calls this, so both binds draw the icon
                // the same way.
                holder.setStatusIcon(medItem.dotResourceType)

                // lastDot shows the half line here and hides the full line below.
                if (medItem.lastDot){
                    holder.containerView.findViewById<LinearLayout>(R.id.halfLineView)!!.visibility = View.VISIBLE
                }else{
                    holder.containerView.findViewById<LinearLayout>(R.id.halfLineView)!!.visibility = View.GONE
                }

                // The full line is hidden on the last dot, or in the last group when the time is
                // hidden. Example: lastDot false, lastGroupItems true and hideTimeView true give
                // GONE; the same with hideTimeView false gives VISIBLE.
                holder.containerView.findViewById<View>(R.id.lineView)!!.visibility =
                    if(medItem.lastDot || (medItem.lastGroupItems && medItem.hideTimeView)) View.GONE else View.VISIBLE


                holder.containerView.findViewById<View>(R.id.dashLineView)!!.visibility =
                    if(medItem.hideDashedLineView) View.GONE else View.VISIBLE


                // The unit line is written only when a medicine type exists, and then
                // selectedDetail must be non-null. Otherwise it is left empty.
                holder.containerView.findViewById<TextView>(R.id.unitTextVeiw)!!.text = ""
                data.medication!!.medicineType?.let {

                    holder.containerView.findViewById<TextView>(R.id.unitTextVeiw)!!.text =
                        holder.context3.getString(R.string.med_unit_desc,
                        VitalHelper.formatFloat(data.selectedDetail!!.unitToTake),
                        BaseFragmentDagger_MembersInjector.getMedicineTypeName(holder.context3, data.medication!!.medicineType.medicineTypeID)
                    )

                }


            }
            is BottomEmptyViewHolder -> {

            }
        }
    }

    /**
     * This is the partial bind. An empty payload list means no diff payload, so the row is bound
     * in full. Otherwise only payloads[0] is read, and it must be a Bundle like the one
     * getChangePayload builds; any other type throws ClassCastException.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as BaseTypeViewHolder
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position)
        }else {
            val payload = payloads[0] as Bundle

            // Keys are applied independently, so one Bundle can carry several changes. Keys other
            // than the three below are ignored.
            for (key in payload.keySet()) {

                // The boolean already holds the final state: allTaken for headers, and the
                // isMedTaken result for medication rows.
                if (key == "TakenStatus") {

                    val isTaken = payload.getBoolean(key)

                    when (holder) {


                        is HeaderGroupViewHolder -> {
                            holder.containerView.findViewById<ToggleView>(R.id.checkedTextView)!!.setCheckedIgnoreCallback(isTaken)
                        }

                        is MedItemViewHolder -> {
                            holder.containerView.findViewById<ToggleView>(R.id.checkedTextView)!!.setCheckedIgnoreCallback(isTaken)
                        }

                    }
                }

                // Only headers have a select-all control, so for other holders this key does
                // nothing.
                if (key == "HideSelectAll") {
                    val hideSelectAll = payload.getBoolean(key)

                    when (holder) {
                        is HeaderGroupViewHolder -> {
                            holder.setSelectAllHidden(hideSelectAll)
                        }
                    }
                }

                if (key == "DotResourceType") {
                    val dotResourceType = payload.getInt(key, 0)

                    when (holder) {
                        is MedItemViewHolder -> {
                            holder.setStatusIcon(dotResourceType)
                        }
                    }
                }
            }
        }
    }


    /**
     * View types map to layouts: 0 is a header, 1 a medication row, 2 the bottom spacer. Each
     * holder gets the adapter's itemClickListener before it is returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> {
                HeaderGroupViewHolder(CommonHelper.inflateView(parent, R.layout.med_header_group_item, parent, false), viewType)
                    .apply{
                        this.itemClickListener = this@MedicationListAdapter.itemClickListener
                    }
            }
            1 -> {
                MedItemViewHolder(CommonHelper.inflateView(parent, R.layout.med_item_view, parent, false), viewType).apply {
                    this.itemClickListener = this@MedicationListAdapter.itemClickListener
                }
            }
            2 -> {
                BottomEmptyViewHolder(CommonHelper.inflateView(parent, R.layout.item_bottom_empty_view, parent, false), viewType).apply {
                    this.itemClickListener = this@MedicationListAdapter.itemClickListener
                }
            }
            else -> {
                throw NotImplementedError("$viewType not implemented")
            }
        }
    }

    /**
     * The differ diffs against currentList off the main thread and then updates the adapter.
     * AsyncListDiffer ignores a second submit of the same ArrayList instance, so a changed list
     * must be a new object to show up.
     */
    fun submitList(data: ArrayList<MedicationBaseViewItem>){
        differ.submitList(data)
    }


}
