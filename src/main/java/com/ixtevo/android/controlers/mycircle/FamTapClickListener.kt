/*
 * Turns a tap on the view it is attached to into a call to FamActivity.acceptInvitation.
 */
package com.ixtevo.android.controlers.mycircle

import android.view.View

import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class FamTapClickListener(private val activity: FamActivity) : SingleTapClickListener() {


    override fun onTap(v: View) {
        activity.acceptInvitation()
    }

}
