/*
 * On click, steps the unit view through stepFirst, then passes the resulting value back through
 * updateValue.
 */
package app.glide.image

import android.view.View
import com.ixtevo.android.views.common.custom.CustomUnitView

class CustomUnitFirstClickListener(private val unitView: CustomUnitView) : View.OnClickListener {
    override fun onClick(v: View?) {
        unitView.stepFirst()
        unitView.updateValue(unitView.value)
    }

}
