/*
 * Runnable that asks the fragment's adapter to rebind the circle item at position; the adapter
 * must already be set.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSelectCircle

class CircleItemInserter(val fragment: FragmentSelectCircle, val position: Int) : Runnable {
    override fun run() {
        fragment.adapter!!.notifyItemChanged(position)
    }
}
