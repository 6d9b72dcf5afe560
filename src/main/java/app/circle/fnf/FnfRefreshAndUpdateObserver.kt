/*
 * On any change, whatever the Boolean value, reloads the friends-and-family list and then the
 * public circle list.
 */
package app.circle.fnf

import androidx.lifecycle.Observer
import com.ixtevo.android.viewmodels.FnfViewModel

class FnfRefreshAndUpdateObserver(private val viewModel: FnfViewModel) : Observer<Boolean> {
    override fun onChanged(respond: Boolean?) {
        viewModel.loadFnfList()
        viewModel.loadPublicCircleList()
    }
}
