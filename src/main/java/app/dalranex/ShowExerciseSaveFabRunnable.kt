/*
 * Shows the add-exercise fragment's save floating action button when run. It needs the fragment's
 * view at that moment, because view!! throws otherwise.
 */
package app.dalranex

import com.ixtevo.android.R
import com.ixtevo.android.controlers.dalranex.AddExerciseFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ShowExerciseSaveFabRunnable(private val fragment: AddExerciseFragment) : Runnable {
    override fun run() {
        val savefloatingActionButton = fragment.view!!.findViewById<FloatingActionButton>(R.id.savefloatingActionButton)
        savefloatingActionButton.show()
    }
}
