/*
 * Pushes one feed's new content into the corporate feed adapter at a fixed position, reaching the
 * adapter through the merge worker's events fragment.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.CorporateFeedMergeWorker;
import com.ixtevo.android.models.home.ProfileFeed;

public final class CorporateFeedUpdateRunnable2 implements Runnable {
    public final CorporateFeedMergeWorker callback;
    public final ProfileFeed feed;
    public final int position;

    public CorporateFeedUpdateRunnable2(CorporateFeedMergeWorker callback, ProfileFeed profileFeed, int i) {
        this.callback = callback;
        this.feed = profileFeed;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CorporateFeedMergeWorker callback = this.callback;
        ProfileFeed profileFeed = this.feed;
        int i = this.position;
        // The adapter is looked up at run time, not at construction. The stored position must
        // still match the feed's row when this runs.
        callback.events.fragment.adapter.updateFeedContent(profileFeed, i);
    }
}
