/*
 * Closed set of item kinds, each fixing a distinct integer viewType from 0 to 4 and carrying the
 * data its kind needs, such as a FamProfile.
 */
package com.ixtevo.android.domain.corporate

import com.ixtevo.android.models.mycircle.FamProfile

sealed class AboutCorporateViewItem(val viewType: Int) {
    data class HeaderView(val famProfile: FamProfile) : AboutCorporateViewItem(0)
    data class SearchView(val title: String, val searchText: String) : AboutCorporateViewItem(1)
    data class CorporateMemberView(val famProfile: FamProfile) : AboutCorporateViewItem(2)
    data class FullLineView(val lineColor: Int) : AboutCorporateViewItem(3)
    /**
     * A singleton object, since this kind holds no data beyond viewType 4.
     */
    object FamDownloadingView : AboutCorporateViewItem(4)
}
