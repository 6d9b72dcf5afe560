package app.circle.fnf

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter
import com.ixtevo.android.utilities.volley.Resource

/**
 * Tags each incoming resource with item; the same result holder is returned on every call.
 */
class CircleItemResultMapper(val result: MutableLiveData<Resource<Any>>,
                             private val item: AddCircleAdapter.CircleItem) : Function<Resource<Any>, MutableLiveData<Resource<Any>>> {
    override fun apply(resultData: Resource<Any>?): MutableLiveData<Resource<Any>> {
        result.setValue(Resource(resultData!!, item))
        return result
    }
}
