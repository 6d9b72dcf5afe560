/*
 * Observer that opens the health FAB menu. It loads the emitted options into the option view and
 * rotates the FAB 135 degrees over 400 ms. It then shows the shade and options, passes false to
 * updateSwitchButtonTint, and starts the scale-in.
 */
package app.home.listeners

import android.view.View
import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.home.FragmentMyHealth
import com.ixtevo.android.views.common.custom.activityoption.AnimationState
import com.ixtevo.android.views.common.custom.activityoption.FabOption

class MyHealthFabObserver(private val fragment: FragmentMyHealth) : Observer<Any> {
    override fun onChanged(t: Any?) {
        // The value must be an ArrayList of FabOption. Null or another type makes this cast throw.
        val itemList = t as ArrayList<FabOption>
        fragment.binding!!.fabOptionView.setFabOptions(itemList)

        fragment.binding!!.fabHealth.animate().rotation(135f).setDuration(400).start()

        fragment.binding!!.shade.show()
        fragment.binding!!.fabOptionView.visibility = View.VISIBLE
        fragment.updateSwitchButtonTint(false)
        fragment.binding!!.fabOptionView.setAnimationState(AnimationState.SCALE_IN)
    }
}
