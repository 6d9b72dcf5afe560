/*
 * Base feed holder for rows with a ContainerWithCommentsLayout. The constructor routes the
 * container's clicks, layout events, comment clicks and text focus changes to this holder or to
 * helpers given this holder. bindFeed stores the feed and fills its reactions. Events are
 * forwarded to the adapter's item click listener using the stored feed's timeline log id.
 * onShowAllFeelings, onLikeClick and onReactionSelected read itemClickListener directly, so
 * setItemClickListener must be called before those events arrive.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ContainerWithCommentsLayoutListener;
import com.ixtevo.android.controlers.common.listeners.FeedOptionClickListener;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.views.common.custom.ContainerWithCommentsLayout;

import app.feed.actions.FeedTextFocusListener;
import app.feed.actions.CommentClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseCommentContainerViewHolder extends FeedBaseViewHolder
        implements View.OnClickListener, ContainerWithCommentsLayoutListener {
    public final ContainerWithCommentsLayout commentContainer;
    /**
     * Both listeners are held weakly; the getters return null when they are unset or have been
     * collected.
     */
    public WeakReference<FeedOptionClickListener> optionClickListener;
    public WeakReference<FeedViewerAdapter.FeedItemClickListener> itemClickListener;
    public ProfileFeed feed;

    public BaseCommentContainerViewHolder(View itemView, int feedPosition) {
        super(itemView);
        // feedPosition is an inherited field; onClick passes this value to the listener.
        this.feedPosition = feedPosition;

        commentContainer = (ContainerWithCommentsLayout) itemView.findViewById(R.id.commentContainer);

        commentContainer.setOnClickListener(this);
        commentContainer.setListener(this);

        // Comment clicks and text-sender focus changes are handled by objects that hold a
        // reference to this holder.
        CommentClickListener commentClickListener = new CommentClickListener(this);
        commentContainer.setCommentClickedListener(commentClickListener);

        commentContainer.setTextSenderFocusChangeListener(new FeedTextFocusListener(this));
    }

    /**
     * Must run before any listener event, because the callbacks read feed's timeline log id.
     */
    public void bindFeed(ProfileFeed profileFeed, List<FamLocal> famList, HashMap<Integer, FeelingsOutline> idMap) {
        this.feed = profileFeed;

        // Every bind starts with the write-comment section hidden, whatever state the reused view
        // was left in.
        commentContainer.setWriteCommentSectionVisibility(false);

        // Passes the feed's reactions and possible feelings along with whether the feed is public.
        commentContainer.setFeelings(profileFeed.getFeelingsComments(), profileFeed.getListOfPossibleFeelings(),
                profileFeed.getTargetProfileID(), famList, idMap, BaseFragmentDagger_MembersInjector.isPublicFeed(profileFeed));
    }

    public FeedViewerAdapter.FeedItemClickListener getItemClickListener() {
        return itemClickListener != null ? itemClickListener.get(): null;
    }

    public FeedOptionClickListener getOptionClickListener() {
        return optionClickListener != null ? optionClickListener.get(): null;
    }

    public void setItemClickListener(FeedViewerAdapter.FeedItemClickListener listener) {
        itemClickListener = new WeakReference<>(listener);
    }

    public void setOptionClickListener(FeedOptionClickListener optionClickListener) {
        this.optionClickListener = new WeakReference<>(optionClickListener);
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
        // Reacts only to a click on the container itself, and only while a listener is present.
        if (view.getId() == R.id.commentContainer && getItemClickListener() != null) {
            getItemClickListener().onFeedActionClicked(view, getAdapterPosition(),
                    feedPosition, 1, 0, null);
        }
    }

    @Override
    public void onReactionSelected(View v, float score, ArrayList<Integer> ids) {
        if (itemClickListener.get() != null) {
            itemClickListener.get().onScoreSelected(v, score, feed.getTimeLineLogID(), ids);
        }
    }
}
