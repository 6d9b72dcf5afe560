/*
 * Pushes new weekly calendar data into the medicine screen's calendar view. It stores the data on
 * the view, then submits the week models to the adapter's list differ.
 */
package app.home.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentMedicine
import com.ixtevo.android.models.medicine.MedWeeklyCalData
import com.ixtevo.android.views.medicine.custom.medWeeklycalenderView.MedWeeklyCalenderView

class MedWeeklyCalObserver(private val fragment: FragmentMedicine) : Observer<MedWeeklyCalData> {
    override fun onChanged(data: MedWeeklyCalData) =
        with(fragment.view?.findViewById<MedWeeklyCalenderView>(R.id.medCalenderView)!!) {
            this.data = data
            val adapter = adapter

            adapter.differ.submitList(data.weekModels)
        }
}
