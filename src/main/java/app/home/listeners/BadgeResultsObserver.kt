/*
 * Observes load results for the badge fragment and updates its list, refresher and message views.
 * A Success replaces the adapter's category lists and hides the message. An Error shows the
 * message only when nothing is displayed; otherwise it keeps the existing data and reports the
 * failure with a toast.
 */
package app.home.listeners

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.android.volley.NetworkError
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.BadgeFragment
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.models.common.ServerException
import com.ixtevo.android.models.home.FeedContent

class BadgeResultsObserver(private val fragment: BadgeFragment) : Observer<Results<*>> {
    override fun onChanged(results: Results<*>) = with(fragment) {
        val binding = binding!!
        // The swipe spinner is stopped for every result, success or error, so a pull-to-refresh
        // never stays stuck.
        binding.swipeLayout.isRefreshing = false
        if (results is Success<*>) {
            val categories = results.data as ArrayList<*>?
            badgeAdapter?.let {
                // The list is cleared before adding, so a refresh replaces the data rather than
                // appending to it; a null payload leaves the list empty.
                it.getCategories().clear()
                if (categories != null) {
                    @Suppress("UNCHECKED_CAST")
                    it.getCategories().addAll(categories as ArrayList<ArrayList<FeedContent>>)
                }
                it.notifyDataSetChanged()
            }
            binding.refresher.hideLoading()
            binding.messageLayout.visibility = View.GONE
        } else if (results is Error) {
            // A null or empty category list counts as nothing shown, which calls for the
            // full-screen message instead of a toast.
            if ((badgeAdapter?.categories == null) || badgeAdapter?.categories?.isEmpty() == true) {
                binding.messageLayout.visibility = View.VISIBLE

                binding.refresher.showLoading()
                binding.refresher.showContent()
            } else {
                val error = results.exception
                // Only server and network failures get a toast; any other exception type produces
                // no feedback here.
                when (error) {
                    is ServerException -> Toast.makeText(context, R.string.server_error_msg, Toast.LENGTH_SHORT).show()
                    is NetworkError -> Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
