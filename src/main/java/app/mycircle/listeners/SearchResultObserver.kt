package app.mycircle.listeners

import androidx.lifecycle.Observer
import android.view.View
import com.ixtevo.android.R
import com.ixtevo.android.controlers.mycircle.FragmentSearchCircle
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.volley.Resource
import java.util.ArrayList

/**
 * This class is responsible for handling the search response.
 * While loading, the progress is shown. Otherwise the progress is hidden and
 * an empty result, server error or connection error message is shown as needed.
 * In every case the results are passed to the adapter.
 */
class SearchResultObserver(private val fragment: FragmentSearchCircle) : Observer<Resource<*>> {
    /**
     * This method will be called for each event and the resource will be passed as a argument.
     */
    override fun onChanged(searchResponseResource: Resource<*>) {
        // For status 4 the progress shows and any message hides. Every other status hides the
        // progress first.
        if (searchResponseResource.status != 4) {
            fragment.binding!!.progressBar.visibility = View.GONE
            when (searchResponseResource.status) {
                0 -> {
                    // A null list counts as empty, so it also shows the no-result message.
                    if (((searchResponseResource.data as ArrayList<*>?)?.size ?: 0) == 0) {
                        fragment.binding!!.messageText.visibility = View.VISIBLE
                        fragment.binding!!.messageText.setText(R.string.no_search_result)
                    } else {
                        fragment.binding!!.messageText.visibility = View.GONE
                    }
                }
                // Status 3 shares the internet connection message with status 2.
                3,
                2 -> {
                    fragment.binding!!.messageText.visibility = View.VISIBLE
                    fragment.binding!!.messageText.setText(R.string.str_please_check_your_internet_connection)
                }
                // Only status 1 shows the server error. An unhandled status leaves the message as
                // it was.
                1 -> {
                    fragment.binding!!.messageText.visibility = View.VISIBLE
                    fragment.binding!!.messageText.setText(R.string.server_error_msg)
                }
            }
        } else {
            fragment.binding!!.progressBar.visibility = View.VISIBLE
            fragment.binding!!.messageText.visibility = View.GONE
        }
        // Items are passed on for every status, including loading, and a null list is passed as
        // null. The cast is unchecked, so element types are not verified here.
        @Suppress("UNCHECKED_CAST")
        fragment.adapter!!.setItems(searchResponseResource.data as ArrayList<FriendFamilyViewItem>?)
    }

}
