/*
 * Shows a text-only status by swapping in its own content layout and otherwise relying on the base
 * holder's bind. Comment-button and reaction events go to the item click listener together with
 * this log's id.
 */
package com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder;

import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.models.mycircle.TimeLineLog;

import java.util.ArrayList;

public class StatusOnlyViewHolder extends StatusBaseViewHolder
{
    public StatusOnlyViewHolder(View itemView)
    {
        super(itemView);
        setContentLayout(R.layout.item_feed_status_only);
    }

    @Override
    public void bind(TimeLineLog log) {
        super.bind(log);
    }


    @Override
    public void onShowAllFeelings(View imgBtnComments) {
        if (itemClickListener != null) {
            itemClickListener.onCommentButtonClicked(imgBtnComments, timeLineLog.TimeLineLogID);
        }
    }


    @Override
    public void onReactionSelected(View clickedView, float reaction, ArrayList<Integer> commentForReaction) {
        // A reaction is reported through onItemDragged, carrying the reaction value and the
        // comment ids tied to it.
        if (itemClickListener != null) {
            itemClickListener.onItemDragged(clickedView, reaction, timeLineLog.TimeLineLogID, commentForReaction);
        }
    }

}
