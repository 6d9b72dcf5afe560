/*
 * Reacts to medicine-list update callbacks by reloading the medicine view model, but only when the
 * callback reports refresh as false.
 */
package app.home.listeners

import com.ixtevo.android.controlers.home.FragmentMedicine
import com.ixtevo.android.receivers.MedListUpdateReceiver

class MedListUpdateHandler(private val fragment: FragmentMedicine) : MedListUpdateReceiver.MedListUpdateListener {
    override fun onMedListUpdated(refresh: Boolean) = with(fragment) {
        if (!refresh)
            viewModel.refresh()
    }
}
