/*
 * Callbacks for feed changes: whole ProfileFeed objects added, changed or removed, tagged
 * collection items updated or removed, and feelings replaced either by feed id or by list
 * position.
 */
package com.ixtevo.android.controlers.common.listeners

import com.ixtevo.android.models.home.FeelingsCollection
import com.ixtevo.android.models.home.ProfileFeed

interface FeedDataUpdatedListener {
    fun onFeedIdUpdated(collectionTag: String)
    fun onFeedChanged(feed: ProfileFeed)
    fun onFeedAdded(feed: ProfileFeed)
    fun onFeedRemoved2(feedToDelete: ProfileFeed)
    fun onFeedItemRemoved(collectionTag: String)
    fun onFeelingsUpdated(feedId: String, feelingsCollection: FeelingsCollection)
    fun onFeelingsUpdatedAt(position: Int, feelingsCollection: FeelingsCollection)
}
