/*
 * Watches the Resource stream of one join request for groupId and updates the shared FnfViewModel
 * state. Each emission flips isLoading. A final status also detaches this observer and clears
 * groupId from pendingGroupIds.
 */
package com.ixtevo.android.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.utilities.volley.Resource

class FnfViewModelJoinGroupObserver(val viewModel: FnfViewModel, val resultData: LiveData<Resource<Common>>, val groupId: String) :
    Observer<Resource<Common>?> {
    public override fun onChanged(value: Resource<Common>?) {
        // A null emission throws here.
        val resource = value!!
        // status 4 means the request is still running, 0 means it succeeded
        if (resource.status != 4) {
            if (resource.status == 0) {
                // Only a successful join asks for network groups; a failed one only clears the
                // pending entry.
                viewModel.fetchGroupsFromNetwork = true
            }
            resultData.removeObserver(this)
            viewModel.pendingGroupIds.remove(groupId)
        }
        viewModel.toggleLoading()
    }
}
