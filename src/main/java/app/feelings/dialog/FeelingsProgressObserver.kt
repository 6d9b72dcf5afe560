/*
 * Shows the feelings dialog's progress bar while the observed Boolean is true and removes it from
 * layout when it is false.
 */
package app.feelings.dialog

import android.view.View
import androidx.lifecycle.Observer
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.dialog.FeelingsListInPostDialog
import fr.castorflex.android.circularprogressbar.CircularProgressBar

class FeelingsProgressObserver(
    private val fragment: FeelingsListInPostDialog
) : Observer<Any> {
    override fun onChanged(
        it: Any
    ) {
        // Any non-Boolean value throws ClassCastException.
        it as Boolean
        fragment.requireView().findViewById<CircularProgressBar>(R.id.progressBar)!!.visibility =
                if (it) View.VISIBLE else View.GONE
    }
}
