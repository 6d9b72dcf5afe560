/*
 * Hands each observed value to the corporate fragment's adapter differ as its new list.
 */
package app.corporate.about

import androidx.lifecycle.Observer
import com.ixtevo.android.domain.corporate.AboutCorporateViewItem
import com.ixtevo.android.controlers.home.corporate.FragmentAboutCorporate

class AboutCorporateObserver(
    private val fragment: FragmentAboutCorporate
) : Observer<Any> {
    /**
     * Only the ArrayList part of the cast is checked, so any other value type throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(
        it: Any
    ) {
        // the element type is the one the adapter holds
        fragment.adapter.differ.submitList(it as ArrayList<AboutCorporateViewItem>)
    }
}
