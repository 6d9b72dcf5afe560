/*
 * Shows a blood-pressure reading as a feed card. The constructor inflates
 * item_in_feed_blood_pressure into the commentContainer set up by the superclass and caches the
 * header and tile views. bindFeed first runs the superclass binding, then turns the feed into a
 * TimeLineLog that supplies the timestamp and the BloodPressureInfo content. The header gets the
 * relative date and time plus the source profile's image, name and relation. The tile gets the
 * three readings, a status text, a part-of-day text and a like icon, each set on both branches so
 * a reused holder does not carry over an earlier reading.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.dalranex.BloodPressureInfo;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.RelativeDateHelper;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class BloodPressureViewHolder extends BaseCommentContainerViewHolder {
    public TextView dateText;
    public GlideRoundImageView profileImage;
    public TextView profileName;
    public CustomRobotoTextView relationText;
    public TextView timeText;
//  TIle layout
    public TextView systolicText;
    public TextView diastolicText;
    public TextView pulseText;
    public TextView statusText;
    public TextView partOfDayText;
    public View topBar;
    public ImageView likeImage;

    public BloodPressureViewHolder(View itemView,int version) {
        super(itemView,version);
        // inflate is called with attachToRoot false, so v is not yet inside itemView. The tile ids
        // below are looked up from itemView, so they are found only if setContainerView places v
        // within itemView's hierarchy, which is why that call comes before the lookups.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_in_feed_blood_pressure,commentContainer,false);
        commentContainer.setContainerView(v);
        relationText = (CustomRobotoTextView) itemView.findViewById(R.id.txtRelation);
        dateText = (TextView) itemView.findViewById(R.id.txtDate);
        timeText = (TextView) itemView.findViewById(R.id.txtTime);
        profileImage = (GlideRoundImageView) itemView.findViewById(R.id.profileImage);
        profileName = (TextView) itemView.findViewById(R.id.profileName);

        systolicText = (TextView) itemView.findViewById(R.id.sysTextView);
        diastolicText = (TextView) itemView.findViewById(R.id.diastolicTextView);
        pulseText = (TextView) itemView.findViewById(R.id.pulseTextView);
        statusText = (TextView) itemView.findViewById(R.id.bpStatusTextView);
        partOfDayText = (TextView) itemView.findViewById(R.id.partOfDayTextView);
        topBar = itemView.findViewById(R.id.topbar);
        likeImage = itemView.findViewById(R.id.likeImageView);
    }

    @Override
    public void bindFeed(ProfileFeed profileFeed, List<FamLocal> locals, HashMap<Integer, FeelingsOutline> feelingsOutlineHashMap) {
        super.bindFeed(profileFeed, locals, feelingsOutlineHashMap);
        topBar.setBackgroundResource(R.drawable.feed_header_bp);
        TimeLineLog timeLineLog = FeedHelper.toTimeLineLog(profileFeed);
        // A missing creation time is replaced with the current time on the TimeLineLog, so both
        // the relative date and the part-of-day text below are computed against the moment of
        // binding.
        if(timeLineLog.CreateTime==null)timeLineLog.CreateTime= Calendar.getInstance().getTime();
        RelativeDateHelper.setRelativeDate(getContext(),timeLineLog.CreateTime,dateText,timeText);
        FeedHelper.setFamImageAndName(getContext(),profileFeed.getSourceProfileID(),
                profileImage,profileName,relationText,locals);
        // The cast expects this feed's event content to be a BloodPressureInfo. A null content
        // takes the reset branch, while any other type would throw ClassCastException here.
        BloodPressureInfo bloodPressureInfo  = (BloodPressureInfo) timeLineLog.getEventContentObject();
        if(bloodPressureInfo!=null) {
            // Each reading is formatted with %d under the locale from getCurrentLocale, so digits
            // follow that locale; a systolic of 120 becomes "120" under an English locale. %d
            // needs an integral field, or String.format throws.
            systolicText.setText(String.format(BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%d", bloodPressureInfo.systolic));
            diastolicText.setText(String.format(BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%d", bloodPressureInfo.diastolic));
            pulseText.setText(String.format(BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%d", bloodPressureInfo.pulse));
            statusText.setText(bloodPressureInfo.getBPStatusText(getContext()));
            partOfDayText.setText(DateUtils.getDayPartGreeting(getContext(),timeLineLog.CreateTime));
            // The like icon marks a normal reading and is set in both cases because holders are
            // reused for other feeds.
            if (bloodPressureInfo.isNormalLevel()) likeImage.setVisibility(View.VISIBLE);
            else likeImage.setVisibility(View.GONE);
        }else{
            // Without content the tile shows 0 for each reading and blank status and part-of-day
            // text, and the like icon is hidden.
            systolicText.setText("0");
            diastolicText.setText("0");
            pulseText.setText("0");
            statusText.setText("");
            partOfDayText.setText("");
            likeImage.setVisibility(View.GONE);

        }

    }
}
