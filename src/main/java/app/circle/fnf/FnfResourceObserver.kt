/*
 * Forwards each emitted value to publicCircleItems, casting it unchecked to a Resource of a
 * FriendFamilyViewItem list. Because it uses setValue, emissions must arrive on the main thread.
 */
package app.circle.fnf

import androidx.lifecycle.Observer

import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.viewmodels.FnfViewModel

class FnfResourceObserver(val fnfViewModel: FnfViewModel) : Observer<Any> {
    override fun onChanged(t: Any) {
        fnfViewModel.publicCircleItems.setValue(t as Resource<ArrayList<FriendFamilyViewItem>>)
    }
}
