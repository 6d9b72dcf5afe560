package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;

import java.util.Objects;

/**
 * New-posts banner click: hides the banner, clears showNewFeedHint, scrolls to the top and then
 * reloads the feeds.
 */
public final class CorporateFeedClickListener implements View.OnClickListener {
    public final CorporateCircleFeedFragment fragment;

    public CorporateFeedClickListener(CorporateCircleFeedFragment corporateCircleFeedFragment) {
        this.fragment = corporateCircleFeedFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CorporateCircleFeedFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        view.setVisibility(View.GONE);
        fragment.showNewFeedHint = false;
        fragment.binding.recyclerView.scrollToPosition(0);
        fragment.onRefresh();
    }
}
