/*
 * Binds the footer row of a feed or timeline list, which shows either an end-of-list message or an
 * animated loading GIF. Both bind methods show the text and hide the loader when the item is
 * marked last; otherwise they hide the text and rewind the GIF to its first frame.
 */
package com.ixtevo.android.controlers.common.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedBaseViewHolder;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.mycircle.TimeLineLog;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class FooterViewHolder extends FeedBaseViewHolder {

    public TextView text;
    public GifImageView loadingView;

    public FooterViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.text);
        loadingView = itemView.findViewById(R.id.loading);
    }

    public void bindTimelineLog(Context context, TimeLineLog item, boolean isTimeLineAll, FamProfile profile) {
        if (item.isLast) {
            // The general message is used unless isTimeLineAll is set, in which case the message
            // is formatted with the profile's name, so profile must be non-null on that path.
            if (!isTimeLineAll)
                text.setText(context.getString(R.string.str_you_have_reached_the_end_timeline));
            else
                text.setText(context.getString(R.string.str_you_have_reached_the_end_timeline_1, profile.getAvailableFamName(context)));
            text.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            // The activity text is set even though the text view is hidden while loading.
            text.setText(item.ActivityText);
            text.setVisibility(View.GONE);
            // The next line casts the view's drawable to GifDrawable, so the loading view must
            // hold a GIF; seekTo(0) restarts the animation each time a row is bound.
            loadingView.setVisibility(View.VISIBLE);
            ((GifDrawable) loadingView.getDrawable()).seekTo(0);
        }
    }

    public void bindFeed(ProfileFeed item) {
        if (item.isLast) {
            // Sharing type 4 picks the rewards end message, 5 the group feed end message, and any
            // other value the general feed message.
            if(item.getSharingType() == 4){
                text.setText(R.string.no_more_reward);
            }else if(item.getSharingType() == 5){
                text.setText(R.string.str_end_of_group_feed);
            }else {
                text.setText(R.string.str_you_have_reached_the_end_feed);
            }
            text.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            text.setText(item.ActivityText);
            text.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            ((GifDrawable) loadingView.getDrawable()).seekTo(0);
        }
    }
}
