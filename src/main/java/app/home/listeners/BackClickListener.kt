/*
 * Treats a click as a back press on the fragment's host activity; it does nothing when the
 * fragment has no activity.
 */
package app.home.listeners

import android.view.View
import androidx.activity.ComponentActivity
import com.ixtevo.android.controlers.home.FragmentSearchFeed

class BackClickListener(val fragment: FragmentSearchFeed) : View.OnClickListener {
    override fun onClick(v: View) {
        (fragment.activity as ComponentActivity?)?.onBackPressed()
    }
}
