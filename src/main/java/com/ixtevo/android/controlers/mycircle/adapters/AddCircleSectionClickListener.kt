/*
 * Opens the selection dialog when a contact row itself is tapped, whatever the number of items,
 * and routes the chosen item to the holder's handleItemClick. The dialog is stored on the adapter
 * so that handler can dismiss it.
 */
package com.ixtevo.android.controlers.mycircle.adapters

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter.CircleItem
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter.CircleItemSection
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter.CircleItemViewHolder
import com.ixtevo.android.controlers.mycircle.dialog.AddCircleListDialog
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class AddCircleSectionClickListener(private val holder: CircleItemViewHolder,
                                    private val section: CircleItemSection): SingleTapClickListener() {
    override fun onTap(v: View) {
        // show dialog for user to select a single person to send a request to
        if (!(holder.adapter.context as Activity).isFinishing) {
            holder.adapter.dialog = AddCircleListDialog()
            holder.adapter.dialog!!.setItemSection(section, holder.adapterPosition, object:
                AddCircleListDialog.CircleItemSelectedListener {
                override fun onItemSelected(singleSelectedItem: CircleItem, position: Int, fakePosition: Int) {
                    holder.handleItemClick(singleSelectedItem, position, fakePosition)
                }
            })
            holder.adapter.dialog!!.isCancelable = true
            // Failures from the AppCompatActivity cast or from show are logged as a warning rather
            // than thrown.
            try {
                holder.adapter.dialog!!.show((holder.adapter.context as AppCompatActivity)
                    .supportFragmentManager, null)
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logWarn(AddCircleAdapter.TAG, e.message)
            }
        }
    }

}
