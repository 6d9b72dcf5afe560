/*
 * Callback fired when the options control of a ProfileFeed entry is tapped, handing over that
 * feed.
 */
package com.ixtevo.android.controlers.common.listeners;

import com.ixtevo.android.models.home.ProfileFeed;

public interface FeedOptionClickListener {
    void onFeedOptionClick(ProfileFeed feed);
}
