/*
 * Reloads the list through loadFnfList on every change, ignoring the emitted value.
 */
package app.circle.fnf

import androidx.lifecycle.Observer

import com.ixtevo.android.viewmodels.FnfViewModel

class FnfRefreshObserver2(val fnfViewModel: FnfViewModel) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        fnfViewModel.loadFnfList()
    }
}
