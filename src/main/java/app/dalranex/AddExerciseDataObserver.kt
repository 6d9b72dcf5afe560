/*
 * Fills the add-exercise form whenever new view data reaches this observer. The duration becomes
 * the unit view's default value, the selection list feeds the activity type list, and the selected
 * date goes to the date picker. Each widget is looked up again in the fragment's view on every
 * change, so that view must exist when a value arrives.
 */
package app.dalranex

import androidx.lifecycle.Observer

import com.ixtevo.android.R
import com.ixtevo.android.controlers.dalranex.AddExerciseFragment
import com.ixtevo.android.domain.activities.exercise.ResultGetAddEditExerciseViewData
import com.ixtevo.android.views.common.custom.ActivityTypeListView
import com.ixtevo.android.views.common.custom.CustomUnitView
import com.ixtevo.android.views.common.custom.PickDateCustomView

class AddExerciseDataObserver(private val fragment: AddExerciseFragment) : Observer<Any> {
    override fun onChanged(t: Any?) {
        // The cast is unchecked. A payload of another type throws ClassCastException, and a null
        // payload passes the cast but throws at the !! below.
        val resultAddExerciseViewData = t as ResultGetAddEditExerciseViewData?

        val customUnitView = fragment.view!!.findViewById<CustomUnitView>(R.id.customUnitView)
        customUnitView.setDefaultValue(resultAddExerciseViewData!!.duration)

        val selectionView = fragment.view!!.findViewById<ActivityTypeListView>(R.id.selectionView)
        selectionView!!.setData(resultAddExerciseViewData.selectionList)

        val pickDateCustomView = fragment.view!!.findViewById<PickDateCustomView>(R.id.datePicker)
        pickDateCustomView!!.selectedDate = resultAddExerciseViewData.selectedDate
    }
}
