package app.circle.fnf

import android.util.Pair
import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.viewmodels.FnfViewModel

/**
 * Returns an empty holder at once; FnfListBuilder fills it later on the network executor.
 */
class FnfFetchFunction(val viewModel: FnfViewModel) : Function<Pair<Any, Any>, MutableLiveData<Any>> {
    override fun apply(it: Pair<Any, Any>): MutableLiveData<Any> {
        val result: MutableLiveData<Any> = MutableLiveData()
        viewModel.executors.networkIO().execute(FnfListBuilder(it, viewModel, result))
        return result
    }

}
