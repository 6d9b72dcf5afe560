/*
 * Handles feeling outlines downloaded by FeelingDownloadHelper for one wall fragment. The
 * fragment's outline store, timeline and feelings layout are updated in that order.
 */
package app.home.listeners;

import android.widget.RelativeLayout;

import com.ixtevo.android.controlers.home.FragmentMyWall;
import com.ixtevo.android.controlers.mycircle.FamTimelineFragment;
import com.ixtevo.android.databinding.FragmentMyWallBinding;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.FeelingsOutlines;
import com.ixtevo.android.utilities.FeelingDownloadHelper;

import java.util.ArrayList;

/**
 * Saves received feeling outlines in the wall fragment's outline store, then refreshes its
 * timeline when one exists and its feelings layout.
 */
public final class WallFeelingsListener implements FeelingDownloadHelper.IFeelingsEvent {
    public final FragmentMyWall fragment;

    @Override
    public final void onFeelingsReceived(FeelingsOutlines feelingsOutline) {
        FragmentMyWall fragment = this.fragment;
        // A null result, or one with a null or empty outline list, changes nothing.
        if (feelingsOutline != null) {
            ArrayList<FeelingsOutline> list = feelingsOutline.FeelingOulineList;
            // The store is written before the timeline is refreshed, so the refresh can read the
            // new outlines.
            if (list != null && list.size() > 0) {
                fragment.feelingOutline.saveOutlines(feelingsOutline.FeelingOulineList);
                FamTimelineFragment timeline = fragment.timelineFragment;
                if (timeline != null) {
                    timeline.refreshAdapterState();
                }
                FragmentMyWallBinding binding = fragment.binding;
                if (binding != null) {
                    RelativeLayout layout = binding.feelingsLayout;
                    // Visibility 8 is View.GONE. A hidden layout or a missing binding skips the
                    // refresh, but the outlines are still saved.
                    if (layout != null && layout.getVisibility() != 8) {
                        fragment.binding.feelingsLayout.refreshFeelings(feelingsOutline.getFeelingOutlineMap());
                    }
                }
            }
        }
    }

    public WallFeelingsListener(FragmentMyWall fragment) {
        this.fragment = fragment;
    }

}
