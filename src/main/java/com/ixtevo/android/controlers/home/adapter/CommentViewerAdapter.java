/*
 * Shows a post's comments in a RecyclerView, mixing real comment rows with placeholder Feelings
 * items whose source type marks a loading header, a hidden loading header or an empty-list notice.
 * getItemViewType turns each item's source type into a view type, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder binds it and wires report, delete and click callbacks back
 * into the adapter. Callers replace the whole list through setFeelingsList, optionally diffed for
 * animation, and call replaceTopPlaceholder when loading ends; deletes edit feelingsList in place.
 * The public context, listeners and fragment manager must be assigned before rows are created or
 * bound.
 */
package com.ixtevo.android.controlers.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.controlers.home.CommentsPreviewDialog;
import com.ixtevo.android.controlers.home.adapter.commentspreviewholders.CommentsPreviewViewHolder;
import com.ixtevo.android.controlers.home.adapter.commentspreviewholders.EmptyCommentViewHolder;
import com.ixtevo.android.controlers.home.adapter.commentspreviewholders.LoadingViewHolder;
import com.ixtevo.android.controlers.home.dialog.ReportPostDialog;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.utilities.FeedHelper;

import feed.adapter.tasks.ReportFeelingsRemover;

import java.util.ArrayList;
import java.util.List;

/*
 * Source types used as placeholders: -88888888 loading header shown,
 * -88888889 loading header hidden, -88888890 empty list.
 */
public class CommentViewerAdapter extends RecyclerView.Adapter {

    /**
     * Backing list; it can stay null until getFeelingsList or setFeelingsList creates it, which is
     * why getItemCount checks for null.
     */
    public ArrayList<Feelings> feelingsList;
    /**
     * Circle members handed to each comment holder's bind call.
     */
    public List<FamLocal> famList;
    /**
     * Used to inflate every row and passed to FeedHelper.deleteComment, so it must be set before
     * any row is created.
     */
    public Context context;
    public ItemClickListener itemClickListener;
    public FragmentManager fragmentManager;
    /**
     * Optional; it is told about a deletion before the row leaves the list.
     */
    public CommentsPreviewDialog.OnChangeFeelings onChangeFeelingsListener;

    // Hides the loading header, or removes it when it is the only item
    public void replaceTopPlaceholder() {
        // Replacement item with the hidden-header type, so the loading row keeps its place but
        // binds with its animation gone.
        Feelings feelings = new Feelings();
        feelings.setSourceType(-88888889);
        // With comments below it, the header is swapped rather than removed, and notifyItemChanged
        // rebinds position 0; for example [loading, c1, c2] becomes [hidden, c1, c2].
        if (getFeelingsList().size() > 1) {
            if (getFeelingsList().get(0).getSourceType() == -88888888) {
                getFeelingsList().set(0, feelings);
                notifyItemChanged(0);
            }
        }
        // The header can still be in the loading state here only when it was the sole item,
        // because the block above swaps it otherwise; it is then removed, so [loading] becomes [].
        if (getFeelingsList().size() > 0) {
            if (getFeelingsList().get(0).getSourceType() == -88888888) {
                getFeelingsList().remove(0);
                notifyItemRemoved(0);
            }
        }
    }

    /**
     * get comment list
     */
    public ArrayList<Feelings> getFeelingsList() {
        // Creating the list lazily lets callers read or add items without a null check.
        if (feelingsList == null) {
            feelingsList = new ArrayList<Feelings>();
        }
        return feelingsList;
    }

    /**
     * set comments
     */
    public void setFeelingsList(final ArrayList<Feelings> newFeelingsList, boolean isAnimate) {
        if (isAnimate) {
            if (feelingsList == null) {
                feelingsList = new ArrayList<Feelings>();
            }
            // Working on a clone means later edits to the caller's list cannot change what the
            // diff compares or what the adapter shows.
            final ArrayList<Feelings> newList = (newFeelingsList == null) ? new ArrayList<Feelings>() : ((ArrayList<Feelings>) newFeelingsList.clone());

            // An empty result becomes one empty-list placeholder, so the view shows the empty
            // layout instead of nothing.
            if (newList.isEmpty()) {
                Feelings feelings = new Feelings();
                feelings.setSourceType(-88888890);
                newList.add(feelings);
            }
            final DiffUtil.Callback callback = new DiffUtil.Callback() {
                @Override
                public int getNewListSize() {
                    return newList.size();
                }

                @Override
                public int getOldListSize() {
                    // feelingsList is still the old list here, because the diff runs before the
                    // assignment below.
                    return feelingsList.size();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // Contents match only when ID, text, feelings type and child comments are
                    // equal; a null child-comment list on the old item always counts as changed,
                    // so that row is rebound.
                    return feelingsList.get(oldItemPosition).getFeelingsID().equals(newList.get(newItemPosition).getFeelingsID()) &&
                            feelingsList.get(oldItemPosition).getCommentText().equals(newList.get(newItemPosition).getCommentText()) &&
                            feelingsList.get(oldItemPosition).getFeelingsType() == newList.get(newItemPosition).getFeelingsType() &&
                            feelingsList.get(oldItemPosition).getChildFeelingsComments() != null && feelingsList.get(oldItemPosition).getChildFeelingsComments().equals(newList.get(newItemPosition).getChildFeelingsComments());
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Rows are paired by feelings ID alone; a paired row whose contents differ
                    // gets a change notification instead of a remove and insert.
                    return feelingsList.get(oldItemPosition).getFeelingsID().equals(newList.get(newItemPosition).getFeelingsID());
                }
            };

            // The true flag makes DiffUtil also detect moves, so reordered comments animate as
            // moves.
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, true);
            // The new list is swapped in before dispatching, so getItemCount and binding already
            // see it while RecyclerView handles the notifications.
            feelingsList = newList;
            result.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
        } else {
            // This path makes no notify call and adds no empty placeholder, so the caller has to
            // refresh the view itself.
            feelingsList = (ArrayList<Feelings>) newFeelingsList.clone();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 1) {
            viewHolder = new LoadingViewHolder(inflater.inflate(R.layout.comments_loading_item_new, parent, false));
        } else if (viewType == 2) {
            viewHolder = new EmptyCommentViewHolder(inflater.inflate(R.layout.layout_empty_comment, parent, false));
        } else {
            // Only comment rows receive the click listener.
            viewHolder = new CommentsPreviewViewHolder(inflater.inflate(R.layout.comments_body_item_new, parent, false));
            ((BaseTypeViewHolder) viewHolder).itemClickListener = itemClickListener;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Both loading types use this holder; the hidden type only drops the animation.
            boolean isLastLoadingIndicator = feelingsList.get(position).getSourceType() == -88888889;
            if (isLastLoadingIndicator) {
                loadingViewHolder.animationView.setVisibility(View.GONE);
            } else {
                loadingViewHolder.animationView.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof CommentsPreviewViewHolder) {
            CommentsPreviewViewHolder commentsPreviewViewHolder = (CommentsPreviewViewHolder) holder;
            // The holder's callbacks pass back a position, which onDelete uses to index
            // feelingsList directly.
            commentsPreviewViewHolder.bind(feelingsList.get(position), famList, new CommentsPreviewViewHolder.OnChangeFromCommentVH() {
                @Override
                public void onReport(final int pos, final Feelings feelings) {
                    // The report dialog receives a ReportFeelingsRemover built from this adapter,
                    // the item and its position.
                    ReportPostDialog.showReportDialog(fragmentManager, feelings.getFeelingsID(), false, new ReportFeelingsRemover(CommentViewerAdapter.this, feelings, pos));
                }

                @Override
                public void onDelete(int pos, Feelings feelings) {
                    if (onChangeFeelingsListener != null)
                        onChangeFeelingsListener.onFeelingRemoved(feelings.getSourceID(), feelings);

                    FeedHelper.deleteComment(context, feelings);
                    // The list is edited before the notify call, so the reported removal matches
                    // getItemCount.
                    feelingsList.remove(pos);
                    notifyItemRangeRemoved(pos, 1);

                    // Deleting the last comment leaves one empty placeholder at position 0, the
                    // same state setFeelingsList produces for an empty list.
                    if (feelingsList.isEmpty()) {
                        Feelings empty = new Feelings();
                        empty.setSourceType(-88888890);
                        feelingsList.add(empty);
                        notifyItemInserted(0);
                    }
                }


                @Override
                public void onFeelingClicked(int pos, Feelings feelings) {
                    // Rebinds only this row; the null payload asks for a full rebind.
                    notifyItemRangeChanged(pos, 1, null);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return feelingsList == null ? 0 : feelingsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both loading source types map to view type 1, the empty type maps to 2, and every real
        // comment maps to 0.
        if (feelingsList.get(position).getSourceType() == -88888888 || feelingsList.get(position).getSourceType() == -88888889)
            return 1;
        else if (feelingsList.get(position).getSourceType() == -88888890)
            return 2;
        return 0;
    }
}
