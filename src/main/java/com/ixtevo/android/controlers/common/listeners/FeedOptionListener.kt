/*
 * Callback carrying the ProfileFeed whose options entry the user picked.
 */
package com.ixtevo.android.controlers.common.listeners

import com.ixtevo.android.models.home.ProfileFeed

interface FeedOptionListener {
    fun onFeedOptionSelected(feed: ProfileFeed)
}
