/*
 * Shows each emitted value as the weight activity's title. The value must be a String, and the
 * layout must contain titleTextView.
 */
package app.dalranex

import android.view.View
import androidx.lifecycle.Observer
import com.ixtevo.android.R
import com.ixtevo.android.controlers.dalranex.WeightActivity
import com.ixtevo.android.views.common.custom.CustomRobotoTextView

internal class WeightTitleObserver(private val activity: WeightActivity) : Observer<Any> {
  override fun onChanged(value: Any) {
    (activity.findViewById<View>(R.id.titleTextView) as CustomRobotoTextView).setText(value as String)
  }
}
