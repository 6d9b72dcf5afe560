/*
 * Feed row for an activity ranking. Tapping the row opens ActivityRankingActivity with the bound
 * feed's id. Tapping the share button forwards a feed action to a listener that is held only
 * weakly. profileFeed must be assigned before the first row tap, because onTap reads its id, and
 * the adapter supplies the listener through setFeedItemClickListener.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.content.Intent;
import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.controlers.dalranex.ActivityRankingActivity;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.views.home.custom.ActivityRankView;

import java.lang.ref.WeakReference;

public class ActivityRankViewHolder extends FeedBaseViewHolder {
    /**
     * Held weakly so the holder does not keep the adapter's listener alive; shareClickListener
     * reads it on every click and does nothing while it is unset or cleared.
     */
    public WeakReference<FeedViewerAdapter.FeedItemClickListener> listenerReference;

    public ProfileFeed profileFeed;
    public ActivityRankView activityRankView;

    public ActivityRankViewHolder(View itemView) {
        super(itemView);
        activityRankView = itemView.findViewById(R.id.activityRankView);

        // shareClickListener is assigned by a field initializer, which runs right after super(),
        // so it is already non-null when this line runs.
        itemView.findViewById(R.id.shareButton).setOnClickListener(shareClickListener);

        itemView.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                Intent intent = new Intent(getContext(),
                        ActivityRankingActivity.class);
                // Only the feed id is passed to the ranking screen, and it is read from
                // profileFeed at tap time, not at construction.
                intent.putExtra(ActivityRankingActivity.Companion.getEXTRA_FEED_ID(), profileFeed.getProfileFeedId());

                getContext().startActivity(intent);
            }
        });
    }

    public void setFeedItemClickListener(FeedViewerAdapter.FeedItemClickListener listener) {
        listenerReference = new WeakReference<>(listener);
    }

    @Override
    public int getFeedPosition() {
        // The same fixed value is returned for every instance; the share click passes it to the
        // listener as the feed position argument.
        return 24;
    }

    public final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            FeedViewerAdapter.FeedItemClickListener listener = listenerReference != null
                    ? listenerReference.get(): null;

            if (listener == null) {
                return;
            }
            // Sends the item view, the holder's current adapter position and fixed codes to the
            // listener.
            listener.onFeedActionClicked(itemView, getAdapterPosition(), getFeedPosition(),
                    12, -1, null );

        }
    };
}
