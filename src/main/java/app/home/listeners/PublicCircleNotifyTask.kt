/*
 * Asks the public circle feed adapter to rebind the single item at position.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.PublicCircleFeedFragment

class PublicCircleNotifyTask(val fragment: PublicCircleFeedFragment, val position: Int) : Runnable {
    override fun run() {
        fragment.feedAdapter!!.notifyItemChanged(position)
    }
}
