/*
 * Shows the share-status frame layout when the observed value is true, and sets it to GONE when
 * the value is false.
 */
package app.home.listeners

import android.view.View
import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.home.FragmentShareStatus

class ShareStatusVisibilityObserver(private val fragment: FragmentShareStatus): Observer<Any> {

    override fun onChanged(it: Any) {
        fragment.binding.frameLayout.visibility = if(it as Boolean) View.VISIBLE else View.GONE

    }

}
