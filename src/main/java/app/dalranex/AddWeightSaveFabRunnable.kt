/*
 * Hides the add-weight fragment's save floating action button when run. The fragment must still
 * have its view, because a null lookup makes the cast throw.
 */
package app.dalranex

import android.view.View
import com.ixtevo.android.R
import com.ixtevo.android.controlers.dalranex.AddWeightFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

internal class AddWeightSaveFabRunnable(private val fragment: AddWeightFragment) : Runnable {
  override fun run() {
    (fragment.view?.findViewById<View>(R.id.savefloatingActionButton) as FloatingActionButton).hide()
  }
}
