/*
 * Rebinds the circle selection list item at the given position through the fragment's adapter,
 * which must already be set.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSelectCircle

class SelectCircleNotifyTask(val fragment: FragmentSelectCircle, val position: Int) : Runnable {
    override fun run() {
        fragment.adapter!!.notifyItemChanged(position)
    }
}
