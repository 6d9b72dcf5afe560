/*
 * Publishes VISIBLE or GONE to updateLiveData depending on whether the view model says the current
 * item contents can be posted. It uses postValue, which can be called off the main thread.
 */
package app.home.listeners

import android.view.View
import com.ixtevo.android.controlers.home.FragmentShareStatus

class ShareStatusVisibilityRunnable(private val fragment: FragmentShareStatus) : Runnable {
    override fun run() {
        with(fragment) {
            if (viewModel.canPost(itemContents)) {
                updateLiveData?.postValue(View.VISIBLE)
            } else {
                updateLiveData?.postValue(View.GONE)
            }
        }
    }
}
