package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSelectCircle

class SelectCircleUpdateTrueRunnable(private val fragment: FragmentSelectCircle, private val groups: ArrayList<*>) : Runnable {
    override fun run() {
        // The flag is set on the groups before notifying, so the redraw shows it.
        FragmentSelectCircle.setAnonymousDisabled(fragment, groups, true)
        fragment.notifyDataSet(groups)
    }
}
