/*
 * Fills the add-sleep form whenever new view data reaches this observer. duration_in_hour becomes
 * the unit view's default value, the selection list feeds the activity type list, and the selected
 * date goes to the date picker. Each widget is looked up again in the fragment's non-null view on
 * every change.
 */
package app.dalranex

import androidx.lifecycle.Observer

import com.ixtevo.android.R
import com.ixtevo.android.controlers.dalranex.AddSleepFragment
import com.ixtevo.android.domain.activities.sleep.ResultGetAddEditSleepViewData
import com.ixtevo.android.views.common.custom.ActivityTypeListView
import com.ixtevo.android.views.common.custom.CustomUnitView
import com.ixtevo.android.views.common.custom.PickDateCustomView

class AddSleepDataObserver(private val fragment: AddSleepFragment) : Observer<Any> {
    override fun onChanged(t: Any?) {
        val addSleepViewData = t as ResultGetAddEditSleepViewData?

        val customUnitView = fragment.view!!.findViewById<CustomUnitView>(R.id.customUnitView)
        // The default is given in hours, and AddSleepSaveClickListener scales the entered amount
        // by 60 before saving.
        customUnitView.setDefaultValue(addSleepViewData!!.duration_in_hour)

        val selectionView = fragment.view!!.findViewById<ActivityTypeListView>(R.id.selectionView)
        selectionView!!.setData(addSleepViewData.selectionList)

        val pickDateCustomView = fragment.view!!.findViewById<PickDateCustomView>(R.id.datePicker)
        pickDateCustomView!!.selectedDate = addSleepViewData.selectedDate
    }
}
