/*
 * Comment-container feed holder like BaseCommentContainerViewHolder, but with dynamic-feed click
 * and focus helpers and only an item click listener. It has no bindFeed, so feed must be assigned
 * before any callback that reads its timeline log id. As in that class, the feelings and reaction
 * callbacks read itemClickListener directly, so setItemClickListener must come first.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.graphics.Point;
import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.listeners.ContainerWithCommentsLayoutListener;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.views.common.custom.ContainerWithCommentsLayout;

import app.feed.actions.DynamicFeedFocusListener;
import app.feed.actions.DynamicFeedClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BaseCommentDynamicFeedHolder extends FeedBaseViewHolder
        implements View.OnClickListener, ContainerWithCommentsLayoutListener {
    public final ContainerWithCommentsLayout commentContainer;
    public WeakReference<FeedViewerAdapter.FeedItemClickListener> itemClickListener;
    public ProfileFeed feed;

    public BaseCommentDynamicFeedHolder(View itemView, int feedPosition, Point screenSize) {
        super(itemView);

        // Inherited field; onClick sends it to the listener as the feed position.
        this.feedPosition = feedPosition;
        commentContainer = itemView.findViewById(R.id.commentContainer);

        commentContainer.setOnClickListener(this);
        commentContainer.setListener(this);

        // Comment clicks and focus changes go to dynamic-feed helpers that are given this holder.
        commentContainer.setCommentClickedListener(new DynamicFeedClickListener(this));

        commentContainer.setTextSenderFocusChangeListener(new DynamicFeedFocusListener(this));
    }

    public FeedViewerAdapter.FeedItemClickListener getItemClickListener() {
        return itemClickListener != null ? itemClickListener.get(): null;
    }

    public void setItemClickListener(FeedViewerAdapter.FeedItemClickListener listener) {
        // Weak, so the holder does not keep the listener alive; getItemClickListener returns null
        // once the listener is collected.
        itemClickListener = new WeakReference<>(listener);
    }

    @Override
    public void onShowAllFeelings(View v) {
        if (itemClickListener.get() != null) {
            itemClickListener.get().onCommentClicked(v, feed.getTimeLineLogID());
        }
    }

    @Override
    public void onLikeClick(View v, Feelings feelings) {
        if (itemClickListener.get() != null) {
            itemClickListener.get().onFeelingsClicked(v, feelings);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the container's own clicks are forwarded, and only while the listener is still
        // present.
        if (view.getId() == R.id.commentContainer && getItemClickListener() != null) {
            getItemClickListener().onFeedActionClicked(view, getAdapterPosition(),
                    feedPosition, 1, 0, null);
        }
    }

    @Override
    public void onReactionSelected(View v, float score, ArrayList<Integer> ids) {
        // Passes the chosen score and reaction ids along with the current feed's timeline log id.
        if (itemClickListener.get() != null) {
            itemClickListener.get().onScoreSelected(v, score, feed.getTimeLineLogID(), ids);
        }
    }
}
