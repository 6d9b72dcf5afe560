/*
 * Handles a back click in the search screen by hiding the soft keyboard first and then running the
 * host activity's back navigation.
 */
package app.mycircle.listeners

import android.view.View
import com.ixtevo.android.controlers.mycircle.FragmentSearchCircle
import com.ixtevo.android.utilities.ViewUtilities

class BackClickListener(private val searchFragment: FragmentSearchCircle) : View.OnClickListener {
    override fun onClick(v: View) {
        ViewUtilities.hideKeyboard(searchFragment.activity)
        searchFragment.activity!!.onBackPressed()
    }
}
