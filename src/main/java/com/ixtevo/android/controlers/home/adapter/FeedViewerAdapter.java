/*
 * Keeps the list of profile feeds behind a RecyclerView, builds one holder per template code and
 * binds each feed to it. Construction loads local family records and feeling outlines, drops
 * unmatched feeds and decrypts the rest; the reload methods refill those collections in place, and
 * binds pass them to the holders. getItemViewType maps a feed to a template code,
 * onCreateViewHolder stores that code on the holder, and both bind methods dispatch on it. Feed
 * changes mutate the shared feed objects, notify with a payload when only feelings or comments
 * need redrawing, and sync some changes through FeedManager or cached feed text files.
 */
package com.ixtevo.android.controlers.home.adapter;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.adapters.FooterViewHolder;
import com.ixtevo.android.controlers.common.listeners.CommentSectionInterface;
import com.ixtevo.android.controlers.common.listeners.FeedOptionClickListener;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.adapter.feed.FeedAdapterListener;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.ActivityRankFeelingViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.ActivityRankViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.AudioStatusViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.BaseCommentContainerViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.BaseCommentDynamicFeedHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.BaseStatusViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.BloodGlucoseViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.BloodPressureViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.CoinRewardViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedBaseViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderType20;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderType21;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeEight;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeEighteen;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeEleven;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeFifteen;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeFourteen;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeNine;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeNineteen;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeOne;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeSeven;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeSeventeen;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeSixteen;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeTen;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeThirteen;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeThirtySix;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeTwelve;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeTwentyNine;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedHolderTypeTwentyThree;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedViewHolderTwentyTwo;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.FeedViewHolderType31;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.HorizontalFeedViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.HorizontalNoIndexFeedViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.ImageStatusViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.InvitationListViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.MapStatusViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.MedicineMissedViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.SingleMessageActionViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.StatusControlViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.StatusViewHolderExtended;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.StepsRankFeelingsViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.StepsRankingFeedViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.StepsViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.UnknownViewHolder;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.WebUrlStatusViewHolder;
import com.ixtevo.android.controlers.medicine.CalenderMedicationActivity;
import com.ixtevo.android.dal.DALFeelingOutline;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.databinding.FeedLayout20Binding;
import com.ixtevo.android.databinding.FeedLayout21Binding;
import com.ixtevo.android.databinding.FeedLayoutTileFifteenBinding;
import com.ixtevo.android.databinding.FeedLayoutTileFourteenBinding;
import com.ixtevo.android.databinding.FeedLayoutTileNineBinding;
import com.ixtevo.android.databinding.FeedLayoutTileTenBinding;
import com.ixtevo.android.databinding.FeedLayoutTileTwelveBinding;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.PayLoad;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.FeedRemovalInfo;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.RanksInfo;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.FeedActionHelper;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.FileUtils;
import com.ixtevo.android.utilities.GlucoseHelper;
import com.ixtevo.android.utilities.RewardHelper;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.managers.FeedManager;
import com.ixtevo.android.views.common.custom.ContainerWithCommentsLayout;
import com.ixtevo.android.views.home.custom.TabPage;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * One object serves both interfaces: the comment-section calls below become item-change payloads,
 * and several holders are constructed with this adapter itself as an argument.
 */
public class FeedViewerAdapter extends RecyclerView.Adapter implements CommentSectionInterface, FeedAdapterListener {
    public final Activity activity;
    public final String currentProfileId;
    public final DBHelperFam familyDbHelper;
    public final FeedHelper feedHelper;
    public final String targetProfileId;
    /**
     * Backing list for every position. When the constructor is given a list, it filters that same
     * list in place and keeps it, so the caller and the adapter share one ArrayList and a change
     * made by either shows up in the other.
     */
    public final ArrayList<ProfileFeed> feeds;
    public final FragmentManager fragmentManager;
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * created the adapter; in the shown code it is passed only to FeedHolderTypeTwentyThree, while
     * the other delayed posts create their own Handler.
     */
    public final Handler handler;
    public final LayoutInflater inflater;
    public final Point screenSize;
    /**
     * Avatar edge in pixels, converted once from 56.0f by UtilCommon.toPixels and passed to the
     * tile holders that take a size.
     */
    public final int avatarSize;
    /**
     * Family profiles returned by the Status=1 OR Status=5 query; refilled in place by
     * reloadFamilyData and given on bind only to the scrollable no-index holder, code 97.
     */
    public List<FamProfile> activeFamilyProfiles;
    /**
     * Local family records for the current profile, used to match feed sources and passed to
     * holders on bind. reloadFamilyData clears and refills this same list instead of replacing it,
     * so any holder that kept the reference sees the new contents.
     */
    public ArrayList<FamLocal> localFamilies;
    /**
     * Read when a code-98 holder is created and when onGenderSelected switches tabs; when it is
     * non-null it has to be a MainActivity, because onGenderSelected casts it and any other
     * implementation throws ClassCastException.
     */
    public TabPage.PageChangeRequestListener pageChangeListener;
    /**
     * Shared action callback handed to the tile holders when they are created; its three callbacks
     * forward clicks to itemClickListener, switch tabs, or run performFeedAction on this adapter's
     * list.
     */
    public FeedActionHelper.IActionIDListeners actionIdListener = new FeedActionHelper.IActionIDListeners() {
        @Override
        public void onFeedItemClick(View v, int actionIndex, int actionId, ProfileFeed feed) {
            // The shown action is the FeedContents entry at TopAction, so TopAction has to be a
            // valid index into the feed's contents here; an empty contents list makes get throw
            // IndexOutOfBoundsException.
            String actionIdentifier = feed.getFeedContents().get(feed.getTopAction()).Action.ActionID;
            // Arguments go by position: actionIndex lands in the listener's feedType parameter,
            // the feed's ActivityType in activityType, actionId in actionNumber, a fixed 0 in
            // feedIndex, and the ActionID string as data.
            itemClickListener.onFeedActionClicked(v, actionIndex, feed.ActivityType, actionId, 0, actionIdentifier);
        }

        @Override
        public void onGenderSelected(int actionId) {
            // Action ids 0 to 5 pick a tab, with 5 sharing tab 0 with 0; 6 opens the medication
            // calendar and any other id does nothing. Example: actionId 3 selects tab 3, or does
            // nothing at all when pageChangeListener is null.
            switch (actionId) {
                case 0:
                case 5:
                    if (pageChangeListener != null) {
                        ((MainActivity) pageChangeListener).selectTab(0);
                    }
                    break;
                case 1:
                    if (pageChangeListener != null) {
                        ((MainActivity) pageChangeListener).selectTab(1);
                    }
                    break;
                case 2:
                    if (pageChangeListener != null) {
                        ((MainActivity) pageChangeListener).selectTab(2);
                    }
                    break;
                case 3:
                    if (pageChangeListener != null) {
                        ((MainActivity) pageChangeListener).selectTab(3);
                    }
                    break;
                case 4:
                    if (pageChangeListener != null) {
                        ((MainActivity) pageChangeListener).selectTab(4);
                    }
                    break;
                case 6:
                    // Unlike the tab cases, this one does not depend on pageChangeListener and
                    // still runs when it is null.
                    CalenderMedicationActivity.Companion.start(activity);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFeedActionClick(View v, int position, ProfileFeed feed, int action) {
            // Action 0 means no action. Other actions remove the feed once it has no further
            // content, because notifyChangeForCurrentPosition is true. A reward's redeem action
            // opens its redeem screen instead.
            if ("FA_REDEEM_REWARD".equals(feed.getFeedContents().get(feed.getTopAction()).Action.ActionID)) {
                // The redeem check comes before the zero test, so a redeem action opens its screen
                // even when action is 0 and does not reach performFeedAction.
                RewardHelper.openRedeemReward(activity, feed);
            } else if (action != 0) {
                performFeedAction(v, position, feed, action, false, true);
            }
        }
    };
    /**
     * Sharing type the cached loading feed was created with; showLoadingFeed passes it back to
     * getOrCreateLoadingFeed, which sets it again only when it creates the feed for the first
     * time.
     */
    public int loadingSharingType = 0;
    /**
     * Feeling outline per integer key, loaded from DALFeelingOutline. The same map object is
     * passed to the code-110 holder's constructor and to other holders on bind, so
     * reloadFeelingOutlines refills it rather than replacing it.
     */
    public HashMap<Integer, FeelingsOutline> feelingsOutlines;
    public FeedItemClickListener itemClickListener;
    public String distanceUnit;
    public Typeface hoboTypeface;
    public Typeface boldTypeface;
    public RequestManager glideManager;
    public FeedOptionClickListener optionClickListener;
    /**
     * Single loading-footer feed with ActivityType 90, reused by showLoadingFeed and
     * appendLocalFeed; removeLoadingFeed takes it out of the list but leaves it cached here.
     */
    public ProfileFeed loadingFeed;
    /**
     * Display mode, only passed through on bind to the status holders, code 113 and the code-89
     * status control.
     */
    public int mode;
    public ProfileFeed cachedFeed;
    /**
     * Passed on bind to the status holders and to codes 118 and 121; a change takes effect at the
     * next rebind of each item.
     */
    public boolean showComments = true;

    /**
     * A null feeds argument starts the adapter with an empty list of its own; otherwise the given
     * list is filtered, decrypted and adopted as the adapter's list.
     */
    public FeedViewerAdapter(Activity activity, String currentProfileId, ArrayList<ProfileFeed> feeds, FeedOptionClickListener listener, FragmentManager fm, String streamingProfileID, FeedHelper feedHelper) {
        this.activity = activity;
        this.fragmentManager = fm;
        this.inflater = LayoutInflater.from(activity);
        optionClickListener = listener;
        this.currentProfileId = currentProfileId;
        this.targetProfileId = streamingProfileID;
        familyDbHelper = new DBHelperFam(activity);
        screenSize = ViewUtilities.getScreenSize(activity);
        // Must run after familyDbHelper is assigned and before the feed loop below, which matches
        // sources against the localFamilies this fills.
        reloadFamilyData();
        // Assigned before reloadFeelingOutlines because that method reads this final field, which
        // would still be null if the call came first.
        feelingOutlineDal = new DALFeelingOutline(activity);
        this.feedHelper = feedHelper;

        feelingsOutlines = new HashMap<>();
        reloadFeelingOutlines();
        boldTypeface = TextHelper.loadFont(activity, R.font.roboto_bold);
        hoboTypeface = TextHelper.loadFont(activity, R.font.hobo_std);
        // GlucoseHelper.enabled is static, so the value is shared with all other readers, and
        // creating another adapter for a different profile overwrites it.
        GlucoseHelper.enabled = GlucoseHelper.isMgPerDlUnit(activity, currentProfileId);
        distanceUnit = AppSetting.getSettingsValue(activity, currentProfileId, "SETTINGS_KEY_DISTANCE");
        // Glide request manager tied to the activity and passed to the tile holders that load
        // images.
        glideManager = Glide.with(activity);
        if (feeds == null) {
            this.feeds = new ArrayList<>();
        } else {
            ArrayList<FamLocal> localFamilies = this.localFamilies;
            Iterator<ProfileFeed> iterator = feeds.iterator();
            while (iterator.hasNext()) {
                ProfileFeed feed = iterator.next();
                // Only feeds with no source profile info but with a source id are checked, and
                // they are removed when no local family matches that id. Feeds with source info,
                // or with no source id at all, are kept and decrypted.
                if (feed.getSourceProfileInfo() == null && feed.getSourceProfileID() != null) {
                    FamLocal matchedFamily = FamLocal.getMatchedFam(activity, localFamilies, feed.getSourceProfileID());
                    if (matchedFamily == null) {
                        iterator.remove();
                        continue;
                    }
                }

                // Each kept feed is decrypted in place here against the local families, before the
                // adapter shows anything.
                FeedHelper.decryptFeed(activity, feed, localFamilies);
            }
            // The caller's list, already trimmed by the removals above, becomes the adapter's
            // list.
            this.feeds = feeds;
        }
        avatarSize = UtilCommon.toPixels(this.activity, 56.0f);

        handler = new Handler();
    }

    public FeedItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public FeedActionHelper.IActionIDListeners getActionIdListener() {
        return actionIdListener;
    }

    /**
     * Reloads family state from the local database into the existing lists: local families for
     * currentProfileId and family profiles whose Status is 1 or 5. Callers must notify the adapter
     * themselves if the rebuilt lists should change what is on screen.
     */
    public void reloadFamilyData() {
        if (localFamilies == null) {
            localFamilies = new ArrayList<>();
        }
        // Clearing first means an empty query result leaves the list empty instead of keeping the
        // previous entries.
        localFamilies.clear();
        ArrayList<FamLocal> familyList = familyDbHelper.getFamLocals(currentProfileId, true);
        if (familyList.size() > 0) {
            localFamilies.addAll(familyList);
        }
        if (activeFamilyProfiles == null) {
            activeFamilyProfiles = new ArrayList<>();
        }
        activeFamilyProfiles.clear();

        // A null result from this query is tolerated and leaves the list empty.
        List<FamProfile> famProfiles = familyDbHelper.findProfilesWhere("Status=1 OR Status=5");
        if (famProfiles != null && famProfiles.size() > 0) {
            activeFamilyProfiles.addAll(famProfiles);
        }
    }

    public final DALFeelingOutline feelingOutlineDal;

    /**
     * Replaces the map's contents with every outline the DAL returns while keeping the map object
     * itself, so holders that hold it see the new entries.
     */
    public void reloadFeelingOutlines() {
        if (feelingsOutlines == null) {
            feelingsOutlines = new HashMap<>();
        }
        feelingsOutlines.clear();
        HashMap<Integer, FeelingsOutline> outlines = feelingOutlineDal.getAllOutlines();
        if (outlines.size() > 0) {
            feelingsOutlines.putAll(outlines);
        }
    }

    /**
     * Removes the item at position, then records in the stored removal list that the feed's
     * current action id was dismissed, marked disabled and stamped with the current time in
     * milliseconds. The stored list is read as JSON, updated and written back under the same key.
     */
    public void dismissFeed(View removedFeedView, ProfileFeed feed, int position) {
        // The list entry is removed first and the action id is then read from the passed feed
        // object, so position and feed must refer to the same item.
        removeFeedAt(position);
        FeedManager feedManager = FeedManager.getInstance(activity);
        String feedActionId = feed.getFeedContents().get(feed.getTopAction()).Action.ActionID;
        FeedRemovalInfo removalInfo = new FeedRemovalInfo(feedActionId);
        removalInfo.setEnabled(false);
        removalInfo.setRemovedDateInMillis(Calendar.getInstance().getTimeInMillis());
        // A null result from the stored value starts a new list.
        List<FeedRemovalInfo> removalList = FeedRemovalInfo.getLocalFeedRemovalList(AppSettingDefaultValue.LanguageValueEnum.getDefaultStringOrNull(feedManager.context,
                "com.ixteVo.spKeys.feedRemovedInformation"));
        if (removalList == null) {
            removalList = new ArrayList<>();
        }
        // an earlier entry for the same action is replaced by the new one
        for (int i = 0; i < removalList.size(); i++) {
            // Only the first matching entry is removed, so the list keeps one entry per action id
            // as long as it is built through this method.
            if (removalList.get(i).getTypeID().equals(feedActionId)) {
                removalList.remove(i);
                break;
            }
        }
        removalList.add(removalInfo);
        String json = FeedRemovalInfo.getJson(removalList);
        // Written under the same key it was read from, replacing the earlier JSON.
        AppSettingDefaultValue.LanguageValueEnum.putDefaultString(feedManager.context, "com.ixteVo.spKeys.feedRemovedInformation", json);
    }

    /**
     * Rebinds only the first feed whose profile feed id matches; blank ids, given or stored, never
     * match.
     */
    public void refreshFeedByProfileId(String profileFeedID) {
        if (UtilCommon.isNullOrBlank(profileFeedID)) {
            return;
        }
        for (int i = 0; i < feeds.size(); i++) {
            ProfileFeed feed = feeds.get(i);
            if (!UtilCommon.isNullOrBlank(feed.getProfileFeedId()) && feed.getProfileFeedId().equals(profileFeedID)) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Can be called off the main thread: the feed object is updated at once, but the change notice
     * is posted to the main-thread executor. The FeelingsCollection payload makes the partial bind
     * redraw only the feelings area of the first feed with that time-line log id.
     */
    public void updateFeelingsCollectionAsync(String timeLineLogId, FeelingsCollection feelingsCollection) {
        if (UtilCommon.isNullOrBlank(timeLineLogId)) {
            return;
        }
        for (int i = 0; i < feeds.size(); i++) {
            ProfileFeed feed = feeds.get(i);
            if (!UtilCommon.isNullOrBlank(feed.getTimeLineLogID()) && feed.getTimeLineLogID().equals(timeLineLogId)) {
                feed.setFeelingsComments(feelingsCollection);
                final int position = i;
                // The index is copied into a final local because the lambda runs later and the
                // loop variable is not effectively final.
                AppExecutors.getInstance().mainThread.execute(() -> notifyItemChanged(position, feelingsCollection));
                break;
            }
        }
    }

    /**
     * Removes the comment from the first feed with this time-line log id, lowers its comment count
     * and posts a feelings-only rebind to the main thread; the notice is posted even when the
     * comment was not in the list.
     */
    public void removeCommentByLogId(String timeLogId, Feelings comment) {
        if (UtilCommon.isNullOrBlank(timeLogId)) {
            return;
        }
        for (int i = 0; i < feeds.size(); i++) {
            ProfileFeed feed = feeds.get(i);
            if (!UtilCommon.isNullOrBlank(feed.getTimeLineLogID()) && feed.getTimeLineLogID().equals(timeLogId)) {
                FeelingsCollection feelingsCollection = feed.getFeelingsComments();
                if (feelingsCollection.getCommentsList() != null) {
                    boolean removed = feelingsCollection.getCommentsList().remove(comment);
                    if (removed) {
                        // The count is lowered only when a comment was actually removed and is
                        // floored at zero, so a stored count of 0 stays 0 instead of becoming -1.
                        feelingsCollection.setCommentCount(Math.max(0, feelingsCollection.getCommentCount() - 1));
                    }
                }
                final int position = i;
                AppExecutors.getInstance().mainThread.execute(() -> notifyItemChanged(position, feelingsCollection));
                break;
            }
        }
    }

    /**
     * Adds the cached loading footer at the end or, when the last item already has ActivityType
     * 90, marks the cached footer as last and redraws that item instead, so repeated calls leave
     * one footer at the end.
     */
    public void showLoadingFeed() {
        if (feeds == null) {
            return;
        }
        // Reuses the cached footer, so the sharing type passed here only matters the first time
        // the footer is created.
        ProfileFeed loadingFeed = getOrCreateLoadingFeed(loadingSharingType, GlobalCache.getInstance(activity).getCurrentProfile());

        if (feeds.size() > 0) {
            ProfileFeed lastFeed = feeds.get(feeds.size() - 1);
            if (lastFeed.ActivityType == 90) {
                loadingFeed.isLast = true;
                new Handler().postDelayed(() -> notifyItemChanged(feeds.size() - 1), 100);
                return;
            }
        }
        feeds.add(loadingFeed);
        // The list grows now, while the insert notice runs 100 ms later and computes its position
        // from the list size at that moment.
        new Handler().postDelayed(() -> notifyItemInserted(feeds.size() - 1), 100);
    }

    /**
     * Posts, 150 ms later, a change notice starting at position 0 with a count of the size minus
     * one; for 5 feeds that covers positions 0 to 3. An empty list posts nothing.
     */
    public void refreshAllFeeds() {
        if (feeds != null) {
            if (feeds.size() > 0) {
                int itemCount = feeds.size() - 1;
                new Handler().postDelayed(() -> notifyItemRangeChanged(0, itemCount), 150);
            }
        }
    }

    /**
     * viewType is the template code from getItemViewType. Each case builds the layout for one code
     * and wires the listener fields as they are right now; the values passed here are what those
     * holders get, so reassigning a listener field later does not reach holders already created.
     */
    @Override
    public FeedBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FeedBaseViewHolder holder = null;
        switch (viewType) {
            // Status, 1 image
            case 203100:
                // Status layouts wrap their body in a new ContainerWithCommentsLayout: the body is
                // inflated with the container as parent but not attached, then set as its
                // container view, after the container has its id and fragment manager.
                ContainerWithCommentsLayout commentsLayoutImage = new ContainerWithCommentsLayout(activity);
                commentsLayoutImage.setId(R.id.containerWithCommentsLayout);
                commentsLayoutImage.setFragmentManager(fragmentManager);
                View bodyViewImage = inflater.inflate(R.layout.item_feed_status_image_single_audio, commentsLayoutImage, false);
                commentsLayoutImage.setContainerView(bodyViewImage);
                holder = new StatusViewHolderExtended(commentsLayoutImage);
                holder.setFeedPosition(viewType);
                ((StatusViewHolderExtended) holder).setOptionClickListener(optionClickListener);
                ((StatusViewHolderExtended) holder).setListener2(itemClickListener);
                break;
            // 2 images
            case 203101:
                commentsLayoutImage = new ContainerWithCommentsLayout(activity);
                commentsLayoutImage.setId(R.id.containerWithCommentsLayout);
                commentsLayoutImage.setFragmentManager(fragmentManager);
                bodyViewImage = inflater.inflate(R.layout.item_feed_status_image_two_audio, commentsLayoutImage, false);
                commentsLayoutImage.setContainerView(bodyViewImage);
                holder = new StatusViewHolderExtended(commentsLayoutImage);
                holder.setFeedPosition(viewType);
                ((StatusViewHolderExtended) holder).setOptionClickListener(optionClickListener);
                ((StatusViewHolderExtended) holder).setListener2(itemClickListener);
                break;
            // Vertical image + text
            case 203102:
                commentsLayoutImage = new ContainerWithCommentsLayout(activity);
                commentsLayoutImage.setId(R.id.containerWithCommentsLayout);
                commentsLayoutImage.setFragmentManager(fragmentManager);
                bodyViewImage = inflater.inflate(R.layout.item_feed_status_image_first_portrait_audio, commentsLayoutImage, false);
                commentsLayoutImage.setContainerView(bodyViewImage);
                holder = new StatusViewHolderExtended(commentsLayoutImage);
                holder.setFeedPosition(viewType);
                ((StatusViewHolderExtended) holder).setOptionClickListener(optionClickListener);
                ((StatusViewHolderExtended) holder).setListener2(itemClickListener);
                break;
            // Horizontal image + text
            case 203103:
                commentsLayoutImage = new ContainerWithCommentsLayout(activity);
                commentsLayoutImage.setId(R.id.containerWithCommentsLayout);
                commentsLayoutImage.setFragmentManager(fragmentManager);
                bodyViewImage = inflater.inflate(R.layout.item_feed_status_image_first_landscape_audio, commentsLayoutImage, false);
                commentsLayoutImage.setContainerView(bodyViewImage);
                holder = new StatusViewHolderExtended(commentsLayoutImage);
                holder.setFeedPosition(viewType);
                ((StatusViewHolderExtended) holder).setOptionClickListener(optionClickListener);
                ((StatusViewHolderExtended) holder).setListener2(itemClickListener);
                break;
            // Web URL
            case 201:
                ContainerWithCommentsLayout clayout = new ContainerWithCommentsLayout(activity);
                clayout.setId(R.id.containerWithCommentsLayout);
                clayout.setFragmentManager(fragmentManager);
                bodyViewImage = inflater.inflate(R.layout.item_feed_status_web_url, clayout, false);
                clayout.setContainerView(bodyViewImage);
                holder = new WebUrlStatusViewHolder(clayout);
                holder.setFeedPosition(viewType);
                ((WebUrlStatusViewHolder) holder).setOptionClickListener(optionClickListener);
                ((WebUrlStatusViewHolder) holder).setListener2(itemClickListener);
                break;
            // Google Maps
            case 204:
                clayout = new ContainerWithCommentsLayout(activity);
                clayout.setId(R.id.containerWithCommentsLayout);
                clayout.setFragmentManager(fragmentManager);
                bodyViewImage = inflater.inflate(R.layout.item_feed_status_map, clayout, false);
                clayout.setContainerView(bodyViewImage);
                holder = new MapStatusViewHolder(clayout);
                holder.setFeedPosition(viewType);
                ((MapStatusViewHolder) holder).setOptionClickListener(optionClickListener);
                ((MapStatusViewHolder) holder).setListener2(itemClickListener);
                break;
            // Status only
            case 205:
                clayout = new ContainerWithCommentsLayout(activity);
                clayout.setId(R.id.containerWithCommentsLayout);
                clayout.setFragmentManager(fragmentManager);
                bodyViewImage = inflater.inflate(R.layout.item_feed_status_only, clayout, false);
                clayout.setContainerView(bodyViewImage);
                holder = new BaseStatusViewHolder(clayout);
                holder.setFeedPosition(viewType);
                ((BaseStatusViewHolder) holder).setOptionClickListener(optionClickListener);
                ((BaseStatusViewHolder) holder).setListener2(itemClickListener);
                break;
            // Audio
            case 202:
                clayout = new ContainerWithCommentsLayout(activity);
                clayout.setId(R.id.containerWithCommentsLayout);
                clayout.setFragmentManager(fragmentManager);
                bodyViewImage = inflater.inflate(R.layout.item_feed_status_audio, clayout, false);
                clayout.setContainerView(bodyViewImage);
                holder = new AudioStatusViewHolder(clayout);
                holder.setFeedPosition(viewType);
                ((AudioStatusViewHolder) holder).setOptionClickListener(optionClickListener);
                ((AudioStatusViewHolder) holder).setListener2(itemClickListener);
                break;
            case 2034:
                commentsLayoutImage = new ContainerWithCommentsLayout(activity);
                commentsLayoutImage.setId(R.id.containerWithCommentsLayout);
                commentsLayoutImage.setFragmentManager(fragmentManager);
                bodyViewImage = inflater.inflate(R.layout.item_feed_status_image_first_portrait, commentsLayoutImage, false);
                commentsLayoutImage.setContainerView(bodyViewImage);
                holder = new ImageStatusViewHolder(commentsLayoutImage);
                holder.setFeedPosition(viewType);
                ((ImageStatusViewHolder) holder).setOptionClickListener(optionClickListener);
                ((ImageStatusViewHolder) holder).setListener2(itemClickListener);
                break;

            case 2035:
                commentsLayoutImage = new ContainerWithCommentsLayout(activity);
                commentsLayoutImage.setId(R.id.containerWithCommentsLayout);
                commentsLayoutImage.setFragmentManager(fragmentManager);
                bodyViewImage = inflater.inflate(R.layout.item_feed_status_image_first_landscape, commentsLayoutImage, false);
                commentsLayoutImage.setContainerView(bodyViewImage);
                holder = new ImageStatusViewHolder(commentsLayoutImage);
                holder.setFeedPosition(viewType);
                ((ImageStatusViewHolder) holder).setOptionClickListener(optionClickListener);
                ((ImageStatusViewHolder) holder).setListener2(itemClickListener);
                break;

            case 2032:
                commentsLayoutImage = new ContainerWithCommentsLayout(activity);
                commentsLayoutImage.setId(R.id.containerWithCommentsLayout);
                commentsLayoutImage.setFragmentManager(fragmentManager);
                bodyViewImage = inflater.inflate(R.layout.item_feed_status_image_two, commentsLayoutImage, false);
                commentsLayoutImage.setContainerView(bodyViewImage);
                holder = new ImageStatusViewHolder(commentsLayoutImage);
                holder.setFeedPosition(viewType);
                ((ImageStatusViewHolder) holder).setOptionClickListener(optionClickListener);
                ((ImageStatusViewHolder) holder).setListener2(itemClickListener);
                break;

            case 2031:
                commentsLayoutImage = new ContainerWithCommentsLayout(activity);
                commentsLayoutImage.setId(R.id.containerWithCommentsLayout);
                commentsLayoutImage.setFragmentManager(fragmentManager);
                bodyViewImage = inflater.inflate(R.layout.item_feed_status_image_single, commentsLayoutImage, false);
                commentsLayoutImage.setContainerView(bodyViewImage);
                holder = new ImageStatusViewHolder(commentsLayoutImage);
                holder.setFeedPosition(viewType);
                ((ImageStatusViewHolder) holder).setOptionClickListener(optionClickListener);
                ((ImageStatusViewHolder) holder).setListener2(itemClickListener);
                break;
            // Healthcare Extended - Blood Glucose Level
            case 4:
                // Codes 4 and 3 inflate the same activity container layout against the parent and
                // give the comment container found inside it the fragment manager; the code is
                // also passed to the holder constructor.
                View glucoseLayout = inflater.inflate(R.layout.item_feed_activity_container, parent, false);
                ContainerWithCommentsLayout commentContainer4 = glucoseLayout.findViewById(R.id.commentContainer);
                commentContainer4.setFragmentManager(fragmentManager);

                holder = new BloodGlucoseViewHolder(glucoseLayout, viewType);
                ((BloodGlucoseViewHolder) holder).setItemClickListener(itemClickListener);
                break;
            // Healthcare Extended - Blood Pressure
            case 3:
                View pressureLayout = inflater.inflate(R.layout.item_feed_activity_container, parent, false);
                ContainerWithCommentsLayout commentContainer3 = pressureLayout.findViewById(R.id.commentContainer);
                commentContainer3.setFragmentManager(fragmentManager);

                holder = new BloodPressureViewHolder(pressureLayout, viewType);
                ((BloodPressureViewHolder) holder).setItemClickListener(itemClickListener);
                break;
            // Healthcare Extended - Steps
            case 6:
                // The steps holder is built on a bare comment container with no body view set
                // here, and receives both the item and the option click listeners.
                ContainerWithCommentsLayout commentsLayout = new ContainerWithCommentsLayout(activity);
                commentsLayout.setId(R.id.commentContainer);
                commentsLayout.setFragmentManager(fragmentManager);
                StepsViewHolder stepsViewHolder = new StepsViewHolder(commentsLayout, 6);
                stepsViewHolder.setItemClickListener(itemClickListener);
                stepsViewHolder.setFeedOptionClickListener(optionClickListener);
                holder = stepsViewHolder;
                break;
            // Step Ranking Feed
            case 16:
                // Codes 16 and 25 share one ranking layout: 16 uses it alone with no comment
                // container, while 25 wraps it in one, which is why 25 is among the codes whose
                // feelings the partial bind can redraw.
                View rankingFeed = inflater.inflate(R.layout.step_ranking_feed_layout, parent, false);
                StepsRankingFeedViewHolder stepsRankingFeedViewHolder = new StepsRankingFeedViewHolder(rankingFeed);
                holder = stepsRankingFeedViewHolder;
                stepsRankingFeedViewHolder.setFeedPosition(16);
                ((StepsRankingFeedViewHolder) holder).setFeedItemClickListener(itemClickListener);
                break;
            // Step ranking with feelings
            case 25:
                rankingFeed = inflater.inflate(R.layout.step_ranking_feed_layout, parent, false);
                commentsLayout = new ContainerWithCommentsLayout(activity);
                commentsLayout.setId(R.id.commentContainer);
                commentsLayout.setFragmentManager(fragmentManager);
                commentsLayout.setContainerView(rankingFeed);
                StepsRankFeelingsViewHolder stepsRankFeelingsViewHolder = new StepsRankFeelingsViewHolder(commentsLayout, 25);
                stepsRankFeelingsViewHolder.setItemClickListener(itemClickListener);
                stepsRankFeelingsViewHolder.setOptionClickListener(optionClickListener);

                holder = stepsRankFeelingsViewHolder;
                break;
            // Activity ranking
            case 26:
                // Codes 26 and 24 likewise share the activity ranking layout, with 26 wrapped in a
                // comment container and 24 left bare.
                View rankingFeedLay = inflater.inflate(R.layout.activity_ranking_feed_layout, parent, false);
                commentsLayout = new ContainerWithCommentsLayout(activity);
                commentsLayout.setId(R.id.commentContainer);
                commentsLayout.setFragmentManager(fragmentManager);
                commentsLayout.setContainerView(rankingFeedLay);
                ActivityRankFeelingViewHolder activityViewHolder = new ActivityRankFeelingViewHolder(commentsLayout, 26);
                activityViewHolder.setItemClickListener(itemClickListener);
                activityViewHolder.setOptionClickListener(optionClickListener);
                holder = activityViewHolder;
                break;
            case 24:
                rankingFeedLay = inflater.inflate(R.layout.activity_ranking_feed_layout, parent, false);
                ActivityRankViewHolder activityRankViewHolder = new ActivityRankViewHolder(rankingFeedLay);
                holder = activityRankViewHolder;
                ((ActivityRankViewHolder) holder).setFeedItemClickListener(itemClickListener);
                break;

            // Tiles
            case 100:
                // From here the tile holders receive the shared actionIdListener and, in several
                // cases, this adapter, instead of the item and option listener pair used by the
                // status cases.
                View tileOneViewEvent = inflater.inflate(R.layout.feed_layout_tile_one_four, parent, false);
                holder = new FeedHolderTypeOne(tileOneViewEvent, glideManager, fragmentManager, actionIdListener);
                holder.setFeedPosition(100);
                break;
            case 106:
                View tileSevenEvent = inflater.inflate(R.layout.feed_layout_tile_seven, parent, false);
                holder = new FeedHolderTypeSeven(tileSevenEvent, glideManager, fragmentManager, actionIdListener, this);
                holder.setFeedPosition(106);
                break;
            case 107:
                View tileEightEvent = inflater.inflate(R.layout.feed_layout_tile_eight, parent, false);
                holder = new FeedHolderTypeEight(tileEightEvent, glideManager, fragmentManager, actionIdListener, this);
                holder.setFeedPosition(107);
                break;

            case 108:
                // Codes 108, 109, 111, 113, 114, 119 and 120 inflate through DataBindingUtil and
                // hand the generated binding to the holder instead of a plain View.
                FeedLayoutTileNineBinding binding = DataBindingUtil.inflate(inflater, R.layout.feed_layout_tile_nine, parent, false);
                holder = new FeedHolderTypeNine(binding, fragmentManager, actionIdListener, screenSize, avatarSize);
                holder.setFeedPosition(108);
                break;
            case 109:
                FeedLayoutTileTenBinding binding10 = DataBindingUtil.inflate(inflater, R.layout.feed_layout_tile_ten, parent, false);
                holder = new FeedHolderTypeTen(binding10, fragmentManager, actionIdListener, screenSize, avatarSize);
                holder.setFeedPosition(109);
                break;
            case 110:
                View badgeLayout = inflater.inflate(R.layout.item_feed_badge_container, parent, false);
                // The badge container names its comment layout R.id.commentsLayout, unlike the
                // commentContainer id that the other inflated containers use, and the badge body
                // is inflated into it here.
                ContainerWithCommentsLayout badgeLayoutImage = badgeLayout.findViewById(R.id.commentsLayout);
                badgeLayoutImage.setFragmentManager(fragmentManager);
                View badgeBodyView = inflater.inflate(R.layout.item_badge_body, badgeLayoutImage, false);
                badgeLayoutImage.setContainerView(badgeBodyView);
                holder = new FeedHolderTypeEleven(badgeLayout, currentProfileId, glideManager, feelingsOutlines, itemClickListener, this);
                holder.setFeedPosition(110);
                break;
            case 111:
                FeedLayoutTileTwelveBinding binding12 = DataBindingUtil.inflate(inflater, R.layout.feed_layout_tile_twelve, parent, false);
                holder = new FeedHolderTypeTwelve(binding12, glideManager, fragmentManager, actionIdListener);
                holder.setFeedPosition(111);
                break;
            case 112:
                View tile13 = inflater.inflate(R.layout.feed_layout_tile_thirteen, parent, false);
                holder = new FeedHolderTypeThirteen(tile13, screenSize, avatarSize, boldTypeface, fragmentManager, glideManager, actionIdListener, this);
                holder.setFeedPosition(112);
                break;
            case 113:
                FeedLayoutTileFourteenBinding binding14 = DataBindingUtil.inflate(inflater, R.layout.feed_layout_tile_fourteen, parent, false);
                holder = new FeedHolderTypeFourteen(binding14, fragmentManager, actionIdListener, getItemClickListener(), screenSize, avatarSize);
                holder.setFeedPosition(113);
                break;
            case 114:
                FeedLayoutTileFifteenBinding binding15 = DataBindingUtil.inflate(inflater, R.layout.feed_layout_tile_fifteen, parent, false);
                holder = new FeedHolderTypeFifteen(binding15, screenSize, avatarSize, fragmentManager, actionIdListener, getItemClickListener());
                holder.setFeedPosition(114);
                break;
            case 115:
                View tile16 = inflater.inflate(R.layout.feed_layout_tile_sixteen, parent, false);
                holder = new FeedHolderTypeSixteen(tile16, screenSize, avatarSize, fragmentManager, actionIdListener, this);
                holder.setFeedPosition(115);
                break;
            case 116:
                View tile17 = inflater.inflate(R.layout.feed_layout_tile_seventeen, parent, false);
                holder = new FeedHolderTypeSeventeen(tile17, screenSize, avatarSize, hoboTypeface, fragmentManager, actionIdListener, this);
                holder.setFeedPosition(116);
                break;

            case 117:
                View viewEighteen = inflater.inflate(R.layout.feed_layout_eighteen, parent, false);
                holder = new FeedHolderTypeEighteen(viewEighteen, screenSize, avatarSize, fragmentManager, actionIdListener);
                holder.setFeedPosition(117);
                break;

            case 118:
                // Codes 118 and 128 share the dynamic container layout; the comment container
                // found in it gets the fragment manager before the holder is built.
                View viewNineteen = inflater.inflate(R.layout.item_feed_dynamic_container, parent, false);
                ContainerWithCommentsLayout commentContainer19 = viewNineteen.findViewById(R.id.commentContainer);
                commentContainer19.setFragmentManager(fragmentManager);
                holder = new FeedHolderTypeNineteen(viewNineteen, 118, screenSize, avatarSize);
                ((FeedHolderTypeNineteen) holder).setItemClickListener(itemClickListener);
                ((FeedHolderTypeNineteen) holder).setOptionClickListener(optionClickListener);
                break;
            case 119:
                FeedLayout20Binding binding20 = DataBindingUtil.inflate(inflater, R.layout.feed_layout_20, parent, false);
                FeedHolderType20 feedHolderType20 = new FeedHolderType20(binding20, 119);
                feedHolderType20.setClickListener(itemClickListener);
                holder = feedHolderType20;
                break;

            case 120:
                FeedLayout21Binding binding21 = DataBindingUtil.inflate(inflater, R.layout.feed_layout_21, parent, false);
                FeedHolderType21 feedHolderType21 = new FeedHolderType21(binding21, 120);
                feedHolderType21.setClickListener(itemClickListener);
                holder = feedHolderType21;
                break;
            case 121:
                // Code 121 inflates the badge holder layout and, like 118 and 128, gives the
                // comment container inside it the fragment manager and wires both listeners.
                View viewTwentyTwo = inflater.inflate(R.layout.item_feed_badge_holder, parent, false);
                ContainerWithCommentsLayout commentContainer22 = viewTwentyTwo.findViewById(R.id.commentContainer);
                commentContainer22.setFragmentManager(fragmentManager);
                holder = new FeedViewHolderTwentyTwo(viewTwentyTwo, 121, screenSize);
                ((FeedViewHolderTwentyTwo) holder).setItemClickListener(itemClickListener);
                ((FeedViewHolderTwentyTwo) holder).setOptionClickListener(optionClickListener);
                break;
            case 122:
                View view23 = inflater.inflate(R.layout.item_feed_twenty_three, parent, false);
                FeedHolderTypeTwentyThree twentyThreeFeed = new FeedHolderTypeTwentyThree(view23, boldTypeface, handler, fragmentManager, actionIdListener, this);
                holder = twentyThreeFeed;
                twentyThreeFeed.setFeedPosition(122);
                break;
            case 128:
                View view29 = inflater.inflate(R.layout.item_feed_dynamic_container, parent, false);
                ContainerWithCommentsLayout feelingsCommentContainer = view29.findViewById(R.id.commentContainer);
                feelingsCommentContainer.setFragmentManager(fragmentManager);
                holder = new FeedHolderTypeTwentyNine(view29, 128, screenSize);
                ((FeedHolderTypeTwentyNine) holder).setItemClickListener(itemClickListener);
                ((FeedHolderTypeTwentyNine) holder).setOptionClickListener(optionClickListener);
                break;
            case 129:
                View view129 = inflater.inflate(R.layout.medicine_missed_feed_layout, parent, false);
                holder = new MedicineMissedViewHolder(view129, fragmentManager, actionIdListener, this);
                ((MedicineMissedViewHolder) holder).setFeedItemClickListener(itemClickListener);
                break;
            case 130:
                View view130 = inflater.inflate(R.layout.fragment_template_fourteen, parent, false);
                FeedViewHolderType31 feedHolder2 = new FeedViewHolderType31(view130, fragmentManager, actionIdListener, this);
                holder = feedHolder2;
                ((FeedViewHolderType31) holder).setItemClickListener(itemClickListener);
                break;
            case 131:
                View view131 = inflater.inflate(R.layout.feed_invitation_list_layout, parent, false);
                // This holder is the only one bound with its position as well as the feed.
                InvitationListViewHolder viewHolder = new InvitationListViewHolder(view131, fragmentManager, actionIdListener);
                holder = viewHolder;
                viewHolder.setFeedItemClickListener(itemClickListener);
                break;
            case 132:
                View coinRewardTileView = inflater.inflate(R.layout.reward_tile_with_carecoins, parent, false);
                CoinRewardViewHolder coinRewardViewHolder = new CoinRewardViewHolder(coinRewardTileView, fragmentManager, actionIdListener, screenSize);
                holder = coinRewardViewHolder;
                coinRewardViewHolder.setItemClickListener(itemClickListener);
                break;
            case 134:
                View messageTileView = inflater.inflate(R.layout.one_message_action_layout, parent, false);
                SingleMessageActionViewHolder messageViewHolder = new SingleMessageActionViewHolder(messageTileView, fragmentManager, actionIdListener, this);
                holder = messageViewHolder;
                messageViewHolder.setFeedItemClickListener(itemClickListener);
                break;
            case 135:
                View tile36 = inflater.inflate(R.layout.feed_layout_tile_thirty_six, parent, false);
                holder = new FeedHolderTypeThirtySix(tile36, screenSize, avatarSize, fragmentManager, actionIdListener, getItemClickListener());
                holder.setFeedPosition(135);
                break;


            case 90: {
                View view = inflater.inflate(R.layout.feed_footer_view, parent, false);
                holder = new FooterViewHolder(view);
                holder.setFeedPosition(90);
                break;
            }
            case 98: {
                // pageChangeListener is read at this moment, so it must be set before the first
                // code-98 item is created for the holder to receive it.
                holder = new HorizontalFeedViewHolder(inflater.inflate(R.layout.feed_scrollable_feed, parent, false), fragmentManager, pageChangeListener);
                break;
            }
            case 97: {
                View view = inflater.inflate(R.layout.feed_scrollable_no_index, parent, false);
                holder = new HorizontalNoIndexFeedViewHolder(view, fragmentManager);
                ((HorizontalNoIndexFeedViewHolder) holder).setItemClickListener(itemClickListener);
                ((HorizontalNoIndexFeedViewHolder) holder).setActionListeners(getActionIdListener());
                break;
            }
            case 89: {
                View newStatus = inflater.inflate(R.layout.new_status_layout, parent, false);
                holder = new StatusControlViewHolder(newStatus);
                holder.setFeedPosition(89);
                break;
            }
            default: {
                // Any code without a case, including -1 for an out-of-range position, gets an
                // UnknownViewHolder; the last else branch of onBindViewHolder casts to this class.
                View view = inflater.inflate(R.layout.roboto_single_line_item_centered, parent, false);
                holder = new UnknownViewHolder(view, this);
            }
        }
        // Stored for every holder, repeating the per-case calls with the same value; both bind
        // methods dispatch on this stored code, not on the current viewType.
        holder.setFeedPosition(viewType);
        holder.setActivity(activity);
        return holder;
    }

    /**
     * Out-of-range indexes, including RecyclerView.NO_POSITION (-1), are ignored, which the posted
     * removals in onBindViewHolder rely on when a holder no longer has a position.
     */
    public void removeFeedAt(int index) {
        if (index > -1) {
            if (index < feeds.size()) {
                feeds.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * Drops every feed from the given source, decrypts each remaining feed again with the current
     * local families, and then redraws the whole list.
     */
    public void removeFeedsBySourceProfile(final String sourceProfileId) {
        Iterator<ProfileFeed> iterator = feeds.iterator();
        while (iterator.hasNext()) {
            ProfileFeed feed = iterator.next();
            if (feed.getSourceProfileID().equals(sourceProfileId)) {
                iterator.remove();
            } else {
                FeedHelper.decryptFeed(activity, feed, localFamilies);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the last item is examined, so a loading footer anywhere else stays; the cached footer
     * object is kept for reuse.
     */
    public void removeLoadingFeed() {
        if (feeds == null) {
            return;
        }
        int index = feeds.size() - 1;

        if (feeds.size() > 0) {
            ProfileFeed feed = feeds.get(index);
            if (feed.ActivityType == 90) {
                feeds.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * Applies action 4 through performFeedAction to the first feed with this profile feed id, with
     * removal enabled: the feed either advances to its next content, or gets status 4 and, when it
     * has a time-line log id, is removed from the list.
     */
    public void markFeedStatusById(String profileFeedID) {
        if (UtilCommon.isNullOrBlank(profileFeedID)) {
            return;
        }
        int index = -1;
        for (int i = 0; i < feeds.size(); i++) {
            ProfileFeed feed = feeds.get(i);
            if (!UtilCommon.isNullOrBlank(feed.getProfileFeedId()) && feed.getProfileFeedId().equals(profileFeedID)) {
                index = i;
                break;
            }
        }
        if (index != -1) {

            performFeedAction(null, index, feeds.get(index), 4, false, true);
        }
    }

    /**
     * index must be a valid position, or get throws; the payload makes the partial bind redraw
     * only the feelings area.
     */
    public void setFeelingsAt(int index, FeelingsCollection feelingsCollection) {
        ProfileFeed feed = feeds.get(index);
        feed.setFeelingsComments(feelingsCollection);
        notifyItemChanged(index, feelingsCollection);
    }

    /**
     * Same update as updateFeelingsCollectionAsync but notifies directly instead of posting, so it
     * belongs on the main thread.
     */
    public void updateFeelingsByLogId(final String timeLineLogId, final FeelingsCollection feelingsCollection) {
        if (UtilCommon.isNullOrBlank(timeLineLogId)) {
            return;
        }
        for (int i = 0; i < feeds.size(); i++) {
            ProfileFeed feed = feeds.get(i);
            if (UtilCommon.isNullOrBlank(feed.getTimeLineLogID())) {
                continue;
            }
            if (timeLineLogId.equals(feed.getTimeLineLogID())) {
                feed.setFeelingsComments(feelingsCollection);
                notifyItemChanged(i, feelingsCollection);
                break;
            }
        }
    }

    /**
     * Clears the list and refills it with profileFeeds, putting a local feed at the top first on
     * the first page. The incoming feeds are added as given, without the source filtering or
     * decryption the constructor applies, and the whole list is redrawn.
     */
    public void replaceFeeds(ArrayList<ProfileFeed> profileFeeds, boolean isFirstPage) {
        if (feeds != null) {
            feeds.clear();
            if (isFirstPage) {
                // in my feed if target profile id is different from current profile id we are seeing someone else's feed
                ProfileFeed localFeed = FeedHelper.createLocalFeed(GlobalCache.CurrentProfileID);
                // The sharing type is 0 when targetProfileId is blank or equals currentProfileId,
                // and 5 otherwise.
                localFeed.setSharingType(UtilCommon.isNullOrBlank(targetProfileId) || targetProfileId.equals(currentProfileId) ? 0 : 5);
                // Since the type set above is only 0 or 5, the local feed targets targetProfileId
                // for 5 and GlobalCache.CurrentProfileID for 0. Example: target A while current B
                // gives type 5 and target A.
                String sourceProfileId = localFeed.getSharingType() == 5
                        || localFeed.getSharingType() == 6 ?
                        targetProfileId : GlobalCache.CurrentProfileID;
                localFeed.setTargetProfileID(sourceProfileId);
                feeds.add(localFeed);
            }
            feeds.addAll(profileFeeds);
            notifyDataSetChanged();
        }
    }

    /**
     * Refreshes the cached unit state for the two keys it knows and redraws the whole list for any
     * key; a null key throws NullPointerException, as a switch on a null String does.
     */
    public void onSettingChanged(String settingsKey) {
        // only the blood glucose and distance settings affect the feed
        switch (settingsKey) {
            case "SETTINGS_KEY_BLOODGLUCOSE":
                GlucoseHelper.enabled = GlucoseHelper.isMgPerDlUnit(activity, currentProfileId);
                break;
            case "SETTINGS_KEY_DISTANCE":
                distanceUnit = AppSetting.getSettingsValue(activity, currentProfileId, "SETTINGS_KEY_DISTANCE");
                break;
        }
        notifyDataSetChanged();
    }

    /**
     * Moves the current user's feeling on the feed with this time-line log id to feelingType,
     * adjusts the total counts, sends the change through feedHelper.updateFeeling and redraws only
     * the feelings area. A zero feelingType or a blank id does nothing.
     */
    public void changeMyFeeling(int feelingType, String timeLineLogId) {
        if (UtilCommon.isNullOrBlank(timeLineLogId) || feelingType == 0) {
            return;
        }
        int index = -1;
        int oldFeelingType = 0;
        for (int i = 0; i < feeds.size(); i++) {
            ProfileFeed feed = feeds.get(i);
            if (UtilCommon.isNullOrBlank(feed.getTimeLineLogID())) {
                continue;
            }
            if (feed.getTimeLineLogID().equals(timeLineLogId)) {
                index = i;
                FeelingsCollection feelingsCollection = feed.getFeelingsComments();
                // No earlier feeling counts as type 0, which selects the add-only branch below.
                oldFeelingType = feelingsCollection.getMyFeelings() != null ? feelingsCollection.getMyFeelings().getFeelingsType() : 0;
                // With an earlier feeling, the new type gains one and the old loses one: changing
                // from type 2 to 5 adds 1 to type 5 and subtracts 1 from type 2. Picking the same
                // type again adds and subtracts on that type, leaving its total unchanged.
                if (oldFeelingType != 0) {
                    feelingsCollection.increaseDecreaseTotalFeelingsCount(feelingType, 1);
                    feelingsCollection.increaseDecreaseTotalFeelingsCount(oldFeelingType, -1);
                } else {
                    feelingsCollection.increaseDecreaseTotalFeelingsCount(feelingType, 1);
                }
                break;
            }
        }
        if (index != -1) {
            ProfileFeed feed = feeds.get(index);
            TimeLineLog timeLineLog = FeedHelper.toTimeLineLog(feed);
            // Sent with the active profile from GlobalCache, a fixed 1, and type codes derived
            // from the time-line log form of the feed; the collection passed is the one whose
            // counts were just changed.
            feedHelper.updateFeeling(GlobalCache.getInstance(activity).getCurrentProfile().getProfileID(),
                    feelingType, feed.getFeelingsComments(), feed.getTimeLineLogID(), 1,
                    feed.getSourceProfileID(), FeedHelper.getFeedTypeCode(timeLineLog.ActivityType, timeLineLog.getDynamicFeedType()), feed.getSharingType(),
                    FeedHelper.getFeedSourceId(feed), timeLineLog.getTagsWith());
            notifyItemChanged(index, feed.getFeelingsComments());
        }
    }

    /**
     * Applies the feelings of a shared feed, one with sharing type 5 and at least one share-with
     * entry, to the cached feed file named by the first entry's id and to the matching feed in the
     * adapter. JSON that does not parse, or a feed that fails these checks, is ignored.
     */
    public void updateSharedFeedFromJson(String json) {
        ProfileFeed feed = ProfileFeed.setJson(json);
        if (feed == null) {
            return;
        }
        if (feed.getSharingType() != 5) {
            return;
        }
        if (feed.getShareWithDetails() == null || feed.getShareWithDetails().isEmpty()) {
            return;
        }
        if (!UtilCommon.isNullOrBlank(feed.getShareWithDetails().get(0).id)) {
            // Only the first share-with entry names the cached file, and a blank id there skips
            // both the file update and the adapter update below.
            String feedId = feed.getShareWithDetails().get(0).id;
            String feedText = FileUtils.readFileText(AppFileManager.getInstance(activity).getFeedTextFile(feedId));
            if (!UtilCommon.isNullOrBlank(feedText)) {
                // This local list shadows the feeds field only inside this block; it holds the
                // feeds read from the file, which are updated and saved back.
                ArrayList<ProfileFeed> feeds = ProfileFeed.getProfileFeeds(feedText);
                for (int j = 0; j < feeds.size(); j++) {
                    if (!UtilCommon.isNullOrBlank(feed.getTimeLineLogID()) && !UtilCommon.isNullOrBlank(feeds.get(j).getTimeLineLogID())) {
                        if (feeds.get(j).getTimeLineLogID().equals(feed.getTimeLineLogID())) {
                            feeds.get(j).setFeelingsComments(feed.getFeelingsComments());
                            break;
                        }
                    }
                }
                // The file is rewritten even when none of its feeds matched.
                AppFileManager.getInstance(activity).saveFeedText(feedId, ProfileFeed.getJson(feeds));
            }
            // Here feeds again means the adapter's field, since the local list is out of scope;
            // only the first matching feed is updated and fully rebound.
            for (int i = 0; i < feeds.size(); i++) {
                if (!UtilCommon.isNullOrBlank(feed.getTimeLineLogID()) && !UtilCommon.isNullOrBlank(feeds.get(i).getTimeLineLogID())) {
                    if (feeds.get(i).getTimeLineLogID().equals(feed.getTimeLineLogID())) {
                        feeds.get(i).setFeelingsComments(feed.getFeelingsComments());
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same two-step update as updateSharedFeedFromJson without the sharing-type checks: the cached
     * file for fileTag gets the feed's feelings, then the matching adapter item is updated.
     */
    public void updateFeedInFile(String fileTag, String feedJson) {
        ProfileFeed feed = ProfileFeed.setJson(feedJson);
        if (feed == null) {
            return;
        }
        String feedText = FileUtils.readFileText(AppFileManager.getInstance(activity).getFeedTextFile(fileTag));
        if (!UtilCommon.isNullOrBlank(feedText)) {
            ArrayList<ProfileFeed> feeds = ProfileFeed.getProfileFeeds(feedText);
            for (int j = 0; j < feeds.size(); j++) {
                if (!UtilCommon.isNullOrBlank(feed.getTimeLineLogID()) && !UtilCommon.isNullOrBlank(feeds.get(j).getTimeLineLogID())) {
                    if (feeds.get(j).getTimeLineLogID().equals(feed.getTimeLineLogID())) {
                        feeds.get(j).setFeelingsComments(feed.getFeelingsComments());
                        break;
                    }
                }
            }
            AppFileManager.getInstance(activity).saveFeedText(fileTag, ProfileFeed.getJson(feeds));
        }

        // The adapter list is updated even when the cached file was missing or empty.
        for (int i = 0; i < feeds.size(); i++) {
            if (!UtilCommon.isNullOrBlank(feed.getTimeLineLogID()) && !UtilCommon.isNullOrBlank(feeds.get(i).getTimeLineLogID())) {
                if (feeds.get(i).getTimeLineLogID().equals(feed.getTimeLineLogID())) {
                    feeds.get(i).setFeelingsComments(feed.getFeelingsComments());
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Advances or closes a feed after the user acts on it. TopAction moves to the next content; if
     * one exists the feed gets status 1 and is redrawn. Otherwise action 2 steps TopAction back
     * and keeps the item with status 2, and any other action sets the status and either removes
     * the item or restores TopAction and redraws it. Unless takeOnlyNotify is set, a changed
     * status on a non-local feed with a profile feed id is synced through FeedManager.
     */
    public void performFeedAction(View feedItemView, int index, ProfileFeed feed, int action, boolean takeOnlyNotify, boolean notifyChangeForCurrentPosition) {

        // Read before any change so the sync test below can tell whether the action changed the
        // status.
        int previousAction = feed.getStatus();
        // An index outside the list ends the call before the view is disabled or the feed changed.
        if (index < 0 || getItemCount() <= index)
            return;
        try {
            // The view is disabled while the change runs and re-enabled in the finally block,
            // which also covers the early return inside the try.
            if (feedItemView != null) {
                feedItemView.setEnabled(false);
            }
            ProfileFeed feedToBeModified = feed;
            // The action time is stamped even on paths that later return without touching the
            // list.
            feedToBeModified.ActionPerformedDateTime = new Date();
            feedToBeModified.TopAction++;
            int contentSize = feedToBeModified.FeedContents.size();
            // TopAction has already been incremented, so this is the index of the content that
            // would show next.
            int nextTopAction = feedToBeModified.TopAction;

            // Example: with three contents and TopAction 0, TopAction becomes 1 and 3 > 1, so the
            // feed shows content 1 with status 1. From TopAction 2 it becomes 3, 3 > 3 fails, and
            // the branches below apply.
            if (contentSize > nextTopAction) {
                feedToBeModified.Status = 1;
                new Handler().postDelayed(() -> notifyItemChanged(index), 100);
            } else if (action == 2) {
                feedToBeModified.TopAction = nextTopAction - 1;
                feedToBeModified.Status = action;
                new Handler().postDelayed(() -> notifyItemChanged(index), 100);
            } else {
                // feed and the list entry at index may differ, and the entry at index is used only
                // for its ids; a null time-line log id there ends the call without removing,
                // redrawing or syncing.
                feedToBeModified.Status = action;
                ProfileFeed feedFromArrayList = this.feeds.get(index);
                if (feedFromArrayList.getTimeLineLogID() == null) {
                    return;
                }
                if (notifyChangeForCurrentPosition) {
                    // Removal goes by the feed's time-line log id rather than by index, so it
                    // takes the item that currently has that id; when none has it, nothing is
                    // removed.
                    int actionIndex = findPositionByTimeLineLogId(feed.getTimeLineLogID());
                    if (actionIndex != -1) {
                        feeds.remove(actionIndex);
                        // The list shrinks at once, while the removal notice is posted 100 ms
                        // later.
                        new Handler().postDelayed(() -> notifyItemRemoved(actionIndex), 100);
                    }
                } else {
                    // Restoring TopAction leaves the last content shown with the new status; a
                    // redraw follows only if the status actually changed.
                    feedToBeModified.TopAction--;
                    if (previousAction != feedToBeModified.getStatus()) {
                        if (!UtilCommon.isNullOrBlank(feedFromArrayList.getProfileFeedId())
                                && !UtilCommon.isNullOrBlank(feedToBeModified.getProfileFeedId())
                                && feedFromArrayList.getProfileFeedId().equals(feedToBeModified.getProfileFeedId())) {
                            // When the ids agree the item at index is redrawn; otherwise the feed
                            // is looked up by its profile feed id and the first match is redrawn.
                            new Handler().postDelayed(() -> notifyItemChanged(index), 100);
                        } else {
                            refreshFeedByProfileId(feedToBeModified.getProfileFeedId());
                        }
                    }
                }
            }

            // Sync is skipped when only a local update was asked for, when the status is
            // unchanged, when there is no profile feed id, or for local feeds such as the loading
            // footer.
            if (takeOnlyNotify || previousAction == feedToBeModified.getStatus()
                    || UtilCommon.isNullOrBlank(feedToBeModified.getProfileFeedId())
                    || feedToBeModified.isLocalFeed()) {
                return;
            }
            FeedManager.getInstance(activity).syncProfileFeed(feedToBeModified);
        } finally {
            if (feedItemView != null) {
                feedItemView.setEnabled(true);
            }
        }
    }

    /**
     * Moves the feed with this time-line log id to its next content, or sets action as its status
     * when no content follows, then redraws it. Unlike performFeedAction it never removes the
     * item, and it syncs whenever the feed has a profile feed id, local or not.
     */
    public void setFeedStatusByLogId(String timeLogId, int action) {
        int index = findPositionByTimeLineLogId(timeLogId);
        if (index == -1) {
            return;
        }

        ProfileFeed feedToBeModified = feeds.get(index);
        if (feedToBeModified.getFeedContents() == null) {
            feedToBeModified.setStatus(action);
        } else {
            // The check comes before the increment: with two contents and TopAction 0, 2 > 1 so
            // TopAction becomes 1 with status 1; the next call sees 2 > 2 fail and sets the status
            // to action, leaving TopAction at 1. Null contents go straight to setting the status.
            if (feedToBeModified.getFeedContents().size() > feedToBeModified.getTopAction() + 1) {
                feedToBeModified.setTopAction(feedToBeModified.getTopAction() + 1);
                feedToBeModified.setStatus(1);
            } else {
                feedToBeModified.setStatus(action);
            }
        }

        notifyItemChanged(index);
        if (!UtilCommon.isNullOrBlank(feedToBeModified.getProfileFeedId())) {
            FeedManager.getInstance(activity).syncProfileFeed(feedToBeModified);
        }
    }

    /**
     * Same steps as setFeedStatusByLogId, with the feed found by its profile feed id.
     */
    public void setFeedStatusByProfileId(String profileFeedId, int action) {
        int index = findPositionByProfileId(profileFeedId);
        if (index == -1) {
            return;
        }

        ProfileFeed feedToBeModified = feeds.get(index);
        if (feedToBeModified.getFeedContents() == null) {
            feedToBeModified.setStatus(action);
        } else {
            if (feedToBeModified.getFeedContents().size() > feedToBeModified.getTopAction() + 1) {
                feedToBeModified.setTopAction(feedToBeModified.getTopAction() + 1);
                feedToBeModified.setStatus(1);
            } else {
                feedToBeModified.setStatus(action);
            }
        }
        notifyItemChanged(index);
        if (!UtilCommon.isNullOrBlank(feedToBeModified.getProfileFeedId())) {
            FeedManager.getInstance(activity).syncProfileFeed(feedToBeModified);
        }
    }

    /**
     * Asks the holder at position to show or hide its write-comment section through a type-200
     * PayLoad, which the partial bind handles without a full rebind; positions outside the list
     * are ignored.
     */
    @Override
    public void setCommentVisible(int position, boolean isVisible) {
        if (position < 0) {
            return;
        }
        if (position >= feeds.size()) {
            return;
        }

        PayLoad payLoad = new PayLoad<>(200, isVisible);
        notifyItemChanged(position, payLoad);
    }

    /**
     * Returns true only when the item's template code is one of the listed comment-capable codes
     * and the feed has a profile feed id; it does not look at the current state of any comment
     * section.
     */
    @Override
    public boolean isCommentVisible(int position) {
        if (position < 0) {
            return false;
        }
        int feedPosition = getItemViewType(position);
        boolean isSupportedFeed = feedPosition == 1 ||
                feedPosition == 203100 ||
                feedPosition == 203101 ||
                feedPosition == 203102 ||
                feedPosition == 203103 ||
                feedPosition == 201 ||
                feedPosition == 204 ||
                feedPosition == 205 ||
                feedPosition == 202 ||
                feedPosition == 2034 ||
                feedPosition == 2035 ||
                feedPosition == 2032 ||
                feedPosition == 2031 ||
                feedPosition == 4 ||
                feedPosition == 3 ||
                feedPosition == 6 ||
                feedPosition == 25 ||
                feedPosition == 26 ||
                feedPosition == 110 ||
                feedPosition == 118 ||
                feedPosition == 121 ||
                feedPosition == 128;

        // A position past the end gives false here; getItemViewType has already returned -1 for
        // it.
        boolean hasPostId = position < feeds.size() && !UtilCommon.isNullOrBlank(feeds.get(position).getProfileFeedId());
        return isSupportedFeed && hasPostId;
    }

    /**
     * Sends a type-201 PayLoad carrying true, which makes the partial bind clear focus from the
     * comment sender of the holder at position.
     */
    @Override
    public void toggleComments(int position) {
        if (position < 0) {
            return;
        }
        if (position >= feeds.size()) {
            return;
        }

        PayLoad payLoad = new PayLoad<>(201, true);
        notifyItemChanged(position, payLoad);
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    /**
     * The template code comes from BaseFragmentDagger_MembersInjector.resolveFeedTemplateCode, so
     * a feed's view type can change when its fields change; -1 for an out-of-range position ends
     * in the UnknownViewHolder case.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= 0 && position < feeds.size()) {
            ProfileFeed feed = feeds.get(position);
            return BaseFragmentDagger_MembersInjector.resolveFeedTemplateCode(feed);
        } else {
            return -1;
        }
    }

    /**
     * Full bind. A feed with a blank source id, or one whose source matches no local family and
     * whose source info is missing or of type 6, is removed; any other feed is removed only when
     * it is closed. The feed is then bound through the holder class fixed by the stored code, and
     * any exception is logged and the feed closed with action 6.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        FeedBaseViewHolder holder = (FeedBaseViewHolder) viewHolder;
        final ProfileFeed feed = feeds.get(position);

        try {
            FamLocal matchedFamily = FamLocal.getMatchedFam(activity, localFamilies, feed.getSourceProfileID());
            if (UtilCommon.isNullOrBlank(feed.getSourceProfileID())) {
                // Removal is posted to the main looper because RecyclerView rejects adapter
                // changes while it is binding; the position is read when the post runs, and a
                // holder without a position yields -1, which removeFeedAt ignores. The current
                // bind still goes on.
                new Handler(Looper.getMainLooper()).post(() -> removeFeedAt(holder.getAdapterPosition()));
            } else if (matchedFamily != null || (feed.getSourceProfileInfo() != null && feed.getSourceProfileInfo().type != 6)) {
                if (BaseFragmentDagger_MembersInjector.isClosedFeed(feed)) {
                    new Handler(Looper.getMainLooper()).post(() -> removeFeedAt(holder.getAdapterPosition()));
                }
            } else {
                new Handler(Looper.getMainLooper()).post(() -> removeFeedAt(holder.getAdapterPosition()));
            }


            // Missing contents become an empty list so holders can call size and iterate without a
            // null check.
            if (feed.FeedContents == null) {
                feed.FeedContents = new ArrayList<FeedContent>();
            }

            // Dispatch uses the code stored at creation, so each cast matches the class that
            // onCreateViewHolder built for that code.
            if (holder.getFeedPosition() == 203100 ||
                    holder.getFeedPosition() == 203101 ||
                    holder.getFeedPosition() == 203102 ||
                    holder.getFeedPosition() == 203103) {
                ((StatusViewHolderExtended) holder).bindFeed(activity, feed, localFamilies, feelingsOutlines, showComments, mode);

            } else if (holder.getFeedPosition() == 201) {
                ((WebUrlStatusViewHolder) holder).bindFeed(this.activity, feed, localFamilies, feelingsOutlines, showComments, mode);

            } else //Google Maps
                if (holder.getFeedPosition() == 204) {
                    ((MapStatusViewHolder) holder).bindFeed(this.activity, feed, localFamilies, feelingsOutlines, showComments, mode);

                } else //Status only
                if (holder.getFeedPosition() == 205) {
                    ((BaseStatusViewHolder) holder).bindFeed(this.activity, feed, localFamilies, feelingsOutlines, showComments, mode);

                } else //Audio
                if (holder.getFeedPosition() == 202) {
                    ((AudioStatusViewHolder) holder).bindFeed(this.activity, feed, localFamilies, feelingsOutlines, showComments, mode);

                } else if (holder.getFeedPosition() == 2035 ||
                        holder.getFeedPosition() == 2034 ||
                        holder.getFeedPosition() == 2031 ||
                        holder.getFeedPosition() == 2032) {
                    ((ImageStatusViewHolder) holder).bindFeed(this.activity, feed, localFamilies, feelingsOutlines, showComments, mode);

                } else if (holder.getFeedPosition() == 4) {
                    ((BloodGlucoseViewHolder) holder).bindFeed(feed, localFamilies, feelingsOutlines);
                } else if (holder.getFeedPosition() == 3) {
                    ((BloodPressureViewHolder) holder).bindFeed(feed, localFamilies, feelingsOutlines);
                } else if (holder.getFeedPosition() == 6) {
                    ((StepsViewHolder) holder).bindStepFeed(feed, localFamilies, distanceUnit, feelingsOutlines);
                } else if (holder.getFeedPosition() == 16) {
                    ((StepsRankingFeedViewHolder) holder).bindRanks(feed, localFamilies);
                } else if (holder.getFeedPosition() == 25) {
                    ((StepsRankFeelingsViewHolder) holder).bindFeed(feed, localFamilies, feelingsOutlines);
                } else if (holder.getFeedPosition() == 26) {
                    ((ActivityRankFeelingViewHolder) holder).bindFeed(feed, localFamilies, feelingsOutlines);
                } else if (holder.getFeedPosition() == 24) {
                    ActivityRankViewHolder activityRankViewHolder = (ActivityRankViewHolder) holder;
                    activityRankViewHolder.profileFeed = feed;
                    RanksInfo ranksInfo;
                    // the parsed ranks are cached on the feed
                    if (feed.getEventContentObject() == null) {
                        // Ranks are parsed from the event content once and kept on the feed; a
                        // parse that returns null is stored as null, so the parse is tried again
                        // on the next bind and nothing is drawn meanwhile.
                        ranksInfo = RanksInfo.getRanksInfoFromJsonString(feed.getEventContent());
                        feed.setEventContentObject(ranksInfo);
                    } else {
                        ranksInfo = (RanksInfo) feed.getEventContentObject();
                    }
                    if (ranksInfo != null) {
                        activityRankViewHolder.activityRankView.bindRankInfo(localFamilies, ranksInfo, true, 24);
                    }
                } else if (holder.getFeedPosition() == 100) {
                    ((FeedHolderTypeOne) holder).bindData(feed, localFamilies);
                } else if (holder.getFeedPosition() == 106) {
                    ((FeedHolderTypeSeven) holder).bindData(feed, localFamilies);
                } else if (holder.getFeedPosition() == 107) {
                    ((FeedHolderTypeEight) holder).bindData(feed, localFamilies);
                } else if (holder.getFeedPosition() == 108) {
                    ((FeedHolderTypeNine) holder).bindData(feed, localFamilies);
                } else if (holder.getFeedPosition() == 109) {
                    ((FeedHolderTypeTen) holder).bindFeed(feed, localFamilies);
                } else if (holder.getFeedPosition() == 110) {
                    ((FeedHolderTypeEleven) holder).bindFeed(feed, localFamilies);
                } else if (holder.getFeedPosition() == 111) {
                    ((FeedHolderTypeTwelve) holder).bind(feed, localFamilies);
                } else if (holder.getFeedPosition() == 112) {
                    ((FeedHolderTypeThirteen) holder).bindFeed(feed, localFamilies);
                } else if (holder.getFeedPosition() == 113) {
                    ((FeedHolderTypeFourteen) holder).bindFeed(feed, localFamilies, mode);
                } else if (holder.getFeedPosition() == 114) {
                    ((FeedHolderTypeFifteen) holder).bindFeed(feed, localFamilies);
                } else if (holder.getFeedPosition() == 90) {
                    FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                    footerViewHolder.bindFeed(feed);
                } else if (holder.getFeedPosition() == 115) {
                    ((FeedHolderTypeSixteen) holder).bindData(feed, localFamilies);
                } else if (holder.getFeedPosition() == 116) {
                    ((FeedHolderTypeSeventeen) holder).bindData(feed, localFamilies);
                } else if (holder.getFeedPosition() == 117) {
                    ((FeedHolderTypeEighteen) holder).bindFeed(feed, localFamilies);
                } else if (holder.getFeedPosition() == 118) {
                    ((FeedHolderTypeNineteen) holder).bindData(feed, showComments, localFamilies, feelingsOutlines);
                } else if (holder.getFeedPosition() == 119) {
                    ((FeedHolderType20) holder).bindTileImage(feed, screenSize);
                } else if (holder.getFeedPosition() == 120) {
                    ((FeedHolderType21) holder).bindTileImage(feed, screenSize);
                } else if (holder.getFeedPosition() == 121) {
                    ((FeedViewHolderTwentyTwo) holder).bindFeed(feed, localFamilies, feelingsOutlines, showComments);
                } else if (holder.getFeedPosition() == 122) {
                    ((FeedHolderTypeTwentyThree) holder).bind(feed, localFamilies);
                } else if (holder.getFeedPosition() == 128) {
                    ((FeedHolderTypeTwentyNine) holder).bindFeed(feed, localFamilies, feelingsOutlines);
                } else if (holder.getFeedPosition() == 98) {
                    ((HorizontalFeedViewHolder) holder).bindFeed(feed);
                } else if (holder.getFeedPosition() == 129) {
                    ((MedicineMissedViewHolder) holder).bindFeed(feed, localFamilies);
                } else if (holder.getFeedPosition() == 130) {
                    ((FeedViewHolderType31) holder).bind(feed, localFamilies);
                } else if (holder.getFeedPosition() == 131) {
                    ((InvitationListViewHolder) holder).bindFeed(feed, position, localFamilies);
                } else if (holder.getFeedPosition() == 132) {
                    ((CoinRewardViewHolder) holder).bindData(feed, localFamilies);
                } else if (holder.getFeedPosition() == 134) {
                    ((SingleMessageActionViewHolder) holder).bind(feed, localFamilies);
                } else if (holder.getFeedPosition() == 135) {
                    ((FeedHolderTypeThirtySix) holder).bindFeed(feed, localFamilies);
                }
                // scrollable feed without index
                else if (holder.getFeedPosition() == 97) {
                    ((HorizontalNoIndexFeedViewHolder) holder).bindFeed(feed, localFamilies, activeFamilyProfiles);

                } else if (holder.getFeedPosition() == 89) {
                    ((StatusControlViewHolder) holder).bindProfile(GlobalCache.getInstance(activity).getCurrentProfile(), feed, mode);
                } else {
                    ((UnknownViewHolder) holder).logUnknownItem(feed);
                }
        } catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.logErrorException("FeedViewerAdapter", ex);
            // Action 6 with removal enabled advances the feed to its next content or, with none
            // left and a time-line log id present, removes it from the list.
            performFeedAction(holder.itemView, position, feed, 6, false, true);
        }
    }

    // updates only the part of a feed item named by the payload
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position, List payloads) {
        // Partial bind. Only the first payload is examined: a FeelingsCollection redraws feelings
        // from that collection, the string FEELING_UPDATE redraws them from the feed's stored
        // collection, a PayLoad of type 200 or 201 changes the comment sender, and anything else,
        // or no payload at all, falls back to the full bind.
        FeedBaseViewHolder holder = (FeedBaseViewHolder) holder1;
        if (!payloads.isEmpty()) {
            if (payloads.get(0) instanceof FeelingsCollection) {
                try {
                    ProfileFeed feed = feeds.get(position);
                    // A holder that is a BaseStatusViewHolder instance takes this branch whatever
                    // its code; the other listed codes reach the container of their own class, and
                    // codes not listed are left as they are.
                    if (holder instanceof BaseStatusViewHolder) {
                        ((BaseStatusViewHolder) holder).containerLayout.setFeelings((FeelingsCollection) payloads.get(0), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    } else if (holder.getFeedPosition() == 4) {
                        ((BloodGlucoseViewHolder) holder).commentContainer.setFeelings((FeelingsCollection) payloads.get(0), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    } else if (holder.getFeedPosition() == 3) {
                        ((BloodPressureViewHolder) holder).commentContainer.setFeelings((FeelingsCollection) payloads.get(0), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    } else if (holder.getFeedPosition() == 6) {
                        ((StepsViewHolder) holder).commentContainer.setFeelings((FeelingsCollection) payloads.get(0), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    } else if (holder.getFeedPosition() == 25) {
                        ((StepsRankFeelingsViewHolder) holder).commentContainer.setFeelings((FeelingsCollection) payloads.get(0), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    } else if (holder.getFeedPosition() == 26) {
                        ((ActivityRankFeelingViewHolder) holder).commentContainer.setFeelings((FeelingsCollection) payloads.get(0), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    } else if (holder.getFeedPosition() == 110) {
                        ((FeedHolderTypeEleven) holder).getCommentsLayout().setFeelings((FeelingsCollection) payloads.get(0), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    } else if (holder.getFeedPosition() == 118) {
                        ((FeedHolderTypeNineteen) holder).commentContainer.setFeelings((FeelingsCollection) payloads.get(0), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    } else if (holder.getFeedPosition() == 121) {
                        ((FeedViewHolderTwentyTwo) holder).commentContainer.setFeelings((FeelingsCollection) payloads.get(0), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    } else if (holder.getFeedPosition() == 128) {
                        ((FeedHolderTypeTwentyNine) holder).commentContainer.setFeelings((FeelingsCollection) payloads.get(0), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    }
                } catch (Exception ex) {
                    // The feed is fetched again for the error path because the one in the try
                    // block is out of scope here.
                    final ProfileFeed feed = feeds.get(position);
                    BaseFragmentDagger_MembersInjector.logErrorException("FeedViewerAdapter", ex);
                    performFeedAction(holder.itemView, position, feed, 6, false, true);
                }
            } else if ((payloads.get(0)).equals("FEELING_UPDATE")) {
                try {
                    // Same branches as above, but the collection comes from the feed itself, so
                    // the payload only signals that it changed.
                    ProfileFeed feed = feeds.get(position);
                    if (holder instanceof BaseStatusViewHolder) {
                        ((BaseStatusViewHolder) holder).containerLayout.setFeelings(feed.getFeelingsComments(), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    } else if (holder.getFeedPosition() == 4) {
                        ((BloodGlucoseViewHolder) holder).commentContainer.setFeelings(feed.getFeelingsComments(), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    } else if (holder.getFeedPosition() == 3) {
                        ((BloodPressureViewHolder) holder).commentContainer.setFeelings(feed.getFeelingsComments(), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    } else if (holder.getFeedPosition() == 6) {
                        ((StepsViewHolder) holder).commentContainer.setFeelings(feed.getFeelingsComments(), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    }
                    // Step Ranking Feed
                    else if (holder.getFeedPosition() == 25) {
                        ((StepsRankFeelingsViewHolder) holder).commentContainer.setFeelings(feed.getFeelingsComments(), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    } else if (holder.getFeedPosition() == 26) {
                        ((ActivityRankFeelingViewHolder) holder).commentContainer.setFeelings(feed.getFeelingsComments(), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    } else if (holder.getFeedPosition() == 110) {
                        ((FeedHolderTypeEleven) holder).getCommentsLayout().setFeelings(feed.getFeelingsComments(), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    } else if (holder.getFeedPosition() == 118) {
                        ((FeedHolderTypeNineteen) holder).commentContainer.setFeelings(feed.getFeelingsComments(), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    } else if (holder.getFeedPosition() == 121) {
                        ((FeedViewHolderTwentyTwo) holder).commentContainer.setFeelings(feed.getFeelingsComments(), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    } else if (holder.getFeedPosition() == 128) {
                        ((FeedHolderTypeTwentyNine) holder).commentContainer.setFeelings(feed.getFeelingsComments(), feed.getListOfPossibleFeelings(), currentProfileId, localFamilies, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicFeed(feed));
                    }
                } catch (Exception ex) {
                    final ProfileFeed feed = feeds.get(position);
                    BaseFragmentDagger_MembersInjector.logErrorException("FeedViewerAdapter", ex);
                    performFeedAction(holder.itemView, position, feed, 6, false, true);
                }
            } else if (payloads.get(0) instanceof PayLoad) {
                // PayLoad carries a type and data; types 200 and 201 come from setCommentVisible
                // and toggleComments, and any other type does nothing.
                PayLoad payLoad = (PayLoad) payloads.get(0);
                if (payLoad.getType() == 200) {
                    // The data for type 200 must be a Boolean, since it is cast and unboxed
                    // directly.
                    boolean visible = (Boolean) payLoad.getData();
                    if (holder instanceof BaseStatusViewHolder) {
                        ((BaseStatusViewHolder) holder).containerLayout.setWriteCommentSectionVisibility(visible);
                    } else if (holder instanceof BaseCommentContainerViewHolder) {
                        ((BaseCommentContainerViewHolder) holder).commentContainer.setWriteCommentSectionVisibility(visible);
                    } else if (holder instanceof BaseCommentDynamicFeedHolder) {
                        ((BaseCommentDynamicFeedHolder) holder).commentContainer.setWriteCommentSectionVisibility(visible);
                    } else if (holder instanceof FeedHolderTypeEleven) {
                        ((FeedHolderTypeEleven) holder).getCommentsLayout().setWriteCommentSectionVisibility(visible);
                    }

                } else if (payLoad.getType() == 201) {
                    // A false value is accepted but changes nothing.
                    boolean toggleComment = (Boolean) payLoad.getData();
                    if (toggleComment) {
                        if (holder instanceof BaseStatusViewHolder) {
                            ((BaseStatusViewHolder) holder).containerLayout.clearSenderFocus();
                        } else if (holder instanceof BaseCommentContainerViewHolder) {
                            ((BaseCommentContainerViewHolder) holder).commentContainer.clearSenderFocus();
                        } else if (holder instanceof BaseCommentDynamicFeedHolder) {
                            ((BaseCommentDynamicFeedHolder) holder).commentContainer.clearSenderFocus();
                        } else if (holder instanceof FeedHolderTypeEleven) {
                            ((FeedHolderTypeEleven) holder).getCommentsLayout().clearSenderFocus();
                        }
                    }
                }
            } else {
                // An unrecognised first payload gets a full bind of the same position.
                onBindViewHolder(holder, position);
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * The slide-up animation is set each time an item is attached, so it plays again when an item
     * scrolls back into view.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        FeedBaseViewHolder h = (FeedBaseViewHolder) holder;
        h.itemView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up));
    }

    /**
     * Cancels any animation left on the view when it leaves the window, so it is not carried into
     * the view's next use.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        FeedBaseViewHolder h = (FeedBaseViewHolder) holder;
        h.itemView.clearAnimation();
    }

    /**
     * Resets a holder before reuse: a map holder's map is cleared and set to MAP_TYPE_NONE, and an
     * extended status holder's collage and sound viewers are hidden, so the next bind has to make
     * them visible again when its feed needs them.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        FeedBaseViewHolder feedHolder = (FeedBaseViewHolder) holder;
        if (feedHolder instanceof MapStatusViewHolder) {
            MapStatusViewHolder mapHolder = (MapStatusViewHolder) feedHolder;
            if (mapHolder.googleMap != null) {
                mapHolder.googleMap.clear();
                mapHolder.googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            }
        } else if (feedHolder instanceof StatusViewHolderExtended) {
            StatusViewHolderExtended viewHolder = (StatusViewHolderExtended) feedHolder;
            if (viewHolder.collageViewer != null) {
                viewHolder.collageViewer.setVisibility(View.GONE);
            }
            if (viewHolder.soundViewer != null) {
                viewHolder.soundViewer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends the cached loading footer for the active profile and notifies at once; no current
     * profile in GlobalCache means nothing is added. It does not check whether a footer is already
     * last, as showLoadingFeed does.
     */
    public void appendLocalFeed(int sharingType) {
        if (feeds == null) {
            return;
        }
        Profile activeProfile = GlobalCache.getInstance(activity).getCurrentProfile();
        if (activeProfile == null) {
            return;
        }

        // If the footer was created earlier, the sharingType given here is ignored and the old one
        // kept.
        ProfileFeed loadingFeed = getOrCreateLoadingFeed(sharingType, activeProfile);


        feeds.add(loadingFeed);
        int index = feeds.size() - 1;
        notifyItemInserted(index);
    }

    // local feeds stay on top of every other feed
    public void insertLocalFeeds(ArrayList<ProfileFeed> localFeeds) {
        if (localFeeds == null) {
            return;
        }
        // Counts the run of local feeds at the head of the list, stopping at the first non-local
        // one. Example: local, local, server, local gives index 2, so the new feeds go between the
        // two leading local feeds and the server feed.
        int index = 0;
        for (ProfileFeed feed : feeds) {
            if (feed.isLocalFeed()) {
                index++;
            } else {
                break;
            }
        }
        if (localFeeds.size() > 0) {
            feeds.addAll(index, localFeeds);
            // An empty localFeeds list changes nothing.
            notifyItemRangeInserted(index, localFeeds.size());
        }
    }

    /**
     * Takes off a trailing loading footer before appending, so the footer does not end up between
     * pages; it is removed even when newFeeds is null.
     */
    public void appendFeeds(ArrayList<ProfileFeed> newFeeds) {
        removeLoadingFeed();
        if (newFeeds == null) {
            return;
        }
        feeds.addAll(newFeeds);
        // Start of the new range: with 10 feeds left after the footer is removed and 5 new ones,
        // the size is 15 and the range starts at 10 with a count of 5.
        int index = feeds.size() - newFeeds.size();
        notifyItemRangeInserted(index, newFeeds.size());
    }

    /**
     * Despite the parameter name, this matches each feed's profile feed id; only the first match
     * is removed.
     */
    public void removeFeedByProfileId(String profileId) {
        if (UtilCommon.isNullOrBlank(profileId)) {
            return;
        }
        for (int i = 0; i < feeds.size(); i++) {
            ProfileFeed feed = feeds.get(i);
            if (!UtilCommon.isNullOrBlank(feed.getProfileFeedId()) && feed.getProfileFeedId().equals(profileId)) {
                feeds.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Removes the first feed with this time-line log id and returns true, or returns false when
     * the id is blank or nothing matches.
     */
    public boolean removeFeedByTimeLineLogId(String timeLineLogId) {
        if (UtilCommon.isNullOrBlank(timeLineLogId)) {
            return false;
        }
        for (int i = 0; i < feeds.size(); i++) {
            ProfileFeed feed = feeds.get(i);
            if (!UtilCommon.isNullOrBlank(feed.TimeLineLogID)) {
                if (feed.getTimeLineLogID().equals(timeLineLogId)) {
                    feeds.remove(i);
                    notifyItemRemoved(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies the edited fields from profileFeed onto the feed already at position, keeping the
     * same object in the list, then decrypts it again with the local families; position must be
     * valid.
     */
    public void updateFeedContent(ProfileFeed profileFeed, int position) {
        ProfileFeed feed = feeds.get(position);
        feed.ActivityText = profileFeed.ActivityText;
        feed.Location = profileFeed.Location;
        feed.LatStr = profileFeed.LatStr;
        feed.LonStr = profileFeed.LonStr;
        feed.setUserFeedback(profileFeed.getUserFeedback());
        feed.setStatusEncKey(profileFeed.getStatusEncKey());
        feed.setFeedContents(profileFeed.getFeedContents());
        feed.setEventContent(profileFeed.getEventContent());
        feed.setShareWithDetails(profileFeed.getShareWithDetails());
        feed.setShareWith(profileFeed.getShareWith());
        feed.setSourceProfileInfo(profileFeed.getSourceProfileInfo());
        feed.setTagsWith(profileFeed.getTagsWith());
        feed.setOwnerPossibleFeelings(profileFeed.getOwnerPossibleFeelings());
        FeedHelper.decryptFeed(activity, feed, localFamilies);
        // A null payload asks RecyclerView for a full rebind of the item.
        notifyItemChanged(position, null);
    }

    /**
     * Feeds to save: those with a profile feed id that are neither ActivityType 89 nor local. The
     * returned list is new, but it holds the same feed objects as the adapter.
     */
    public ArrayList<ProfileFeed> getSavableFeeds() {
        if (feeds == null) {
            return null;
        }
        ArrayList<ProfileFeed> savableFeeds = new ArrayList<>();
        for (ProfileFeed feed : feeds) {
            if (UtilCommon.isNullOrBlank(feed.getProfileFeedId())) {
                continue;
            }
            if (feed.getActivityType() == 89 || feed.isLocalFeed()) {
                continue;
            }
            savableFeeds.add(feed);
        }
        return savableFeeds;
    }

    /**
     * Creates the type-90 loading feed once, with the current UTC time, the active profile as
     * source, feed type 1 and the given sharing type, marked local so getSavableFeeds and the sync
     * in performFeedAction pass over it. Later calls return that same object whatever arguments
     * they pass.
     */
    public final ProfileFeed getOrCreateLoadingFeed(int sharingType, Profile activeProfile) {
        if (loadingFeed == null) {
            loadingSharingType = sharingType;
            loadingFeed = new ProfileFeed();
            loadingFeed.ActivityType = 90;
            loadingFeed.ActivityText = activity.getResources().getString(R.string.str_loading);
            loadingFeed.CreateTime = DateUtils.getNowUtc();
            loadingFeed.SourceProfileID = activeProfile.getProfileID();
            loadingFeed.FeedType = 1;
            loadingFeed.setSharingType(sharingType);
            loadingFeed.setIsLocalFeed(true);
        }
        return loadingFeed;
    }

    /**
     * Linear search for the first feed with this profile feed id; a blank id, or no match, gives
     * -1.
     */
    public final int findPositionByProfileId(String profileFeedId) {
        if (UtilCommon.isNullOrBlank(profileFeedId)) {
            return -1;
        }
        for (int i = 0; i < feeds.size(); i++) {
            ProfileFeed feed = feeds.get(i);
            if (!UtilCommon.isNullOrBlank(feed.getProfileFeedId()) && feed.getProfileFeedId().equals(profileFeedId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same linear search by time-line log id, with -1 for a blank id or no match.
     */
    public final int findPositionByTimeLineLogId(String timeLogId) {
        if (UtilCommon.isNullOrBlank(timeLogId)) {
            return -1;
        }
        for (int i = 0; i < feeds.size(); i++) {
            ProfileFeed feed = feeds.get(i);
            if (!UtilCommon.isNullOrBlank(feed.getTimeLineLogID()) && feed.getTimeLineLogID().equals(timeLogId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Callbacks from the feed holders to the hosting screen; the adapter itself calls only
     * onFeedActionClicked, from actionIdListener, and passes the listener to holders for the rest.
     */
    public interface FeedItemClickListener {
        void onFeelingsClicked(View v, Feelings feelings);

        void onScoreSelected(View v, float selectedAverageFeeling, String timeLineLogId, ArrayList<Integer> feelingsTypeCounts);

        void onCommentClicked(View v, String timeLogId);

        void onFeedRemoved(ProfileFeed feed);

        void onFeedActionClicked(View v, int feedType, int activityType, int actionNumber, int feedIndex, Object data);
    }
}
