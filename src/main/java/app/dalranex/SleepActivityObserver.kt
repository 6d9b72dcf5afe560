/*
 * Replaces the sleep fragment's adapter items with each emitted list. The value must be an
 * ArrayList of ActivityViewItem, or the cast throws.
 */
package app.dalranex

import androidx.lifecycle.Observer
import com.ixtevo.android.models.dalranex.ActivityViewItem
import com.ixtevo.android.controlers.dalranex.SleepFragment

internal class SleepActivityObserver(private val fragment: SleepFragment) : Observer<Any> {
  override fun onChanged(value: Any) {
    fragment.adapter.replaceItems(value as java.util.ArrayList<ActivityViewItem>)
  }
}
