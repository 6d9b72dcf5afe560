/*
 * On any change, whatever its Boolean value, reloads only the public circle list.
 */
package app.circle.fnf

import androidx.lifecycle.Observer
import com.ixtevo.android.viewmodels.FnfViewModel

class FnfRefreshObserver(val viewModel: FnfViewModel) : Observer<Boolean> {
    override fun onChanged(respond: Boolean?) {
        viewModel.loadPublicCircleList()
    }
}
