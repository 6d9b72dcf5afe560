/*
 * Passes a feelings change from the custom feelings layout on to the wall's timeline fragment,
 * which updates the user's feeling ID and note.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.FragmentMyWall;
import com.ixtevo.android.controlers.mycircle.FamTimelineFragment;
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout;

public final class FeelingsChangeForwarder implements CustomFeelingsLayout.FeelingsChangeListener {
    public final FragmentMyWall wall;

    @Override
    public final void onFeelingsChanged(int feelingsID, String feelingsNote) {
        FamTimelineFragment timelineFragment = wall.timelineFragment;
        // A change made while the timeline fragment is not set is dropped.
        if (timelineFragment != null) {
            timelineFragment.updateMyFeelings(feelingsID, feelingsNote);
        }
    }

    public FeelingsChangeForwarder(FragmentMyWall wall) {
        this.wall = wall;
    }
}
