/*
 * Receives downloaded feeling outlines while resources load, stores them through
 * DALFeelingOutline, then sets the "FeelingsUpdate" resource to state 2 on ResourceLoadActivity.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.dal.DALFeelingOutline;
import com.ixtevo.android.models.common.FeelingsOutlines;
import com.ixtevo.android.utilities.FeelingDownloadHelper;

import java.util.Objects;

public final class FeelingsOutlineListener implements FeelingDownloadHelper.IFeelingsEvent {
    public final ResourceLoadActivity activity;
    public final DALFeelingOutline feelingOutlineDal;

    @Override
    public final void onFeelingsReceived(FeelingsOutlines feelingsOutlines) {
        ResourceLoadActivity activity = this.activity;
        DALFeelingOutline dal = this.feelingOutlineDal;
        Objects.requireNonNull(activity);
        // Outlines are saved only when the result, its list and at least one entry exist, so a
        // null or empty result writes nothing.
        if (feelingsOutlines != null && feelingsOutlines.FeelingOulineList != null && feelingsOutlines.FeelingOulineList.size() > 0) {
            dal.saveOutlines(feelingsOutlines.FeelingOulineList);
        }
        // State 2 is set whether or not anything was saved.
        activity.setResourceState("FeelingsUpdate", 2);
    }

    public FeelingsOutlineListener(ResourceLoadActivity activity, DALFeelingOutline feelingOutlineDal) {
        this.activity = activity;
        this.feelingOutlineDal = feelingOutlineDal;
    }
}
