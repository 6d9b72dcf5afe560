/*
 * Handles feed search responses for the search feed fragment by responseID: 0 loads the result, 2
 * shows a connectivity toast, and 1 logs the server code and message. After a normal pass it
 * clears isLoading and posts a runnable that stops the refresh spinner.
 */
package app.home.listeners

import android.widget.Toast
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.FragmentSearchFeed
import com.ixtevo.android.models.home.ProfileFeeds
import com.ixtevo.android.utilities.FeedHelper.FeedResponseListener

class SearchFeedResponseListener(private val fragment: FragmentSearchFeed) : FeedResponseListener {
    override fun onResponse(responseID: Int, feedResponseModel: ProfileFeeds?): Unit = with(fragment) {
        when (responseID) {
            0 -> {
                // Case 0 requires a non-null model; a null one throws here.
                val responseModel = feedResponseModel!!

                // The date window is stored before the activity check, so it is updated even when
                // the fragment is detached.
                startDate = responseModel.CurrentListLatestDate
                endDate = responseModel.CurrentListOldestDate

                commentShowManager?.reset()

                // When the fragment is detached, returning from with skips the UI updates and also
                // skips the isLoading reset and refresh-stop post at the end.
                if (activity == null) return@with

                challengeInfo = responseModel.challengeInfo
                updateJoinButton()

                feedAdapter!!.run {
                    reloadFeelingOutlines()
                    reloadFamilyData()
                    replaceFeeds(responseModel.profileFeedList, false)
                }
                // Records, in epoch milliseconds, when the feed was last replaced from a
                // successful response.
                lastRefreshTime = System.currentTimeMillis()
            }
            2 -> {
                Toast.makeText(context, R.string.str_please_check_your_internet_connection, Toast.LENGTH_LONG).show()
            }
            1 -> {
                BaseFragmentDagger_MembersInjector.logDebug("FragmentSearchFeed", "Server error: " + feedResponseModel?.responseCode + " :: Message: " + feedResponseModel?.message)
            }
        }
        isLoading = false
        handler!!.post(SearchFeedStopRefreshRunnable(this))
    }
}
