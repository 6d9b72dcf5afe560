/*
 * Maps a fam-profile resource to a LiveData for the sorted result. A non-empty list goes to
 * FnfGroupSorter on the compute executor, together with the still-empty result LiveData. A null or
 * empty list immediately sets a Resource built from the input and an empty list.
 */
package app.circle.fnf

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.viewmodels.FnfViewModel

class FnfResourceMapFunction(val viewModel: FnfViewModel) : Function<Resource<ArrayList<FamProfile>>, LiveData<Resource<Any>>> {
    override fun apply(input: Resource<ArrayList<FamProfile>>?): MutableLiveData<Resource<Any>> {
        val result: MutableLiveData<Resource<Any>> = MutableLiveData()
        if (input!!.data != null && (input.data as ArrayList<*>).size > 0) {
            viewModel.executors.computeExecutor.execute(FnfGroupSorter(input, viewModel, result))
        } else {
            result.setValue(Resource<Any>(input, arrayListOf<Any>()))
        }
        return result
    }
}
