/*
 * Renders a feed card whose tile sits inside commentContainer along with a badge preview and a
 * share strip. Its own four-argument bindFeed sets the feed and its feelings, shows or hides the
 * option button, and writes the time-ago text and avatar. When the log has contents, it then tints
 * the header from the first content's title colour, colours the tile and share strip from its
 * background colour, and binds the badge preview. Option-button taps reach the
 * FeedOptionClickListener after the superclass handles the click.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.graphics.Color;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.FeedOptionClickListener;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

import app.feed.actions.TwentyTwoClickListener;
import app.feed.actions.TwentyTwoDoneListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class FeedViewHolderTwentyTwo extends BaseCommentDynamicFeedHolder {

    public View shareLayout;
    public TextView shareButton;
    public View dividerView;
    public ImageView shareIcon;
    public ImageView optionIcon;
    public final View tileView;
    public FrameLayout optionButton;
    public GlideRoundImageView profileImage;
    public TextView timeText;
    public BadgePreviewLayout badgePreview;
    public FeedOptionClickListener optionClickListener;
    public int shadowSize;

    public FeedViewHolderTwentyTwo(View itemView, int padding, Point point) {
        super(itemView, padding, point);
        tileView = LayoutInflater.from(getContext()).inflate(R.layout.feed_layout_tile_twenty_two, commentContainer, false);
        commentContainer.setContainerView(tileView);
        // The value UtilCommon.toPixels returns for 1.0F is computed once and passed as the border
        // width to setBorder on each bind.
        shadowSize= UtilCommon.toPixels(getContext(),1.0F);
        timeText=(TextView)itemView.findViewById(R.id.txtTime);
        profileImage=(GlideRoundImageView)itemView.findViewById(R.id.profileImage);
        optionButton = itemView.findViewById(R.id.btnOption);
        // Visible by default; the four-argument bindFeed then shows or hides it according to
        // optionVisible.
        optionButton.setVisibility(View.VISIBLE);
        optionButton.setOnClickListener(this);

        shareLayout=itemView.findViewById(R.id.shareLayout);
        shareButton=itemView.findViewById(R.id.shareButton);
        dividerView = itemView.findViewById(R.id.lv);
        shareIcon = itemView.findViewById(R.id.shareIcon);
        optionIcon = itemView.findViewById(R.id.optionImg);
        badgePreview=(BadgePreviewLayout) itemView.findViewById(R.id.badgePreview);

    }

    /**
     * This overload does not call a superclass bindFeed. It assigns feed itself, which onClick
     * later hands to the option listener, and it sets feelings only when a current profile is
     * cached.
     */
    public void bindFeed(ProfileFeed profileFeed, List<FamLocal> locals, HashMap<Integer, FeelingsOutline> feelingsOutlineHashMap,boolean optionVisible) {
        feed=profileFeed;
        final Profile profile=GlobalCache.getInstance(getContext()).getCurrentProfile();
        if(profile!=null)
            commentContainer.setFeelings(feed.getFeelingsComments(),feed.getListOfPossibleFeelings(),
                    profile.getProfileID(),locals,feelingsOutlineHashMap,BaseFragmentDagger_MembersInjector.isPublicFeed(profileFeed));
        // The write-comment section is hidden on every bind of this card.
        commentContainer.setWriteCommentSectionVisibility(false);
        if(optionVisible)
            optionButton.setVisibility(View.VISIBLE);
        else
            optionButton.setVisibility(View.GONE);
        TimeLineLog timeLineLog = FeedHelper.toTimeLineLog(profileFeed);
        // A null creation time is replaced by the current time, so the time-ago text is measured
        // from the moment of binding.
        if(timeLineLog.CreateTime==null)timeLineLog.CreateTime= Calendar.getInstance().getTime();
        timeText.setText(DateUtils.getTimeAgo(timeText.getContext(), timeLineLog.CreateTime));
        profileImage.setBorder(80, ContextCompat.getColor(getContext(),R.color.profileImageShadow),shadowSize,0);
        FeedHelper.setFamImage(getContext(), timeLineLog.SourceProfileID,profileImage,locals);
        // With no contents, it hides the share strip and returns before the colours and the badge
        // preview are set.
        if(timeLineLog.FeedContents==null || timeLineLog.FeedContents.size()<=0){
            // Clearing the listener as well as hiding the strip drops any TwentyTwoClickListener
            // that a previous bind attached.
            shareLayout.setOnClickListener(null);
            shareLayout.setVisibility(View.GONE);
            return;
        }

        int defaultTextColor = ContextCompat.getColor(getContext(),R.color.circle_care_default_text);
        // The first content's TitleTextColor, when present and not blank, replaces the default.
        // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException on
        // text it cannot parse. The chosen colour tints the time, divider, share icon, share text
        // and option icon.
        if(timeLineLog.FeedContents.get(0).Tittle!=null && !UtilCommon.isNullOrBlank(timeLineLog.FeedContents.get(0).Tittle.TitleTextColor))
            defaultTextColor = Color.parseColor(timeLineLog.FeedContents.get(0).Tittle.TitleTextColor);
        timeText.setTextColor(defaultTextColor);
        dividerView.setBackgroundColor(defaultTextColor);
        shareIcon.setColorFilter(defaultTextColor);
        shareButton.setTextColor(defaultTextColor);
        optionIcon.clearColorFilter();
        optionIcon.setColorFilter(defaultTextColor);

        // The badge preview is bound before its visibility is decided, with a
        // TwentyTwoDoneListener that wraps this holder.
        badgePreview.bindFeed(feed,locals, new TwentyTwoDoneListener(this));

        // Light grey stays when a title background exists but its FeedBgRefColor is blank. The
        // badge preview is shown whenever a title background object exists, whatever its colour.
        int tileColor = Color.LTGRAY;
        if (timeLineLog.FeedContents.get(0).TittleBackground != null) {
            if(!UtilCommon.isNullOrBlank(timeLineLog.FeedContents.get(0).TittleBackground.FeedBgRefColor))
                tileColor = Color.parseColor(timeLineLog.FeedContents.get(0).TittleBackground.FeedBgRefColor);
            tileView.setBackgroundColor(tileColor);
            shareLayout.setBackgroundColor(tileColor);
            badgePreview.setVisibility(View.VISIBLE);
        }else{
            shareLayout.setBackgroundColor(Color.LTGRAY);
            tileView.setBackgroundColor(Color.LTGRAY);
            badgePreview.setVisibility(View.GONE);
        }
        Profile loggedInProfile=GlobalCache.getInstance(getContext()).getCurrentProfile();
        // The share strip and its TwentyTwoClickListener appear only when the cached current
        // profile is the feed's source profile. Other viewers get neither the strip nor the
        // listener.
        if(loggedInProfile!=null && loggedInProfile.getProfileID()
                .equals(timeLineLog.SourceProfileID)) {
            shareLayout.setVisibility(View.VISIBLE);
            shareLayout.setOnClickListener(new TwentyTwoClickListener(this));
        }
        else {
            shareLayout.setOnClickListener(null);
            shareLayout.setVisibility(View.GONE);
        }
    }

    public void setOptionClickListener(FeedOptionClickListener listener){
        this.optionClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every click goes to the superclass first. An option-button click is then also reported
        // to the listener stored by setOptionClickListener.
        super.onClick(v);
        if(v.getId()==optionButton.getId()){
            if(optionClickListener!=null){
                optionClickListener.onFeedOptionClick(feed);
            }
        }
    }
}
