/*
 * Tapping the row sets the switch to the opposite of the group's current isAnonymous flag; the
 * flag itself is not changed here.
 */
package com.ixtevo.android.controlers.home.statusshare.viewholders

import android.view.View

import com.ixtevo.android.models.home.CircleItemGroup
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class AnonymousToggleTapListener(private val holder: IsAnonymousViewHolder, private val group: CircleItemGroup) :
        SingleTapClickListener() {
    override fun onTap(view: View) {
        holder.customSwitch.setIsChecked(!group.isAnonymous)
    }

}
