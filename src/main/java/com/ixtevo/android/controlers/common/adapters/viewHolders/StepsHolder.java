/*
 * Holds the views of a steps card and turns taps on it into clickListener calls carrying action
 * codes. The constructor finds the views and registers the holder as the click listener on the
 * item view, the option layout and the track-steps card. It also registers the holder as the
 * ClickListener of the ranking list and the progress view, which report back through onItemClick.
 * onClick picks a code by view id, and onItemClick remaps the custom views' action types. Both do
 * nothing while clickListener is null.
 */
package com.ixtevo.android.controlers.common.adapters.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.listeners.ClickListener;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.common.StepModuleContainer;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.views.dalranex.custom.StepProgressView;
import com.ixtevo.android.views.dalranex.custom.StepRankingListView;
import com.ixtevo.android.views.dalranex.custom.StepsBarGraph;

public class StepsHolder extends BaseTypeViewHolder implements
        View.OnClickListener,
        ClickListener
{

    /**
     * Final fields are assigned once in the constructor; the ranking and line views below stay
     * mutable.
     */
    public final StepsBarGraph stepBarGraph;
    public final LinearLayout chooseOptionLayout;

    public final CardView trackStepsLayout;

    public final ImageView loadingImage;

    public final ConstraintLayout todayInfoContainer;
    public final TextView caloriesText, distanceText, distanceUnitText;
    public final TextView summaryText;

    public final FrameLayout stepBarGraphLayout;

    public StepRankingListView   rankList;
    public StepProgressView progressView;
    public View rankLine;
    public TextView rankTileText;

    public View upperBarLine;
    /**
     * Set from outside after construction; until then every tap is dropped.
     */
    public ItemClickListener clickListener;

    public StepsHolder(View itemView, int viewType, Context context) {
        super(itemView, viewType);
        itemView.setOnClickListener(this);

        TextHelper textHelper = TextHelper.INSTANCE;
        TextHelper.loadFont(context, R.font.roboto_bold);
        chooseOptionLayout = itemView.findViewById(R.id.stepChooseOptionLayout);
        chooseOptionLayout.setOnClickListener(this);

        caloriesText = itemView.findViewById(R.id.caloriesTextView);
        distanceText = itemView.findViewById(R.id.distanceTextView);
        distanceUnitText = itemView.findViewById(R.id.distanceUnitTextView);

        stepBarGraph = itemView.findViewById(R.id.stepBarGraph);
        stepBarGraphLayout = itemView.findViewById(R.id.stepBarGraphLayout);

        trackStepsLayout = itemView.findViewById(R.id.clickToTrackStepsLayout);
        trackStepsLayout.setOnClickListener(this);

        loadingImage= itemView.findViewById(R.id.loadingImageView);

        todayInfoContainer= itemView.findViewById(R.id.todayInfoContainer);

        summaryText = itemView.findViewById(R.id.summaryTextView);

        rankList = itemView.findViewById(R.id.stepRankList);
        // Both custom views call back into onItemClick with their own action types.
        rankList.setListener(this);
        progressView = itemView.findViewById(R.id.stepsProgressView);
        progressView.setListener(this);

        rankLine = itemView.findViewById(R.id.rankLine);
        rankTileText = itemView.findViewById(R.id.rankTileText);

        upperBarLine = itemView.findViewById(R.id.upperBarLine);
    }

    /**
     * The ranking line, title and list are always shown or hidden together; GONE also removes them
     * from the layout.
     */
    public final void setRankingVisible(boolean visible){
        if (visible) {
            rankLine.setVisibility(View.VISIBLE);
            rankTileText.setVisibility(View.VISIBLE);
            rankList.setVisibility(View.VISIBLE);
        } else {
            rankLine.setVisibility(View.GONE);
            rankTileText.setVisibility(View.GONE);
            rankList.setVisibility(View.GONE);
        }
    }

    public final void ensureCreateDate(StepModuleContainer model) {
        if (model.getStepAnalytic() != null && model.getStepAnalytic().getCreateDate() != null) {
            model.getStepAnalytic().getCreateDate();
        } else {
            DateUtils.getNow();
        }
    }

    /**
     * Type 107 is forwarded as 103, while 108 and 109 pass through unchanged; only 109 forwards
     * userInfo, and any other type is ignored.
     */
    @Override
    public void onItemClick(View changedView, int actionType, Object userInfo) {
        if(clickListener != null) {
            if (actionType == 107) {
                clickListener.onItemClicked(changedView, getAdapterPosition(), viewType, 103, 0, null);
            } else if (actionType == 108) {
                clickListener.onItemClicked(changedView, getAdapterPosition(), viewType, 108, 0, null);
            } else if (actionType == 109) {
                clickListener.onItemClicked(changedView, getAdapterPosition(), viewType, 109, 0, userInfo);
            }
        }
    }

    /**
     * Both the option layout and the track-steps card map to 200, stepsCardView maps to 100 and
     * profileImageView to 101; any other id, including the item view's own, sends nothing.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.stepChooseOptionLayout || v.getId() == R.id.clickToTrackStepsLayout) {
            if (clickListener != null){
                clickListener.onItemClicked(v, getAdapterPosition(), viewType, 200, 0, null);
            }
        } else if (v.getId() == R.id.stepsCardView) {
            if (clickListener != null){
                clickListener.onItemClicked(v, getAdapterPosition(), viewType, 100, 0, null);
            }
        } else if (v.getId() == R.id.profileImageView) {
            if (clickListener != null){
                clickListener.onItemClicked(v, getAdapterPosition(), viewType, 101, 0, null);
            }
        }
    }
}
