/*
 * Detaches updateContactsLiveData from fnfItems, so once this has run, that source's later
 * emissions no longer reach fnfItems.
 */
package app.circle.fnf

import androidx.lifecycle.LiveData

import com.ixtevo.android.viewmodels.FnfViewModel

class FnfSourceDetachTask(val fnfViewModel: FnfViewModel,
                          val updateContactsLiveData: LiveData<*>) : Runnable {

    override fun run() {
        fnfViewModel.fnfItems.removeSource(updateContactsLiveData)
    }
}
