/*
 * Shows one post's reactions and comments as a vertical list. The list has a header row with the
 * like and comment counts, up to three reacting people and an optional host-supplied view, then an
 * optional animated loading row, then one row per comment. The outer view keeps all the state
 * (collection, person ids, family list, outlines, listeners and the loading flag) in public
 * fields, and the inner adapter and holders read those fields each time they bind. Callers set the
 * outlines, family list, fragment manager and listeners, then call setData, which swaps in the
 * collection, redraws, scrolls to the end and enables header taps. Comment row clicks come back
 * through onItemClicked.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.controlers.common.listeners.ContainerWithCommentsLayoutFullListener;
import com.ixtevo.android.controlers.common.listeners.FeelingsCommentListener;
import com.ixtevo.android.controlers.common.listeners.LikeClickedListener;
import com.ixtevo.android.controlers.common.listeners.ShowAllFeelingsListener;
import com.ixtevo.android.controlers.home.adapter.commentspreviewholders.CommentsPreviewViewHolder;
import com.ixtevo.android.controlers.home.dialog.ReportPostDialog;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.common.ViewActionType;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.managers.AppExecutors;

import app.glide.image.ReportCommentListener;
import app.glide.image.CommentRemovalWithNotifyTask;
import app.glide.image.HeaderProfileClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as its own item click listener for comment rows: init hands this view to the adapter, which
 * passes it to each comment holder.
 */
public class ContainerWithCommentsFullLayout extends RecyclerView implements ItemClickListener {

    /**
     * Created once in init and never replaced; the other members call notify methods on it.
     */
    public ContainerWithCommentsAdapter adapter;
    /**
     * init starts this as an empty collection, so counting and binding have a non-null value
     * before setData runs; setData replaces it with the caller's object, which the header reads
     * and also edits in place.
     */
    public FeelingsCollection feelingsCollection;
    /**
     * Passed unchanged to onReactionSelected when the user taps to react and has no reaction yet.
     */
    public ArrayList<Integer> personIds;
    public ContainerWithCommentsLayoutFullListener listener;
    public View.OnClickListener clickOptionListener;
    /**
     * Optional view shown at the top of the header row; binding moves it out of whatever parent it
     * has.
     */
    public View headerView;
    public FeelingsCommentListener commentListener;
    public FragmentManager fragmentManager;
    /**
     * Table keyed by feelings type, used to pick each reaction icon.
     */
    public HashMap<Integer, FeelingsOutline> outlines;
    /**
     * Used to decide which reacting people are family matches and to load their profile images.
     */
    public List<FamLocal> famList;
    /**
     * While true, the adapter inserts a loading row at position 1 and shifts each comment down one
     * place.
     */
    public boolean loading;
    public int savedPosition;
    /**
     * Stays false until the first setData, and header taps do nothing while it is false.
     */
    public boolean dataLoaded = false;
    /**
     * Receives the comment row clicks that onItemClicked does not handle itself.
     */
    public ItemClickListener itemClickListener;

    /**
     * Maps adapter positions to rows: position 0 is always the header, position 1 is the loading
     * row while loading is set, and the remaining positions are the comments in list order.
     */
    public class ContainerWithCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ContainerWithCommentsFullLayout layout = ContainerWithCommentsFullLayout.this;

        /**
         * View type codes returned by getItemViewType and tested in both onCreateViewHolder and
         * onBindViewHolder.
         */
        private static final int HEADER_VIEW = 1;
        private static final int NORMAL_VIEW = 2;
        private static final int LOADING_VIEW = 3;
        /**
         * init sets this to the outer view, and it is copied into every comment holder created
         * below.
         */
        public ItemClickListener itemClickListener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == HEADER_VIEW) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comments_header_item, parent, false);
                return new HeaderViewHolder(view);

            }

            if (viewType == LOADING_VIEW) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.comments_loading_item, parent, false);
                return new LoadingViewHolder(view);
            }

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comments_body_item_new, parent, false);
            BaseTypeViewHolder viewHolder = new CommentsPreviewViewHolder(view);
            // Routes the comment row's clicks to the adapter's listener, which init sets to the
            // outer view.
            viewHolder.itemClickListener = itemClickListener;
            return viewHolder;
        }

        @Override
        public int getItemCount() {

            // Counts the header plus each comment, or nothing when there is no collection or no
            // comment list; for example, three comments give 4.
            int size = 0;
            if (feelingsCollection != null && feelingsCollection.getCommentsList() != null) {
                size = 1 + feelingsCollection.getCommentsList().size();
            }

            // The loading row adds one more. With three comments and loading on, the count is 5;
            // with no comment list it is 2, the header and the loading row.
            if (loading) {
                if (size == 0) {
                    size = +2;
                } else {
                    size++;
                }
            }
            return size;
        }

        @Override
        public int getItemViewType(int position) {
            // The header comes first in every case, so a one-row list holds only the header.
            if (position == 0) {
                return HEADER_VIEW;
            } else if (loading && position == 1) {
                return LOADING_VIEW;
            } else {
                return NORMAL_VIEW;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


            // header view
            if (getItemViewType(position) == HEADER_VIEW) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bind(feelingsCollection, 0);
            }

            // normal view
            if (getItemViewType(position) == NORMAL_VIEW) {
                // Converts the adapter position to a comment index by dropping the header and,
                // while loading, the loading row. With loading on, position 2 maps to index 0;
                // with it off, position 1 maps to index 0.
                int realPosition = position - 1;

                if (loading) {
                    -- realPosition;
                }

                // In the row listener below, report and delete act on the comment itself, while a
                // feeling tap only redraws that one row.
                Feelings feelings = feelingsCollection.getCommentsList().get(realPosition);
                ((CommentsPreviewViewHolder) holder).bind(feelings, famList, new FullCommentRowChangeListener(this) {
                    @Override
                    public void onReport(int pos, Feelings feelings) {
                        // Opens the report dialog on the stored fragment manager, so
                        // setFragmentManager must have been called before a user can report.
                        ReportPostDialog.showReportDialog(fragmentManager, feelings.getFeelingsID(), false, new ReportCommentListener(this, feelings, pos));
                    }

                    @Override
                    public void onDelete(int pos, Feelings feelings) {
                        // Deletes the comment through the helper, then queues a background task on
                        // the compute executor with the row position to take the comment out and
                        // notify the list.
                        FeedHelper.deleteComment(getContext(), feelings);
                        AppExecutors.getInstance().computeExecutor.execute(new CommentRemovalWithNotifyTask(this, feelings, pos));
                    }

                    @Override
                    public void onFeelingClicked(int pos, Feelings feelings) {
                        // Rebinds just the tapped row so its reaction state is redrawn.
                        notifyItemRangeChanged(pos, 1);
                    }
                });
            }

            if (getItemViewType(position) == LOADING_VIEW) {
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                // Restarts the loading animation from its first frame each time the row is bound;
                // the layout's image is expected to hold a GIF drawable.
                GifDrawable drawable = (GifDrawable) loadingViewHolder.loadingImage.getDrawable();
                drawable.seekTo(0);

            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

            // Payload 1 rebinds only the header's comment parts and payload 2 only its like parts.
            // Any payload is cast to an Integer and the holder to the header type, so payloads
            // must go only to position 0. The full bind below still runs afterwards, and it is the
            // only bind when the payload list is empty.
            if (payloads != null && !payloads.isEmpty()) {
               int payLoad = (int) payloads.get(0);
                if (1 == payLoad) {
                    ((HeaderViewHolder) holder).bind(feelingsCollection, 1);
                } else if (2 == payLoad) {
                    ((HeaderViewHolder) holder).bind(feelingsCollection, 2);
                }
            }
            onBindViewHolder(holder, position);
        }

        /**
         * Holds the GIF image of the loading row.
         */
        public class LoadingViewHolder extends RecyclerView.ViewHolder {
            public GifImageView loadingImage;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                loadingImage = itemView.findViewById(R.id.imgLoading);
            }
        }



        // header view
        public class HeaderViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
            /**
             * Last collection passed to bind; onClick reads it to decide between removing the
             * user's reaction and opening the picker.
             */
            public FeelingsCollection currentCollection;
            public final LinearLayout container;
            public final TextView recentLikeText;
            public final TextView totalCommentText;
            public final TextView totalLikeText;
            public final LinearLayout personLikeContainer;
            public final LinearLayout totalLikeLayout;
            public final ImageView likeIcon;
            public final ImageView commentIcon;
            public LinearLayout feelingsListContainer;
            public TextView feelingsPlaceholder;
            public final View optionButton;

            /**
             * Finds the header's views and sends taps on the like layout, the placeholder and the
             * recent text to onClick, which tells them apart by view id; it also tints the
             * placeholder's leading icon.
             */
            public HeaderViewHolder(@NonNull View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.container);
                optionButton = itemView.findViewById(R.id.btnOption);
                recentLikeText = itemView.findViewById(R.id.recentlyLikeTextView);
                recentLikeText.setOnClickListener(this);
                totalCommentText = itemView.findViewById(R.id.totalCommentTextView);
                commentIcon = itemView.findViewById(R.id.totalCommentImageView);
                personLikeContainer = itemView.findViewById(R.id.personLikeContainer);
                likeIcon = itemView.findViewById(R.id.totalLikeImageView);
                totalLikeLayout = itemView.findViewById(R.id.totalLikeLayout);
                totalLikeLayout.setOnClickListener(this);
                totalLikeText = itemView.findViewById(R.id.totalLikeTextView);
                feelingsListContainer = itemView.findViewById(R.id.feelingsListContainer);
                feelingsPlaceholder = itemView.findViewById(R.id.feelingsPlaceHolder);
                feelingsPlaceholder.setOnClickListener(this);

                // set color filter
                Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.user_feelings_placholder);
                // SRC_IN keeps the icon's shape and replaces only its color.
                drawable.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.prussian_blue_100, null), PorterDuff.Mode.SRC_IN);
                feelingsPlaceholder.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }

            /**
             * @param collection current feelings collection
             * @param mode       0: default , 1: comments changed, 2: likes changed
             */
            public void bind(FeelingsCollection collection, int mode) {
                currentCollection = collection;
                if (0 == mode) {
                    // for header view item
                    if (headerView != null) {
                        // A view can have only one parent, so the host header view is detached by
                        // clearing every child of its current parent before it is added here. The
                        // container is emptied first so it never holds more than that one view,
                        // and without a host view it is left empty.
                        if (container.getChildCount() > 0) {
                            container.removeAllViews();
                        }

                        ViewParent parent = headerView.getParent();
                        if (parent != null) {
                            ((ViewGroup) parent).removeAllViews();
                        }
                        container.addView(headerView);
                    } else {
                        container.removeAllViews();
                    }

                    if (collection.getMyFeelings() != null) {
                        collection.getMyFeelings().getFeelingsType();
                    }

                    // A full redraw also refreshes the "more" text, which the partial modes leave
                    // unchanged.
                    bindLikeIcon(collection);
                    bindLikeCount(collection.getFeelingsCount());
                    bindPersonLikes(collection);
                    bindRecentLikeText(collection);
                    bindCommentIcon(collection);
                    bindCommentCount(collection);

                } else {
                    // adapter will notify for change
                    if (1 == mode) {
                        bindCommentIcon(collection);
                        bindCommentCount(collection);
                    } else if (2 == mode) {
                        bindLikeIcon(collection);
                        bindLikeCount(collection.getFeelingsCount());
                        bindPersonLikes(collection);
                    }
                }

                // Hides the option button when no listener is set; passing the null listener below
                // also clears any earlier one.
                if (null == clickOptionListener) {
                    optionButton.setVisibility(View.GONE);
                } else {
                    optionButton.setVisibility(View.VISIBLE);
                }

                optionButton.setOnClickListener(clickOptionListener);
            }

            public final void bindCommentIcon(FeelingsCollection collection) {
                // Resets the icon image, then tints it with the primary color only when the
                // collection says the user has commented. Clearing first keeps a recycled holder
                // from keeping an old tint.
                commentIcon.setImageResource(R.drawable.comment_feed);

                if (collection != null && collection.isHasMyComments()) {
                    commentIcon.clearColorFilter();
                    commentIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorHomePrimary), PorterDuff.Mode.SRC_IN);
                } else {
                    commentIcon.clearColorFilter();
                }
            }

            public final void bindLikeIcon(FeelingsCollection collection) {
                // Shows the default heart when there is no own reaction; otherwise it looks up the
                // outline for the user's reaction type in outlines and draws it.
                if (collection == null || collection.getMyFeelings() == null) {
                    likeIcon.setImageResource(R.drawable.love_feed);
                } else {
                    FeelingsOutline outline = FeelingsOutline.fetchFeelingConfig(collection.getMyFeelings().getFeelingsType(), outlines);
                    FeedHelper.setFeelingImage(outline, likeIcon);
                }
            }

            public final void bindRecentLikeText(FeelingsCollection collection) {
                // Three people are shown as avatars, so the text counts the rest from the total
                // reaction count. A count of 7 shows 4 more, and a count of 3 or less hides the
                // text but keeps its space.
                int feelingsCount = collection.getFeelingsCount();
                if (collection.getFeelingsList() == null || feelingsCount <= 3) {
                    recentLikeText.setVisibility(INVISIBLE);
                } else {

                    recentLikeText.setVisibility(VISIBLE);
                    recentLikeText.setText(getResources().getString(R.string.str_more, feelingsCount - 3));
                }
            }

            public final void bindCommentCount(FeelingsCollection collection) {
                if (null == collection) {
                    totalCommentText.setText("0");
                } else {
                    totalCommentText.setText(String.valueOf(collection.getCommentCount()));
                }
            }

            public final void bindLikeCount(int feelingsCount) {
                totalLikeText.setText(feelingsCount + "");
            }

            public final void bindPersonLikes(FeelingsCollection collection) {

                // The placeholder and the list container swap places, and a missing or empty list
                // shows the placeholder.
                boolean showFeeling = collection.getFeelingsList() != null && collection.getFeelingsList().size() != 0;

                int size = 0;
                if (showFeeling) {
                    size = collection.getFeelingsList().size();

                    feelingsListContainer.setVisibility(View.VISIBLE);
                    feelingsPlaceholder.setVisibility(INVISIBLE);
                } else {
                    feelingsListContainer.setVisibility(INVISIBLE);
                    feelingsPlaceholder.setVisibility(View.VISIBLE);
                }

                // Removes the old avatar rows so that rebinding does not stack duplicates.
                if (personLikeContainer.getChildCount() > 0) {
                    personLikeContainer.removeAllViews();
                }

                // At most three avatars are drawn: five reactions give three rows, and zero hides
                // the container while keeping its space.
                size = size > 3 ? 3 : size;
                setViewVisibility(personLikeContainer, size > 0);

                if (!showFeeling) {
                    return;
                }

                // Splits the reacting people into those matched in the family list and the rest,
                // keeping each group's order. It then rewrites the collection's own list in place
                // so matched people come first, and later reads of that list, including in
                // onClick, see the new order.
                List<Feelings> sharedFeelings = new ArrayList<>();
                List<Feelings> publicFeelings = new ArrayList<>();
                // Make friend first
                for (Feelings loopFeelings : collection.getFeelingsList()) {
                    FamLocal local = FamLocal.getMatchedFam(getContext(), famList, loopFeelings.getProfileID());
                    if (local == null) {
                        publicFeelings.add(loopFeelings);
                    } else {
                        sharedFeelings.add(loopFeelings);
                    }
                }

                collection.getFeelingsList().clear();

                collection.getFeelingsList().addAll(sharedFeelings);
                collection.getFeelingsList().addAll(publicFeelings);

                // size is never more than the list size, so the index stays inside the reordered
                // list.
                for (int i = 0; i < size; i++) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_feelings_person, personLikeContainer, false);
                    GlideRoundImageView userImage = view.findViewById(R.id.photoImageView);
                    userImage.setBorder(255, Color.LTGRAY, 2, 0);

                    ImageView feelingsImage = view.findViewById(R.id.feelingsImageView);

                    Feelings feelings = collection.getFeelingsList().get(i);
                    FamLocal local = FamLocal.getMatchedFam(getContext(), famList, feelings.getProfileID());
                    FeedHelper.setProfileImage(getContext(), local, feelings.getSourceProfileInfo(), userImage, 2, false, feelings.getSharingType());

                    setViewVisibility(feelingsImage, true);
                    FeelingsOutline outline = FeelingsOutline.fetchFeelingConfig(feelings.getFeelingsType(), outlines);
                    FeedHelper.setFeelingImage(outline, feelingsImage);

                    // Each avatar carries its reaction as its tag, for the click listener built
                    // from this holder.
                    view.setTag(feelings);
                    view.setOnClickListener(new HeaderProfileClickListener(this));
                    personLikeContainer.addView(view);
                }
            }

            @Override
            public void onClick(View v) {
                // Ignores taps until setData has delivered real data.
                if (!dataLoaded) {
                    return;
                }

                if (v.getId() == R.id.totalLikeLayout || v.getId() == R.id.feelingsPlaceHolder) {

                    // When the user already has a reaction, the tap removes it. The listener is
                    // told, the total for that type drops by one, and the matching entry, found by
                    // feelings id, is removed from the list. The own reaction is then cleared, and
                    // the like parts and "more" text are redrawn at once instead of waiting for
                    // the adapter. If no listener is set, nothing changes.
                    boolean isLiked = currentCollection != null && currentCollection.getMyFeelings() != null;
                    if (isLiked) {
                        // getListener's result is assigned both here and to
                        // ShowAllFeelingsListener below, so the listener type is a subtype of
                        // both.
                        LikeClickedListener listener = getListener();
                        if (listener != null) {
                            listener.onLikeClick(v, currentCollection.getMyFeelings());
                            feelingsCollection.increaseDecreaseTotalFeelingsCount(feelingsCollection.getMyFeelings().getFeelingsType(), -1);
                            Feelings myFeelings = null;
                            for (int i = 0; i < feelingsCollection.getFeelingsList().size(); i++) {
                                Feelings feelings = feelingsCollection.getFeelingsList().get(i);
                                if (feelings.getFeelingsID().equals(feelingsCollection.getMyFeelings().getFeelingsID())) {
                                    myFeelings = feelings;
                                    break;
                                }
                            }

                            if (myFeelings != null) {
                                feelingsCollection.getFeelingsList().remove(myFeelings);
                            }
                            feelingsCollection.setMyFeelings(null);
                            FeelingsCollection current = feelingsCollection;
                            bindLikeIcon(current);
                            bindLikeCount(current.getFeelingsCount());
                            bindPersonLikes(current);
                            bindRecentLikeText(current);
                        }

                    } else {
                        LikeClickedListener listener = getListener();
                        if (listener != null) {
                            // Without an own reaction, the tap asks for the reaction picker and
                            // passes the tapped view's vertical position on screen and the stored
                            // person ids.
                            int[] location = new int[2];
                            v.getLocationOnScreen(location);
                            listener.onReactionSelected(v, location[1], personIds);
                        }
                    }

                } else if (v.getId() == R.id.recentlyLikeTextView) {
                    // The "more" text asks the listener to show every reaction.
                    ShowAllFeelingsListener listener = getListener();
                    if (null != listener) {
                        listener.onShowAllFeelings(v);
                    }

                }
            }
        }
    }

    public ContainerWithCommentsFullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainerWithCommentsFullLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Both constructors call this, so the collection, the vertical layout manager and the adapter
     * exist before any setter or setData runs.
     */
    public final void init() {
        feelingsCollection = new FeelingsCollection();
        LinearLayoutManager lm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        setLayoutManager(lm);
        adapter = new ContainerWithCommentsAdapter();
        adapter.itemClickListener = this;
        setAdapter(adapter);
    }

    public void refreshHeader() {
        // Rebinds the first two positions without a payload, which are the header and either the
        // loading row or the first comment.
        adapter.notifyItemRangeChanged(0, 2);
    }


    /**
     * Order matters here: the fields are set before the notify so the rebind sees the new
     * collection and loading flag, and dataLoaded turns on only after that. The collection passed
     * in must not be null.
     */
    public void setData(FeelingsCollection feelingsCollection, ArrayList<Integer> personIds, FeelingsCommentListener commentListener, boolean loading) {
        this.personIds = personIds;
        this.loading = loading;
        this.feelingsCollection = feelingsCollection;
        this.commentListener = commentListener;
        if (feelingsCollection.getMyFeelings() != null) {
            feelingsCollection.getMyFeelings().getFeelingsType();
        }
        adapter.notifyDataSetChanged();

        dataLoaded = true;

        // Scrolls to the last row, which is the newest comment or the loading row. The count is 0
        // only when there is no comment list and loading is off.
        if (adapter.getItemCount() > 0) {
            smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Adds or removes the loading row by redrawing everything, since every comment position shifts
     * by one.
     */
    public void setLoadingMode(boolean loadingMode) {
        loading = loadingMode;
        adapter.notifyDataSetChanged();
    }

    public ContainerWithCommentsLayoutFullListener getListener() {
        return listener;
    }

    public void setListener(ContainerWithCommentsLayoutFullListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClicked(View view, int position, int btnId, int pos, int subPosition, Object object) {
        // for default item
        if (position == -1) {
            // A position of -1 is ignored.
            return;
        }

        // for comments previews
        if (pos == ViewActionType.GO_TO_PROFILE_PAGE) {
            // open profile
            Feelings feelings = (Feelings) object;
            // Profile taps are handled here, with the object taken to be a Feelings; every other
            // action goes to itemClickListener if one is set.
            FeedHelper.openProfile(getContext(), feelings.getProfileID(), feelings.getSourceProfileInfo());
            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onItemClicked(view, position, btnId, pos, subPosition, object);
        }
    }

    public void setClickOptionListener(View.OnClickListener clickOptionListener) {
        this.clickOptionListener = clickOptionListener;
    }

    /**
     * Read each time a row binds, so a new list takes effect on the next redraw.
     */
    public void setFamList(List<FamLocal> famList) {
        this.famList = famList;
    }

    /**
     * Hides a view with INVISIBLE rather than GONE, so it keeps its space, and writes the
     * visibility only when it changes.
     */
    public static void setViewVisibility(View view, boolean visible) {
        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Set this before binding, since every reaction icon is looked up in this table.
     */
    public void setOutlines(HashMap<Integer, FeelingsOutline> allOutlines) {
        this.outlines = allOutlines;
    }
}
