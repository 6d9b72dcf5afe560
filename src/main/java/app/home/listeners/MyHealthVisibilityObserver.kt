/*
 * Shows or hides the health floating action button whenever the observed flag changes. When the
 * flag is true, a FloatingActionBehavior is attached to the button's CoordinatorLayout params and
 * the button is shown. When it is false, the behavior is removed and the button is hidden. A
 * layout is requested after each change so the new params are applied.
 */
package app.home.listeners

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.home.FragmentMyHealth
import com.ixtevo.android.views.home.custom.FloatingActionBehavior

class MyHealthVisibilityObserver(private val fragment: FragmentMyHealth) : Observer<Boolean> {
    override fun onChanged(myHealthHidden: Boolean) {
        if (myHealthHidden) {
            // Nothing happens while the fragment's binding or its button is null, so a change
            // arriving at that time is dropped.
            if (fragment.binding != null && fragment.binding!!.fabHealth != null) {
                val params =
                    fragment.binding!!.fabHealth.layoutParams as CoordinatorLayout.LayoutParams?
                params?.behavior = FloatingActionBehavior()
                fragment.binding!!.fabHealth.show()
                fragment.binding!!.fabHealth.requestLayout()
            }
        } else {
            // Setting the behavior to null detaches it from the button, so the coordinator stops
            // applying it until a true value attaches a new one.
            if (fragment.binding != null && fragment.binding!!.fabHealth != null) {
                val params =
                    fragment.binding!!.fabHealth.layoutParams as CoordinatorLayout.LayoutParams?
                params?.behavior = null
                fragment.binding!!.fabHealth.hide()
                fragment.binding!!.fabHealth.requestLayout()
            }
        }
    }
}
