package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;
import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment$2;
import com.ixtevo.android.controlers.home.FragmentCorporateGroup;
import com.ixtevo.android.models.common.FeelingsOutlines;
import com.ixtevo.android.utilities.FeelingDownloadHelper;

/**
 * Applies downloaded feeling outlines to the corporate feed fragment reached through this$0.
 */
public final class FeelingsOutlinesListener implements FeelingDownloadHelper.IFeelingsEvent {
    public final CorporateCircleFeedFragment$2 listener;

    @Override
    public final void onFeelingsReceived(FeelingsOutlines outline) {
        CorporateCircleFeedFragment$2 listener = this.listener;
        // A null or empty outline is ignored and the current outlines stay.
        if (outline != null &&
            outline.FeelingOulineList != null && outline.FeelingOulineList.size() > 0) {
            listener.this$0.feelingsView.setFeelingOutlines(outline.FeelingOulineList);

            if (listener.this$0.feedAdapter != null) {
                listener.this$0.feedAdapter.reloadFeelingOutlines();
                listener.this$0.feedAdapter.refreshAllFeeds();
                // The static firstLoad is cleared only when the feed adapter exists.
                CorporateCircleFeedFragment.firstLoad = false;
            }
            if (listener.this$0.feelingsListener != null) {
                CorporateCircleFeedFragment.FeelingsListener feelingsListener = listener.this$0.feelingsListener;

                // Assumes the listener is a GroupFeelingsListener; any other implementation throws
                // ClassCastException here.
                FragmentCorporateGroup group = ((GroupFeelingsListener) feelingsListener).group;
                // The group layout refreshes only when its binding exists and the layout is not
                // GONE.
                if (group.binding != null
                    && group.binding.feelingsLayout != null
                    && group.binding.feelingsLayout.getVisibility() != View.GONE) {
                    group.binding.feelingsLayout.refreshFeelings(outline.getFeelingOutlineMap());
                }
            }
        }
    }

    public FeelingsOutlinesListener(CorporateCircleFeedFragment$2 listener) {
        this.listener = listener;
    }
}
