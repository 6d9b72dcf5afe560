/*
 * Enables the health module only when some state is true. indexOfValue returns -1 when no entry is
 * true, including for an empty array. The update runs in a coroutine in the view model's scope.
 */
package app.circle.fnf

import android.util.SparseBooleanArray
import androidx.lifecycle.Observer
import com.ixtevo.android.viewmodels.MyHealthViewModel
import kotlinx.coroutines.launch

class MyHealthModuleObserver(val viewModel: MyHealthViewModel) : Observer<SparseBooleanArray> {
    override fun onChanged(states: SparseBooleanArray?) {
        val activeModule = states!!.indexOfValue(true)
        viewModel.viewModelScope!!.launch {
            viewModel.updateHealthModuleEnable(activeModule != -1)
        }
    }


}
