/*
 * Turns a pair of search responses, profiles then contacts, into one row list. It posts that list
 * to friendResults wrapped in Resource.loading, whether or not any results arrived. Profile rows
 * come first in response order, followed by contact rows.
 */
package app.circle.fnf

import android.util.Pair

import com.ixtevo.android.models.common.ProfileConnection
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.volley.Resource
import com.ixtevo.android.viewmodels.SearchCircleViewModel

import java.util.ArrayList

class SearchResultsBuilder(val pair: Pair<*, *>, val searchViewModel: SearchCircleViewModel) : Runnable {
    override fun run() {
        // Either response may be null; if both are null or empty, an empty list is still posted.
        val searchFnfResponse = pair.first as ArrayList<FamProfile>?
        val searchContactResponse = pair.second as ArrayList<ProfileConnection>?
        if (searchFnfResponse != null && searchFnfResponse.size > 0 ||
            searchContactResponse != null && searchContactResponse.size > 0
        ) {

            val list: ArrayList<FriendFamilyViewItem> = ArrayList<FriendFamilyViewItem>()
            if (searchFnfResponse != null && searchFnfResponse.size > 0) {
                for (item: FamProfile in searchFnfResponse) {
                    // famType 14, 15 and 17 are matched before status, so these profiles never
                    // reach the status checks; only the famType 15 rows carry the removing flag.
                    if (item.famType == 15 || item.famType == 17 || item.famType == 14) {
                        if (item.famType == 17) {
                            list.add(FriendFamilyViewItem(12, "corporateGroup", item))
                        } else if (item.famType == 14) {
                            list.add(FriendFamilyViewItem(14, "channelGroup", item))
                        } else {
                            list.add(FriendFamilyViewItem(9, "friends", item, searchViewModel.removingFamIds.contains(item.famID)))
                        }
                    } else if (item.status == 3) {
                        // Status 3 profiles get view type 13 when page is 7 and view type 5
                        // otherwise; any other status gets view type 6.
                        if (searchViewModel.page == 7) {
                            list.add(FriendFamilyViewItem(13, "friends", item))
                        } else {
                            list.add(FriendFamilyViewItem(5, "friends", item))
                        }
                    } else {
                        list.add(FriendFamilyViewItem(6, "friends", item))
                    }
                }
            }
            if (searchContactResponse != null && searchContactResponse.size > 0) {
                for (connection: ProfileConnection in searchContactResponse) {
                    // A contact row is flagged when its contact value is in removingFamIds.
                    list.add(FriendFamilyViewItem(7, "contacts", connection, searchViewModel.removingFamIds.contains(connection.contact)))
                }
            }
            // postValue lets this run on a worker thread and delivers the list on the main thread.
            searchViewModel.friendResults.postValue(Resource.loading(list))
        } else {
            // No data received
            searchViewModel.friendResults.postValue(Resource.loading(ArrayList<FriendFamilyViewItem>()))
        }
    }
}
