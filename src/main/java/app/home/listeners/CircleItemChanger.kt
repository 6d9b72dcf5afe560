/*
 * Runnable that rebinds the one circle item at position in the fragment's adapter, which must
 * already be set.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSelectCircle

class CircleItemChanger(val fragment: FragmentSelectCircle, val position: Int) : Runnable {
    override fun run() {
        fragment.adapter!!.notifyItemChanged(position)
    }
}
