/*
 * Receives downloaded feeling outlines for the content details screen and stores them through the
 * fragment's outline DAL. It then pushes the stored set into the comments layout and, unless that
 * layout is hidden, into the feelings layout.
 */
package app.feed.callbacks;

import android.widget.RelativeLayout;

import com.ixtevo.android.controlers.common.ContentDetailsFragment;
import com.ixtevo.android.models.common.FeelingsOutlines;
import com.ixtevo.android.utilities.FeelingDownloadHelper;

import java.util.Objects;

public final class FeelingsOutlinesReceiver implements FeelingDownloadHelper.IFeelingsEvent {

    public final ContentDetailsFragment.OnReceiveNewFeelings listener;

    // Constructor
    public FeelingsOutlinesReceiver(final ContentDetailsFragment.OnReceiveNewFeelings listener) {
        this.listener = listener;
    }

    @Override
    public final void onFeelingsReceived(final FeelingsOutlines feelingsOutlines) {
        final ContentDetailsFragment.OnReceiveNewFeelings onReceiveNewFeelings = listener;
        Objects.requireNonNull(onReceiveNewFeelings);
        final FeelingsOutlines feelingsOutlinesObj = feelingsOutlines;
        // A null or empty download leaves the stored outlines and both layouts untouched.
        if (feelingsOutlinesObj == null) {
            return;
        }
        if (feelingsOutlinesObj.FeelingOulineList != null && feelingsOutlinesObj.FeelingOulineList.size() > 0) {
            onReceiveNewFeelings.fragment.feelingOutlineDal.saveOutlines(feelingsOutlinesObj.FeelingOulineList);
            // The list is reloaded from storage after saving, so the fragment holds every stored
            // outline, not only this batch.
            onReceiveNewFeelings.fragment.feelingOutlines = onReceiveNewFeelings.fragment.feelingOutlineDal.getAllOutlines();
            onReceiveNewFeelings.fragment.commentsLayout.setOutlines(onReceiveNewFeelings.fragment.feelingOutlines);
            // The header is redrawn after setOutlines, so it reads the new list.
            onReceiveNewFeelings.fragment.commentsLayout.refreshHeader();
            final RelativeLayout feelingsLayout = onReceiveNewFeelings.fragment.feelingsLayout;
            // 8 is View.GONE
            if (feelingsLayout != null && feelingsLayout.getVisibility() != 8) {
                // Uses the map of the received batch, not the reloaded list.
                onReceiveNewFeelings.fragment.feelingsLayout.refreshFeelings(feelingsOutlinesObj.getFeelingOutlineMap());
            }
        }
    }
}
