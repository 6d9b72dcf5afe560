package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentSelectCircle

class SelectCircleUpdateFalseRunnable(private val fragment: FragmentSelectCircle, private val groups: ArrayList<*>) : Runnable {
    override fun run() {
        // The flag is cleared on the groups before notifying, so the redraw shows it.
        FragmentSelectCircle.setAnonymousDisabled(fragment, groups, false)
        fragment.notifyDataSet(groups)
    }
}
