/*
 * Turns a pair of fam profiles and profile connections into a fresh LiveData and passes it to
 * FnfListBuilder on the network executor. apply returns that LiveData at once with no value yet.
 */
package app.circle.fnf

import android.util.Pair
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.models.common.ProfileConnection
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.viewmodels.FnfViewModel

class FnfFetchFunction(val viewModel: FnfViewModel) : Function<Pair<ArrayList<FamProfile>, ArrayList<ProfileConnection>>, LiveData<Any>> {
    override fun apply(it: Pair<ArrayList<FamProfile>, ArrayList<ProfileConnection>>): MutableLiveData<Any> {
        val result: MutableLiveData<Any> = MutableLiveData()
        viewModel.executors.networkIO.execute(FnfListBuilder(it, viewModel, result))
        return result
    }

}
