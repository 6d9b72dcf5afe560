/*
 * Shows one corporate circle's feed in a RecyclerView and turns taps, menu choices, permission
 * answers and activity results into navigation, share dialogs and queued sync records.
 * onCreateView fills the adapter from a per-circle cache file and calls onRefresh for the first
 * server page. Reaching the bottom requests older pages through CorporateFeedOlderPageListener,
 * and while the page is resumed and visible pollRunnable asks every 10 seconds for newer entries,
 * which CorporateFeedPollEvents hands to CorporateFeedMergeWorker. The public loading flag is
 * shared by these paths so that one path does not send while another request is outstanding, and
 * latestDate and oldestDate bound the newer and older queries. Share actions that need storage
 * permission keep their feed in a pending field until onRequestPermissionsResult or a dismiss
 * callback settles it, and onStop writes the server-backed rows back to the cache file.
 */
package com.ixtevo.android.controlers.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.FeedDetailsActivity;
import com.ixtevo.android.controlers.common.PhotoStatusPreviewActivity;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.common.dialog.FamSelectDialog;
import com.ixtevo.android.controlers.common.listeners.FeedOptionClickListener;
import com.ixtevo.android.controlers.common.listeners.PermissionListener;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.controlers.home.dialog.ReportPostDialog;
import com.ixtevo.android.controlers.home.dialog.SelectedFamsDialog;
import com.ixtevo.android.controlers.home.dialog.ShareActivityRankingDialog;
import com.ixtevo.android.controlers.home.dialog.ShareEarnBadgeDialog;
import com.ixtevo.android.controlers.home.dialog.ShareStepRankDialog;
import com.ixtevo.android.controlers.dalranex.StepRankingActivity;
import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.android.controlers.mycircle.BadgeStoreActivity;
import com.ixtevo.android.controlers.mycircle.IssueBadgeActivity;
import com.ixtevo.android.dal.DALFeelingOutline;
import com.ixtevo.android.databinding.FragmentPublicCircleFeedBinding;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.CommentShowManager;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Option;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.common.YoutubeModel;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.ApiCallHelper.RequestParam;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.BackgroundWorkerExtended;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.FeelingDownloadHelper;
import com.ixtevo.android.utilities.FileUtils;
import com.ixtevo.android.utilities.GoExternalHelper;
import com.ixtevo.android.utilities.HashTagData;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.managers.PermissionManagerFragment;
import com.ixtevo.android.utilities.volley.ProfileFeedRequest;
import com.ixtevo.android.views.common.custom.AppWarningView;
import com.ixtevo.android.views.common.custom.NoAnimationLManager;
import com.ixtevo.android.views.common.custom.OptionViewerBottomSheet;

import app.home.listeners.CorporateCircleExternalIntentListener;
import app.home.listeners.CorporateCircleFeedIntentListener;
import app.home.listeners.CorporateCircleFlagResetRunnable;
import app.home.listeners.CorporateFeedClickListener;
import app.home.listeners.CorporateFeedIntentListener;
import app.home.listeners.CorporateFeedResponseListener;
import app.home.listeners.CorporateFeedStopRefreshRunnable;
import app.home.listeners.CorporateFeedVisibilityObserver;
import app.home.listeners.FeedMergeTask;
import app.home.listeners.FeelingsOutlinesListener;
import app.home.listeners.GroupIntruderListener;
import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class CorporateCircleFeedFragment extends Fragment implements FeedOptionClickListener, PermissionListener, SwipeRefreshLayout.OnRefreshListener, ShareStepRankDialog.ShareProcessCompletionListener
        , ShareEarnBadgeDialog.ShareProcessCompletionListener, ShareActivityRankingDialog.ShareProcessCompletionListener, FamSelectDialog.FamSelectionListener, AppWarningView.OnRetryListener {

    /**
     * Tag for log lines and for the public group feed requests this fragment sends.
     */
    public static final String TAG = CorporateCircleFeedFragment.class.getSimpleName();

    /**
     * Static, so every instance of this fragment shares it; CorporateFeedMergeWorker reads it at
     * the start of each merge and sets it to true.
     */
    public static boolean firstLoad = false;

    /**
     * Earned-badge feed waiting for its share dialog: set by action 11, shown on a grant of
     * request 848 and cleared by onShareDismissed.
     */
    public ProfileFeed pendingBadgeFeed;
    /**
     * Activity-ranking feed held while request 1069 (or a refused 102) is answered; a refusal or
     * onActivityRankShareDismissed sets it back to null.
     */
    public ProfileFeed pendingRankingFeed;
    /**
     * Set by CorporateFeedMergeWorker when newer feeds arrive while the list is scrolled past row
     * 5. It picks the new-feed text for the scroll-up button and is cleared once the first visible
     * row is below 5 again.
     */
    public boolean showNewFeedHint;
    /**
     * Listens for local broadcasts from onCreate until onDestroy; stays null when onCreate sends
     * the user to login.
     */
    public BroadcastReceiver feedReceiver;
    /**
     * Circle whose feed is shown. It names the cache file, is sent as ProfileID in every search
     * and is the target of remove records, so it must be set before onCreateView runs.
     */
    public String circleProfileId;
    /**
     * Copied into adapter.showComments when the adapter is built, so a value set before the view
     * exists still takes effect; setFeedEnabled keeps both in step.
     */
    public boolean inputEnabled;
    /**
     * Every notifier casts it to GroupIntruderListener, so an object of another IntruderListener
     * type would throw ClassCastException on the first blocked action.
     */
    public IntruderListener intruderListener;
    /**
     * Built in onCreateView from the layout manager and adapter; started while isFeedEnabled is
     * true and stopped on pause or when the feed is disabled.
     */
    public CommentShowManager commentManager;
    /**
     * Handed to the adapter once in onCreateView; assigning it later does not reach an adapter
     * that already exists.
     */
    public FeedViewerAdapter.FeedItemClickListener itemClickListener;
    /**
     * Only checked for null here. It gates the option sheet, the parent's corporate actions and
     * the block dialog, all of which go through the parent FragmentCorporateGroup.
     */
    public FragmentCorporateGroup.UserInteractionListener userInteractionListener;
    public FragmentPublicCircleFeedBinding binding;
    public FeelingsListener feelingsListener;
    public FeedViewerAdapter adapter;
    public FeedHelper feedHelper;
    /**
     * A CorporateFeedLayoutManager; the scroll listener and CorporateFeedMergeWorker read its
     * first visible position.
     */
    public NoAnimationLManager layoutManager;
    public CustomOnScrollListener scrollListener;
    public Profile currentProfile;
    public int topMargin;
    /**
     * Lower date bound for older pages: sent as EndDate in mode 2 and moved to
     * CurrentListOldestDate by each non-empty older page. While it is null, mode 2 carries no
     * EndDate.
     */
    public Date oldestDate;
    /**
     * Bound for polling: sent as StartDate in mode 1 and moved to CurrentListLatestDate by each
     * non-empty merge. CorporateFeedMergeWorker also uses it as the cut-off for dropping entries
     * it has already seen.
     */
    public Date latestDate;
    /**
     * Handler for the poll loop and for the row updates that workers and listeners post; created
     * in onCreateView and, if still null, in setUserVisibleHint.
     */
    public Handler handler;
    /**
     * Owns the runtime permission requests; request codes 101, 847, 848 and 1069 come back through
     * onRequestPermissionsResult.
     */
    public PermissionManagerFragment permissionManager;
    /**
     * Screen size passed to the earned-badge share dialog.
     */
    public Point screenSize;
    /**
     * Merge worker of the latest successful poll; stopped when the fragment detaches or the list
     * starts moving. CorporateFeedMergeWorker.onStopped releases loading.
     */
    public BackgroundWorkerExtended<ProfileFeeds, ProfileFeeds> refreshWorker;
    public DALFeelingOutline feelingOutlineDal;
    /**
     * Step-ranking feed held while request 847 is answered. It is cleared by
     * onStepRankShareDismissed, and a grant with no held feed shows nothing.
     */
    public ProfileFeed pendingStepRankFeed;
    /**
     * True from the moment a first-page, older-page or poll request is sent until its listener or
     * CorporateFeedMergeWorker finishes. While it is true, poll runs skip their request, the
     * scroll loader waits and fetchFeeds only reloads the cache.
     */
    public boolean loading = false;
    /**
     * Cleared by CorporateFeedOlderPageListener when an older page comes back empty with the
     * network up, which stops further older-page requests; onRefresh sets it back.
     */
    public boolean hasMore = true;
    /**
     * Raised at the start of onFeedItemAction so further taps are ignored until
     * CorporateCircleFlagResetRunnable, posted 750 ms later, has run.
     */
    public boolean clickLocked = false;
    /**
     * Keeps pollRunnable rescheduling itself; true in onResume and when shown, false in onPause
     * and when hidden.
     */
    public boolean polling = false;

    // polls the server for feeds newer than the latest loaded one while the page is visible
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Mode 1 asks only for entries after latestDate. The answer is handled by
            // CorporateFeedPollEvents.
            if (polling) {
                // Without an activity, with a request already outstanding, while offline or with
                // no signed-in profile, the run sends nothing but still schedules the next one.
                if (getActivity() != null && !loading && BaseFragmentDagger_MembersInjector.isNetworkConnected(getActivity())
                        && GlobalCache.getInstance(getActivity()).getCurrentProfile() != null) {
                    SearchParameterLight search = buildFeedSearch(1);
                    // Raised before sending so that the scroll loader and fetchFeeds do not start
                    // a parallel request. CorporateFeedPollEvents.onError, a failed response or
                    // the merge worker lowers it again.
                    loading = true;
                    RequestParam params = new RequestParam<>("NEW_PUBLIC_FEED_QUEUE");
                    params.url = Constants.ACTIVITY_PROFILE_SERVER + "api/ProfileFeed/" + "GetFeedsOfAPublicGroupDelta";
                    params.body = search;
                    params.bodyClass = SearchParameterLight.class;
                    params.responseClass = ProfileFeeds.class;
                    params.callback = new CorporateFeedPollEvents(CorporateCircleFeedFragment.this);
                    CommonHelper.startApiRequest(params);
                }
                // Reschedules itself 10 000 ms later for as long as polling is true; the chain is
                // started 3000 ms after onResume or after becoming visible.
                handler.postDelayed(pollRunnable, 10000L);
            } else {
                // Once polling is false the chain ends here, and any copy still queued is removed.
                handler.removeCallbacks(pollRunnable);
            }
        }
    };

    /**
     * Static so that worker runnables holding only the fragment can call it. The AsyncTask finds
     * stored notifications of types 26 and 25 whose content source id equals timeLineLogId,
     * deletes them and cancels their system notifications.
     */
    public static void deleteNotificationsForLog(CorporateCircleFeedFragment fragment, String timeLineLogId) {
        new CorporateFeedNotificationDeleteTask(fragment, timeLineLogId).execute(new Void[0]);
    }

    // sharing etc.
    public final void showEarnBadgeShareDialog(ProfileFeed feed) {
        ShareEarnBadgeDialog earnBadgeDialog = new ShareEarnBadgeDialog();
        earnBadgeDialog.setFeedData(feed, adapter.localFamilies, screenSize);
        earnBadgeDialog.setCompletionListener(this);
        if (getFragmentManager() != null) {
            earnBadgeDialog.show(getFragmentManager(), null);
        }
    }

    /**
     * Same pattern for the step-ranking card, whose results come back in onStepRankShareUriReady
     * and onStepRankShareDismissed.
     */
    public final void showStepRankShareDialog(ProfileFeed feed) {
        ShareStepRankDialog import_dialog = new ShareStepRankDialog();
        import_dialog.setFeedData(feed, adapter.localFamilies);
        import_dialog.setCompletionListener(this);
        if (getFragmentManager() != null) {
            import_dialog.show(getFragmentManager(), null);
        }
    }

    @Override
    public void onStepRankShareDismissed() {
        // After this, a late grant of request 847 finds no feed and opens no dialog.
        pendingStepRankFeed = null;
    }

    /**
     * Hides the warning view when the adapter holds at least one feed; otherwise shows it with the
     * given reason, so an empty or null list always shows a warning.
     */
    public final void updateEmptyView(int reason) {
        ArrayList<ProfileFeed> feeds = adapter.feeds;
        if (feeds != null && feeds.size() != 0) {
            binding.appWarningView.setVisibility(View.GONE);
        } else {
            binding.appWarningView.showWarning(reason);
        }
    }

    @Override
    public void onPermissionResult(String permission, String message) {
        // Reuses request code 101, the audio-permission code, so a grant here also shows the
        // tap-again toast in onRequestPermissionsResult.
        permissionManager.requestPermission(permission, message, 101);
    }

    @Override
    public void onStepRankShareUriReady(Uri uri) {
        // The three share-URI callbacks differ only in the intent listener object they pass to
        // GoExternalHelper.shareUri, one per dialog type.
        GoExternalHelper.shareUri(getActivity(), uri, new CorporateFeedIntentListener(this));
    }

    @Override
    public void onShareDismissed() {
        // Ends the earned-badge share that action 11 started.
        pendingBadgeFeed = null;
    }

    @Override
    public void onShareUriReady(Uri uri) {
        GoExternalHelper.shareUri(getActivity(), uri, new CorporateCircleExternalIntentListener(this));
    }

    @Override
    public void onActivityRankShareUriReady(Uri uri) {
        GoExternalHelper.shareUri(getActivity(), uri, new CorporateCircleFeedIntentListener(this));
    }

    /**
     * Builds the option sheet for a feed: Save or Unsave always, then Edit and Delete for the
     * current profile's own posts, or Report for anyone else's. For example, an unsaved post of
     * the current profile with ActivityType 201 and status 0 gets Save, Edit and Delete, while
     * another member's post gets Save and Report.
     */
    @Override
    public void onFeedOptionClick(ProfileFeed feed) {
        FragmentCorporateGroup.UserInteractionListener listener = userInteractionListener;
        if (listener != null) {
            // The listener is set by the owning group, which is this fragment's parent.
            FragmentCorporateGroup group = (FragmentCorporateGroup) getParentFragment();
            boolean editVisible = false;
            // Resets the parent's selected option before a new sheet opens.
            group.selectedOption = 0;
            boolean reportVisible = true;
            boolean removeVisible;
            // SourceProfileID must not be null, since equals is called on it; ownership is decided
            // against the static GlobalCache.CurrentProfileID.
            if (feed.SourceProfileID.equals(GlobalCache.CurrentProfileID)) {
                int type = feed.ActivityType;
                // Edit is offered only for this fixed set of activity types and never for a feed
                // whose status is -1. CorporateFeedMergeWorker checks the same set, plus type 6,
                // to choose between a full row update and a feelings-only one.
                editVisible = (type == 1 || type == 203100 || type == 203101 || type == 203102 || type == 203103
                        || type == 201 || type == 204 || type == 205 || type == 202 || type == 2035 || type == 2034
                        || type == 2031 || type == 2032) && feed.getStatus() != -1;
                removeVisible = true;
                reportVisible = false;
            } else {
                removeVisible = false;
            }

            // A feed counts as saved when the AppCacheFeeds preferences hold a non-blank value
            // under its profile feed id; onFeedMenuAction writes that value on save and removes it
            // on unsave.
            boolean notSaved = UtilCommon.isNullOrBlank(AppSettingDefaultValue.LanguageValueEnum.getStringPreference(
                    group.getContext(), "AppCacheFeeds", feed.getProfileFeedId(), ""));

            // Construct the data source
            ArrayList<Option> arrayOfUsers = new ArrayList<>();
            if (notSaved) {
                CommonHelper.addStringOptionItem(group, R.string.save, "_id_save", arrayOfUsers);
            } else {
                CommonHelper.addStringOptionItem(group, R.string.unsave, "_id_unsave", arrayOfUsers);
            }
            if (editVisible) {
                CommonHelper.addStringOptionItem(group, R.string.edit, "_id_edit", arrayOfUsers);
            }
            if (reportVisible) {
                CommonHelper.addStringOptionItem(group, R.string.report_post, "_id_report", arrayOfUsers);
            }
            if (removeVisible) {
                CommonHelper.addStringOptionItem(group, R.string.str_delete, "_id_remove", arrayOfUsers);
            }

            DialogFragment optionDialog = OptionViewerBottomSheet.newInstance(null, arrayOfUsers, feed);
            if (group.getFragmentManager() != null) {
                optionDialog.show(group.getFragmentManager(), "corporate_feed_options");
            }
        }
    }

    /**
     * Result of the FamSelectDialog. Status 3 with a family opens IssueBadgeActivity for request
     * 690 or the badge store for 689 (the code action 14 uses); status 1 opens AddCircleActivity
     * and status 2 only logs. Any other status, or status 3 with no family, just closes the
     * dialog.
     */
    @Override
    public void onFamilySelected(Dialog dialog, int requestCode, int resultStatus, FamProfile family) {
        if (resultStatus == 3) {
            if (family != null) {
                if (requestCode == 690) {
                    if (getActivity() != null) {
                        IssueBadgeActivity.launch(getActivity(), family, null);
                    }
                } else if (requestCode == 689) {
                    BadgeStoreActivity.start(getActivity(), family, family.getSex());
                }
            }
        } else if (resultStatus == 1) {
            AddCircleActivity.Companion.start(getActivity());
            logShareEvent("BADGE_RECIPIENT_LIST_EMPTY_CONNECT_TAPPED");
        } else if (resultStatus == 2) {
            logShareEvent("BADGE_RECIPIENT_LIST_EMPTY_NOTNOW_TAPPED");
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onActivityRankShareDismissed() {
        pendingRankingFeed = null;
    }

    /**
     * Enqueues a CircleLog event for the current profile only for the three listed names; any
     * other name matches no case and logs nothing. Failures such as a null profile or a null name
     * are caught and written to the error log.
     */
    public final void logShareEvent(String sharedStepRanking) {
        try {
            switch (sharedStepRanking) {
                case "SHARED_STEP_RANKING":
                    LoggerService.enqueueLog(getActivity(), CircleLog.createEvent(currentProfile.getProfileID(), "SHARED_STEP_RANKING"));
                    break;
                case "SHARED_EARNED_BADGE":
                    LoggerService.enqueueLog(getActivity(), CircleLog.createEvent(currentProfile.getProfileID(), "SHARED_EARNED_BADGE"));
                    break;
                case "SHARED_ACTIVITY_RANKING":
                    LoggerService.enqueueLog(getActivity(), CircleLog.createEvent(currentProfile.getProfileID(), "SHARED_ACTIVITY_RANKING"));
                    break;
            }
        } catch (Exception ex) {
            BaseFragmentDagger_MembersInjector.logError(TAG, ex.toString());
        }
    }

    /**
     * Called when fetchFeeds finds a request already outstanding: posts
     * CorporateFeedStopRefreshRunnable and reloads the cached list instead of sending a second
     * request.
     */
    public final void retryLoad() {
        handler.post(new CorporateFeedStopRefreshRunnable(this));
        loadFeedCache();
    }

    public void notifyInteractionListener() {
        FragmentCorporateGroup.UserInteractionListener listener = userInteractionListener;
        if (listener != null) {
            Objects.requireNonNull(listener);
        }
    }

    @Override
    public boolean isPermissionGranted(String permission) {
        return permissionManager.hasPermission(permission);
    }

    /**
     * Dispatches a row action from the adapter by its action code. data carries the action's extra
     * value (a feeling string, a URL, a search text or a HashTagData), and imagePosition is used
     * only by the photo preview. Most actions that open or share content first check isFeedEnabled
     * and, when it is false, report to intruderListener instead.
     */
    public void onFeedItemAction(View view, int position, int action, int imagePosition, Object data) {
        if (clickLocked) {
            return;
        }
        // Raised before the position check, so even a tap on an invalid position blocks taps for
        // the next 750 ms.
        clickLocked = true;
        // releases the click lock again shortly after, to ignore repeated taps
        new Handler().postDelayed(new CorporateCircleFlagResetRunnable(this), 750L);
        // Any position outside 0 to size-1 of the adapter's list ends the tap here.
        if (position < 0 || adapter == null || adapter.feeds == null || position >= adapter.feeds.size()) {
            return;
        }
        ProfileFeed feed = adapter.feeds.get(position);
        switch (action) {
            case 2:
                FeedHelper.openSourceProfile(getActivity(), feed.getSourceProfileID(), feed.getSourceProfileInfo());
                break;
            // Action 1 opens the details screen and action 7 does the same with the keyboard
            // opened. The activity starts it with request code 556, which handleActivityResult
            // handles by applying the returned feelings.
            case 1:
            case 7: {
                if (!isFeedEnabled()) {
                    if (intruderListener != null) {
                        ((GroupIntruderListener) intruderListener).onIntruderDetected();
                    }
                    return;
                }
                // The view is disabled only while the intent is started and is enabled again
                // straight after.
                view.setEnabled(false);
                view.setClickable(false);
                Intent intent = createFeedDetailsIntent(position, feed);
                if (action == 7) {
                    intent.putExtra("KeyboardEnabled", true);
                }
                // Scales the new screen up from the tapped view's bounds.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(),
                        view.getHeight());
                if (getActivity() != null) {
                    getActivity().startActivityForResult(intent, 556, options.toBundle());
                }
                view.setClickable(true);
                view.setEnabled(true);
                break;
            }
            // Actions 127 and 130 go to the parent group's CorporateActionListener with true for
            // 127 and false for 130; nothing happens when no userInteractionListener is set.
            case 127:
            case 130:
                if (!isFeedEnabled()) {
                    if (intruderListener != null) {
                        ((GroupIntruderListener) intruderListener).onIntruderDetected();
                    }
                } else if (userInteractionListener != null) {
                    FragmentCorporateGroup.CorporateActionListener actionListener =
                            ((FragmentCorporateGroup) getParentFragment()).getCorporateActionListener();
                    if (actionListener != null) {
                        actionListener.onFeedAction(feed, action == 127);
                    }
                }
                break;
            // Actions 132 and 133 do nothing beyond the intruder check.
            case 132:
            case 133:
                if (!isFeedEnabled()) {
                    if (intruderListener != null) {
                        ((GroupIntruderListener) intruderListener).onIntruderDetected();
                    }
                }
                break;
            // Adds the chosen feeling as a type 1 comment; the target is the share-with value for
            // sharing type 5 and the poster otherwise. The payload form of notifyItemRangeChanged
            // rebinds only this row, and any failure is logged and shown as a retry toast.
            case 131: {
                String feeling = (String) data;
                try {
                    FeelingsCollection feelingsComments = feed.getFeelingsComments();
                    if (feelingsComments == null) {
                        feelingsComments = new FeelingsCollection();
                    }
                    boolean publicFeed = BaseFragmentDagger_MembersInjector.isPublicFeed(feed);
                    new FeedHelper(getContext()).addComment(feelingsComments, feed.getTimeLineLogID(), feeling, 1,
                            feed.getSourceProfileID(),
                            FeedHelper.getFeedTypeCode(feed.getActivityType(), feed.DynamicFeedType), publicFeed,
                            feed.getSharingType(),
                            feed.getSharingType() == 5 ? feed.getShareWith() : feed.getSourceProfileID(),
                            null);
                    adapter.notifyItemRangeChanged(position, 1, feelingsComments);
                } catch (Exception e) {
                    BaseFragmentDagger_MembersInjector.logException(TAG, e);
                    Toast.makeText(getActivity(), R.string.please_retry_there_was_some_internal_error,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Builds a geo URI with Locale.ENGLISH so decimals always use a point. For latitude
            // 12.5, longitude 77.25 and location Park it yields geo:12.500000,77.250000?q=
            // followed by the encoded text 12.500000,77.250000(Park).
            case 3: {
                String location = feed.getLocation();
                Locale locale = Locale.ENGLISH;
                Uri uri = Uri.parse(String.format(locale, "geo:%f,%f", feed.Latitude, feed.Longitude) + "?q="
                        + Uri.encode(String.format(locale, "%f,%f(%s)", feed.Latitude, feed.Longitude, location)));
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            }
            // Marks the feed's notifications read and cancels them before the enabled check, so
            // this happens even when the preview is refused.
            case 4:
                NotificationManagerIxteVo.getInstance(getActivity()).updateReadFlagByOwner(feed.getTimeLineLogID(), true);
                NotificationManagerIxteVo.getInstance(getActivity()).cancelSystemNotificationsByOwner(feed.getTimeLineLogID());
                if (isFeedEnabled()) {
                    Intent intent = new Intent(getActivity(), PhotoStatusPreviewActivity.class);
                    intent.putExtra("ImagePosition", imagePosition);
                    intent.putExtra("FamProfileID", feed.getSourceProfileID());
                    intent.putExtra("Status", feed.getActivityText());
                    intent.putExtra("lOCATION", feed.getLocation());
                    // The photos go through a static field of PhotoStatusPreviewActivity rather
                    // than through the intent, so the preview reads whatever the last such tap
                    // stored.
                    PhotoStatusPreviewActivity.statusContents = feed.getReferencePhotos();
                    intent.putExtra("AdapterPosition", position);
                    if (getActivity() != null) {
                        getActivity().startActivityForResult(intent, 556);
                    }
                } else if (intruderListener != null) {
                    ((GroupIntruderListener) intruderListener).onIntruderDetected();
                }
                break;
            // The answer to request 101 only shows a toast asking the user to tap again; the
            // original tap is not replayed.
            case 5:
                permissionManager.requestPermission("android.permission.RECORD_AUDIO", getString(R.string.perm_for_audio), 101);
                break;
            // data is the video URL here; UtilCommon parses it into the model the player needs.
            case 6: {
                String url = (String) data;
                YoutubeModel model = UtilCommon.getYoutubeModel(url);
                BaseFragmentDagger_MembersInjector.playYoutubeVideo(getActivity(), view, url, model);
                break;
            }
            // Opens the step ranking screen with the view briefly disabled, as for action 1.
            case 8:
                view.setEnabled(false);
                view.setClickable(false);
                view.getContext().startActivity(new Intent(view.getContext(), StepRankingActivity.class));
                view.setClickable(true);
                view.setEnabled(true);
                break;
            // Shares the step-ranking card. Without storage permission it asks with request 847
            // and parks the feed for the answer, and the share event is logged on tap in both
            // branches, before anything is shared.
            case 9:
                if (!isFeedEnabled()) {
                    if (intruderListener != null) {
                        ((GroupIntruderListener) intruderListener).onIntruderDetected();
                    }
                    return;
                }
                if (permissionManager.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    showStepRankShareDialog(feed);
                } else {
                    permissionManager.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                            getString(R.string.perm_for_write_access), 847);
                    pendingStepRankFeed = feed;
                }
                logShareEvent("SHARED_STEP_RANKING");
                break;
            // Earned-badge share; the feed is parked in both branches, and request 848 opens the
            // dialog on a grant.
            case 11:
                if (!isFeedEnabled()) {
                    if (intruderListener != null) {
                        ((GroupIntruderListener) intruderListener).onIntruderDetected();
                    }
                    return;
                }
                if (permissionManager.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    showEarnBadgeShareDialog(feed);
                    pendingBadgeFeed = feed;
                } else {
                    permissionManager.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                            getString(R.string.perm_for_write_access), 848);
                    pendingBadgeFeed = feed;
                }
                logShareEvent("SHARED_EARNED_BADGE");
                break;
            // Activity-ranking share, parked for request 1069 in the same way.
            case 12:
                if (!isFeedEnabled()) {
                    if (intruderListener != null) {
                        ((GroupIntruderListener) intruderListener).onIntruderDetected();
                    }
                    return;
                }
                if (permissionManager.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    showActivityRankingShareDialog(feed);
                    pendingRankingFeed = feed;
                } else {
                    permissionManager.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                            getString(R.string.perm_for_write_access), 1069);
                    pendingRankingFeed = feed;
                }
                logShareEvent("SHARED_ACTIVITY_RANKING");
                break;
            // Runs the feed's top action. TopAction indexes getFeedContents, and an index that is
            // not below the list size ends here, e.g. TopAction 2 with two contents. Only the
            // demo-video action is acted on, and the view is enabled again on every path.
            case 10: {
                view.setEnabled(false);
                if (feed == null || feed.getFeedContents() == null
                        || feed.getFeedContents().size() <= feed.TopAction) {
                    view.setEnabled(true);
                    return;
                }
                FeedContent content = feed.getFeedContents().get(feed.TopAction);
                if (content.Action.ActionID.equals("ACTION_VIEW_IXTEVO_DEMO_VIDEO")) {
                    BaseFragmentDagger_MembersInjector.openDemoVideo(getActivity(), view, content.Action.DescriptionUrl);
                }
                view.setEnabled(true);
                break;
            }
            case 13:
                if (!isFeedEnabled()) {
                    if (intruderListener != null) {
                        ((GroupIntruderListener) intruderListener).onIntruderDetected();
                    }
                    return;
                }
                // The link is created asynchronously. CorporateFeedShareLinkListener then opens the
                // share intent with result code 1026.
                GoExternalHelper.createBadgeShareLink(view.getContext(),
                        GlobalCache.getInstance(view.getContext()).getCurrentProfile(),
                        new CorporateFeedShareLinkListener(this));
                break;
            // Asks which family receives a badge, with request code 689; the answer comes back in
            // onFamilySelected.
            case 14: {
                FamSelectDialog dialog = FamSelectDialog.newInstance(currentProfile.getProfileID(),
                        getString(R.string.select_send_badge), 689, 0, null);
                dialog.listener = this;
                if (getFragmentManager() != null) {
                    dialog.show(getFragmentManager(), null);
                }
                break;
            }
            // Accepted action codes with no effect in this fragment.
            case 15:
            case 16:
                break;
            case 17: {
                if (!isFeedEnabled()) {
                    if (intruderListener != null) {
                        ((GroupIntruderListener) intruderListener).onIntruderDetected();
                    }
                    return;
                }
                // Looks up the poster among the current profile's families off the main thread. The worker
                // opens the badge store only if a profile is found.
                BackgroundWorkerExtended worker = new CorporateFeedPosterLookupWorker(this);
                // The order matters: current profile id first, then poster id, as its compute reads
                // them.
                worker.input = new String[]{currentProfile.getProfileID(), feed.SourceProfileID};
                worker.execute(worker.input);
                break;
            }
            // The share-with ids are split into a list and the current profile is removed. A list
            // that named only the current profile therefore opens an empty dialog.
            case 128:
                if (!isFeedEnabled()) {
                    if (intruderListener != null) {
                        ((GroupIntruderListener) intruderListener).onIntruderDetected();
                    }
                    return;
                }
                if (!UtilCommon.isNullOrBlank(feed.getShareWith())) {
                    ArrayList<String> sharedIds = UtilCommon.splitToList(feed.getShareWith());
                    if (!sharedIds.isEmpty()) {
                        sharedIds.remove(currentProfile.getProfileID());
                        SelectedFamsDialog dialog = new SelectedFamsDialog();
                        dialog.setSelectedFams(GlobalCache.getInstance(getContext()).getCurrentProfile().getProfileID(), sharedIds);
                        if (getFragmentManager() != null) {
                            dialog.show(getFragmentManager(), null);
                        }
                    }
                }
                break;
            // data is the search text. The tag is the challenge hashtag, or the lower-cased
            // challenge name when the hashtag is blank, so getChallengeName must not be null then.
            case 155: {
                String hashTag = !UtilCommon.isNullOrBlank(feed.getChallengeHashTag()) ? feed.getChallengeHashTag()
                        : feed.getChallengeName().toLowerCase();
                FeedSearchActivity.Companion.start(getContext(), SearchType.Challenge.INSTANCE, (String) data, hashTag);
                break;
            }
            // For a tapped hashtag the same text is used as both search text and tag.
            case 156: {
                Context context = getContext();
                SearchType.HashTag searchType = SearchType.HashTag.INSTANCE;
                String hashTag = ((HashTagData) data).getText();
                FeedSearchActivity.Companion.start(context, searchType, hashTag, hashTag);
                break;
            }
            // Opens the public circle of the first share-with target with request code 2436, but
            // only when that target is a different circle from the one shown.
            case 129:
                if (!isFeedEnabled()) {
                    if (intruderListener != null) {
                        ((GroupIntruderListener) intruderListener).onIntruderDetected();
                    }
                    return;
                }
                if (feed.getShareWithDetails() != null && feed.getShareWithDetails().size() > 0
                        && !UtilCommon.isNullOrBlank(feed.getShareWithDetails().get(0).id)
                        && !feed.getShareWithDetails().get(0).id.equals(circleProfileId)) {
                    String id = feed.getShareWithDetails().get(0).id;
                    startActivityForResult(PublicCircleActivity.createIntent(getContext(), id), 2436);
                }
                break;
        }
    }

    /**
     * Handles a chosen feed menu entry by its numeric id: 1 edit, 6 hide, 2 remove, 5 report, 3
     * save, 4 unsave, 7 block. Hide, remove, save and unsave are queued in SyncManager, and for
     * hide and remove the local row goes at once, without waiting for the server.
     */
    public void onFeedMenuAction(int feedOptionMenuId, final ProfileFeed feed) {
        switch (feedOptionMenuId) {
            case 1: //edit status
                StatusShareActivityNew.Companion.startEditFromFragment(this, feed);
                break;
            case 6: {
                // hide feed from server
                SyncManager syncMgr = SyncManager.getInstance(getActivity());
                ProfileFeed activityFeedSync = new ProfileFeed();
                activityFeedSync.setProfileFeedId(feed.getProfileFeedId());
                activityFeedSync.setTimeLineLogID(feed.getTimeLineLogID());
                // The hide record targets the current profile, while the remove record below
                // targets the circle.
                activityFeedSync.setTargetProfileID(GlobalCache.getInstance(getActivity()).getCurrentProfile().getProfileID());
                syncMgr.addToSyncTable("PostHidePost", activityFeedSync.getJSon(), 1);
                syncMgr.startSync();
                if (adapter != null) {
                    adapter.removeFeedByProfileId(feed.getProfileFeedId());
                }
                break;
            }
            case 2: {
                // remove feed from server
                SyncManager remove_syncMgr = SyncManager.getInstance(getActivity());
                ProfileFeed remove_activityFeedSync = new ProfileFeed();
                remove_activityFeedSync.setProfileFeedId(feed.getProfileFeedId());
                remove_activityFeedSync.setTimeLineLogID(feed.getTimeLineLogID());
                // The remove record also carries the feed's reference id.
                remove_activityFeedSync.setTargetProfileID(circleProfileId);
                remove_activityFeedSync.setReferenceID(feed.getReferenceID());
                remove_syncMgr.addToSyncTable("PostRemovePost", remove_activityFeedSync.getJSon(), 1);
                remove_syncMgr.startSync();
                if (adapter != null) {
                    adapter.removeFeedByProfileId(feed.getProfileFeedId());
                }

                //Remove all notification for the given feed if it exists
                String timeLineID = feed.getTimeLineLogID();
                new CorporateFeedNotificationDeleteTask(this, timeLineID).execute(new Void[0]);
                break;
            }
            case 5:
                // The row and its notifications are removed only after the dialog reports success
                // through onReported.
                ReportPostDialog.showReportDialog(getFragmentManager(), feed.getProfileFeedId(), true, new ReportPostDialog.ReportListener() {
                    @Override
                    public void onReported(String reason) {
                        if (adapter != null) {
                            adapter.removeFeedByProfileId(feed.getProfileFeedId());
                        }
                        deleteNotificationsForLog(CorporateCircleFeedFragment.this, feed.getTimeLineLogID());
                    }
                });
                break;
            case 3:
                // Saves only when no entry exists yet: it queues a Sync_Save_Pin_Feed record and
                // then stores the full feed JSON under its profile feed id, so onFeedOptionClick
                // offers Unsave next time. A second save only shows a toast.
                if (UtilCommon.isNullOrBlank(AppSettingDefaultValue.LanguageValueEnum.getStringPreference(getActivity(),
                        "AppCacheFeeds", feed.getProfileFeedId(), ""))) {
                    ProfileFeed activityFeedSync_to_save = new ProfileFeed();
                    activityFeedSync_to_save.setProfileFeedId(feed.getProfileFeedId());
                    SyncManager syncMgr = SyncManager.getInstance(getActivity());
                    syncMgr.addToSyncTable("Sync_Save_Pin_Feed", activityFeedSync_to_save.getJson(), 1);
                    syncMgr.startSync();
                    AppSettingDefaultValue.LanguageValueEnum.putStringPreference(getActivity(), "AppCacheFeeds",
                            feed.getProfileFeedId(), feed.getJson());
                    Toast.makeText(getActivity(), R.string.feed_saved_message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), R.string.feed_already_saved, Toast.LENGTH_SHORT).show();
                }
                break;
            case 4: {
                // The unsave record carries the timeline log id, while the local entry is removed
                // by profile feed id.
                ProfileFeed activityFeed_unSync_to_save = new ProfileFeed();
                activityFeed_unSync_to_save.setTimeLineLogID(feed.getTimeLineLogID());
                SyncManager syncMgr = SyncManager.getInstance(getActivity());
                syncMgr.addToSyncTable("Sync_UnSave_Pin_Feed", activityFeed_unSync_to_save.getJson(), 1);
                syncMgr.startSync();
                AppSettingDefaultValue.LanguageValueEnum.removePreference(getActivity(), "AppCacheFeeds",
                        feed.getProfileFeedId());
                break;
            }
            // Block asks for confirmation on the parent group's fragment manager;
            // BlockUserButtonListener receives the answer together with the feed.
            case 7: {
                FragmentCorporateGroup.UserInteractionListener listener = userInteractionListener;
                if (listener != null) {
                    FragmentCorporateGroup group = (FragmentCorporateGroup) getParentFragment();
                    CustomConfirmDialog dialog = new CustomConfirmDialog();
                    BlockUserButtonListener confirmListener = new BlockUserButtonListener(group, TAG, feed);
                    String title = group.getString(R.string.block_title);
                    String message = group.getString(R.string.block_subtitle);
                    String positiveText = group.getString(R.string.str_yes);
                    String negativeText = group.getString(R.string.str_no);
                    dialog.buttonListener = confirmListener;
                    dialog.title = title;
                    dialog.description = message;
                    dialog.yesText = positiveText;
                    dialog.noText = negativeText;
                    dialog.themeType = 5;
                    if (group.getFragmentManager() != null) {
                        dialog.show(group.getFragmentManager(), null);
                    }
                }
                break;
            }
        }
    }

    /**
     * The source id is the timeline log id with SourceIDType 1, and the full timeline log travels
     * along. handleActivityResult reads AdapterPosition back from the result and uses it when the
     * result has no SourceID.
     */
    public final Intent createFeedDetailsIntent(int position, ProfileFeed feed) {
        Intent intent = new Intent(getActivity(), FeedDetailsActivity.class);
        intent.putExtra("SourceID", feed.TimeLineLogID);
        intent.putExtra("SourceIDType", 1);
        intent.putExtra("OwnerID", feed.SourceProfileID);
        intent.putExtra("TargetProfileID", feed.TargetProfileID);
        intent.putExtra("AdapterPosition", position);
        intent.putExtra("TimelineLog", FeedHelper.getTimelineLog(feed));
        intent.putExtra("SourceModule", 1);
        return intent;
    }

    /**
     * Retry from the warning view. It does nothing before the view exists or while a refresh is
     * already spinning, so repeated taps start one load.
     */
    @Override
    public void onRetry() {
        FragmentPublicCircleFeedBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        final SwipeRefreshLayout swipeRefreshLayout = binding.swipeLayout;
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // hasMore is reset so a new list can page older entries again. Family data is reloaded
        // first because fetchFeeds passes adapter.localFamilies to the request, and mode 0 asks
        // for the first 25 entries without date bounds.
        hasMore = true;
        adapter.reloadFamilyData();
        fetchFeeds(buildFeedSearch(0));
    }

    /**
     * Without a signed-in profile the user is sent to login and the activity is finished before
     * the receiver is registered; onCreateView then returns null and onDestroy has nothing to
     * unregister.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feelingOutlineDal = new DALFeelingOutline(getActivity());
        permissionManager = new PermissionManagerFragment(this);
        currentProfile = GlobalCache.getInstance(getActivity()).getCurrentProfile();

        if (currentProfile == null) {
            AppHelper.restartToLogin(getActivity());
            Objects.requireNonNull(getActivity()).finish();
            return;
        }

        screenSize = ViewUtilities.getScreenSize(Objects.requireNonNull(getActivity()));

        // Reacts to five local broadcasts: feeling outlines to fetch, an offline sync that
        // refreshed the cache, an updated feed as JSON, and deletions by timeline log id or by
        // profile feed id.
        feedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //refresh data
                if (intent.getAction() == null)
                    return;

                if (intent.getAction().equals("Action_Retrieve_Feeling")) {
                    FeelingDownloadHelper feelingDownloadHelper = FeelingDownloadHelper.subscribe(new FeelingsOutlinesListener(CorporateCircleFeedFragment.this));
                    // FeelingDownloadHelper.subscribe may return null, in which case no fetch
                    // starts.
                    if (feelingDownloadHelper != null)
                        feelingDownloadHelper.fetchFeelingsOutlines();
                } else if (intent.getAction().equals("OfflineFeedSync")) {
                    loadFeedCache();
                } else if (intent.getAction().equals("UpdatedFeedAlert")) {
                    // The adapter replaces its copy of the shared feed with the one in the
                    // UpdatedFeed extra.
                    adapter.updateSharedFeedFromJson(intent.getStringExtra("UpdatedFeed"));
                } else if (intent.getAction().equals("feed_delete")) {
                    // Blank ids are ignored, as are deletions that arrive before the adapter
                    // exists.
                    String id = intent.getStringExtra("data");
                    if (!UtilCommon.isNullOrBlank(id) && adapter != null) {
                        adapter.removeFeedByTimeLineLogId(id);
                    }
                } else if (intent.getAction().equals("feed_delete_feed_id")) {
                    String id = intent.getStringExtra("data");
                    if (!UtilCommon.isNullOrBlank(id) && adapter != null) {
                        adapter.removeFeedByProfileId(id);
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Action_Retrieve_Feeling");
        intentFilter.addAction("OfflineFeedSync");
        intentFilter.addAction("UpdatedFeedAlert");
        intentFilter.addAction("feed_delete");
        intentFilter.addAction("feed_delete_feed_id");
        // Local broadcasts stay inside this app's process; the registration lasts until onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(feedReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // onCreate found no profile and has already sent the user to login.
        if (currentProfile == null) {
            return null;
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_public_circle_feed, container, false);
        binding.scrollUpButton.setOnClickListener(new CorporateFeedClickListener(this));

        binding.appWarningView.setVisibility(View.GONE);
        // Retry taps on the warning view call onRetry.
        binding.appWarningView.setRetryListener(true, this);

        binding.swipeLayout.setColorSchemeColors(Color.RED, Color.YELLOW, Color.BLUE, Color.DKGRAY);
        binding.swipeLayout.setOnRefreshListener(this);

        handler = new Handler();

        scrollListener = new CustomOnScrollListener();
        layoutManager = new CorporateFeedLayoutManager(this, getActivity(), RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addOnScrollListener(scrollListener);
        ArrayList<ProfileFeed> feedsCache = null;
        // The last list onStop saved for this circle is shown at once; a missing or blank file
        // leaves an empty list.
        String text = FileUtils.readText(AppFileManager.getInstance(getActivity()).getFeedTextFile(circleProfileId));
        if (!UtilCommon.isNullOrBlank(text)) {
            BaseFragmentDagger_MembersInjector.logDebug("FeedHelper", "feed cache found @" + text);
            feedsCache = ProfileFeed.getProfileFeeds(text);
        }
        if (feedsCache == null)
            feedsCache = new ArrayList<>();
        feedHelper = new FeedHelper(getActivity());
        adapter = new FeedViewerAdapter(getActivity(), currentProfile.getProfileID(), feedsCache, this, getChildFragmentManager(), circleProfileId, feedHelper);
        adapter.mode = 8;
        adapter.showComments = inputEnabled;
        // Re-applies the adapter's savable feeds after showComments is set; setFeedEnabled repeats
        // this step when the flag changes.
        adapter.replaceFeeds(adapter.getSavableFeeds(), false);
        adapter.itemClickListener = itemClickListener;
        // Needs both the layout manager and the adapter, so it is built after them.
        commentManager = new CommentShowManager(layoutManager, adapter);

        // 12 dp converted to pixels; CorporateFeedItemDecoration uses it as the top gap of every row.
        topMargin = UtilCommon.toPixels(getActivity(), 12f);
        binding.recyclerView.addItemDecoration(new CorporateFeedItemDecoration(this));

        binding.recyclerView.setAdapter(adapter);
        // Each new view shows the spinner and requests the first page while the cached rows are on
        // screen.
        binding.swipeLayout.setRefreshing(true);
        onRefresh();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Null when onCreate returned early.
        if (feedReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(feedReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (refreshWorker != null) {
            refreshWorker.stopWorker(true);
        }
    }

    @Override
    public void onPause() {
        // On pause the comment manager stops and polling goes false, so the next queued poll run
        // sends nothing and ends the chain.
        super.onPause();
        if (commentManager != null) {
            commentManager.stop();
        }
        polling = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 101 covers both the audio request and onPermissionResult; 847, 848 and 1069 finish
        // the parked share actions, and a refused 102 is handled like a refused 1069.
        switch (requestCode) {
            case 101:
                if (permissionManager.allGranted(grantResults)) {
                    Toast.makeText(getActivity(), getString(R.string.Please_tap_again_voice_hear), Toast.LENGTH_SHORT).show();
                }
                break;
            case 102:
                if (permissionManager.allGranted(grantResults)) {
                    break;
                }
                // not granted: handled like a refused activity ranking request
            case 1069:
                if (permissionManager.allGranted(grantResults)) {
                    showActivityRankingShareDialog(pendingRankingFeed);
                } else {
                    pendingRankingFeed = null;
                }
                break;
            case 847:
                // Request 847 opens the step-rank dialog only when a feed is still parked, because
                // a dismiss clears it.
                if (permissionManager.allGranted(grantResults) && pendingStepRankFeed != null) {
                    showStepRankShareDialog(pendingStepRankFeed);
                }
                break;
            case 848:
                if (permissionManager.allGranted(grantResults)) {
                    showEarnBadgeShareDialog(pendingBadgeFeed);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Polling is re-enabled on every resume, but the first run is scheduled only when the
        // fragment is visible; removing queued runs first keeps a single chain.
        polling = true;
        if (handler != null && getUserVisibleHint()) {
            handler.removeCallbacks(pollRunnable);
            handler.postDelayed(pollRunnable, 3000L);
        }
        // The cache is reloaded on every resume, not only the first.
        loadFeedCache();
        if (adapter != null) {

            // A feed the adapter kept as cachedFeed is redrawn on return. When its YouTube player
            // state is 1, the state becomes 2 and the adapter forgets the feed; otherwise the feed
            // stays cached.
            ProfileFeed cachedFeed = adapter.cachedFeed;
            if (cachedFeed != null) {
                if (cachedFeed.getYoutubePlayerState().status == 1) {
                    cachedFeed.getYoutubePlayerState().status = 2;
                    adapter.refreshFeedByProfileId(cachedFeed.getProfileFeedId());
                    adapter.cachedFeed = null;
                } else {
                    adapter.refreshFeedByProfileId(cachedFeed.getProfileFeedId());
                }
            }

            // Keeps the comment manager in step with isFeedEnabled on each resume.
            if (isFeedEnabled()) {
                commentManager.start();
            } else {
                commentManager.stop();
            }
        }
    }

    @Override
    public void onStop() {
        if (adapter != null) {
            // Only rows that are not local and already have a profile feed id are saved. If every
            // row is local an empty JSON list is written, and only an empty or null adapter list
            // deletes the file.
            ArrayList<ProfileFeed> savableFeeds = adapter.feeds;
            AppFileManager fileManager = AppFileManager.getInstance(getActivity());
            if (savableFeeds != null && savableFeeds.size() != 0) {
                ArrayList<ProfileFeed> finalList = new ArrayList<>();
                for (int index = 0; index < savableFeeds.size(); index++) {
                    if (!savableFeeds.get(index).isLocalFeed() && !UtilCommon.isNullOrBlank(savableFeeds.get(index).getProfileFeedId())) {
                        finalList.add(savableFeeds.get(index));
                    }
                }
                // The file is keyed by circleProfileId, the same key onCreateView reads.
                String json = ProfileFeed.getJson(finalList);
                fileManager.saveFeedText(circleProfileId, json);
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "feed cache saved");
            } else {
                // With the file gone, the next onCreateView starts with no cached rows.
                if (fileManager.getFeedTextFile(circleProfileId).exists()) {
                    fileManager.getFeedTextFile(circleProfileId).delete();
                }
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "feed cache deleted");
            }
        }
        super.onStop();
    }

    /**
     * Builds the search that all three request kinds share: mode 0 is the first page, mode 1 adds
     * StartDate from latestDate for polling, and mode 2 adds EndDate from oldestDate for older
     * pages. Each search asks for 25 rows from row 0 with comment count 2 and feelings count 3. A
     * null date omits the bound, so mode 2 before any older page differs from mode 0 only in its
     * status filter.
     */
    public final SearchParameterLight buildFeedSearch(int mode) {
        SearchParameterLight search = new SearchParameterLight();
        search.setStart_Rows(0L);
        search.setTotal_Rows(25);
        search.setEntityID(currentProfile.getProfileID());
        search.setProfileID(circleProfileId);
        search.setFq_String(FeedHelper.getFeedStatusFilter(mode));
        search.setEntityID(search.getpID());

        ArrayList<AttributeData> attributeData = new ArrayList<>();
        attributeData.add(new AttributeData("CommentCount", "2"));
        attributeData.add(new AttributeData("FeelingsCount", "3"));
        if (mode != 0) {
            if (mode == 1 && latestDate != null) {
                // Dates are sent as ISO UTC text with milliseconds.
                attributeData.add(new AttributeData("StartDate", DateUtils.formatIsoUtcMillis(latestDate)));
            } else if (mode == 2) {
                if (oldestDate != null) {
                    attributeData.add(new AttributeData("EndDate", DateUtils.formatIsoUtcMillis(oldestDate)));
                }
            }
        }
        search.setAdditionalQuery(attributeData);
        return search;
    }

    /**
     * False until the adapter exists; most actions, the comment manager and the photo preview
     * depend on it.
     */
    public boolean isFeedEnabled() {
        return adapter != null && adapter.showComments;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Showing the page reloads family data and schedules a poll 3000 ms later; hiding it stops
        // polling and drops queued runs.
        if (isVisibleToUser) {
            polling = true;
            if (adapter != null) {
                adapter.reloadFamilyData();
            }
            // This can run before onCreateView, so the handler is created here when it is missing.
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(pollRunnable, 3000L);
        } else {
            polling = false;

            if (handler != null) {
                handler.removeCallbacks(pollRunnable);
            }
        }
    }

    /**
     * Each share request code (1024 step ranking, 1025 badge, 1824 weekly and 1078 daily activity
     * ranking, 1026 app share) reports the chosen package, or Unknown when the result is not OK or
     * has no data. It then starts the returned intent and ignores failures to start it. Code 556
     * brings back updated feelings from the details screen.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1024:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (getActivity() != null) {
                        GoExternalHelper.onShareComplete(getActivity(), "Step Ranking Share", "Daily Step Rank", data.getPackage());
                    }
                    try {
                        GoExternalHelper.startReturnedIntent(requireContext(), data);
                    } catch (Exception e) {
                        // the chosen share target could not be started
                    }
                } else if (getActivity() != null) {
                    GoExternalHelper.onShareComplete(getActivity(), "Step Ranking Share", "Daily Step Rank", "Unknown");
                }
                break;
            case 1025:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (getActivity() != null) {
                        GoExternalHelper.onShareComplete(getActivity(), "Badge Share", "Step Badge", data.getPackage());
                    }
                    try {
                        GoExternalHelper.startReturnedIntent(requireContext(), data);
                    } catch (Exception e) {
                        // the chosen share target could not be started
                    }
                } else if (getActivity() != null) {
                    GoExternalHelper.onShareComplete(getActivity(), "Badge Share", "Step Badge", "Unknown");
                }
                break;
            case 1824:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (getActivity() != null) {
                        GoExternalHelper.onShareComplete(getActivity(), "Activity Ranking Share", "Weekly Activity Ranking", data.getPackage());
                    }
                    try {
                        GoExternalHelper.startReturnedIntent(requireContext(), data);
                    } catch (Exception e) {
                        // the chosen share target could not be started
                    }
                } else if (getActivity() != null) {
                    GoExternalHelper.onShareComplete(getActivity(), "Activity Ranking Share", "Weekly Activity Ranking", "Unknown");
                }
                break;
            case 1078:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (getActivity() != null) {
                        GoExternalHelper.onShareComplete(getActivity(), "Activity Ranking Share", "Daily Activity Ranking", data.getPackage());
                    }
                    try {
                        GoExternalHelper.startReturnedIntent(requireContext(), data);
                    } catch (Exception e) {
                        // the chosen share target could not be started
                    }
                } else if (getActivity() != null) {
                    GoExternalHelper.onShareComplete(getActivity(), "Activity Ranking Share", "Daily Activity Ranking", "Unknown");
                }
                break;
            case 1026:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (getActivity() != null) {
                        GoExternalHelper.onShareComplete(getActivity(), "App Share", "Badge Feed", data.getPackage());
                    }
                    try {
                        GoExternalHelper.startReturnedIntent(requireContext(), data);
                    } catch (Exception e) {
                        // the chosen share target could not be started
                    }
                } else if (getActivity() != null) {
                    GoExternalHelper.onShareComplete(getActivity(), "App Share", "Badge Feed", "Unknown");
                }
                break;
            case 556:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The feed id is preferred; the position, -1 when missing, is used only when
                    // no id came back.
                    int postition = data.getIntExtra("AdapterPosition", -1);
                    String feedId = data.getStringExtra("SourceID");
                    FeelingsCollection comments = (FeelingsCollection) data.getParcelableExtra("FeelingsComments");
                    if (comments != null && adapter != null) {
                        if (!UtilCommon.isNullOrBlank(feedId)) {
                            adapter.updateFeelingsCollectionAsync(feedId, comments);
                        } else {
                            adapter.setFeelingsAt(postition, comments);
                        }
                    }
                }
                break;
        }
        // The result is passed on to Fragment.onActivityResult in every case.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each call makes a fresh LiveData observed with this fragment's lifecycle. FeedMergeTask
     * receives it and runs on the compute executor, and CorporateFeedVisibilityObserver gets its
     * values on the main thread only while the fragment is started.
     */
    public final void loadFeedCache() {
        MutableLiveData data = new MutableLiveData<>();
        data.observe(this, new CorporateFeedVisibilityObserver(this));
        AppExecutors.getInstance().computeExecutor.execute(new FeedMergeTask(this, data));
    }

    /**
     * Drops the ProfileStatusGroup entry for a timeline log id, the same key
     * CorporateFeedMergeWorker clears when a local post gets its server id.
     */
    public final void clearProfileStatus(String timeLine) {
        AppSettingDefaultValue.LanguageValueEnum.removePreference(getActivity(), "ProfileStatusGroup", timeLine);
    }

    /**
     * Sends the given search, normally the first page; while another request is outstanding it
     * sends nothing and calls retryLoad instead. It hides the warning, logs
     * LOAD_FEEDS_SWIPE_TO_RELOAD on every send, including the first load from onCreateView, and
     * hands the answer to CorporateFeedResponseListener.
     */
    public final void fetchFeeds(SearchParameterLight search) {
        if (loading) {
            retryLoad();
            return;
        }
        loading = true;
        binding.appWarningView.setVisibility(View.GONE);
        LoggerService.enqueueLog(getActivity(), CircleLog.createEvent(currentProfile == null ? "" : currentProfile.getProfileID(), "LOAD_FEEDS_SWIPE_TO_RELOAD"));
        FeedHelper.requestPublicGroupFeeds(getActivity(), search, TAG, adapter.localFamilies, new CorporateFeedResponseListener(this), ProfileFeedRequest.getPublicGroupFeedsUrl());
    }

    /**
     * Can be called before the view exists, because inputEnabled keeps the value for onCreateView.
     * When an adapter exists, it reapplies the rows for the new comment visibility and starts or
     * stops the comment manager.
     */
    public void setFeedEnabled(boolean enabled) {
        inputEnabled = enabled;
        if (adapter != null) {
            adapter.showComments = enabled;
            adapter.replaceFeeds(adapter.getSavableFeeds(), false);
            if (commentManager != null) {
                if (enabled) {
                    commentManager.start();
                } else {
                    commentManager.stop();
                }
            }
        }
    }

    /**
     * Shows the activity-ranking share card with the adapter's local families; its callbacks are
     * onActivityRankShareUriReady and onActivityRankShareDismissed.
     */
    public final void showActivityRankingShareDialog(ProfileFeed feed) {
        ShareActivityRankingDialog dialog = new ShareActivityRankingDialog();
        ArrayList<FamLocal> families = adapter.localFamilies;
        dialog.setProfileFeed(feed);
        dialog.setLocalFamilies(families);
        dialog.setCompletionListener(this);
        dialog.show(getFragmentManager(), null);
    }

    /**
     * Drives the comment manager, the scroll-up button and older-page loading from RecyclerView
     * scroll events.
     */
    public class CustomOnScrollListener extends RecyclerView.OnScrollListener {

        /**
         * True when the last scroll step had dy <= 0, that is, when it moved toward the top or did
         * not move vertically.
         */
        public boolean atTop = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            commentManager.setCurrentScrollState(newState);

            // Any scroll motion stops the running merge worker.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                if (refreshWorker != null) {
                    refreshWorker.stopWorker(true);
                }
            }

            // Dragging clears the comment focus and hides the keyboard.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                commentManager.clearFocus();
                if (getActivity() != null) {
                    ViewUtilities.hideKeyboard(getActivity());
                }
            }

            // When the list settles, a visible button hides once the first visible row is below 5,
            // which also clears the new-feed hint; it also hides while scrolling down unless it
            // shows the new-feed text. A hidden button appears past row 20 while scrolling up.
            // E.g. swiping up at row 25 shows the scroll-up text, and reaching row 3 hides it
            // again.
            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                if (binding.scrollUpButton.getVisibility() == View.VISIBLE) {
                    if (layoutManager.findFirstVisibleItemPosition() < 5) {
                        binding.scrollUpButton.setVisibility(View.GONE);
                        binding.scrollUpButton.setText("");
                        notifyInteractionListener();
                        showNewFeedHint = false;
                    } else if (!atTop && !binding.scrollUpButton.getText().equals(getString(R.string.str_scroll_up_new_feed))) {
                        binding.scrollUpButton.setVisibility(View.GONE);
                    }
                } else {
                    //Check how many items have been scrolled thru
                    if (layoutManager.findFirstVisibleItemPosition() > 20 && atTop) {
                        binding.scrollUpButton.setVisibility(View.VISIBLE);
                        if (showNewFeedHint) {
                            binding.scrollUpButton.setText(R.string.str_scroll_up_new_feed);
                        } else {
                            binding.scrollUpButton.setText(R.string.str_scroll_up);
                        }
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            atTop = dy <= 0;
            // At the bottom, with no request outstanding and more pages possible, a local row is
            // appended and scrolled to, and an older page in mode 2 is requested. The last-row
            // check keeps a second local row from being added, and an empty list requests the
            // first page instead.
            if (!view.canScrollVertically(1) && !loading && hasMore) {
                ArrayList<ProfileFeed> feeds = adapter.feeds;
                if (feeds != null && feeds.size() > 0) {
                    ProfileFeed feed = CommonHelper.getElementFromEnd(feeds, 1);
                    if (!feed.isLocalFeed()) {
                        adapter.appendLocalFeed(5);
                        // Scrolling to the new last row keeps it in view while the page loads.
                        view.scrollToPosition(adapter.getItemCount() - 1);
                        SearchParameterLight search = buildFeedSearch(2);
                        LoggerService.enqueueLog(getActivity(), CircleLog.createEvent(currentProfile == null ? "" : currentProfile.getProfileID(), "LOAD_FEEDS_SCROLL_DOWN"));
                        // Raised before sending; CorporateFeedOlderPageListener releases it on
                        // every answer.
                        loading = true;
                        FeedHelper.requestPublicGroupFeeds(getActivity(), search, TAG, adapter.localFamilies,
                                new CorporateFeedOlderPageListener(CorporateCircleFeedFragment.this),
                                ProfileFeedRequest.getPublicGroupFeedsUrl());
                    }
                } else {
                    fetchFeeds(buildFeedSearch(0));
                }
            } else if (!hasMore) {
                // Once hasMore is false, each scroll event calls showLoadingFeed on the adapter.
                adapter.showLoadingFeed();
            }
        }
    }

    /**
     * Called when a blocked action is tried while the feed is disabled; the fragment casts the
     * listener to GroupIntruderListener before calling.
     */
    public interface IntruderListener {
        void onIntruderDetected();
    }

    public interface FeelingsListener {
    }
}
