/*
 * Rebinds the item at the fixed adapter position 1 in the circle selection list.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSelectCircle

class SelectCircleAdapterTask(val fragment: FragmentSelectCircle) : Runnable {
    override fun run() {
        fragment.adapter!!.notifyItemChanged(1)
    }
}
