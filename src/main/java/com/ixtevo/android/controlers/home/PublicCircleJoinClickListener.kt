/*
 * Forwards each tap delivered through SingleTapClickListener's onTap to the activity's joinCircle.
 */
package com.ixtevo.android.controlers.home

import android.view.View

import com.ixtevo.android.views.common.listeners.SingleTapClickListener

class PublicCircleJoinClickListener(private val activity: PublicCircleActivity) :
    SingleTapClickListener() {

    override fun onTap(v: View) {
        activity.joinCircle()
    }
}
