/*
 * Feed row that shows a step-goal tile inside its base class's comment container. The constructor
 * builds the tile in code and places it in the container once. bindStepFeed binds the common feed
 * parts and converts the feed into a timeline log. It then shows the tile with the log's step
 * data, or hides the tile when there is none.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.listeners.FeedOptionClickListener;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.StepUIInformation;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.dalranex.StepInformation;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.views.common.custom.StepGoalMetView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class StepsViewHolder extends BaseCommentContainerViewHolder implements StepGoalMetView.StepGoalMetListener {

    public final StepGoalMetView stepGoalView;
    public FeedOptionClickListener feedOptionListener;

    public StepsViewHolder(View view, int containerViewId) {
        super(view, containerViewId);
        // The tile fills the container's width. Its height comes from the step_goal_tile dimension
        // resource, which getDimension returns in pixels; the cast to int truncates it.
        stepGoalView = new StepGoalMetView(view.getContext());
        int dp = (int) view.getContext().getResources().getDimension(R.dimen.step_goal_tile);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp);
        stepGoalView.setLayoutParams(params);
        commentContainer.setContainerView(stepGoalView);
        stepGoalView.setListener(this);
        float dimension = getContext().getResources().getDimension(R.dimen.dp_40);
        dimension = getContext().getResources().getDimension(R.dimen.dp_32);

    }


    public void bindStepFeed(ProfileFeed profileFeed, List<FamLocal> famList, String selectedFamid, HashMap<Integer, FeelingsOutline> moodTypeCollection) {
        bindFeed(profileFeed, famList, moodTypeCollection);
        TimeLineLog timeLineLog = FeedHelper.toTimeLineLog(profileFeed);
        // A log without a creation time gets the current time before binding; this changes the log
        // object itself.
        if (timeLineLog.CreateTime == null) {
            timeLineLog.CreateTime = Calendar.getInstance().getTime();
        }
        StepInformation stepDetails = (StepInformation) timeLineLog.getEventContentObject();
        if (stepDetails != null) {
            // Visibility is restored here because a recycled row may have been hidden by an
            // earlier bind that had no step data.
            if (stepGoalView.getVisibility() != View.VISIBLE) {
                stepGoalView.setVisibility(View.VISIBLE);
            }
            stepGoalView.bind((StepUIInformation) stepDetails, timeLineLog, profileFeed.getTargetProfileID(), selectedFamid, famList, false, false);

        } else {
            stepGoalView.setVisibility(View.GONE);
        }


    }

    public void setFeedOptionClickListener(FeedOptionClickListener feedOptionListener) {
        this.feedOptionListener = feedOptionListener;

    }
}
