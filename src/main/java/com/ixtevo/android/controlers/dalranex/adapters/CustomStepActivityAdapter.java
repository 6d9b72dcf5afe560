/*
 * Shows step activity with a summary header at position 0 and one row per past StepInformation
 * after it, so list index = position - 1. The header shows the latest record's steps, goal
 * progress, distance, calories and ranking statistics, or a zeroed state when there is no latest
 * record. The header uses stepGoal, which is read once at construction; each list row uses its
 * entry's own goal and falls back to 6000. A payload bind with value 1 refreshes the header
 * without animation and then still runs the full bind.
 */
package com.ixtevo.android.controlers.dalranex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.dalranex.StepInformation;
import com.ixtevo.android.models.mycircle.ProfileActivityAnalytic;
import com.ixtevo.android.utilities.RelativeDateHelper;
import com.ixtevo.android.utilities.StepsHelper;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.VitalHelper;
import com.ixtevo.android.views.dalranex.custom.BadgesLayout;
import com.ixtevo.android.views.dalranex.custom.RankLayout;
import com.ixtevo.android.views.dalranex.custom.RoundedStepViewerNew;
import com.ixtevo.android.views.dalranex.custom.StatisticsLayout;
import com.ixtevo.android.views.dalranex.custom.WatchStepViewer;

import java.util.Calendar;
import java.util.List;

public class CustomStepActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used at construction to look up the current step goal.
     */
    public String profileId;
    public Context context;
    /**
     * May be null or empty; only the header row is shown then.
     */
    public List<StepInformation> stepList;
    /**
     * Null switches the header to its zeroed state.
     */
    public StepInformation latestStep;
    /**
     * Selects the ranking or no-ranking badge background for the header.
     */
    public final boolean rankingEnabled;
    /**
     * Called only for clicks on the header's goal layout; clicks are ignored while it is null.
     */
    public View.OnClickListener clickListener;
    /**
     * True from construction until the first header bind. The full bind clears it right after its
     * setValue call, so only that first bind can animate the goal viewer.
     */
    public boolean animateGoal;
    /**
     * Read once here and never refreshed by this class. The header's percentage and goal text use
     * it.
     */
    public int stepGoal;
    /**
     * Holds the value AppSetting returns for the constructor's distanceUnit argument and the
     * distance settings key. Every distance field is formatted with it.
     */
    public String distanceUnit;
    public CustomStepActivityAdapter(Context context, List<StepInformation> stepList, StepInformation latestStep, String profileId, boolean rankingEnabled, String distanceUnit) {
        this.stepList = stepList;
        this.rankingEnabled = rankingEnabled;
        this.latestStep = latestStep;
        this.profileId = profileId;
        this.stepGoal = StepInformation.getCurrentStepGoal(context, profileId);
        this.context = context;
        this.distanceUnit = AppSetting.getSettingsValue(context, distanceUnit, "SETTINGS_KEY_DISTANCE");
        animateGoal=true;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header. For example, 5 entries give 6 rows, and a null list gives
        // 1.
        if (stepList != null && stepList.size() > 0) {
            return 1 + stepList.size();
        } else
            return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and type 2 is a list row. onCreateViewHolder maps these two values
        // to layouts.
        if (position == 0)
            return 1;
        else
            return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Branches on holder class instead of view type. Both come from the same mapping in
        // onCreateViewHolder.
        if (holder instanceof ListHolder) {
            // Shifts past the header, so position 3 reads stepList.get(2).
            StepInformation stepInformation = stepList.get(position - 1);
            ListHolder listHolder = ((ListHolder) holder);
            String formatDateTime = new RelativeDateHelper().formatRelativeTime(context, stepInformation.getDateTime().getTime(), 2);
            listHolder.dateText.setText(formatDateTime);
            listHolder.calText.setText(listHolder.itemView.getContext().getString(R.string.number_format, stepInformation.getCalories()));
            listHolder.totalStepsText.setText(formatSteps(stepInformation.steps));
            StepsHelper.setDistanceText(listHolder.distanceText, stepInformation.getDistance(),distanceUnit);
            StepsHelper.setDistanceUnitText(listHolder.unitText, stepInformation.getDistance(),distanceUnit);
            listHolder.watchViewer.setStepInformation(stepInformation);
            int stepGoal;
            // A goal of 0 falls back to 6000. For example, 4500 steps against an unset goal gives
            // 4500 / 6000 * 100 = 75%. Values over 100 are passed on uncapped, so 12000 steps
            // against 10000 gives 120.
            if (stepInformation.getGoals() == 0)
                stepGoal = 6000;
            else
                stepGoal = stepInformation.getGoals();
            float goalPercentage = ((float) stepInformation.getSteps() / (float) stepGoal) * 100;
            listHolder.completedGoalText.setText(TextHelper.buildAttainGoalText(context, goalPercentage, stepGoal));

        } else if (holder instanceof HeaderHolder) {

            HeaderHolder headerHolder = ((HeaderHolder) holder);
            RankLayout rankLayout = headerHolder.rankLayout;
            if (rankingEnabled) {
                rankLayout.binding.rankLayout.setBackgroundResource(R.drawable.ranking_badge);
            } else {
                rankLayout.binding.rankLayout.setBackgroundResource(R.drawable.no_ranking_badge);
            }

            // Everything the header shows comes from latestStep in this branch, and from zeros in
            // the else branch.
            if (latestStep != null) {
                headerHolder.totalStepsText.setText(formatSteps(latestStep.steps));
                RelativeDateHelper helper = new RelativeDateHelper();
                List<StepInformation.StepsMetaData> stepsMetaDataList = latestStep.getStepMetaDataList();
                // The end time of the last metadata entry gives the last-updated text. An empty
                // metadata list shows the few-moments-ago text.
                if (stepsMetaDataList.size() > 0) {
                    StepInformation.StepsMetaData latestStepsMetaData = stepsMetaDataList.get(stepsMetaDataList.size() - 1);
                    String formattedText = helper.formatRelativeTime(context, latestStepsMetaData.getEndTime().getTime(), 1);
                    headerHolder.timeText.setText(formattedText);
                } else {
                    headerHolder.timeText.setText(R.string.few_moment_ago);
                }
                // Computed as (100 / goal) * steps and then truncated. For example, a goal of 8000
                // and 3000 steps gives 0.0125 * 3000 = 37.5, which shows as 37.
                headerHolder.goalPercentText.setText(headerHolder.itemView.getResources().getString(R.string.number_format, (int) (((float) 100 / (float) stepGoal) * latestStep.getSteps())));
                headerHolder.goalText.setText(formatGoal());
                headerHolder.goalViewer.setGoal(stepGoal);
                // Animates only while animateGoal is still true, and the flag is cleared on the
                // next line so later rebinds jump straight to the value.
                headerHolder.goalViewer.setValue(latestStep.getSteps(), animateGoal);
                animateGoal = false;
                headerHolder.watchViewer.setStepInformation(latestStep);
                StepsHelper.setDistanceText(headerHolder.distanceText, latestStep.getDistance(), distanceUnit);
                StepsHelper.setDistanceUnitText(headerHolder.distanceUnitText, latestStep.getDistance(), distanceUnit);
                headerHolder.calText.setText(headerHolder.itemView.getResources().getString(R.string.number_format, latestStep.getCalories()));
                // Without analytics, resetHeader zeroes the statistics, rank and badges.
                if (latestStep.getProfileActivityAnalytic() != null) {
                    ProfileActivityAnalytic profileActivityAnalytic = latestStep.getProfileActivityAnalytic();
                    headerHolder.dailyAverageLayout.setStatsValueTextViewForRoundedValue(profileActivityAnalytic.getDailyStepAverage(), profileActivityAnalytic.isDailyStepAverageIncreased());
                    headerHolder.goalMetRatioLayout.setStatsValueTextViewForRoundedValue(profileActivityAnalytic.getStepGoalMeetRatio(), profileActivityAnalytic.isStepGoalMeetRatioIncreased());
                    headerHolder.rankLayout.setData(profileActivityAnalytic.getCurrentStepRank());
                    headerHolder.badgesLayout.setData(profileActivityAnalytic.getStepBadgesEarned());
                } else {
                    resetHeader(headerHolder);
                }
            } else {
                // Zeroed header: no steps, the current goal with a non-animated zero value, and 0
                // percent.
                resetHeader(headerHolder);
                headerHolder.totalStepsText.setText(headerHolder.itemView.getContext().getString(R.string.number_format, 0));
                headerHolder.timeText.setText(R.string.few_moment_ago);
                headerHolder.goalText.setText(formatGoal());
                headerHolder.goalViewer.setGoal(stepGoal);
                headerHolder.goalViewer.setValue(0, false);
                headerHolder.goalPercentText.setText(headerHolder.itemView.getContext().getString(R.string.number_format, 0));
                // Uses the profile currently selected in GlobalCache, not this adapter's
                // profileId, and the current time.
                StepInformation stepInformation = new StepInformation(GlobalCache.getInstance(context).getSelectedProfile().getProfileID(), Calendar.getInstance().getTime());//resetting the watch steps!
                headerHolder.watchViewer.setStepInformation(stepInformation);
                animateGoal=false;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only a first payload equal to 1 triggers this refresh. The cast to int expects an
        // Integer payload, and the cast to HeaderHolder expects the header position.
        if (payloads != null && !payloads.isEmpty() && 1 == (int) payloads.get(0)) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            if (latestStep != null) {
                headerHolder.totalStepsText.setText(formatSteps(latestStep.steps));
                RelativeDateHelper helper = new RelativeDateHelper();
                List<StepInformation.StepsMetaData> stepsMetaDataList = latestStep.getStepMetaDataList();
                if (stepsMetaDataList.size() > 0) {
                    StepInformation.StepsMetaData latestStepsMetaData = stepsMetaDataList.get(stepsMetaDataList.size() - 1);
                    String formattedText = helper.formatRelativeTime(context, latestStepsMetaData.getEndTime().getTime(), 1);
                    headerHolder.timeText.setText(formattedText);
                } else {
                    headerHolder.timeText.setText(R.string.few_moment_ago);
                }
                // Here the percentage is built with String.valueOf instead of the number_format
                // resource, and the goal viewer below never animates.
                headerHolder.goalPercentText.setText(String.valueOf((int) (((float) 100 / (float) stepGoal) * latestStep.getSteps())));
                headerHolder.goalText.setText(formatGoal());
                animateGoal = false;
                headerHolder.watchViewer.setStepInformation(latestStep);
                StepsHelper.setDistanceText(headerHolder.distanceText, latestStep.getDistance(), distanceUnit);
                StepsHelper.setDistanceUnitText(headerHolder.distanceUnitText, latestStep.getDistance(), distanceUnit);
                headerHolder.calText.setText(headerHolder.itemView.getContext().getString(R.string.number_format, latestStep.getCalories()));
                headerHolder.goalViewer.setGoal(stepGoal);
                headerHolder.goalViewer.setValue(latestStep.getSteps(), false);
            } else {
                headerHolder.goalViewer.setGoal(stepGoal);
                headerHolder.goalViewer.setValue(0, false);
                headerHolder.totalStepsText.setText(headerHolder.itemView.getContext().getString(R.string.number_format, 0));
                headerHolder.timeText.setText(R.string.few_moment_ago);
                headerHolder.goalText.setText(formatGoal());
                headerHolder.goalPercentText.setText(headerHolder.itemView.getContext().getString(R.string.number_format, 0));
                StepInformation stepInformation = new StepInformation(GlobalCache.getInstance(context).getSelectedProfile().getProfileID(), Calendar.getInstance().getTime());//resetting the watch steps!
                headerHolder.watchViewer.setStepInformation(stepInformation);
                animateGoal=false;
            }
        }
        // Runs for every payload bind, including empty payloads. It sets the header fields again
        // and is the only place the rank, badges and statistics are refreshed.
        onBindViewHolder(holder, position);
    }

    private String formatSteps(long steps) {
        return VitalHelper.formatLong(steps);
    }

    private String formatGoal() {
        return VitalHelper.formatLong(stepGoal);
    }

    /**
     * Sets both statistics to 0, the rank to 0 and the badges to null. Used whenever analytics are
     * not available.
     */
    private void resetHeader(HeaderHolder headerHolder) {
        headerHolder.dailyAverageLayout.setStatsValueTextViewForRoundedValue(0.0F, true);
        headerHolder.goalMetRatioLayout.setStatsValueTextViewForRoundedValue(0.0F, true);
        headerHolder.rankLayout.setData(0);
        headerHolder.badgesLayout.setData(null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // getItemViewType returns only 2 or 1, so every type it produces gets a layout here.
        if (viewType == 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.moods_vital_steps_activity_item, viewGroup, false);
            return new ListHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.moods_vital_steps_activity_header, viewGroup, false);
            return new HeaderHolder(view);
        }
        return null;
    }

    /**
     * Clicks on the goal layout are forwarded to the adapter's clickListener.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RoundedStepViewerNew goalViewer;
        public TextView totalStepsText, timeText, goalText, goalPercentText;
        public WatchStepViewer watchViewer;
        public TextView calText, distanceText, distanceUnitText;
        public final RankLayout rankLayout;
        public final BadgesLayout badgesLayout;
        public final StatisticsLayout dailyAverageLayout;
        public final StatisticsLayout goalMetRatioLayout;
        public final LinearLayout goalLayout;

        public HeaderHolder(View itemView) {
            super(itemView);
            goalLayout = itemView.findViewById(R.id.goalLayout);
            goalLayout.setOnClickListener(this);
            goalViewer = itemView.findViewById(R.id.goalViewer);

            totalStepsText = itemView.findViewById(R.id.totalStepsTextView);
            timeText = itemView.findViewById(R.id.timeTextView);
            goalText = itemView.findViewById(R.id.goalTextView);
            goalPercentText = itemView.findViewById(R.id.currentGoalPercentTextView);

            watchViewer = itemView.findViewById(R.id.watchStepViewer);
            calText = itemView.findViewById(R.id.calTextView);
            distanceText = itemView.findViewById(R.id.distanceTextView);
            distanceUnitText = itemView.findViewById(R.id.distanceUnitTextView);
            rankLayout = itemView.findViewById(R.id.rankLayout);
            badgesLayout = itemView.findViewById(R.id.badgeLayout);
            dailyAverageLayout = itemView.findViewById(R.id.dailyAverageLayout);
            goalMetRatioLayout = itemView.findViewById(R.id.goalMetRatioLayout);
        }

        @Override
        public void onClick(View view) {
            // Both the view id and a non-null listener are checked before forwarding.
            if (view.getId() == R.id.goalLayout && clickListener != null) {
                clickListener.onClick(view);
            }
        }
    }

    /**
     * Binds one past StepInformation entry, looked up by onBindViewHolder at position - 1.
     */
    public class ListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView dateText;
        public TextView calText, distanceText, totalStepsText, unitText;
        public TextView completedGoalText;
        public WatchStepViewer watchViewer;

        public ListHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.dateTextView);
            calText = itemView.findViewById(R.id.calTextView);
            distanceText = itemView.findViewById(R.id.distanceTextView);
            totalStepsText = itemView.findViewById(R.id.totalStepsTextView);
            unitText = itemView.findViewById(R.id.unitTextView);
            watchViewer = itemView.findViewById(R.id.watchStepViewer);
            completedGoalText = itemView.findViewById(R.id.completedGoalTv);
        }

        @Override
        public void onClick(View view) {

        }
    }

}
