/*
 * Unlocks clicks in the live feed by clearing its isClickLocked flag.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentLiveFeed

class LiveFeedResetTask(val fragment: FragmentLiveFeed) : Runnable {
    override fun run() {
        fragment.isClickLocked = false
    }
}
