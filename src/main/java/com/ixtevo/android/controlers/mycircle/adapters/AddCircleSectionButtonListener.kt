/*
 * Handles taps on a contact row's button. With exactly one item, the section's buttonState picks
 * the action. Invite and connect start a ProfileTask for the first item with status 0, accepted
 * opens the accept screen, and cancel invitation hands the item to the adapter's
 * itemClickListener. With any other item count, it opens the same selection dialog as a row tap,
 * and the choice goes to handleItemClick. Changes show by setting buttonState or item.pending and
 * then redrawing the row at the holder's current adapter position.
 */
package com.ixtevo.android.controlers.mycircle.adapters

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.mycircle.AddCircleAcceptCallback
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter.CircleItem
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter.CircleItemSection
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter.CircleItemViewHolder
import com.ixtevo.android.controlers.mycircle.dialog.AddCircleListDialog
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

/**
 * holder and section are captured at bind time, while adapterPosition is read when the tap
 * happens.
 */
class AddCircleSectionButtonListener(private val holder: CircleItemViewHolder,
                                     private val section: CircleItemSection): SingleTapClickListener()  {
    override fun onTap(v: View) {
        if (section.items.size == 1) {
            when (section.buttonState) {
                CircleItemSection.STATE_INVITE -> {
                    // single invite button click
                    val item = section.items.firstOrNull {it.status == 0}?:null
                    if (item != null) {
                        // set the button to be running
                        item.photoPath = section.photoPath
                        // Set before notifyItemChanged, so the redraw shows the please-wait button
                        // at once.
                        section.buttonState = CircleItemSection.STATE_RUNNING
                        item.pending = true
                        holder.adapter.notifyItemChanged(holder.adapterPosition)

                        // cancel any existing profile task
                        if (holder.adapter.profileTask != null) {
                            holder.adapter.profileTask!!.cancel(true)
                            holder.adapter.profileTask = null
                        }

                        // start the profileTask
                        holder.adapter.profileTask = AddCircleAdapter.createProfileTask(holder.adapter)
                        holder.adapter.profileTask!!.execute(item)
                    }
                }
                CircleItemSection.STATE_ACCEPTED -> {
                    val item = section.items.firstOrNull {it.status == 5}?:null
                    if (item != null) {
                        // Go forward to the accept screen
                        if (holder.adapter.acceptListener != null)
                            (holder.adapter.acceptListener as AddCircleAcceptCallback).goToAcceptActivity(item.famId,
                                item.profileId)
                    }
                }
                CircleItemSection.STATE_CANCEL_INVITATION -> {
                    val item = section.items.firstOrNull {it.status == 1}?:null
                    if (item != null) {
                        // set the button to be running
                        section.buttonState = CircleItemSection.STATE_RUNNING
                        holder.adapter.notifyItemChanged(holder.adapterPosition)

                        // 116 and -1 are passed to the listener as they are. The row stays in
                        // RUNNING until something re-derives buttonState.
                        holder.adapter.itemClickListener?.onItemClicked(v, holder.adapterPosition,
                            holder.itemViewType, 116, -1,
                            item!!)
                    }
                }
                CircleItemSection.STATE_CONNECT -> {
                    // Same steps as the invite branch.
                    val item = section.items.firstOrNull {it.status == 0}?:null
                    if (item != null) {
                        // set the button to be running
                        item.photoPath = section.photoPath
                        section.buttonState = CircleItemSection.STATE_RUNNING
                        item.pending = true
                        holder.adapter.notifyItemChanged(holder.adapterPosition)

                        // cancel any existing profile task
                        if (holder.adapter.profileTask != null) {
                            holder.adapter.profileTask!!.cancel(true)
                            holder.adapter.profileTask = null
                        }

                        // start the profileTask
                        holder.adapter.profileTask = AddCircleAdapter.createProfileTask(holder.adapter)
                        holder.adapter.profileTask!!.execute(item)
                    }
                }
                // These states, and any state not listed such as STATE_PENDING, do nothing.
                CircleItemSection.STATE_INVITED, CircleItemSection.STATE_RUNNING -> {
                    // nothing is done in this case
                }
            }
        } else {
            // show dialog for user to select a single person to send a request to
            holder.adapter.dialog = AddCircleListDialog()
            holder.adapter.dialog!!.setItemSection(section, holder.adapterPosition, object:
                AddCircleListDialog.CircleItemSelectedListener {
                override fun onItemSelected(singleSelectedItem: CircleItem, position: Int, fakePosition: Int) {
                    holder.handleItemClick(singleSelectedItem, position, fakePosition)
                }
            })
            holder.adapter.dialog!!.isCancelable = true
            // Any exception from the AppCompatActivity cast or from show is logged as a warning
            // instead of being thrown.
            try {
                holder.adapter.dialog!!.show((holder.adapter.context as AppCompatActivity)
                    .supportFragmentManager, null)
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logWarn(AddCircleAdapter.TAG, e.message)
            }
        }
    }



}
