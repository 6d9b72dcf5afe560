/*
 * Wraps each incoming Resource<Common> with the given circle item in a new Resource, sets it on
 * the shared result LiveData and returns that same LiveData.
 */
package app.circle.fnf

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter
import com.ixtevo.android.utilities.volley.Resource

class CircleItemResultMapper(val result: MutableLiveData<Resource<AddCircleAdapter.CircleItem>>,
                             private val item: AddCircleAdapter.CircleItem) : Function<Resource<Common>, LiveData<Resource<AddCircleAdapter.CircleItem>>> {
    override fun apply(resultData: Resource<Common>?): MutableLiveData<Resource<AddCircleAdapter.CircleItem>> {
        // A null input throws at the !! before anything is set, and setValue must run on the main
        // thread.
        result.setValue(Resource(resultData!!, item))
        return result
    }
}
