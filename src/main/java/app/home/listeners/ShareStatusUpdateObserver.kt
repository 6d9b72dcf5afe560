package app.home.listeners

import android.view.View
import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.home.FragmentShareStatus

/**
 * Dims the next button while nothing can be posted; ShareStatusVisibilityRunnable posts VISIBLE
 * when the contents can be posted and GONE otherwise.
 */
class ShareStatusUpdateObserver(private val fragment: FragmentShareStatus) : Observer<Int> {
    override fun onChanged(visibility: Int) {
        fragment.binding.btnNext.alpha = if (visibility == View.VISIBLE) 1f else .4f
    }
}
