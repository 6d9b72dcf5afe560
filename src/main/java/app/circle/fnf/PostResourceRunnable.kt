/*
 * When run, sets a Resource built from the given resource and view list on the LiveData. Because
 * it uses setValue, it must run on the main thread.
 */
package app.circle.fnf

import androidx.lifecycle.MutableLiveData
import com.ixtevo.android.utilities.volley.Resource

class PostResourceRunnable(
        val liveData: MutableLiveData<Resource<Any>>,
        val data: Resource<*>,
        val viewList: ArrayList<*>) : Runnable {

    override fun run() {
        liveData.setValue(Resource<Any>(data, viewList))
    }

}
