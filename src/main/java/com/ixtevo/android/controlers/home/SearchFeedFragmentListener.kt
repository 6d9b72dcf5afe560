/*
 * Defines the callback contract for the search feed fragment. It combines the feed-data, profile
 * and viewer update callbacks it extends with two feelings callbacks, each keyed by the profile ID
 * it applies to.
 */
package com.ixtevo.android.controlers.home

import com.ixtevo.android.controlers.common.listeners.FamViewerUpdates
import com.ixtevo.android.controlers.common.listeners.FeedDataUpdatedListener
import com.ixtevo.android.controlers.common.listeners.ProfileUpdates
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.home.FeelingsCollection

interface SearchFeedFragmentListener : FeedDataUpdatedListener, ProfileUpdates, FamViewerUpdates {
    fun onFeelingsCollectionUpdated(profileID: String, feelings: FeelingsCollection)
    fun onFeelingUpdated(profileID: String, feeling: Feelings)
}
