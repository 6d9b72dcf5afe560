/*
 * Sets the fragment's custom switch to each observed value; a null value throws.
 */
package app.home.listeners

import androidx.lifecycle.Observer
import com.ixtevo.android.controlers.home.FragmentShareStatus

class ShareStatusSwitchObserver(private val fragment: FragmentShareStatus) :
    Observer<Boolean?> {
    override fun onChanged(aBoolean: Boolean?) {
        fragment.binding.includedItem.customSwitch.setIsChecked(aBoolean!!)
    }
}
