/*
 * Reloads the friends-and-family list on a change only while pageNumber is 2. Changes on any other
 * page are ignored.
 */
package app.circle.fnf

import androidx.lifecycle.Observer
import com.ixtevo.android.viewmodels.FnfViewModel

class FnfSyncOnStateTwoObserver(val viewModel: FnfViewModel) : Observer<Boolean> {
    override fun onChanged(respond: Boolean?) {
        if (viewModel.pageNumber == 2) {
            viewModel.loadFnfList()
        }
    }
}
