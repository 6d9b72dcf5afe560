/*
 * On a save click, reads the add-exercise form and passes the duration, date, exercise id and
 * selected types to the view model's saveExercise.
 */
package app.dalranex

import android.view.View

import com.ixtevo.android.R
import com.ixtevo.android.controlers.dalranex.AddExerciseFragment
import com.ixtevo.android.views.common.custom.ActivityTypeListView
import com.ixtevo.android.views.common.custom.CustomUnitView
import com.ixtevo.android.views.common.custom.PickDateCustomView

class AddExerciseSaveClickListener(private val fragment: AddExerciseFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The button is disabled first so repeated taps do not start a second save; nothing in
        // this listener turns it back on.
        v!!.isEnabled = false

        fragment.apply {
            viewModel.apply {

                val selectedList = view!!.findViewById<ActivityTypeListView>(R.id.selectionView)!!.getSelectedList()
                val duration = view!!.findViewById<CustomUnitView>(R.id.customUnitView).amount.toLong()
                val selectedDate = view!!.findViewById<PickDateCustomView>(R.id.datePicker)!!.selectedDate
                // Null when the fragment has no arguments or no "data" entry, and saveExercise
                // receives that null as-is.
                val exerciseId = fragment.arguments?.getString("data")

                saveExercise(duration, selectedDate, exerciseId, selectedList)
            }
        }
    }
}
