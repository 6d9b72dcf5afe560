/*
 * Stores a downloaded list of feeling outlines, then refreshes the feed fragment's adapter and the
 * feelings layout of the corporate group reached through the fragment's feelings listener. A null
 * outline, or a null or empty list, does nothing.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;

import com.ixtevo.android.controlers.home.FragmentCorporateGroup;
import com.ixtevo.android.models.common.FeelingsOutlines;
import com.ixtevo.android.utilities.FeelingDownloadHelper;

/**
 * Applies downloaded feeling outlines to the corporate feed fragment it was made for.
 */
public final class FeelingsOutlinesListener implements FeelingDownloadHelper.IFeelingsEvent {
    public final CorporateCircleFeedFragment fragment;

    @Override
    public final void onFeelingsReceived(FeelingsOutlines outline) {
        CorporateCircleFeedFragment fragment = this.fragment;
        if (outline != null &&
            outline.FeelingOulineList != null && outline.FeelingOulineList.size() > 0) {
            fragment.feelingOutlineDal.saveOutlines(outline.FeelingOulineList);

            if (fragment.adapter != null) {
                fragment.adapter.reloadFeelingOutlines();
                fragment.adapter.refreshAllFeeds();
                // firstLoad is static, so clearing it here affects every
                // CorporateCircleFeedFragment; it is cleared only when an adapter was there to
                // refresh.
                CorporateCircleFeedFragment.firstLoad = false;
            }
            if (fragment.feelingsListener != null) {
                CorporateCircleFeedFragment.FeelingsListener feelingsListener = fragment.feelingsListener;

                // The cast requires the feelings listener to be a GroupFeelingsListener; any other
                // kind throws ClassCastException.
                FragmentCorporateGroup group = ((GroupFeelingsListener) feelingsListener).group;
                // The layout is refreshed unless it is GONE, so an INVISIBLE layout is still
                // updated.
                if (group.binding != null
                    && group.binding.feelingsLayout != null
                    && group.binding.feelingsLayout.getVisibility() != View.GONE) {
                    group.binding.feelingsLayout.refreshFeelings(outline.getFeelingOutlineMap());
                }
            }
        }
    }

    public FeelingsOutlinesListener(CorporateCircleFeedFragment fragment) {
        this.fragment = fragment;
    }
}
