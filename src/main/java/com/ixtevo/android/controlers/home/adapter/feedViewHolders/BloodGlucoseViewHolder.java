/*
 * Shows a blood glucose reading as a feed card inside the comment container set up by the base
 * class. The constructor inflates the glucose layout into that container and looks up its views;
 * bindFeed first resets every value, icon and optional row, then fills them from the
 * BloodGlucoseInfo carried in the item's event content. The reading is shown in mg/dL or mmol/L,
 * with its meal context, its medication and exercise flags, and a level label and color.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.dalranex.BloodGlucoseInfo;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.GlucoseHelper;
import com.ixtevo.android.utilities.RelativeDateHelper;
import com.ixtevo.android.utilities.VitalHelper;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class BloodGlucoseViewHolder extends BaseCommentContainerViewHolder {


    public TextView nameText;

    public TextView measurementText;
    public TextView contextText;
    public TextView glucoseLevelText;
    public TextView unitText;
    public TextView dateText, timeText;
    public CustomRobotoTextView relationText;
    public GlideRoundImageView profileImage;
    public ImageView likeIcon;
    public View insulinLayout, oralLayout, exerciseLayout;
    public View topBar;
    /**
     * Text colors read from the layout and restored at each bind before a level color may be
     * applied, so the measurement does not keep an earlier item's color.
     */
    private final ColorStateList defaultMeasurementColors;

    public BloodGlucoseViewHolder(View itemView, int viewType) {
        super(itemView, viewType);

        // The glucose layout is inflated without attaching it and is handed to the container as
        // its content view.
        commentContainer.setContainerView(LayoutInflater.from(getContext()).inflate(R.layout.item_in_feed_blood_glucose, commentContainer, false));

        topBar = itemView.findViewById(R.id.topbar);
        relationText = (CustomRobotoTextView) itemView.findViewById(R.id.txtRelation);
        dateText = (TextView) itemView.findViewById(R.id.txtDate);
        timeText = (TextView) itemView.findViewById(R.id.txtTime);
        nameText = (TextView) itemView.findViewById(R.id.profileName);
        profileImage = (GlideRoundImageView) itemView.findViewById(R.id.profileImage);
        measurementText = (TextView) itemView.findViewById(R.id.bgMeasurement);
        defaultMeasurementColors = measurementText.getTextColors();
        measurementText.setText("");
        unitText = (TextView) itemView.findViewById(R.id.bgUnitTv);
        unitText.setText("");
        likeIcon = (ImageView) itemView.findViewById(R.id.bgLike);
        likeIcon.setVisibility(View.INVISIBLE);
        contextText = (TextView) itemView.findViewById(R.id.bgContext);
        contextText.setText("");


        insulinLayout = itemView.findViewById(R.id.insulinLayout);
        insulinLayout.setVisibility(View.GONE);
        oralLayout = itemView.findViewById(R.id.oralLayout);
        oralLayout.setVisibility(View.GONE);
        exerciseLayout = itemView.findViewById(R.id.excerciseLayout);
        exerciseLayout.setVisibility(View.GONE);

        glucoseLevelText = (TextView) itemView.findViewById(R.id.txtGlucoseLevel);
    }


    @Override
    public void bindFeed(ProfileFeed feed, List<FamLocal> fams, HashMap<Integer, FeelingsOutline> feelings) {
        super.bindFeed(feed, fams, feelings);
        topBar.setBackgroundResource(R.drawable.feed_header_bg);
        // The item is converted to a timeline log to reach its create time and event content; a
        // missing create time falls back to the current time so the date row is not blank.
        TimeLineLog timeLineLog = FeedHelper.toTimeLineLog(feed);
        if (timeLineLog.CreateTime == null) {
            timeLineLog.CreateTime = Calendar.getInstance().getTime();
        }
        RelativeDateHelper.setDateAndTime(getContext(), timeLineLog.CreateTime, dateText, timeText);
        FeedHelper.setFamImageAndName(getContext(), feed.getSourceProfileID(), profileImage, nameText, relationText, fams);
        // Every value is cleared before the content check, so an item with no event content or no
        // readable info shows an empty card rather than the previous item's values.
        measurementText.setText("");
        unitText.setText("");
        contextText.setText("");
        likeIcon.setVisibility(View.GONE);
        glucoseLevelText.setText("");
        insulinLayout.setVisibility(View.GONE);
        oralLayout.setVisibility(View.GONE);
        exerciseLayout.setVisibility(View.GONE);
        measurementText.setTextColor(defaultMeasurementColors);
        if (timeLineLog.EventContent != null) {
            BloodGlucoseInfo bloodGlucoseInfo = (BloodGlucoseInfo) timeLineLog.getEventContentObject();

            if (bloodGlucoseInfo != null) {
                // When GlucoseHelper.enabled is set, the stored mg/dL value is shown as a whole
                // number; otherwise it is converted and shown with one decimal in the current
                // locale, so 5.6 mmol/L appears as 5,6 where the comma is the decimal mark.
                if (GlucoseHelper.enabled) {
                    int measurement = bloodGlucoseInfo.measurement;
                    measurementText.setText(VitalHelper.formatLong(measurement));
                    unitText.setText("mg/dL");
                } else {
                    float mmolValue = GlucoseHelper.mgToMmol(bloodGlucoseInfo.measurement);
                    measurementText.setText(String.format(BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.1f", mmolValue));
                    unitText.setText("mmol/L");
                }
                contextText.setText(GlucoseHelper.getMealTypeString(bloodGlucoseInfo.measurementContext));
                // Each of the three optional rows is shown only when its flag is set.
                if (bloodGlucoseInfo.isTookOralMeds) {
                    oralLayout.setVisibility(View.VISIBLE);
                } else {
                    oralLayout.setVisibility(View.GONE);
                }
                if (bloodGlucoseInfo.isExercised) {
                    exerciseLayout.setVisibility(View.VISIBLE);
                } else {
                    exerciseLayout.setVisibility(View.GONE);
                }
                if (bloodGlucoseInfo.isTookInsulin) {
                    insulinLayout.setVisibility(View.VISIBLE);
                } else {
                    insulinLayout.setVisibility(View.GONE);
                }

                // The level comes from the mg/dL value and whether the meal context counts as
                // before a meal. Codes map to labels: 3 normal, also showing the like icon, 4 low,
                // 5 very low, 2 high, 1 very high; any other code leaves the label empty but still
                // asks for a color.
                int level = GlucoseHelper.getGlucoseLevel(true, bloodGlucoseInfo.measurement, GlucoseHelper.isBeforeMeal(bloodGlucoseInfo.measurementContext));
                if (level == 3) {
                    likeIcon.setVisibility(View.VISIBLE);
                    glucoseLevelText.setText(R.string.normal);
                } else if (level == 4) {
                    glucoseLevelText.setText(R.string.low);
                } else if (level == 5) {
                    glucoseLevelText.setText(R.string.very_low);
                } else if (level == 2) {
                    glucoseLevelText.setText(R.string.high);
                } else if (level == 1) {
                    glucoseLevelText.setText(R.string.very_high);
                }

                // getLevelColor gives a color resource id, which is resolved against the context
                // before it is applied.
                int levelColor = GlucoseHelper.getLevelColor(level);
                measurementText.setTextColor(ContextCompat.getColor(getContext(), levelColor));
            }
        }

    }


}
