/*
 * Clears the public feed fragment's permissionPending flag when run.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.PublicCircleFeedFragment

internal class PublicFeedResetRunnable(private val fragment: PublicCircleFeedFragment) : Runnable {
    public override fun run() {
        fragment.permissionPending = false
    }
}
