/*
 * Sets the search feed fragment's clickGuard back to false when run.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSearchFeed

class SearchFeedResetRunnable(private val fragment: FragmentSearchFeed) : Runnable {
    override fun run() {
        fragment.clickGuard = false
    }
}
