package app.home.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment
import com.ixtevo.android.views.common.custom.AppWarningView

/**
 * Retry from the feed's warning view: starts a refresh unless one is already running.
 */
class InitViewRetryListener(private val fragment: PublicCircleFeedFragment) : AppWarningView.OnRetryListener {

    override fun onRetry() {
        val swipeLayout = fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout) ?: return
        if (!swipeLayout.isRefreshing) {
            swipeLayout.isRefreshing = true
            fragment.onRefresh()
        }
    }
}
