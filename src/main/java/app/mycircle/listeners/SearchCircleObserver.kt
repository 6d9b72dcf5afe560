/*
 * Flips the search view model's loading state on every emission, whatever value arrives; it does
 * nothing without a view model.
 */
package app.mycircle.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.mycircle.FragmentSearchCircle

class SearchCircleObserver(private val fragment: FragmentSearchCircle) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        val isLoading = o as Boolean?
        fragment.viewModel?.toggleLoading()
    }
}
