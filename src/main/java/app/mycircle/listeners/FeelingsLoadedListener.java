/*
 * When the feelings outlines finish downloading, stores them in the activity's feelingOutline and
 * asks the timeline fragment to refresh. It then redraws the feelings layout unless that layout is
 * hidden. A null result or an empty outline list changes nothing, so any outlines saved earlier
 * stay in place.
 */
package app.mycircle.listeners;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.MyProfileActivity;
import com.ixtevo.android.models.common.FeelingsOutlines;
import com.ixtevo.android.utilities.FeelingDownloadHelper;

public final class FeelingsLoadedListener implements FeelingDownloadHelper.IFeelingsEvent {
    public final MyProfileActivity activity;
    public FeelingsLoadedListener(MyProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFeelingsReceived(FeelingsOutlines allFeelings) {
        if (allFeelings != null && allFeelings.FeelingOulineList != null && allFeelings.FeelingOulineList.size() > 0) {
            // set feelings to map, it will be used by FeelingCommentsProvider
            this.activity.feelingOutline.saveOutlines(allFeelings.FeelingOulineList);
            // after feeling downloaded, do update in the fragment
            if(this.activity.getTimelineFragment() != null) {
                // The refresh runs only after saveOutlines, so the fragment sees the new outlines.
                this.activity.getTimelineFragment().refreshAdapterState();
            }

            // A null binding or layout skips the redraw, as does a GONE layout; an INVISIBLE
            // layout is still refreshed with the outline map.
            if (this.activity.binding != null){
                if (this.activity.binding.feelingsLayout != null){
                    if (this.activity.binding.feelingsLayout.getVisibility() != View.GONE) {
                        this.activity.binding.feelingsLayout.refreshFeelings(allFeelings.getFeelingOutlineMap());
                    }
                }
            }
        }
    }
}
