/*
 * On click, steps the unit view through stepSecond, then passes the resulting value back through
 * updateValue.
 */
package app.glide.image

import android.view.View
import com.ixtevo.android.views.common.custom.CustomUnitView

class CustomUnitSecondClickListener(private val unitView: CustomUnitView) : View.OnClickListener {
    override fun onClick(v: View?) {
        unitView.stepSecond()
        unitView.updateValue(unitView.value)
    }

}
