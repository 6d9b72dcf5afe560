/*
 * Shows feedback entries in a RecyclerView through data binding, one item_feedback_home row per
 * entry, and reports row taps to an optional AdapterView-style listener. Entries are copied into
 * the adapter's own list by setFeedbackList, which the constructor also calls.
 */
package com.ixtevo.android.controlers.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.ItemFeedbackHomeBinding;
import com.ixtevo.android.models.home.FeedBack;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter {
    public List<FeedBack> feedbackList;

    /**
     * The context argument is not kept; rows inflate from the parent view's context.
     */
    public FeedbackAdapter(Context context, List<FeedBack> feedbackList) {
        setFeedbackList(feedbackList);
    }

    public AdapterView.OnItemClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        if (this.feedbackList != null)
            return feedbackList.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FeedbackViewHolder feedbackViewHolder = (FeedbackViewHolder) viewHolder;
        FeedBack FeedBack = feedbackList.get(position);
        feedbackViewHolder.binding.setFeedback(FeedBack);
        // Applies the binding now instead of at the next frame, so a recycled row never briefly
        // shows the old entry.
        feedbackViewHolder.binding.executePendingBindings();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemFeedbackHomeBinding itemFeedbackHomeBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_feedback_home, viewGroup, false);
        return new FeedbackViewHolder(itemFeedbackHomeBinding);
    }

    //View Holder
    public class FeedbackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ItemFeedbackHomeBinding binding;

        public FeedbackViewHolder(ItemFeedbackHomeBinding pBinding) {
            super(pBinding.getRoot());
            pBinding.getRoot().setOnClickListener(this);
            this.binding = pBinding;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(null, itemView, getAdapterPosition(), getAdapterPosition());
        }
    }

    public void setFeedbackList(List<FeedBack> feedbackList) {
        // Null or empty input returns early and leaves the current entries on screen, so this
        // method cannot clear the list.
        if (feedbackList == null || feedbackList.size() <= 0) {
            return;
        }
        // Entries are copied, so later changes to the caller's list stay unseen until this is
        // called again.
        if (this.feedbackList == null) {
            this.feedbackList = new ArrayList<>();
        } else {
            this.feedbackList.clear();
        }
        this.feedbackList.addAll(feedbackList);
        notifyDataSetChanged();
    }

}
