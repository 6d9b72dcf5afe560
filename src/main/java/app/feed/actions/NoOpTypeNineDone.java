/*
 * Supplies a shared done callback that does nothing, for calls that require one.
 */
package app.feed.actions;

import android.view.View;

import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeNine;
import com.ixtevo.android.utilities.FeedHelper;

public final class NoOpTypeNineDone implements FeedHelper.OnClickDone {
    /**
     * One stateless instance serves all callers, so none need to create their own.
     */
    public static final NoOpTypeNineDone INSTANCE = new NoOpTypeNineDone();

    @Override
    public final void onDone(View parent, int textID) {
    }
}
