/*
 * Reloads the public circle list on a change only while pageNumber is 1. On any other page the
 * change is ignored, whatever the Boolean value.
 */
package app.circle.fnf

import androidx.lifecycle.Observer
import com.ixtevo.android.viewmodels.FnfViewModel

class FnfSyncOnStateOneObserver(val viewModel: FnfViewModel) : Observer<Boolean> {
    override fun onChanged(respond: Boolean?) {
        if (viewModel.pageNumber == 1) {
            viewModel.loadPublicCircleList()
        }
    }
}
