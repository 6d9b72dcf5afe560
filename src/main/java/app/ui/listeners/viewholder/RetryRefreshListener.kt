/*
 * Adapts a Kotlin lambda to NetworkRefresher's refresh listener. The lambda runs on each retry,
 * and the view passed in is ignored.
 */
package app.ui.listeners.viewholder

import android.view.View
import com.ixtevo.android.views.common.custom.NetworkRefresher

class RetryRefreshListener(private val retryCallBack:()->Unit) :NetworkRefresher.RefreshListener{
    override fun onRetry(view: View) {
        retryCallBack.invoke()
    }

}
