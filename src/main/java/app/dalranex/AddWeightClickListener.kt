/*
 * Saves the weight typed into the add-weight form: it reads the amount and unit from the unit view
 * and converts pounds to kilograms. It then reads the picked date and passes these, with the entry
 * id from the fragment's arguments, to saveWeight on the fragment's view model.
 */
package app.dalranex

import android.view.View
import com.ixtevo.android.R
import com.ixtevo.android.controlers.dalranex.AddWeightFragment
import com.ixtevo.android.viewmodels.saveWeight
import com.ixtevo.android.views.common.custom.CustomUnitView
import com.ixtevo.android.views.common.custom.PickDateCustomView

internal class AddWeightClickListener(private val fragment: AddWeightFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    // The tapped view is disabled before saving, and this listener never turns it back on.
    v.isEnabled = false
    // unit type 3 means the amount was entered in pounds; it is stored in kilograms
    val weight = if ((fragment.view?.findViewById<View>(R.id.customUnitView) as CustomUnitView).unitType == 3) {
      (fragment.view?.findViewById<View>(R.id.customUnitView) as CustomUnitView).amount * 0.453592f
    } else {
      (fragment.view?.findViewById<View>(R.id.customUnitView) as CustomUnitView).amount
    }
    val viewModel = fragment.viewModel
    val selectedDate = (fragment.view?.findViewById<View>(R.id.datePicker) as PickDateCustomView).selectedDate
    // This is null when no "data" argument was set, and it is passed on unchanged.
    val weightEntryId = fragment.arguments?.getString("data")
    viewModel.saveWeight(weightEntryId, weight, selectedDate)
  }
}
