package app.home.listeners;

import android.widget.RelativeLayout;

import com.ixtevo.android.controlers.home.FragmentMyWall$1;
import com.ixtevo.android.controlers.mycircle.FamTimelineFragment;
import com.ixtevo.android.databinding.FragmentMyWallBinding;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.FeelingsOutlines;
import com.ixtevo.android.utilities.FeelingDownloadHelper;

import java.util.ArrayList;

/**
 * Spreads received feeling outlines to the wall fragment's adapter, its timeline when one exists,
 * and its feelings layout.
 */
public final class WallFeelingsListener implements FeelingDownloadHelper.IFeelingsEvent {
    public final FragmentMyWall$1 wallReceiver;

    @Override
    public final void onFeelingsReceived(FeelingsOutlines feelingsOutline) {
        FragmentMyWall$1 receiver = this.wallReceiver;
        // A null result or empty list updates nothing, so the previously shown outlines remain.
        if (feelingsOutline != null) {
            ArrayList<FeelingsOutline> list = feelingsOutline.FeelingOulineList;
            if (list != null && list.size() > 0) {
                receiver.this$0.feelingsAdapter.setOutlines(feelingsOutline.FeelingOulineList);
                FamTimelineFragment timeline = receiver.this$0.timelineFragment;
                if (timeline != null) {
                    timeline.refreshFeelings();
                }
                FragmentMyWallBinding binding = receiver.this$0.binding;
                if (binding != null) {
                    RelativeLayout layout = binding.feelingsLayout;
                    // 8 is View.GONE: a gone layout is skipped, while an INVISIBLE one still
                    // receives the outline map.
                    if (layout != null && layout.getVisibility() != 8) {
                        receiver.this$0.binding.feelingsLayout.setFeelingOutlines(feelingsOutline.getFeelingOutlineMap());
                    }
                }
            }
        }
    }

    public WallFeelingsListener(FragmentMyWall$1 wallReceiver) {
        this.wallReceiver = wallReceiver;
    }

}
