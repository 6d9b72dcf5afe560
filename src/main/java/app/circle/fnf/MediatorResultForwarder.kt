/*
 * Relays each observed resource to the result mediator with postValue. It may be called from any
 * thread, but values posted in quick succession can coalesce.
 */
package app.circle.fnf

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.ixtevo.android.utilities.volley.Resource

class MediatorResultForwarder(private val result: MediatorLiveData<Resource<Any>>) : Observer<Resource<Any>> {
    override fun onChanged(data: Resource<Any>?) {
        result.postValue(data)
    }
}
