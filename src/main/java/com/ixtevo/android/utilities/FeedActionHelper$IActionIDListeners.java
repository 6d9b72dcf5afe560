package com.ixtevo.android.utilities;

import android.view.View;

import com.ixtevo.android.models.home.ProfileFeed;

/**
 * Feed callbacks. The two click methods take position and profileFeed in opposite order.
 */
public interface FeedActionHelper$IActionIDListeners {
    void onFeedItemClick(View view, int actionId, int position, ProfileFeed profileFeed);
    void onFeedActionClick(View view, int actionId, ProfileFeed profileFeed, int position);
    void onGenderSelected(int gender);
}
