package com.ixtevo.android.utilities;

import android.view.View;

import com.ixtevo.android.models.home.ProfileFeed;

/**
 * Holds the callbacks of feed actions; the work itself is done by listeners such as
 * GenderPickerListener, HeightPickerListener and DateOfBirthPickerListener.
 */
public final class FeedActionHelper {

    private FeedActionHelper() {
    }

    /**
     * Feed callbacks. The two click methods take position and profileFeed in opposite order.
     */
    public interface IActionIDListeners {
        void onFeedItemClick(View view, int actionId, int position, ProfileFeed profileFeed);
        void onFeedActionClick(View view, int actionId, ProfileFeed profileFeed, int position);
        void onGenderSelected(int gender);
    }
}
