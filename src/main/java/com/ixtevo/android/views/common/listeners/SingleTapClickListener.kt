/*
 * Click listener that drops any click arriving too soon after the previous one and forwards the
 * rest to onTap.
 */
package com.ixtevo.android.views.common.listeners

import android.os.SystemClock
import android.view.View

/** Ignores clicks that come within [minIntervalMillis] of the previous click. */
abstract class SingleTapClickListener(val minIntervalMillis: Long = 500) : View.OnClickListener {
    var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val elapsed = now - lastClickTime
        // The time is updated before the check, so a dropped click also restarts the window. With
        // the 500 ms default, taps every 300 ms are all dropped.
        lastClickTime = now
        if (elapsed < minIntervalMillis) return
        onTap(view)
    }

    abstract fun onTap(view: View)
}
