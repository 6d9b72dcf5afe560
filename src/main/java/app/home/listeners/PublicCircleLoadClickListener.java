package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

/**
 * Click handler that only hides the feed header; it loads nothing itself.
 */
public final class PublicCircleLoadClickListener implements View.OnClickListener {
    public final PublicCircleActivity activity;

    @Override
    public final void onClick(View view) {
        PublicCircleActivity activity = this.activity;
        activity.hideFeedHeader();
    }

    public PublicCircleLoadClickListener(PublicCircleActivity activity) {
        this.activity = activity;
    }
}
