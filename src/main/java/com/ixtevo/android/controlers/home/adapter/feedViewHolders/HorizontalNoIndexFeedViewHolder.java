/*
 * Shows one feed entry as a description line above a horizontal strip of tiles, and turns taps on
 * those tiles into feed actions. bindFeed stores the ProfileFeed, shows or hides the description,
 * and builds a fresh ContentViewerAdapter over the feed's contents and the caller's FamLocal and
 * FamProfile lists. The inner adapter picks a holder for each tile from its template ID (27, 28 or
 * an empty tile). It rewrites each tile's title and action ID according to whether the tile's
 * profile appears in those lists, and it receives tile clicks back through onItemClicked.
 * onItemClicked records the tapped tile in feed.TopAction, then either forwards the tap to the
 * outer FeedItemClickListener, opens PublicCircleActivity, or passes the whole feed to
 * BaseFragmentDagger_MembersInjector.handleFeedAction.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.adapters.viewHolders.EmptyViewHolderSmall;
import com.ixtevo.android.controlers.home.PublicCircleActivity;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.controlers.home.adapter.scrollablefeedfragments.TemplateTwentyEightViewHolder;
import com.ixtevo.android.controlers.home.adapter.scrollablefeedfragments.TemplateTwentySevenActionTapListener;
import com.ixtevo.android.controlers.home.adapter.scrollablefeedfragments.TemplateTwentySevenItemTapListener;
import com.ixtevo.android.controlers.home.adapter.scrollablefeedfragments.TemplateTwentySevenViewHolder;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.home.FeedAction;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.FeedFamInfo;
import com.ixtevo.android.models.home.FeedTitle;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.FeedActionHelper;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.List;

public class HorizontalNoIndexFeedViewHolder extends FeedBaseViewHolder {
    public RecyclerView recyclerView;
    public TextView description;
    /**
     * Replaced on every bindFeed call. The item decoration reads its item count to find the last
     * tile, so it has to be assigned before the strip lays out.
     */
    public ContentViewerAdapter contentAdapter;
    public int edgeSpacing;
    /**
     * Only the 1021 path in onItemClicked uses this listener, and that path checks it for null
     * first.
     */
    public FeedViewerAdapter.FeedItemClickListener itemClickListener;
    public FeedActionHelper.IActionIDListeners actionListeners;
    /**
     * Set by bindFeed and read by the inner adapter's onItemClicked, which writes TopAction and
     * the tile contents back into this same object.
     */
    public ProfileFeed feed;
    public FragmentManager fragmentManager;

    public HorizontalNoIndexFeedViewHolder(View root, FragmentManager fragmentManager) {
        super(root);
        this.fragmentManager = fragmentManager;
        // The outer adapter binds this holder by feedPosition, so it is always 97 rather than its
        // place in the outer list.
        feedPosition=97;
        recyclerView = root.findViewById(R.id.recycler);
        // The strip is horizontal and not reversed, so adapter position 0 is the leftmost tile.
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext(),
                RecyclerView.HORIZONTAL,false));
        // The outer gap is 6 and the gap between tiles is 1.5, both converted by
        // UtilCommon.toPixels.
        edgeSpacing = UtilCommon.toPixels(root.getContext(), 6);
        final int innerSpacing = UtilCommon.toPixels(root.getContext(), 1.5f);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                ((RecyclerView.LayoutParams)
                        view.getLayoutParams()).getViewAdapterPosition();
                // Top and bottom stay at zero; only the left and right sides get spacing.
                outRect.set(0, 0, 0, 0);
                // Adjacent tiles each give 1.5 to the shared side, so they sit 3 apart, and each
                // end of the strip gets 6. A strip with a single tile matches this first branch,
                // so it gets 6 on the left and 1.5 on the right.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = edgeSpacing;
                    outRect.right = innerSpacing;
                } else if (parent.getChildAdapterPosition(view) ==
                        contentAdapter.getItemCount() - 1) {
                    outRect.left = innerSpacing;
                    outRect.right = edgeSpacing;
                } else {
                    outRect.right = outRect.left = innerSpacing;
                }
            }
        });
        description =root.findViewById(R.id.description);

    }

    public void setActionListeners(FeedActionHelper.IActionIDListeners actionListeners){
        this.actionListeners=actionListeners;
    }

    public void setItemClickListener(FeedViewerAdapter.FeedItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindFeed(ProfileFeed feed,List<FamLocal> famLocals,List<FamProfile> famProfiles){
        this.feed=feed;
        // A blank ActivityText hides the view so the empty text takes up no space above the strip.
        if(UtilCommon.isNullOrBlank(feed.ActivityText))
            description.setVisibility(View.GONE);
        else
            description.setVisibility(View.VISIBLE);

        description.setText(UtilCommon.isNullOrBlank(feed.ActivityText)?"":feed.ActivityText);
        // The inherited activity serves as the inflater's context. A new adapter is built on every
        // bind, so tiles from a recycled holder's previous feed are never reused.
        contentAdapter =new ContentViewerAdapter(activity, feed.FeedContents,
                famLocals,famProfiles);
        recyclerView.setAdapter(contentAdapter);

    }


    /**
     * This is an inner class, so it reads the enclosing holder's feed, listeners, fragmentManager
     * and activity. It acts as the ItemClickListener for the template 27 and 28 holders it
     * creates.
     */
    public class ContentViewerAdapter extends RecyclerView.Adapter implements ItemClickListener {

        public List<FeedContent> contents;
        public LayoutInflater inflater;
        public List<FamLocal> famLocals;
        public  final List<FamProfile> famProfiles;

        public ContentViewerAdapter(Activity context, List<FeedContent> images, List<FamLocal> famLocals,
                             List<FamProfile> famProfiles) {
            this.contents = images;
            this.inflater = LayoutInflater.from(context);
            this.famLocals = famLocals;
            this.famProfiles = famProfiles;
        }

        @Override
        public int getItemCount() {
            // A null or empty contents list still reports 1, so the strip shows a single empty
            // tile rather than nothing.
            return contents != null && contents.size() > 0 ? contents.size() : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // With empty contents, this returns -1 without indexing the list. A tile without a
            // TittleBackground also gets -1, and a tile whose template ID is neither 27 nor 28
            // reaches the default branches below.
            return contents != null && contents.size() >= 1 ?
                    (contents.get(position).TittleBackground != null ? contents.get(position).TittleBackground.FeedTileTemplateID : -1) :
                    -1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case 27:
                    TemplateTwentySevenViewHolder templateTwentySevenViewHolder = new TemplateTwentySevenViewHolder(
                            DataBindingUtil.inflate(inflater, R.layout.
                                    template_twenty_seven, parent, false));
                    // Wiring the holder to this adapter is what routes tile taps to onItemClicked.
                    templateTwentySevenViewHolder.itemClickListener = this;
                    return templateTwentySevenViewHolder;
                case 28:
                    TemplateTwentyEightViewHolder templateTwentyEightViewHolder = new TemplateTwentyEightViewHolder(
                            DataBindingUtil.inflate(inflater, R.layout.
                                    template_twenty_eight, parent, false));
                    templateTwentyEightViewHolder.itemClickListener = this;
                    return templateTwentyEightViewHolder;
                case -1:
                    return new EmptyViewHolderSmall(DataBindingUtil.inflate(
                            inflater, R.layout.item_empty_layout_small,
                            parent, false));
                // Unknown template IDs reuse the small empty layout. onBindViewHolder then gives
                // it the "unknown" message instead of the empty-feed one.
                default:
                    return new EmptyViewHolderSmall(DataBindingUtil.inflate(
                            inflater, R.layout.item_empty_layout_small,
                            parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder's own view type decides the branch, so it always matches the layout
            // chosen in onCreateViewHolder.
            switch (holder.getItemViewType()) {
                case 27:
                    TemplateTwentySevenViewHolder templateTwentySevenViewHolder =
                            (TemplateTwentySevenViewHolder) holder;
                    // This FeedContent is changed in place below, so the rewritten title and
                    // action stay in feed.FeedContents and show again on the next bind.
                    FeedContent feedContent = contents.get(position);
                    List<FamLocal> famLocals = this.famLocals;
                    List<FamProfile> famProfiles = this.famProfiles;
                    // clickType is reset here because holders are recycled. It stays -1 when the
                    // tile has no FamInfo profile ID, which leaves the button with no background.
                    templateTwentySevenViewHolder.clickType = -1;
                    if (feedContent.FamInfo!=null&&!UtilCommon.isNullOrBlank(feedContent.FamInfo.
                            FamProfileID)) {
                        if(feedContent.Action==null)feedContent.Action=new FeedAction();
                        // Every tile that carries a profile ID starts with the invitation action.
                        // onItemClicked later sets the same ID again, or swaps it for the connect
                        // action during dispatch.
                        feedContent.Action.ActionID="FA_OPEN_VIEW_ANY_PROFILE_INVITATION";
                        //handles profile appearance in family when user was a fam with this user already
                        FamLocal famLocal = famLocals != null ? FamLocal.getMatchedFam(templateTwentySevenViewHolder.itemView.getContext(), famLocals,
                                feedContent.FamInfo.FamProfileID) : null;
                        // The profile is already among the user's fams, so the button offers a
                        // visit (clickType 3, white text).
                        if (famLocal != null) {
                            //handles make visit request when user is a fam already
                            if(feedContent.Tittle==null)feedContent.Tittle=new FeedTitle();
                            if(feedContent.Action==null)feedContent.Action=new FeedAction();
                            feedContent.Tittle.InstructionText = templateTwentySevenViewHolder.
                                    itemView.getContext().getString(R.string.visit_label);
                            feedContent.Tittle.InstructionTextColor = "#ffffff";
                            templateTwentySevenViewHolder.clickType = 3;
                        } else {
                            //handles profile invitation when it is not among user fams yet
                            if(feedContent.Action==null)feedContent.Action=new FeedAction();
                            if(feedContent.Tittle==null)feedContent.Tittle=new FeedTitle();

                            FamProfile famProfile = null;
                            // The profile is not yet a fam, so any pending entry in famProfiles
                            // decides the label. Status 1 gives "invited" (clickType 1), any other
                            // status gives "accept" (clickType 5), and no entry or no list gives
                            // "invite" (clickType 0).
                            if (famProfiles != null) {
                                famProfile=FamProfile.getMatchedFamProfileByID(famProfiles, feedContent.FamInfo.FamProfileID);
                                if(famProfile!=null){
                                    if(famProfile.getStatus()==1){
                                        feedContent.Tittle.InstructionText = templateTwentySevenViewHolder.
                                                itemView.getContext().getString(R.string.invited);
                                        templateTwentySevenViewHolder.clickType = 1;
                                    }else{
                                        feedContent.Tittle.InstructionText = templateTwentySevenViewHolder.
                                                itemView.getContext().getString(R.string.str_accept);
                                        templateTwentySevenViewHolder.clickType = 5;
                                    }

                                }else{
                                    feedContent.Tittle.InstructionText = templateTwentySevenViewHolder.
                                            itemView.getContext().getString(R.string.invite);
                                    templateTwentySevenViewHolder.clickType = 0;
                                }
                            } else {
                                feedContent.Tittle.InstructionText = templateTwentySevenViewHolder.
                                        itemView.getContext().getString(R.string.invite);
                                templateTwentySevenViewHolder.clickType = 0;
                            }
                            // Only the "invited" state uses the dark text color; invite and accept
                            // keep white.
                            if(famProfile!=null&&famProfile.getStatus()==1)
                                feedContent.Tittle.InstructionTextColor = "#18394e";
                            else
                                feedContent.Tittle.InstructionTextColor = "#ffffff";

                        }
                    }
                    if (feedContent.Tittle != null) {
                        templateTwentySevenViewHolder.binding.nameTextView.setText(UtilCommon.isNullOrBlank(feedContent.Tittle.TitleText) ?
                                "" : feedContent.Tittle.TitleText);
                        // Blank color strings fall back to circle_care_default_text. A non-blank
                        // one must be a format Color.parseColor accepts, such as "#ffffff", or
                        // that call throws IllegalArgumentException.
                        templateTwentySevenViewHolder.binding.nameTextView.setTextColor(UtilCommon.isNullOrBlank(feedContent.Tittle.TitleTextColor) ?
                                ContextCompat.getColor(templateTwentySevenViewHolder.binding.nameTextView.
                                        getContext(), R.color.circle_care_default_text) : Color.parseColor(feedContent.Tittle.TitleTextColor));
                        templateTwentySevenViewHolder.binding.carePointsTextView.setText(UtilCommon.isNullOrBlank(feedContent.Tittle.SubTitleText) ?
                                "" : feedContent.Tittle.SubTitleText);
                        templateTwentySevenViewHolder.binding.carePointsTextView.setTextColor(UtilCommon.isNullOrBlank(feedContent.Tittle.SubTitleTextColor) ?
                                ContextCompat.getColor(templateTwentySevenViewHolder.binding.carePointsTextView.
                                        getContext(), R.color.circle_care_default_text) : Color.parseColor(feedContent.Tittle.SubTitleTextColor));
                        templateTwentySevenViewHolder.binding.btnAction.setText(UtilCommon.isNullOrBlank(feedContent.Tittle.InstructionText) ?
                                "" : feedContent.Tittle.InstructionText);
                        templateTwentySevenViewHolder.binding.btnAction.setTextColor(UtilCommon.isNullOrBlank(feedContent.Tittle.InstructionTextColor) ?
                                ContextCompat.getColor(templateTwentySevenViewHolder.binding.btnAction.
                                        getContext(), R.color.circle_care_default_text) : Color.parseColor(feedContent.Tittle.InstructionTextColor));
                    } else {
                        // With no title object at all, all three texts show the "unknown" string,
                        // and their colors are left as they are.
                        templateTwentySevenViewHolder.binding.nameTextView.setText(R.string.unknown);
                        templateTwentySevenViewHolder.binding.carePointsTextView.setText(R.string.unknown);
                        templateTwentySevenViewHolder.binding.btnAction.setText(R.string.unknown);
                    }
                    // The letter drawable uses the title text, or GlobalCache.TEXT_ANONYMOUS when
                    // there is none. It is passed along even when an image URI is loaded.
                    String name = feedContent.Tittle == null || UtilCommon.isNullOrBlank(feedContent.Tittle.TitleText) ?
                            GlobalCache.TEXT_ANONYMOUS : feedContent.Tittle.TitleText;
                    TextDrawable textDrawable = ImageUtils.createTextDrawable(templateTwentySevenViewHolder.
                                    binding.profileImageView.getContext(), name,
                            Constants.DEFAULT_PROFILE_COLOR);
                    // Only the first entry of ImageResourceList is used, appended to
                    // Constants.PUBLIC_IMAGE_URL.
                    if (feedContent.TittleBackground != null && feedContent.TittleBackground.ImageResourceList != null &&
                            feedContent.TittleBackground.ImageResourceList.size() > 0) {
                        templateTwentySevenViewHolder.binding.profileImageView.
                                loadUri(Uri.parse(Constants.PUBLIC_IMAGE_URL +
                                                feedContent.TittleBackground.ImageResourceList.get(0).ResourceImage),
                                        textDrawable);
                    } else {
                        templateTwentySevenViewHolder.binding.profileImageView.
                                setImageBackground(textDrawable);
                    }
                    // Button backgrounds follow clickType: 3 is green, 0 is the life-feed style,
                    // and 5 and 1 share prussian blue. Anything else, including -1, clears the
                    // background with resource 0.
                    if (templateTwentySevenViewHolder.clickType == 3) {
                        //visit
                        templateTwentySevenViewHolder.binding.btnAction.
                                setBackgroundResource(R.drawable.round_button_green);
                    } else if (templateTwentySevenViewHolder.clickType == 0) {
                        //invite
                        templateTwentySevenViewHolder.binding.btnAction.
                                setBackgroundResource(R.drawable.round_button_life_feed);
                    } else if (templateTwentySevenViewHolder.clickType == 5) {
                        //accept
                        templateTwentySevenViewHolder.binding.btnAction.
                                setBackgroundResource(R.drawable.round_button_prussian_blue);
                    }
                    else if (templateTwentySevenViewHolder.clickType == 1) {
                        //invited
                        templateTwentySevenViewHolder.binding.btnAction.
                                setBackgroundResource(R.drawable.round_button_prussian_blue);
                    } else {
                        templateTwentySevenViewHolder.binding.btnAction.
                                setBackgroundResource(0);
                    }
                    // Listeners are set on every bind so they capture this bind's feedContent. The
                    // position is read through getAdapterPosition at click time, not at bind time.
                    // The button's listener turns clickType into its action ID (1024 to 1027).
                    templateTwentySevenViewHolder.binding.btnAction.setOnClickListener(
                            new TemplateTwentySevenActionTapListener(templateTwentySevenViewHolder, feedContent));
                    // itemClickListener is set to this adapter in onCreateViewHolder; a tap on the
                    // tile reports 1021.
                    templateTwentySevenViewHolder.itemView.setOnClickListener(
                            new TemplateTwentySevenItemTapListener(templateTwentySevenViewHolder));
                    break;
                case 28:
                    TemplateTwentyEightViewHolder TemplateTwentyEightViewHolder =
                            (TemplateTwentyEightViewHolder) holder;
                    // Template 28 tiles are changed in place the same way as template 27 tiles,
                    // but only the title and action ID change; there is no clickType.
                    FeedContent feedContent_ = contents.get(position);
                    List<FamLocal> famLocals_ = this.famLocals;
                    // Tiles without a FamInfo profile ID keep the title and action they arrived
                    // with.
                    if (feedContent_.FamInfo!=null&&!UtilCommon.isNullOrBlank(feedContent_.FamInfo.FamProfileID)) {
                        //handles profile appearance in family when user was a fam with this user already
                        FamLocal famLocal = famLocals_ != null ? FamLocal.getMatchedFam(TemplateTwentyEightViewHolder.itemView.
                                                getContext(), famLocals_, feedContent_.FamInfo.FamProfileID) : null;
                        if (famLocal != null) {
                            //handles make visit request when user is a fam already
                            if(feedContent_.Tittle==null)feedContent_.Tittle=new FeedTitle();
                            if(feedContent_.Action==null)feedContent_.Action=new FeedAction();
                            feedContent_.Tittle.InstructionText = TemplateTwentyEightViewHolder.
                                    itemView.getContext().getString(R.string.visit_label);
                            feedContent_.Tittle.InstructionTextColor = "#ffffff";
                            // The tile matched a fam, so it gets the visit label and the visit
                            // action.
                            feedContent_.Action.ActionID = "FA_VISIT_PUBLIC_GROUP";
                        } else {
                            //handles joining when the group is not among user fams yet
                            if(feedContent_.Action==null)feedContent_.Action=new FeedAction();
                            if(feedContent_.Tittle==null)feedContent_.Tittle=new FeedTitle();
                            feedContent_.Tittle.InstructionText =TemplateTwentyEightViewHolder.
                                            itemView.getContext().getString(R.string.str_join);
                            feedContent_.Tittle.InstructionTextColor = "#ffffff";
                            // The tile matched no fam, so it gets the join label and the connect
                            // action.
                            feedContent_.Action.ActionID = "FA_CONNECT_PUBLIC_GROUP";
                        }
                    }
                        // The binding reads the FeedContent after the rewrite above, so it shows
                        // the updated label.
                        TemplateTwentyEightViewHolder.binding.setFeedContent(feedContent_);
                    TemplateTwentyEightViewHolder.binding.instructionTextView.setOnClickListener(TemplateTwentyEightViewHolder);
                    TemplateTwentyEightViewHolder.binding.instructionTextView.setOnClickListener(TemplateTwentyEightViewHolder);
                    // The holder itself is the click listener for both the instruction text and
                    // the whole tile.
                    TemplateTwentyEightViewHolder.itemView.setOnClickListener(TemplateTwentyEightViewHolder);
                    // Applies the binding at once, so a recycled view does not keep showing the
                    // previous tile until the next frame.
                    TemplateTwentyEightViewHolder.binding.executePendingBindings();
                    break;
                case -1:
                    EmptyViewHolderSmall emptyViewHolder =
                            (EmptyViewHolderSmall) holder;
                    // This branch covers the placeholder tile from getItemCount when the feed has
                    // no contents, and tiles without a template background.
                    emptyViewHolder.setEmptyMessage(activity.getString(R.string.empty_feed_content),
                            R.color.circle_care_default_text);
                    break;
                default:
                    emptyViewHolder =
                            (EmptyViewHolderSmall) holder;
                    emptyViewHolder.setEmptyMessage("Item is unknown so far.",
                            R.color.circle_care_default_text);
                    break;

            }
        }

        @Override
        public void onItemClicked(View view, int templateType, int templateID, int actionId,
                                  int feedTilePosition, Object holder) {
            // A tap on a template 27 tile body reports 1021. It is forwarded with the outer
            // adapter position, 97, 10 and the tile index.
            if(actionId==1021){
                feed.TopAction=feedTilePosition;
                if(itemClickListener!=null)
                    itemClickListener.onFeedActionClicked(view,HorizontalNoIndexFeedViewHolder.this.getAdapterPosition(),97,
                            10,feedTilePosition,null);
            }else if(actionId==1023){
                feed.TopAction=feedTilePosition;
                //opens the public circle of the tile's profile
                FeedFamInfo feedFamInfo = feed.getFeedContents().get(feed.TopAction).FamInfo;
                PublicCircleActivity.start(activity, feedFamInfo.FamProfileID, -1);

            }else if(actionId==1025){
                feed.TopAction=feedTilePosition;
                // On these paths the holder argument carries the tile's FeedContent.
                FeedContent feedContent=(FeedContent)holder;
                // The connect action is only set while handleFeedAction runs; the line after the
                // call puts the invitation ID back for later binds and taps.
                feedContent.Action.ActionID="FA_CONNECT_PUBLIC_PROFILES";
                // Writes the tile back at its index so the feed handed on holds the action ID set
                // above.
                feed.getFeedContents().set(feedTilePosition,feedContent);
                // The handler receives the whole feed, with TopAction pointing at the tile, plus
                // the outer adapter position.
                BaseFragmentDagger_MembersInjector.handleFeedAction(activity, itemView,feed,famLocals,fragmentManager,actionListeners,HorizontalNoIndexFeedViewHolder.this.getAdapterPosition());
                feedContent.Action.ActionID="FA_OPEN_VIEW_ANY_PROFILE_INVITATION";
            }else if(actionId==1027){
                feed.TopAction=feedTilePosition;
                FeedContent feedContent=(FeedContent)holder;
                // 1027, 1026 and 1024 all dispatch in the same way with the invitation action ID.
                // They differ from 1025 only in keeping that ID during the call.
                feedContent.Action.ActionID="FA_OPEN_VIEW_ANY_PROFILE_INVITATION";
                feed.getFeedContents().set(feedTilePosition,feedContent);
                BaseFragmentDagger_MembersInjector.handleFeedAction(activity, itemView,feed,famLocals,fragmentManager,actionListeners,HorizontalNoIndexFeedViewHolder.this.getAdapterPosition());
                feedContent.Action.ActionID="FA_OPEN_VIEW_ANY_PROFILE_INVITATION";
            }else if(actionId==1026){
                feed.TopAction=feedTilePosition;
                FeedContent feedContent=(FeedContent)holder;
                feedContent.Action.ActionID="FA_OPEN_VIEW_ANY_PROFILE_INVITATION";
                feed.getFeedContents().set(feedTilePosition,feedContent);
                BaseFragmentDagger_MembersInjector.handleFeedAction(activity, itemView,feed,famLocals,fragmentManager,actionListeners,HorizontalNoIndexFeedViewHolder.this.getAdapterPosition());
                feedContent.Action.ActionID="FA_OPEN_VIEW_ANY_PROFILE_INVITATION";
            } else if(actionId==1024){
                feed.TopAction=feedTilePosition;
                FeedContent feedContent=(FeedContent)holder;
                feedContent.Action.ActionID="FA_OPEN_VIEW_ANY_PROFILE_INVITATION";
                feed.getFeedContents().set(feedTilePosition,feedContent);
                BaseFragmentDagger_MembersInjector.handleFeedAction(activity, itemView,feed,famLocals,fragmentManager,actionListeners,HorizontalNoIndexFeedViewHolder.this.getAdapterPosition());
                feedContent.Action.ActionID="FA_OPEN_VIEW_ANY_PROFILE_INVITATION";
            }
        }
    }
}
