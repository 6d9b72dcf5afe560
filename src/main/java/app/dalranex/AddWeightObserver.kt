/*
 * Fills the add-weight form whenever the observed value changes. It casts the value to
 * AddWeightViewData, applies the fragment's unit settings for its unit, gives the unit view the
 * stored weight rounded to one decimal, and sets the picker's date.
 */
package app.dalranex

import android.view.View
import androidx.lifecycle.Observer
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.dalranex.AddWeightFragment
import com.ixtevo.android.domain.activities.weight.AddWeightViewData
import com.ixtevo.android.models.common.KG
import com.ixtevo.android.models.common.LBS
import com.ixtevo.android.views.common.custom.CustomUnitView
import com.ixtevo.android.views.common.custom.PickDateCustomView

internal class AddWeightObserver(private val fragment: AddWeightFragment) : Observer<Any> {
  override fun onChanged(value: Any) {
    // The cast throws if the LiveData emits any other type.
    val viewData = value as AddWeightViewData
    val weightUnit = viewData.weightUnit
    val initialWeight = viewData.weight
    fragment.applyUnitSettings(weightUnit)
    // The stored weight is in kilograms, so for LBS it is divided by 0.453592; for example,
    // 68.0388 kg shows as 150.0. Any other unit leaves the unit view's value untouched.
    if (weightUnit == KG) {
      (fragment.view?.findViewById<View>(R.id.customUnitView) as CustomUnitView).setDefaultValue(BaseFragmentDagger_MembersInjector.roundToOneDecimal(initialWeight))
    } else if (weightUnit == LBS) {
      (fragment.view?.findViewById<View>(R.id.customUnitView) as CustomUnitView).setDefaultValue(BaseFragmentDagger_MembersInjector.roundToOneDecimal(initialWeight / 0.453592f))
    }
    (fragment.view?.findViewById<View>(R.id.datePicker) as PickDateCustomView).selectedDate = viewData.selectedDate
  }
}
