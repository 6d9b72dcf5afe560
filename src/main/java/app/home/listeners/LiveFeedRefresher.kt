/*
 * A Runnable that toggles the live feed fragment's floating action menu when it runs.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentLiveFeed

internal class LiveFeedRefresher (
    private val fragment: FragmentLiveFeed
) : Runnable {

    override fun run() {
        fragment.toggleFabMenu()
    }

}
