package app.mycircle.listeners;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.MyProfileActivity$1;
import com.ixtevo.android.models.common.FeelingsOutlines;
import com.ixtevo.android.utilities.FeelingDownloadHelper;

public final class FeelingsLoadedListener implements FeelingDownloadHelper.IFeelingsEvent {
    public final MyProfileActivity$1 receiver;
    public FeelingsLoadedListener(MyProfileActivity$1 receiver){
        this.receiver = receiver;
    }

    @Override
    public void onFeelingsReceived(FeelingsOutlines allFeelings) {
        // A null, missing or empty feelings list is ignored, and the outlines set earlier stay in
        // place.
        if (allFeelings != null && allFeelings.FeelingOulineList != null && allFeelings.FeelingOulineList.size() > 0) {
            // set feelings to map, it will be used by FeelingCommentsProvider
            this.receiver.activity.feelingOutline.setFeelingOutlines(allFeelings.FeelingOulineList);
            // after feeling downloaded, do update in the fragment
            if(this.receiver.activity.timelineFragment != null) {
                this.receiver.activity.timelineFragment.updateCommentState();
            }

            // The feelings layout is refreshed only when it exists and is not GONE. An INVISIBLE
            // layout is still updated.
            if (this.receiver.activity.binding != null){
                if (this.receiver.activity.binding.feelingsLayout != null){
                    if (this.receiver.activity.binding.feelingsLayout.getVisibility() != View.GONE) {
                        this.receiver.activity.binding.feelingsLayout.updateFeelings(allFeelings.getFeelingOutlineMap());
                    }
                }
            }
        }
    }
}
