/*
 * Hides the add-sleep save floating action button when run. If the fragment has no view or no
 * matching button, the ?. calls make this a no-op.
 */
package app.dalranex

import com.ixtevo.android.R
import com.ixtevo.android.controlers.dalranex.AddSleepFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

class HideSleepSaveFabRunnable(private val fragment: AddSleepFragment) : Runnable {
    override fun run() {
        val savefloatingActionButton = fragment.view?.findViewById<FloatingActionButton>(R.id.savefloatingActionButton)
        savefloatingActionButton?.hide()
    }
}
