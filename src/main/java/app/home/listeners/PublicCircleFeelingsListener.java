/*
 * Implements the feed fragment's FeelingsListener and stores the PublicCircleActivity passed to
 * it. The class body declares no other members.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.PublicCircleActivity;
import com.ixtevo.android.controlers.home.PublicCircleFeedFragment;

public final class PublicCircleFeelingsListener implements PublicCircleFeedFragment.FeelingsListener {
    public final PublicCircleActivity activity;

    public PublicCircleFeelingsListener(PublicCircleActivity activity) {
        this.activity = activity;
    }
}
