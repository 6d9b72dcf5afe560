/*
 * On a save click, collects the add-sleep form values and launches saveSleep as a coroutine in the
 * view model's viewModelScope, which ties the save to the view model's lifetime.
 */
package app.dalranex

import android.view.View

import com.ixtevo.android.R
import com.ixtevo.android.controlers.dalranex.AddSleepFragment
import com.ixtevo.android.viewmodels.saveSleep
import com.ixtevo.android.views.common.custom.ActivityTypeListView
import com.ixtevo.android.views.common.custom.CustomUnitView
import com.ixtevo.android.views.common.custom.PickDateCustomView
import kotlinx.coroutines.launch

class AddSleepSaveClickListener(private val fragment: AddSleepFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Disabled before anything is read so that a double tap cannot queue two saves; this
        // listener never enables it again.
        v!!.isEnabled = false

        fragment.apply {
            viewModel.apply {

                val selectedList = view!!.findViewById<ActivityTypeListView>(R.id.selectionView)!!.getSelectedList()
                // Scales the amount by 60 to match the hour-based default from
                // AddSleepDataObserver, so an amount of 8 becomes 480. toLong() drops any
                // fractional part left after scaling.
                val duration = (view!!.findViewById<CustomUnitView>(R.id.customUnitView).amount*60).toLong()
                val selectedDate = view!!.findViewById<PickDateCustomView>(R.id.datePicker)!!.selectedDate
                val sleepId = fragment.arguments?.getString("data")

                viewModelScope.launch { saveSleep(duration, selectedDate, sleepId, selectedList) }
            }
        }
    }
}
