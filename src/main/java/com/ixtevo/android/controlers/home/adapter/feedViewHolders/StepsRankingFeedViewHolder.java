/*
 * Adds a share button to the step-ranking row and binds ranking data taken from a feed item.
 * bindRanks turns the feed into a timeline log and passes its ranking object to the ranking
 * layout. A share tap is reported to the feed click listener held by the base class.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevo.android.R;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.RanksInfo;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.utilities.FeedHelper;

import java.util.List;

public class StepsRankingFeedViewHolder extends StepsRankingViewHolder {

    public static final String TAG = StepsRankingFeedViewHolder.class.getSimpleName();
    public LinearLayout shareButton;


    public StepsRankingFeedViewHolder(View itemView) {
        super(itemView);
        shareButton = (LinearLayout) itemView.findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this);
        TextView shareTextView = (TextView) itemView.findViewById(R.id.shareTextView);

    }

    public void bindRanks(ProfileFeed feed, List<FamLocal> famList) {
        TimeLineLog log = FeedHelper.toTimeLineLog(feed);
        String eventContent = log.getEventContent();
        // A null ranking object is only logged together with the raw event content; it is still
        // passed on to the layout.
        RanksInfo ranksInfo = (RanksInfo) log.getEventContentObject();
        if (ranksInfo == null) {
            Log.e(TAG, "rank info event content @ " + eventContent);
        }
        rankingLayout.bindRankInfo(ranksInfo, famList, false, feedPosition);


    }


    @Override
    public void onClick(View v) {
        // The base class handles taps on the ranking layout, and only the share button is handled
        // here. The share tap reports the ranking layout rather than the button as the view, with
        // action code 9.
        super.onClick(v);
        if (v.getId() == R.id.shareButton) {
            if (getFeedItemClickListener()!=null){
                getFeedItemClickListener().onFeedActionClicked(rankingLayout, getAdapterPosition(), feedPosition, 9, 0, null);
            }

        }
    }
}
