/*
 * Shows, on a tab page, the feeds whose query matches a hashtag or a challenge reference ID read
 * from the fragment arguments, and lets the user act on each feed. Three loaders fill one adapter
 * list and share the isLoading flag: refreshAllFeeds replaces the list using buildSearchParams(0),
 * the scroll listener appends older pages with mode 2 and endDate, and periodicRefreshTask inserts
 * newer feeds at the top with mode 1 and startDate every 10 seconds while the page is active.
 * Setup is split between onCreate (profile, arguments, handler, broadcast receiver) and
 * onActivityCreated (views, adapter, view model, first refresh), and onActivityCreated stops early
 * when onCreate found no profile. onFeedActionClicked dispatches feed taps by action index. The
 * share actions keep a pending SharableData that moves from a permission request to a rendering
 * dialog, then to a share sheet, and ends in onShareTargetSelected or onActivityResult.
 */
package com.ixtevo.android.controlers.home

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.PhotoStatusPreviewActivity
import com.ixtevo.android.controlers.common.listeners.CommentPreviewListener
import com.ixtevo.android.controlers.common.listeners.FamSelectListener
import com.ixtevo.android.controlers.common.listeners.FeedOptionClickListener
import com.ixtevo.android.controlers.common.listeners.FeedOptionListener
import com.ixtevo.android.controlers.common.listeners.PermissionListener
import com.ixtevo.android.controlers.common.share.SharableData
import com.ixtevo.android.controlers.common.share.ShareBottomSheetDialogFragment
import com.ixtevo.android.controlers.common.share.ShareListener
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.controlers.home.dialog.FeelingsListInPostDialog
import com.ixtevo.android.controlers.home.dialog.SelectedFamsDialog
import com.ixtevo.android.controlers.home.dialog.ShareActivityRankingDialog
import com.ixtevo.android.controlers.home.dialog.ShareEarnBadgeDialog
import com.ixtevo.android.controlers.home.dialog.ShareStepRankDialog
import com.ixtevo.android.controlers.dalranex.StepRankingActivity
import com.ixtevo.android.controlers.dalranex.StepSourceSelectionActivity
import com.ixtevo.android.controlers.mycircle.BadgeStoreActivity
import com.ixtevo.android.dal.DALFeelingOutline
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.share.ParamGenerateExternalAppIntent
import com.ixtevo.android.livedata.FamChangeLiveData
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.ActivityRankShare
import com.ixtevo.android.models.common.AppSharingInfo
import com.ixtevo.android.models.common.AttributeData
import com.ixtevo.android.models.common.BadgeShare
import com.ixtevo.android.models.common.CCGroupSharingInfo
import com.ixtevo.android.models.common.CommentShowManager
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.ParticipationChallengeInfo
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.models.common.ShareIntent
import com.ixtevo.android.models.common.SourceProfile
import com.ixtevo.android.models.common.StepsRankShare
import com.ixtevo.android.models.home.FeedContent
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.home.FeelingsCollection
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.home.ProfileFeeds
import com.ixtevo.android.models.home.RanksInfo
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.ApiCallHelper.ApiEvents
import com.ixtevo.android.utilities.ApiCallHelper.RequestParam
import com.ixtevo.android.utilities.AppHelper
import com.ixtevo.android.utilities.BackgroundWorkerExtended
import com.ixtevo.android.utilities.BackgroundWorkerExtendedRunnable
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.FeelingDownloadHelper
import com.ixtevo.android.utilities.GoExternalHelper
import com.ixtevo.android.utilities.HashTagData
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.PermissionManagerFragment
import com.ixtevo.android.utilities.managers.PreferenceManager
import com.ixtevo.android.utilities.volley.ProfileFeedRequest
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.viewmodels.LiveFeedViewModel
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.M2FloatingButton
import com.ixtevo.android.views.common.custom.NoAnimationLManager
import com.ixtevo.android.views.home.custom.TabPage
import com.google.android.material.appbar.AppBarLayout

import app.util.CommonHelper

import java.util.ArrayList
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the feeds that match a searched hashtag or challenge.
 */
class FragmentSearchFeed : TabPage(), SwipeRefreshLayout.OnRefreshListener, SearchFeedFragmentListener,
    FeedViewerAdapter.FeedItemClickListener, PermissionListener, CustomFeelingsLayout.FeelingsChangeListener,
    FeedOptionClickListener, ShareStepRankDialog.ShareProcessCompletionListener,
    ShareEarnBadgeDialog.ShareProcessCompletionListener,
    ShareActivityRankingDialog.ShareProcessCompletionListener, View.OnClickListener, ShareListener {

    /**
     * Latest date of the list shown; a full refresh and a non-empty delta poll set it, and
     * buildSearchParams(1) sends it as StartDate so the poll asks only for newer feeds.
     */
    var startDate: Date? = null
    /**
     * Oldest date of the list shown; a full refresh sets it, and an older page moves it only when
     * that page is non-empty. buildSearchParams(2) sends it as EndDate.
     */
    var endDate: Date? = null
    /**
     * Main-looper handler made in onCreate (onPageSelectionChanged makes one if it is still null);
     * the polling task and the posted refreshes run through it, and their !! calls throw while it
     * is null.
     */
    var handler: Handler? = null
    /**
     * Current profile taken from GlobalCache in onCreate; when it is null, onCreate restarts to
     * login and onActivityCreated returns before any view, adapter or view model is set up.
     */
    var profile: Profile? = null
    /**
     * Twelve dp in pixels, computed in onActivityCreated; the item decoration uses it for row
     * padding, and onScrollUpClicked uses it as the offset of the first row.
     */
    private var listPaddingPx: Int = 0
    /**
     * Built over the layout manager and adapter in onActivityCreated; onResume starts it, onPause
     * stops it, and the scroll listener passes it every scroll state.
     */
    var commentShowManager: CommentShowManager? = null
    /**
     * Assigned in onActivityCreated only, so share and invitation actions that reach it before
     * then, or after the early profile return, throw UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LiveFeedViewModel

    /**
     * Must be injected before onActivityCreated, which builds the view model from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var preferenceManager: PreferenceManager? = null
    /**
     * Comes from the full-refresh result; updateJoinButton shows the floating button only while it
     * is non-null and not participated, and onFabClicked looks up the feed whose ID equals its
     * referenceFeedID.
     */
    var challengeInfo: ParticipationChallengeInfo? = null
    /**
     * Set when a delta poll adds feeds, so the next scroll-up prompt uses the new-feed text;
     * tapping the prompt or scrolling back within the first five rows clears it.
     */
    var scrollUpPromptShown: Boolean = false
    /**
     * Filled lazily from the host activity the first time a comment preview is requested, and only
     * if the activity implements the interface.
     */
    private var commentPreviewListener: CommentPreviewListener? = null
    /**
     * Filled lazily from the host activity on the first action 14; stays null if the activity does
     * not implement FamSelectListener.
     */
    private var famSelectListener: FamSelectListener? = null
    /**
     * These three fields each hold the feed being shared from the moment its action is tapped
     * until the share ends; request codes 1825 (badge), 1826 (activity rank) and 1827 (step rank)
     * pick one of them in showShareSheet and onShareTargetSelected, and the dismiss callbacks null
     * them.
     */
    var pendingBadgeShare: SharableData? = null
    var pendingActivityShare: SharableData? = null
    var pendingStepShare: SharableData? = null
    /**
     * Created in onCreate; onScoreSelected reads its outlines with !!, so the feelings picker
     * needs onCreate to have run.
     */
    var feelingOutline: DALFeelingOutline? = null
    /**
     * Stopped with stopWorker(true) in onDestroyView and whenever the list leaves the idle scroll
     * state.
     */
    private var feedWorker: BackgroundWorkerExtended<ProfileFeeds, ProfileFeeds>? = null
    /**
     * Observed with the fragment as owner in onActivityCreated; onDestroyView removes
     * famChangeObserver from it.
     */
    private var famChangeData: FamChangeLiveData? = null
    private var famChangeObserver: Observer<Boolean>? = null
    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered and nulled in onDestroy.
     */
    private var feedReceiver: BroadcastReceiver? = null
    /**
     * Required argument "data"; buildSearchParams puts it into the filter query, and action 156
     * compares a tapped hashtag with it so the same search is not opened again.
     */
    private var searchValue: String? = null
    /**
     * Required argument "Label", shown as the toolbar title.
     */
    private var screenTitle: String? = null
    /**
     * Decoded from the int argument "type": 1 gives HashTag, 2 gives Challenge, and any other
     * value throws in onCreate.
     */
    private var searchType: SearchType? = null
    /**
     * Stays 0 until the first full refresh completes. onPageSelectionChanged uses it for the 10-minute rule.
     */
    var lastRefreshTime: Long = 0
    /**
     * Set by every call to onFeedActionClicked and cleared 750 ms later; while it is set, actions
     * other than index 134 are dropped.
     */
    var clickGuard: Boolean = false
    /**
     * Host activity cached in onCreate; the receiver unregistration and most helpers use this copy
     * instead of getActivity().
     */
    private var activity: Activity? = null
    private var layoutManager: NoAnimationLManager? = null
    private var scrollListener: CustomOnScrollListener? = null
    var feedAdapter: FeedViewerAdapter? = null
    private var feedHelper: FeedHelper? = null
    private var permissionManager: PermissionManagerFragment? = null
    /**
     * Turned on by onPageSelectionChanged and off by onPageVisibilityChanged; periodicRefreshTask
     * checks it on each run to decide whether to keep rescheduling itself.
     */
    private var isActive: Boolean = false
    /**
     * Shared busy flag for the full refresh, the older-page load and the delta poll; each one sets
     * it before its request and clears it in its completion or error callback, so only one of them
     * runs at a time.
     */
    var isLoading: Boolean = false
    /**
     * Cleared when an older page comes back empty, which stops further paging; onRefresh sets it
     * again.
     */
    var hasMoreFeeds = true

    // Polls the server for newer feeds while the page is active
    private val periodicRefreshTask: Runnable = object : Runnable {
        override fun run() {
            // While the page is active the task polls (when it can) and reposts itself; once
            // isActive is false it removes its own pending posts, which ends the loop.
            if (isActive) {
                // A tick that finds a load running, no network or no current profile skips the
                // request but still reposts, so polling resumes on the next tick.
                if (activity != null && !isLoading
                    && BaseFragmentDagger_MembersInjector.isNetworkConnected(activity)
                    && GlobalCache.getInstance(activity).getCurrentProfile() != null
                ) {
                    // Mode 1 adds StartDate when startDate is known; if no full refresh has set it
                    // yet, the request has no date attribute and returns the first page of the
                    // search.
                    val light = buildSearchParams(1)
                    // Set before the request starts so a scroll page or full refresh triggered
                    // meanwhile sees the flag and waits.
                    isLoading = true
                    BaseFragmentDagger_MembersInjector.logDebug(TAG, "-- Refresh with Delta --")
                    val param = RequestParam<SearchParameterLight, ProfileFeeds>(
                        "NEW_FEED_QUEUE",
                    )
                    param.url = Constants.ACTIVITY_PROFILE_SERVER + "api/ProfileFeed/GetProfileFeedsDelta"
                    param.body = light
                    param.bodyClass = SearchParameterLight::class.java
                    param.responseClass = ProfileFeeds::class.java
                    // When the delta call returns new feeds, they go to the top of the list and
                    // the next scroll-up prompt shows the new-feed text instead of the plain
                    // scroll-up text.
                    param.callback = object : ApiEvents<ProfileFeeds>() {
                        override fun onSuccess(result: ProfileFeeds) {
                            isLoading = false
                            val newFeeds = result.profileFeedList
                            // A null or empty delta leaves startDate and the list unchanged.
                            if (newFeeds != null && newFeeds.isNotEmpty()) {
                                startDate = result.CurrentListLatestDate
                                feedAdapter?.let { adapter ->
                                    // The delta call is not a ProfileFeedRequest, so its feeds come in encrypted.
                                    for (feed in newFeeds) FeedHelper.decryptFeed(activity, feed, adapter.localFamilies)
                                    // Example: with three new feeds, the feed that was at position
                                    // 0 moves to position 3, and the range insert lets the
                                    // RecyclerView keep the other rows in place.
                                    adapter.feeds.addAll(0, newFeeds)
                                    adapter.notifyItemRangeInserted(0, newFeeds.size)
                                }
                                scrollUpPromptShown = true
                            }
                        }

                        // An error only releases the flag, so the next tick retries with the same
                        // startDate.
                        override fun onError(errorText: String, exception: Exception) {
                            isLoading = false
                        }
                    }
                    CommonHelper.startApiRequest(param)
                }
                // Repost ten seconds after this run, whether or not a request was sent.
                handler!!.postDelayed(this, 10000L)
            } else handler!!.removeCallbacks(this)
        }
    }

    /**
     * Any feelings event redraws every row of the adapter.
     */
    private val feelingsEventListener: FeelingDownloadHelper.IFeelingsEvent =
        FeelingDownloadHelper.IFeelingsEvent { feedAdapter?.notifyDataSetChanged() }
    /**
     * Replaced in onCreate and cancelled in onDestroy, which cancels coroutines launched in
     * coroutineScope; lifecycleScope work is separate from it.
     */
    private var job: CompletableJob = Job()
    private var coroutineScope: CoroutineScope = CoroutineScope(AppDispatcher.mainDispatcher + job)


    /**
     * Called by the share sheet with the request code given to showShareSheet; the code selects
     * the pending share, and a null pending share makes the call do nothing.
     */
    override fun onShareTargetSelected(requestCode: Int, shareOption: Int, info: AppSharingInfo?) {
        val data: SharableData? = when (requestCode) {
            1825 -> pendingBadgeShare
            1826 -> pendingActivityShare
            1827 -> pendingStepShare
            else -> null
        }
        if (data != null) {
            // Option 143 expects a CCGroupSharingInfo (the cast throws otherwise) and opens the
            // post screen for the image with the group's famID; all three pending shares are
            // cleared afterwards.
            if (shareOption == 143) {
                val famProfile = (info as CCGroupSharingInfo).famProfile
                val intent = StatusShareActivityNew.createImageShareIntent(getContext()!!, data.imageUri!!)
                StatusShareActivityNew.putGroupExtra(intent, famProfile.famID!!)
                startActivity(intent)
                pendingBadgeShare = null
                pendingActivityShare = null
                pendingStepShare = null
            } else if (shareOption == 144) {
                startActivity(StatusShareActivityNew.createImageShareIntent(getContext()!!, data.imageUri!!))
                pendingBadgeShare = null
                pendingActivityShare = null
                pendingStepShare = null
            } else if (shareOption == 148) {
                val intentParam = ParamGenerateExternalAppIntent(profile!!, info as AppSharingInfo, data)
                // Picks the code that onActivityResult reports on: 1825 gives 1025, 1827 gives
                // 1024, and 1826 gives 1824 unless the event content is a RanksInfo whose rankType
                // is not 2, which gives 1078; for example rankType 1 gives 1078.
                val resultCode = when (requestCode) {
                    1825 -> MESSAGE_ACTIVITY_RESULT_BADGE_SHARE_PACKAGE
                    1826 -> if (data.sharingData.eventContentObject != null) {
                        if ((data.sharingData.eventContentObject as RanksInfo).rankType == 2) {
                            MESSAGE_ACTIVITY_RESULT_WEEKLY_ACTIVITY_RANK_PACKAGE
                        } else {
                            MESSAGE_ACTIVITY_RESULT_DAILY_ACTIVITY_RANK_PACKAGE
                        }
                    } else {
                        MESSAGE_ACTIVITY_RESULT_WEEKLY_ACTIVITY_RANK_PACKAGE
                    }
                    1827 -> MESSAGE_ACTIVITY_RESULT_PERSONAL_SHARE_PACKAGE
                    else -> -1
                }
                viewModel.share(intentParam, resultCode)
                pendingBadgeShare = null
                pendingActivityShare = null
                pendingStepShare = null
            } else {
                when (requestCode) {
                    1825 -> GoExternalHelper.shareImage(getActivity(), data.imageUri) { pendingBadgeShare = null }
                    1826 -> GoExternalHelper.shareImage(getActivity(), data.imageUri) { pendingActivityShare = null }
                    1827 -> GoExternalHelper.shareImage(getActivity(), data.imageUri) { pendingStepShare = null }
                }
            }
        }
    }

    override fun onActivityRankShareDismissed() {
        pendingActivityShare = null
    }

    /**
     * Dispatches a tap on a feed row by action index; position indexes feedAdapter.feeds, and data
     * carries an action-specific payload such as comment text, a URL, a HashTagData or a
     * FamProfile.
     */
    override fun onFeedActionClicked(
        view: View,
        position: Int,
        viewType: Int,
        actionIndex: Int,
        imageIndex: Int,
        data: Any?
    ) {

        // Action 134 passes through the guard; any other action within 750 ms of the previous one
        // returns here.
        if (clickGuard && actionIndex != 134) {
            return
        }
        clickGuard = true
        // The guard is set before the position checks, so even a rejected tap opens a new 750 ms
        // window; Handler() binds to the looper of the calling thread.
        Handler().postDelayed({ clickGuard = false }, 750)
        if (position < 0) {
            return
        }
        // Positions past the end of the list, or a missing adapter, end the call without action.
        if (feedAdapter == null || feedAdapter!!.feeds == null || position >= feedAdapter!!.feeds
                .size
        ) {
            return
        }

        val er: ProfileFeed? = feedAdapter!!.feeds[position]
        // Action 2 opens the profile of the feed's source.
        if (actionIndex == 2) {
            FeedHelper.openProfile(getActivity(), er!!.sourceProfileID, er.sourceProfileInfo)
        } else if (actionIndex == 127 || actionIndex == 130) {
            val allowYouTube = !BaseFragmentDagger_MembersInjector.isHiddenFeed(er)
            if (getActivity() == null) {
                return
            }

            if (er != null) {
                AppExecutors.getInstance().computeExecutor.execute {
                    FeedHelper.saveInteraction(getActivity(), er, 7)
                }
            }

            if ((
                    commentPreviewListener == null) && getActivity() != null && getActivity() is CommentPreviewListener
            ) {
                commentPreviewListener = getActivity() as CommentPreviewListener
            }

            if (commentPreviewListener != null) {
                commentPreviewListener!!.onCommentPreviewed(
                    er!!.timeLineLogID, er.feelingsComments, er.sharingType,
                    er.shareWith, er.sourceProfileID, FeedHelper.getFeedTypeCode(er.ActivityType, er.DynamicFeedType), allowYouTube, (
                            actionIndex == 127)
                )
            }
        } else if (actionIndex == 131) {
            // Action 131 posts the text in data as a comment; a feed with no comment collection
            // gets a new empty one, and the target is shareWith when sharingType is 5, otherwise
            // the source profile.
            val comment = data as String
            er!!
            try {
                var feelingsComment = er.feelingsComments
                if (feelingsComment == null) feelingsComment = FeelingsCollection()
                val allowYouTube = !BaseFragmentDagger_MembersInjector.isHiddenFeed(er)
                FeedHelper(getContext()).addComment(
                    feelingsComment, er.timeLineLogID, comment, 1,
                    er.sourceProfileID, FeedHelper.getFeedTypeCode(er.activityType, er.DynamicFeedType), !allowYouTube,
                    er.sharingType,
                    if (er.sharingType == 5) er.shareWith else er.sourceProfileID,
                    null
                )
                // Redraws only this row, with the updated collection passed as the change payload.
                feedAdapter!!.notifyItemRangeChanged(position, 1, feelingsComment)
            } catch (e2: Exception) {
                BaseFragmentDagger_MembersInjector.logDebugException(TAG, e2)
                Toast.makeText(
                    getActivity(),
                    R.string.please_retry_there_was_some_internal_error,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        } else if (actionIndex == 3) {
            // Action 3 opens a map. Example: latitude 12.5, longitude 77.25, label "Park" gives
            // "geo:12.500000,77.250000?q=12.500000%2C77.250000(Park)"; Locale.ENGLISH keeps the
            // decimal point, and Uri.encode escapes the comma but leaves parentheses.
            val label = er!!.location
            val uriBegin = String.format(
                Locale.ENGLISH,
                "geo:%f,%f",
                er.Latitude, er.Longitude
            )
            val query = String.format(Locale.ENGLISH, "%f,%f(%s)", er.Latitude, er.Longitude, label)

            val encodedQuery = Uri.encode(query)
            val uriString = "$uriBegin?q=$encodedQuery"

            val uri = Uri.parse(uriString)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } else if (actionIndex == 4) {
            // Action 4 marks the feed's notifications read, cancels its system notifications and
            // opens the photo preview at the tapped image.
            val notificationManager = NotificationManagerIxteVo.getInstance(
                getActivity()
            )
            notificationManager.updateReadFlagByOwner(er!!.timeLineLogID, true)
            notificationManager.cancelSystemNotificationsByOwner(er.timeLineLogID)
            val intent =
                Intent(getActivity(), PhotoStatusPreviewActivity::class.java)
            intent.putExtra("ImagePosition", imageIndex)
            intent.putExtra("FamProfileID", er.sourceProfileID)
            intent.putExtra("Status", er.activityText)
            intent.putExtra("lOCATION", er.location)
            // The photos travel through a static field of the preview activity rather than an
            // intent extra.
            PhotoStatusPreviewActivity.statusContents = er.referencePhotos
            intent.putExtra("AdapterPosition", position)
            // Started from the host activity, so its result is delivered to the activity's
            // onActivityResult, not to this fragment's.
            getActivity()!!
                .startActivityForResult(intent, MESSAGE_ACTIVITY_RESULT_COMMENT_PREVIEW)
        } else if (actionIndex == 5) {
            // Action 5 asks for the audio permission under MESSAGE_PERMISSION_PROMPT; a grant only
            // shows a toast asking the user to tap again.
            val permission = getString(R.string.perm_for_audio)
            onPermissionResult(Manifest.permission.RECORD_AUDIO, permission)
        } else if (actionIndex == 6) {

            // Action 6 opens the URL in data, with the model that UtilCommon extracts from it.
            val url = data as String?
            val model = UtilCommon.extractYoutubeModel(url)

            BaseFragmentDagger_MembersInjector.openYoutubeOrWebWithModel(
                getActivity(),
                view,
                url,
                model
            )

        } else if (actionIndex == 8) {
            // Action 8 opens the step ranking; startActivity returns at once, so the view is
            // disabled and re-enabled within this same call.
            view.isEnabled = false
            view.isClickable = false
            view.context.startActivity(Intent(view.context, StepRankingActivity::class.java))
            view.isClickable = true
            view.isEnabled = true
        } else if (actionIndex == 9) {
            // Action 9 stores the step-rank share, then shows its dialog directly if write access
            // is held, or after a grant under MESSAGE_PERMISSION_PROMPT3; the event is logged in
            // both cases.
            pendingStepShare = SharableData(er!!, StepsRankShare, 0, null, null)
            if (permissionManager!!.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showStepShareDialog()
            } else {
                permissionManager!!.requestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.perm_for_write_access), MESSAGE_PERMISSION_PROMPT3
                )
            }
            logShareEvent("SHARED_STEP_RANKING")
        } else if (actionIndex == 11) {
            // Action 11 follows the same path for the badge share, with
            // MESSAGE_PERMISSION_PROMPT4.
            pendingBadgeShare = SharableData(er!!, BadgeShare, 0, null, null)
            if (permissionManager!!.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showBadgeShareDialog()
            } else {
                permissionManager!!.requestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.perm_for_write_access),
                    MESSAGE_PERMISSION_PROMPT4
                )
            }
            logShareEvent("SHARED_EARNED_BADGE")
        } else if (actionIndex == 12) {
            // Action 12 follows the same path for the activity-rank share, with
            // MESSAGE_ACTIVITY_PERMISSION, whose denial also clears pendingActivityShare.
            pendingActivityShare = SharableData(er!!, ActivityRankShare, 0, null, null)
            if (permissionManager!!.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showActivityShareDialog()
            } else {
                permissionManager!!
                    .requestPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.perm_for_write_access),
                        MESSAGE_ACTIVITY_PERMISSION
                    )
            }
            logShareEvent("SHARED_ACTIVITY_RANKING")
        } else if (actionIndex == 10) {
            // Action 10 runs the feed's top action, only when TopAction is a valid index into
            // feedContents; the view stays disabled until the action call returns.
            view.isEnabled = false
            if (er != null && er.feedContents != null && er.feedContents.size > er.TopAction) {
                AppExecutors.getInstance().computeExecutor.execute {
                    FeedHelper.saveInteraction(getActivity(), er, 7)
                }

                val fc = er.feedContents[er.TopAction] as FeedContent
                // The demo-video ID opens a video or web page; each of the other listed IDs goes
                // to handleFeedAction with the same arguments, and unlisted IDs do nothing beyond
                // the interaction record.
                if ("ACTION_VIEW_IXTEVO_DEMO_VIDEO" == fc.Action.ActionID) {
                    BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(
                        getActivity(), view,
                        fc.Action.DescriptionUrl
                    )
                } else if ("FA_CONNECT_PUBLIC_GROUP" == fc.Action.ActionID) {
                    BaseFragmentDagger_MembersInjector.handleFeedAction(
                        getActivity(), view, er, feedAdapter!!.localFamilies,
                        getChildFragmentManager(), feedAdapter!!.actionIdListener, position
                    )
                } else if ("FA_CONNECT_PUBLIC_PROFILES" == fc.Action.ActionID) {
                    BaseFragmentDagger_MembersInjector.handleFeedAction(
                        getActivity(), view, er, feedAdapter!!.localFamilies,
                        getChildFragmentManager(), feedAdapter!!.actionIdListener, position
                    )
                } else if ("FA_VISIT_PUBLIC_GROUP" == fc.Action.ActionID) {
                    BaseFragmentDagger_MembersInjector.handleFeedAction(
                        getActivity(), view, er, feedAdapter!!.localFamilies,
                        getChildFragmentManager(), feedAdapter!!.actionIdListener, position
                    )
                } else if ("FA_OPEN_PROFILE_DETAILS" == fc.Action.ActionID) {
                    BaseFragmentDagger_MembersInjector.handleFeedAction(
                        getActivity(), view, er, feedAdapter!!.localFamilies,
                        getChildFragmentManager(), feedAdapter!!.actionIdListener, position
                    )
                }
                if ("FA_OPEN_VIEW_ANY_PROFILE_INVITATION" == fc.Action.ActionID) {
                    BaseFragmentDagger_MembersInjector.handleFeedAction(
                        getActivity(), view, er, feedAdapter!!.localFamilies,
                        getChildFragmentManager(), feedAdapter!!.actionIdListener, position
                    )
                }
            }
            view.isEnabled = true
        } else if (actionIndex == 13) {
            // Action 13 creates a share link for the current profile, with an empty callback.
            GoExternalHelper.createShareLink(
                view.context,
                GlobalCache.getInstance(
                    view.context
                ).getCurrentProfile()
            ) { }
        } else if (actionIndex == 14) {
            // Action 14 forwards a fam selection to the host activity when it implements
            // FamSelectListener.
            if (famSelectListener == null && getActivity() != null && getActivity() is FamSelectListener) {
                famSelectListener = getActivity() as FamSelectListener
            }
            if (famSelectListener != null) {
                famSelectListener!!.onFamSelected(689, 0, null)
            }
        } else if (actionIndex == 17) {
            // Action 17 looks up, on the worker, the fam profile for the current profile ID and
            // the feed's source ID, and opens the badge store only when one is found.
            val task =
                object : BackgroundWorkerExtended<Array<String?>, FamProfile?>() {
                    override fun compute(param: Array<String?>): FamProfile? {
                        return DBHelperFam(
                            activity
                        ).getProfileByProfileAndFamId(param[0], param[1])
                    }

                    override fun onResult(result: FamProfile?) {
                        if (result != null) {
                            BadgeStoreActivity.start(getActivity(), result, result.sex)
                        }
                    }

                    override fun onStopped() {}
                }

            task.input = arrayOf(profile!!.profileID, er!!.SourceProfileID)

            task
                .workerHandler
                .post(
                    BackgroundWorkerExtendedRunnable(
                        task
                    )
                )

        } else if (actionIndex == 128) {
            // Action 128 shows who the feed is shared with. Example: "a,b,me" with current ID "me"
            // gives [a, b]; a blank value or an empty list opens nothing, while a list holding
            // only the current ID opens the dialog empty.
            val shareWith: String? = er!!.shareWith
            if (!UtilCommon.isNullOrBlank(shareWith)) {
                val ids = UtilCommon.splitCsvToList(shareWith)
                if (!ids.isEmpty()) {
                    if (ids.contains(profile!!.profileID)) {
                        ids.remove(profile!!.profileID)
                    }
                    val famDialog = SelectedFamsDialog()
                    famDialog.setSelectedFams(
                        GlobalCache.getInstance(getContext()).getCurrentProfile()!!.profileID, ids
                    )
                    famDialog.show(getFragmentManager()!!, null)
                }
            }
        } else if (actionIndex == 156) {
            // Action 156 opens a new search for a tapped hashtag; tapping the tag already searched
            // does nothing.
            val tagText: String = (data as HashTagData).text
            if (tagText == searchValue) {
                return
            }
            FeedSearchActivity.start(getContext()!!, SearchType.HashTag, tagText, tagText)
        } else if (actionIndex == 113) {
            // Actions 113 and 114 both clear the invitation notification of the fam in data.
            val famID: String = (data as FamProfile).famID!!
            viewModel.clearInvitationNotification(famID)
        } else if (actionIndex == 114) {
            val famID: String = (data as FamProfile).famID!!
            viewModel.clearInvitationNotification(famID)
        } else if (actionIndex == 147) {
            // Action 147 removes the row first, then lets the view model drop the invitation tile.
            feedAdapter?.removeFeedAt(position)
            viewModel.removeInvitationTile(data as ProfileFeed)
        } else if (actionIndex == 129) {
            // Action 129 opens the public circle of the first share-with entry, only when that
            // list is non-empty.
            if (er!!.shareWithDetails != null && er.shareWithDetails.size > 0) {
                val profileID = (er.shareWithDetails[0] as SourceProfile).id
                startActivityForResult(
                    PublicCircleActivity.createIntent(getContext(), profileID),
                    MESSAGE_ACTIVITY_RESULT_MANAGE_CIRCLES
                )
            }
        }
    }

    /**
     * Sets the companion flag, which every instance of this class shares.
     */
    override fun onProfileImageChanged(profileID: String?) {
        forceRefresh = true
    }

    override fun onCommentClicked(view: View, sourceId: String) {
        // Needs profile and its profileID to be non-null; the dialog is shown in the parent
        // fragment manager.
        val commentDialog = FeelingsListInPostDialog.newInstance(profile!!.profileID!!, sourceId, null)
        commentDialog.show(this.parentFragmentManager, null)
    }


    private fun removeFeelingsInBackground(feelingsData: Feelings) {
    }

    override fun onFeelingsClicked(view: View?, feelingsData: Feelings) {
        lifecycleScope.launch {
            withContext(AppDispatcher.defaultDispatcher) {
                removeFeelingsInBackground(feelingsData)
            }
        }
        // The toast is shown at once, without waiting for the background step launched above.
        Toast.makeText(getContext(), R.string.reaction_removed, Toast.LENGTH_SHORT).show()
    }

    /**
     * Hops to a compute thread only to post back to the handler, so the full redraw runs later on
     * the main looper.
     */
    override fun onFeelingUpdated(sourceID: String, updateData: Feelings) {
        if (feedAdapter != null) {
            AppExecutors
                .getInstance()
                .computeExecutor.execute {
                    handler?.post { feedAdapter?.notifyDataSetChanged() }
                }
        }
    }


    override fun onScoreSelected(
        view: View,
        x: Float,
        sourceID: String,
        possibleFeelings: java.util.ArrayList<Int>
    ) {
        if (getView()?.findViewById<View>(R.id.feelingsLayout) != null) {
            // Opens the feelings picker at the tapped horizontal position, with the outlines from
            // feelingOutline.
            getView()?.findViewById<CustomFeelingsLayout>(R.id.feelingsLayout)!!.showAt(
                x.toInt(),
                sourceID,
                possibleFeelings,
                feelingOutline!!.allOutlines
            )
        }
    }

    override fun onFeelingsUpdated(sourceID: String, feelingsCollection: FeelingsCollection) {
        if (feedAdapter != null) {
            feedAdapter!!.updateFeelingsCollectionAsync(sourceID, feelingsCollection)
        }
    }

    override fun onFeelingsChanged(feelingsCode: Int, commentPostId: String) {
        feedAdapter?.changeMyFeeling(feelingsCode, commentPostId)
    }

    override fun onFeelingsUpdatedAt(position: Int, feelingComment: FeelingsCollection) {
        // Position -1 means no row to update and is ignored.
        if (position != -1) {
            feedAdapter?.setFeelingsAt(position, feelingComment)
        }
    }

    override fun onFeelingsCollectionUpdated(
        sourceID: String,
        feelingsCollection: FeelingsCollection
    ) {
        if (feedAdapter != null) {
            // Like onFeelingUpdated, the update is posted back through the handler and touches
            // only the rows with that log ID.
            AppExecutors.getInstance()
                .computeExecutor.execute {
                    handler?.post { feedAdapter?.updateFeelingsByLogId(sourceID, feelingsCollection) }
                }
        }

    }


    override fun onFeedIdUpdated(settingsKey: String) {
        feedAdapter?.onSettingChanged(settingsKey)
    }

    override fun onFeedOptionClick(pf: ProfileFeed) {
        // Forwarded only when the host activity implements FeedOptionListener.
        if (getActivity() is FeedOptionListener) {
            (getActivity() as FeedOptionListener).onFeedOptionSelected(pf)
        }
    }

    /**
     * Jumps to row 0 with the same offset as that row's top padding, hides and empties the prompt,
     * and clears the flag so the next prompt uses the plain scroll-up text.
     */
    private fun onScrollUpClicked() {
        setAppBarExpanded()
        layoutManager!!.scrollToPositionWithOffset(0, listPaddingPx)
        getView()?.findViewById<CustomRobotoTextView>(R.id.scrollUp)?.setVisibility(View.GONE)
        getView()?.findViewById<CustomRobotoTextView>(R.id.scrollUp)?.setText("")
        scrollUpPromptShown = false
    }

    override fun onPermissionResult(permission: String, messageToShow: String) {
        // Every request routed here uses MESSAGE_PERMISSION_PROMPT, whatever the permission.
        permissionManager!!.requestPermission(permission, messageToShow, MESSAGE_PERMISSION_PROMPT)
    }

    override fun onFeedItemRemoved(profileId: String) {
        if (feedAdapter != null) feedAdapter!!.removeFeedsBySourceProfile(profileId)
    }

    override fun onProfileRefreshed() {
        forceRefresh = true
    }

    /**
     * The step dialog has rendered its image; the URI is stored on the pending share, which must
     * still be set, and code 1827 later selects it in onShareTargetSelected.
     */
    override fun onStepRankShareUriReady(imageUri: Uri) {
        pendingStepShare!!.imageUri = imageUri
        showShareSheet(1827)
    }

    override fun onStepRankShareDismissed() {
        pendingStepShare = null
    }


    override fun onShareDismissed() {
        pendingBadgeShare = null
    }

    /**
     * Same hand-off for the activity-rank image under code 1826.
     */
    override fun onActivityRankShareUriReady(uri: Uri) {
        pendingActivityShare!!.imageUri = uri
        showShareSheet(1826)
    }

    /**
     * Same hand-off for the badge image under code 1825.
     */
    override fun onShareUriReady(uri: Uri) {
        pendingBadgeShare!!.imageUri = uri
        showShareSheet(1825)
    }

    private fun onBackClicked() {
        getActivity()?.finish()
    }

    override fun onFamNameChanged(famId: String, newName: String?) {
    }


    override fun onFamPhotoChanged(famId: String, success: Boolean) {}

    override fun onFamUpdated(famId: String) {}

    override fun onFamListRefreshed(loaded: Boolean) {}

    override fun onProfileFieldChanged(profileID: String, photoPath: String) {
        if (feedAdapter != null) {
            feedAdapter!!.reloadFamilyData()
            feedAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Drops rows whose source no longer matches a local fam. The index i advances only for kept
     * rows, so each notifyItemRemoved gets the current position: for [A, B, C] with B removed, B
     * is reported at 1 and C is then checked at 1. Rows with no source ID are kept.
     */
    override fun onFamRemoved(famId: String) {
        if (feedAdapter != null) {
            feedAdapter!!.reloadFamilyData()

            val it = feedAdapter!!.feeds.iterator()
            var i = 0
            while (it.hasNext()) {
                val fp = it.next()
                if (fp.sourceProfileID != null) {
                    if (FamLocal.getMatchedFam(activity, feedAdapter!!.localFamilies, fp.sourceProfileID) == null) {
                        it.remove()
                        feedAdapter!!.notifyItemRemoved(i)
                        continue
                    }
                }
                i++
            }
        }
    }


    override fun onFamAdded(famId: String) {
        if (feedAdapter != null) feedAdapter!!.reloadFamilyData()
    }

    private fun onFabClicked() {
        // Sets the shared flag even when no announcement feed is found.
        forceRefresh = true
        // the challenge's announcement opens the post screen that joins the challenge
        val announcement = feedAdapter?.feeds?.firstOrNull { it.profileFeedId == challengeInfo?.referenceFeedID }
        if (announcement != null) StatusShareActivityNew.startFromFeed(requireContext(), announcement)
    }

    override fun onFamProfileOpened(famId: String) {
        feedAdapter!!.reloadFamilyData()
    }

    override fun onFamVisibilityChanged(profileId: String, visible: Boolean) {
        if (!visible) {
            if (feedAdapter != null) feedAdapter!!.reloadFamilyData()
        }
    }

    /**
     * Re-enables paging and refreshes family data before the full reload; mode 0 adds no date, so
     * the first 25 matches come back.
     */
    override fun onRefresh() {
        hasMoreFeeds = true
        feedAdapter!!.reloadFamilyData()
        refreshAllFeeds(buildSearchParams(0))
    }

    /**
     * Expands the app bar only for pageState 0 or 1.
     */
    fun setAppBarExpanded() {
        if (pageState == 1 || pageState == 0) {
            getView()!!.findViewById<AppBarLayout>(R.id.appBar).setExpanded(true, true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onCreate has already finished the activity when there is no profile, so none of the
        // setup below runs.
        if (profile == null) return

        // Hidden until a full refresh supplies a challenge the user has not joined.
        getView()!!.findViewById<M2FloatingButton>(R.id.fab).hide()

        viewModel = ViewModelProvider(this@FragmentSearchFeed, viewModelFactory).get(
            LiveFeedViewModel::class.java
        )


        getView()!!.findViewById<CustomRobotoTextView>(R.id.scrollUp)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onScrollUpClicked()
                }
            })

        getView()?.findViewById<CustomFeelingsLayout>(R.id.feelingsLayout)!!
            .setTopMargin(resources.getDimension(R.dimen.dp_32).toInt())
        getView()?.findViewById<CustomFeelingsLayout>(R.id.feelingsLayout)!!.setOnFeelingsChangeListener(
            this@FragmentSearchFeed
        )

        val toolbar = getView()!!.findViewById<Toolbar>(R.id.toolbar)
        BaseFragmentDagger_MembersInjector.setToolbarNavIcon(
            toolbar,
            R.drawable.ic_action_navigation_arrow_back,
            R.color.colorHomePrimary
        )
        getView()!!.findViewById<CustomRobotoTextView>(R.id.title).text = screenTitle
        (activity as AppCompatActivity).setSupportActionBar(getView()?.findViewById<Toolbar>(R.id.toolbar))
        (activity as AppCompatActivity).supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)

            it.setTitle("")
        }
        getView()!!.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(View.OnClickListener { onBackClicked() })

        // The layout manager and scroll listener must exist before the adapter and
        // CommentShowManager, which are built on them.
        layoutManager = object : NoAnimationLManager(activity, LinearLayoutManager.VERTICAL, false) {}
        scrollListener = CustomOnScrollListener()

        getView()!!.findViewById<RecyclerView>(R.id.feedRecyclerView)
            .setLayoutManager(layoutManager)
        getView()!!.findViewById<RecyclerView>(R.id.feedRecyclerView).addOnScrollListener(scrollListener!!)

        feedHelper = FeedHelper(activity)
        // The adapter starts with an empty list that the first refresh replaces.
        feedAdapter = FeedViewerAdapter(
            activity, profile!!.profileID, ArrayList<ProfileFeed>(), this,
            getChildFragmentManager(), profile!!.profileID,
            feedHelper
        )
        feedAdapter!!.mode = 1

        feedAdapter!!.itemClickListener = this@FragmentSearchFeed

        feedAdapter!!.pageChangeListener = pageChangeListener

        commentShowManager = CommentShowManager(layoutManager, feedAdapter!!)
        commentShowManager!!.setRetrieveInteractionData(true)

        listPaddingPx = UtilCommon.toPixels(activity!!, 12F)
        // Every row gets full side padding and half padding top and bottom, with full top padding
        // on row 0. Example: 36 px at 3x density gives 36 on the first row's top and 18 + 18 = 36
        // between rows, matching the edges.
        getView()!!.findViewById<RecyclerView>(R.id.feedRecyclerView).addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val pos: Int = parent.getChildAdapterPosition(view)
                outRect.left = listPaddingPx
                outRect.right = listPaddingPx
                outRect.top = if (pos == 0) listPaddingPx else listPaddingPx shr 1
                outRect.bottom = listPaddingPx shr 1
            }
        })
        getView()!!.findViewById<RecyclerView>(R.id.feedRecyclerView).setAdapter(feedAdapter)


        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setColorSchemeColors(
            Color.RED, Color.YELLOW,
            Color.BLUE,
            Color.DKGRAY
        )
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)

        getView()!!.findViewById<M2FloatingButton>(R.id.fab).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                onFabClicked()
            }
        })


        val rsharedPreferences = AppSettingDefaultValue.LanguageValueEnum.getDefaultSharedPreferences(
            getActivity()
        )

        famChangeData = FamChangeLiveData(rsharedPreferences)
        // A true value reloads fam data and redraws every row; false or null is ignored.
        famChangeObserver = Observer<Boolean> { changed ->
            if (changed == true && feedAdapter != null) {
                feedAdapter!!.reloadFamilyData()
                feedAdapter!!.notifyDataSetChanged()
            }
        }
        // Bound to the fragment's lifecycle; onDestroyView also removes the observer.
        famChangeData!!.observe(this@FragmentSearchFeed, famChangeObserver!!)

        // The first load runs only with a network, and isLoading is cleared first so
        // refreshAllFeeds does not bail out; it is posted so it runs after this setup, and skipped
        // if the activity is finishing or the view is gone.
        if (BaseFragmentDagger_MembersInjector.isNetworkConnected(activity)) {
            isLoading = false
            handler!!.post {
                if (getActivity()?.isFinishing == false) {
                    val layout = getView()?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
                    if (layout != null) {
                        layout.isRefreshing = true
                        onRefresh()
                    }
                }
            }
        }

        commentShowManager!!.interactedDataPosition.observe(this, Observer { feedAdapter?.notifyDataSetChanged() })

        // Each share intent from the view model is handled once, even after a configuration
        // change.
        viewModel.shareIntent.observe(this, SingleEventObserver<ShareIntent> {
            BaseFragmentDagger_MembersInjector.handleShareIntent(it, this@FragmentSearchFeed)
        })

        viewModel.setProfileId(profile!!.profileID!!)

    }

    /**
     * For each share request code, reports the chosen package (or "Unknown" on cancel or missing
     * data) and launches the returned intent, ignoring any exception it throws; other request
     * codes reach only the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == MESSAGE_ACTIVITY_RESULT_DAILY_ACTIVITY_RANK_PACKAGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                GoExternalHelper.sendAnswerEvent(
                    getActivity()!!, "Activity Ranking Share", "Daily Activity Ranking", data.getPackage()
                )
                try {
                    GoExternalHelper.startReturnedIntent(requireContext(), data)
                } catch (exp: Exception) {
                }
            } else {
                GoExternalHelper.sendAnswerEvent(
                    getActivity()!!, "Activity Ranking Share", "Daily Activity Ranking", "Unknown"
                )
            }
        } else if (requestCode == MESSAGE_ACTIVITY_RESULT_WEEKLY_ACTIVITY_RANK_PACKAGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                GoExternalHelper.sendAnswerEvent(
                    getActivity()!!, "Activity Ranking Share", "Weekly Activity Ranking", data.getPackage()
                )
                try {
                    GoExternalHelper.startReturnedIntent(requireContext(), data)
                } catch (exp: Exception) {
                }
            } else {
                GoExternalHelper.sendAnswerEvent(
                    getActivity()!!, "Activity Ranking Share", "Weekly Activity Ranking", "Unknown"
                )
            }
        } else if (requestCode == MESSAGE_ACTIVITY_RESULT_PERSONAL_SHARE_PACKAGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                GoExternalHelper.sendAnswerEvent(
                    getActivity()!!, "Step Ranking Share", "Daily Step Rank", data.getPackage()
                )
                try {
                    GoExternalHelper.startReturnedIntent(requireContext(), data)
                } catch (exp: Exception) {
                }
            } else {
                GoExternalHelper.sendAnswerEvent(
                    getActivity()!!, "Step Ranking Share", "Daily Step Rank", "Unknown"
                )
            }
        } else if (requestCode == MESSAGE_ACTIVITY_RESULT_BADGE_SHARE_PACKAGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                GoExternalHelper.sendAnswerEvent(
                    getActivity()!!, "Badge Share", "Step Badge", data.getPackage()
                )
                try {
                    GoExternalHelper.startReturnedIntent(requireContext(), data)
                } catch (exp: Exception) {
                }
            } else {
                GoExternalHelper.sendAnswerEvent(
                    getActivity()!!, "Badge Share", "Step Badge", "Unknown"
                )
            }
        } else if (requestCode == MESSAGE_ACTIVITY_RESULT_BADGE_FEED_SHARE_PACKAGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                GoExternalHelper.sendAnswerEvent(
                    getActivity()!!, "App Share", "Badge Feed", data.getPackage()
                )
                try {
                    GoExternalHelper.startReturnedIntent(requireContext(), data)
                } catch (exp: Exception) {
                }
            } else {
                GoExternalHelper.sendAnswerEvent(
                    getActivity()!!, "App Share", "Badge Feed", "Unknown"
                )
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onClick(v: View) {
        BaseFragmentDagger_MembersInjector.logDebug(TAG, "clicked")
    }

    /**
     * Reads the profile and arguments and creates the handler, the coroutine job and the broadcast
     * receiver; onActivityCreated relies on all of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity = getActivity()
        profile =
            GlobalCache.getInstance(activity).getCurrentProfile()
        // No profile sends the user to login and finishes the activity; the return leaves every
        // later field unset.
        if (profile == null) {
            AppHelper.restartToLogin(getContext())
            getActivity()!!.finish()
            return
        }
        // A new Job each time, so a scope cancelled by an earlier onDestroy is not reused.
        job = Job()
        coroutineScope = CoroutineScope(AppDispatcher.mainDispatcher + job)

        // The "data" and "Label" arguments are required; a missing one makes the !! throw.
        searchValue = arguments?.getString("data")!!

        screenTitle = arguments?.getString("Label")!!

        searchType = when (arguments!!.getInt("type")) {
            1 -> SearchType.HashTag
            2 -> SearchType.Challenge
            else -> throw NotImplementedError("SearchType not found")
        }
        UtilCommon.toPixels(activity!!, 136f)
        FastOutSlowInInterpolator()

        permissionManager = PermissionManagerFragment(this)
        handler = Handler(Looper.getMainLooper())
        feelingOutline = DALFeelingOutline(getActivity())

        // Any of these actions triggers the same reaction in the receiver below.
        val filter = IntentFilter().apply {
            addAction("BloodPressureEntryActivity.FILTER_BP_ADDED")
            addAction("BloodGlucoseEntryActivity.FILTER_BG_ADDED")
            addAction("SendInvitationActivity.FILTER_SUGGESTED_INVITED")
            addAction("Action_Retrieve_Feeling")
            addAction("UpdatedFeedAlert")
            addAction(StepSourceSelectionActivity.ACTION_STEP_CONNECTED)
            addAction("feed_delete")
            addAction("com.update.local.profile")
        }
        feedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Every received broadcast reloads fam data and redraws all rows; the action name
                // is not checked.
                if (feedAdapter != null) {
                    feedAdapter!!.reloadFamilyData()
                    feedAdapter!!.notifyDataSetChanged()
                }
            }
        }
        // Registered with the cached activity, the same context onDestroy uses to unregister it.
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(feedReceiver!!, filter)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the layout with HomeTheme applied on top of the activity context.
        themeContext = ContextThemeWrapper(activityContext, R.style.HomeTheme)
        var inflater = inflater.cloneInContext(themeContext)
        if (inflater == null) {
            getActivity()!!.finish()
            return null
        }
        return inflater.inflate(R.layout.fragment_search_feed, container, false)
    }


    override fun onDestroy() {
        // Cancelling the job stops coroutines started in coroutineScope; the receiver is
        // unregistered only once because it is nulled afterwards.
        job.cancel()
        if (feedReceiver != null) {
            LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(feedReceiver!!)
            feedReceiver = null
        }
        super.onDestroy()
    }

    /**
     * Removes the fam-change observer, stops the feed worker and cancels Volley requests tagged
     * with TAG before the view goes.
     */
    override fun onDestroyView() {
        if (famChangeData != null) {
            famChangeData!!.removeObserver(famChangeObserver!!)
        }

        if (feedWorker != null) feedWorker!!.stopWorker(true)
        VolleyRequestManager.getInstance(getActivity())
            .cancelAll(TAG)
        super.onDestroyView()
    }

    override fun onPause() {
        commentShowManager?.stop()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Matches the request codes used in onFeedActionClicked and onPermissionResult; only a
        // grant opens the matching share dialog.
        when (requestCode) {
            MESSAGE_PERMISSION_PROMPT -> {
                if (permissionManager!!.isGranted(grantResults)) {
                    Toast.makeText(
                        getActivity(),
                        getString(R.string.Please_tap_again_voice_hear),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            MESSAGE_PERMISSION_PROMPT2 -> permissionManager!!.isGranted(grantResults)
            MESSAGE_PERMISSION_PROMPT3 -> {
                if (permissionManager!!.isGranted(grantResults)) {
                    showStepShareDialog()
                }
            }

            MESSAGE_PERMISSION_PROMPT4 -> {
                if (permissionManager!!.isGranted(grantResults)) {
                    showBadgeShareDialog()
                }
            }

            MESSAGE_ACTIVITY_PERMISSION -> {
                if (permissionManager!!.isGranted(grantResults)) {
                    showActivityShareDialog()
                } else {
                    // Only the activity-rank share is cleared on denial; a denied step or badge
                    // request leaves its pending share set.
                    pendingActivityShare = null
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (feedAdapter != null) {
            // A cached feed is refreshed in place on return; when its player status is 1 it is set
            // to 2 and the cache is dropped, otherwise the cache is kept.
            val task = feedAdapter!!.cachedFeed
            if (task != null) {
                if (task.youtubePlayerState.status == 1) {
                    task.youtubePlayerState.status = 2
                    feedAdapter!!
                        .refreshFeedByProfileId(task.profileFeedId)
                    feedAdapter!!.cachedFeed = null
                } else {
                    feedAdapter!!
                        .refreshFeedByProfileId(task.profileFeedId)
                }
            }
            // Runs only when the adapter exists, matching the stop in onPause.
            commentShowManager!!.start()
        }
    }

    fun showBadgeShareDialog() {
        // Returns early when the fragment is not resumed; pendingBadgeShare then stays set.
        if (!isResumed()) return

        val fragment = ShareEarnBadgeDialog()
        fragment.setFeedData(
            pendingBadgeShare!!.sharingData,
            feedAdapter!!.localFamilies,
            displaySize
        )
        fragment.setCompletionListener(this)
        fragment.show(getFragmentManager()!!, null)
    }

    fun showActivityShareDialog() {
        // Needs pendingActivityShare and the adapter to be non-null.
        val fragment = ShareActivityRankingDialog()
        fragment.profileFeed = pendingActivityShare!!.sharingData
        fragment.localFamilies = feedAdapter!!.localFamilies
        fragment.completionListener = this
        fragment.show(getFragmentManager()!!, null)
    }

    fun showStepShareDialog() {
        val fragment = ShareStepRankDialog()
        fragment.setFeedData(pendingStepShare!!.sharingData, feedAdapter!!.localFamilies)
        fragment.completionListener = this
        fragment.show(getFragmentManager()!!, null)
    }

    /**
     * The request code travels in the sheet's arguments and comes back to onShareTargetSelected.
     */
    fun showShareSheet(requestCode: Int) {
        val fragment = ShareBottomSheetDialogFragment()
        val bundle = Bundle()
        bundle.putInt("REQUEST_CODE", requestCode)
        bundle.putInt("type", 2)
        fragment.arguments = bundle
        fragment.shareListener = this
        fragment.show(getFragmentManager()!!, null)
    }

    /**
     * Logs one of three known share events for the current profile; an unknown name logs nothing,
     * and a failure is written as a warning instead of being thrown.
     */
    fun logShareEvent(event: String) {
        try {
            when (event) {
                "SHARED_STEP_RANKING" ->
                    LoggerService.enqueueLog(
                        getActivity(), CircleLog.createEvent(profile!!.profileID, "SHARED_STEP_RANKING")
                    )
                "SHARED_EARNED_BADGE" ->
                    LoggerService.enqueueLog(
                        getActivity(), CircleLog.createEvent(profile!!.profileID, "SHARED_EARNED_BADGE")
                    )
                "SHARED_ACTIVITY_RANKING" ->
                    LoggerService.enqueueLog(
                        getActivity(), CircleLog.createEvent(profile!!.profileID, "SHARED_ACTIVITY_RANKING")
                    )
            }
        } catch (ex: Exception) {
            BaseFragmentDagger_MembersInjector.logWarning(TAG, ex.toString())
        }
    }

    override fun onPageVisibilityChanged(isVisible: Boolean) {
        // Stops polling on any visibility change, whatever isVisible says. onPageSelectionChanged is what
        // turns polling back on.
        isActive = false
        handler?.removeCallbacks(periodicRefreshTask)
    }

    /**
     * Turns polling on, reloads fam data and, when a full refresh has happened more than 600000 ms
     * ago, reloads the list. Example: last refresh 11 minutes ago triggers a reload; 9 minutes, or
     * no refresh yet, does not.
     */
    override fun onPageSelectionChanged(isVisible: Boolean) {
        isActive = true
        if (feedAdapter != null) feedAdapter!!.reloadFamilyData()
        if (handler == null) {
            // Handler() binds to the looper of the calling thread.
            handler = Handler()
        }
        if (lastRefreshTime != 0L && System.currentTimeMillis() - lastRefreshTime > 600000L) {
            isLoading = false
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "refresh called")
            handler!!.post {
                if (getActivity()?.isFinishing == false) {
                    val layout = getView()?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
                    if (layout != null) {
                        layout.isRefreshing = true
                        onRefresh()
                    }
                }
            }
        }
        // The first poll runs three seconds after selection and then repeats every ten seconds.
        handler!!.postDelayed(periodicRefreshTask, 3000L)
    }

    fun refreshAllFeeds(doBuildSearchParams: SearchParameterLight) {
        // While another load runs, only the spinner is stopped (posted), and the request is
        // dropped.
        if (isLoading) {
            handler!!.post {
                getView()?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing = false
            }
            return
        }

        BaseFragmentDagger_MembersInjector.logDebug(TAG, "-- Refresh with Complete new feeds --")
        isLoading = true

        // Logs with an empty profile ID when profile is null.
        LoggerService.enqueueLog(
            activity, CircleLog.createEvent(if (profile == null) "" else profile!!.profileID,
                "LOAD_FEEDS_SWIPE_TO_RELOAD"
            )
        )

        // The completion callback clears isLoading and records the time that onPageSelectionChanged checks
        // for its 10-minute rule.
        FeedHelper.requestProfileFeeds(

            activity,
            doBuildSearchParams,
            "FragmentSearchFeed",
            feedAdapter!!.localFamilies,
            { code, feeds ->
                // The found feeds fill the list, newest first; their dates bound the next pages.
                if (code == 0 && feeds?.profileFeedList != null) {
                    startDate = feeds.CurrentListLatestDate
                    endDate = feeds.CurrentListOldestDate
                    feedAdapter?.replaceFeeds(feeds.profileFeedList, false)
                    // a challenge's search answers the challenge, which the join button follows
                    challengeInfo = feeds.challengeInfo
                    updateJoinButton()
                }
                isLoading = false
                lastRefreshTime = System.currentTimeMillis()
                getView()?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing = false
            },
            ProfileFeedRequest.getFeedsUrl(false, true)
        )
    }

    override fun isPermissionGranted(permission: String): Boolean {
        return permissionManager!!.hasPermission(permission)
    }

    /**
     * A feed whose player status is 3 is refreshed now; any other is cached for onResume to
     * refresh.
     */
    override fun onFeedRemoved(pf: ProfileFeed) {
        if (feedAdapter == null) return
        if (pf.youtubePlayerState.status == 3) feedAdapter!!.refreshFeedByProfileId(
            pf
                .profileFeedId
        )
        else feedAdapter!!.cachedFeed = pf
    }

    override fun onFeedRemoved2(pf: ProfileFeed) {
        if (feedAdapter != null) feedAdapter!!.removeFeedByProfileId(pf.profileFeedId)
    }

    /**
     * Queues a PostHidePost sync record with the feed IDs and the current profile as target,
     * starts the sync, then drops the row and logs the hide.
     */
    override fun onFeedAdded(profileFeed: ProfileFeed) {
        val syncManager = SyncManager.getInstance(activity)
        val hiddenFeed = ProfileFeed()
        hiddenFeed.profileFeedId = profileFeed.profileFeedId
        hiddenFeed.timeLineLogID = profileFeed.timeLineLogID
        hiddenFeed.targetProfileID = GlobalCache.getInstance(this.activity).getCurrentProfile()!!
            .profileID
        syncManager.addToSyncTable("PostHidePost", hiddenFeed.getJSon(), 1)
        syncManager.startSync()
        if (feedAdapter != null) feedAdapter!!.removeFeedByProfileId(profileFeed.profileFeedId)

        LoggerService.enqueueLog(
            this.activity, CircleLog.createEvent(if (profile == null) "" else profile!!.profileID, "FEED_MADE_HIDDEN")
        )
    }

    override fun onFeedChanged(pf: ProfileFeed) {
        // A feed with no profile feed ID is removed from the two preference stores and the list by
        // its timeline ID, with no sync record.
        if (UtilCommon.isNullOrBlank(pf.profileFeedId)) {
            AppSettingDefaultValue.LanguageValueEnum.removePreference(activity, "ProfileStatus", pf.timeLineLogID)
            AppSettingDefaultValue.LanguageValueEnum.removePreference(activity, "ProfileStatusGroup", pf.timeLineLogID)
            if (feedAdapter != null) feedAdapter!!.removeFeedByTimeLineLogId(pf.timeLineLogID)
        } else {
            val syncManager = SyncManager.getInstance(this.activity)
            val removedFeed = ProfileFeed()
            removedFeed.profileFeedId = pf.profileFeedId
            removedFeed.timeLineLogID = pf.timeLineLogID
            removedFeed.referenceID = pf.referenceID
            removedFeed.targetProfileID = GlobalCache.getInstance(this.activity).getCurrentProfile()!!
                .profileID
            // Otherwise a PostRemovePost sync record is queued and sent before the row is removed.
            syncManager.addToSyncTable("PostRemovePost", removedFeed.getJSon(), 1)
            syncManager.startSync()
            if (feedAdapter != null) feedAdapter!!.removeFeedByProfileId(pf.profileFeedId)

            //update join button;
            if (challengeInfo != null && challengeInfo!!.referenceID == pf.referenceID) {
                challengeInfo!!.participated = false
            }
            // Deleting the feed that joined the search's challenge marks it not joined, so the
            // join button appears again.
            updateJoinButton()


            val model = viewModel
            model.removeStatusNotifications(pf.timeLineLogID)
            LoggerService.enqueueLog(
                this.activity, CircleLog.createEvent(if (profile == null) "" else profile!!.profileID, "FEED_DELETED")
            )
        }
    }

    /**
     * Builds a query for the first 25 matches. Mode 0 adds no date, 1 adds StartDate and 2 adds
     * EndDate; any other mode or a null date adds none. Example: HashTag "run" gives the filter
     * "HashTags:run", Challenge "abc" gives "ReferenceID:abc".
     */
    fun buildSearchParams(doNewOrOld: Int): SearchParameterLight {
        val searchParameterLight = SearchParameterLight()
        searchParameterLight.setStart_Rows(0L)
        searchParameterLight.setTotal_Rows(25)

        val userData = when (searchType!!) {
            SearchType.HashTag -> "HashTags:$searchValue"
            SearchType.Challenge -> "ReferenceID:$searchValue"
        }

        searchParameterLight.setFq_String(userData)
        // The entity id is copied from the parameter object's own profile ID.
        searchParameterLight.setEntityID(searchParameterLight.getProfileID())

        val attributes = ArrayList<AttributeData>()
        attributes.add(AttributeData("CommentCount", "2"))
        attributes.add(AttributeData("FeelingsCount", "3"))

        when (doNewOrOld) {
            1 -> {
                startDate?.let {
                    attributes.add(AttributeData("StartDate", DateUtils.formatServerDate(it)))
                }
            }

            2 -> {
                endDate?.let {
                    attributes.add(AttributeData("EndDate", DateUtils.formatServerDate(it)))
                }
            }
        }

        searchParameterLight.setAdditionalQuery(attributes)
        return searchParameterLight
    }


    fun updateJoinButton() {
        // Hidden when there is no challenge (as for a search with no challenge info) or the user
        // already joined it.
        val showJoinButton: Boolean = challengeInfo != null && !challengeInfo!!.participated
        if (showJoinButton) {
            getView()!!.findViewById<M2FloatingButton>(R.id.fab).show()
        } else {
            getView()!!.findViewById<M2FloatingButton>(R.id.fab).hide()
        }
    }


    /**
     * Hides the keyboard and feelings picker, manages the scroll-up prompt and loads older pages
     * at the end of the list.
     */
    inner class CustomOnScrollListener : RecyclerView.OnScrollListener() {
        /**
         * True when the last onScrolled delta was zero or negative, meaning the list was moving
         * toward its start.
         */
        private var isAtTop: Boolean = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
            commentShowManager!!.setCurrentScrollState(state)
            // Any state other than idle (0) stops the feed worker.
            if (state != 0) {
                if (feedWorker != null) feedWorker!!.stopWorker(true)
            }
            // State 1 is dragging: comment focus is cleared and the keyboard hidden.
            if (state == 1) {
                commentShowManager!!.clearFocus()
                if (getActivity() != null) ViewUtilities.hideKeyboard(getActivity())
            }
            // On idle (0) or settling (2): a visible prompt hides within the first five rows, or
            // when scrolling down unless it shows the new-feed text; a hidden prompt appears past
            // row 20 while scrolling up. Example: first visible row 25 and an upward fling shows
            // it.
            if (state == 0 || state == 2) {
                if (getView()!!.findViewById<CustomRobotoTextView>(R.id.scrollUp).visibility == View.VISIBLE
                ) {
                    if (layoutManager!!.findFirstVisibleItemPosition() < 5) {
                        getView()!!.findViewById<CustomRobotoTextView>(R.id.scrollUp).visibility = View.GONE
                        getView()!!.findViewById<CustomRobotoTextView>(R.id.scrollUp).setText("")
                        setAppBarExpanded()
                        scrollUpPromptShown = false
                    } else if (!isAtTop) {
                        val scrollUpText = getView()!!.findViewById<CustomRobotoTextView>(R.id.scrollUp).text
                        if (scrollUpText != getString(R.string.str_scroll_up_new_feed)) {
                            getView()!!.findViewById<CustomRobotoTextView>(R.id.scrollUp).visibility = View.GONE
                        }
                    }
                } else if (layoutManager!!.findFirstVisibleItemPosition() > 20 && isAtTop) {
                    getView()!!.findViewById<CustomRobotoTextView>(R.id.scrollUp).visibility = View.VISIBLE
                    if (scrollUpPromptShown) {
                        getView()!!.findViewById<CustomRobotoTextView>(R.id.scrollUp).setText(R.string.str_scroll_up_new_feed)
                    } else {
                        getView()!!.findViewById<CustomRobotoTextView>(R.id.scrollUp).setText(R.string.str_scroll_up)
                    }
                }
            }
            // Any scroll state change hides an open feelings picker.
            if (getView()?.findViewById<View>(R.id.feelingsLayout) != null) {
                if (getView()?.findViewById<RelativeLayout>(R.id.feelingsLayout)!!
                        .getVisibility()
                    == View.VISIBLE
                ) {
                    getView()?.findViewById<RelativeLayout>(R.id.feelingsLayout)!!.setVisibility(View.GONE)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            isAtTop = dy <= 0
            val canScrollVertically: Boolean =
                recyclerView.canScrollVertically(1) //1 for down, -1 for up
            // Loads the next older page only when the list cannot scroll further down, nothing is
            // loading and paging has not ended.
            if (!canScrollVertically && !isLoading && hasMoreFeeds) {
                val elements = feedAdapter!!.feeds
                if (elements != null && elements.size > 0) {

                    var fp: ProfileFeed? =
                        CommonHelper.getElementFromEnd(elements, 1)

                    // No request is made when the chosen feed is local or the RecyclerView is in
                    // layout.
                    if (!fp!!.isLocalFeed() && !recyclerView.isComputingLayout) {
                        // Posted so the request starts outside the scroll callback. isLoading is
                        // set at the moment of the check, before the block is posted.
                        isLoading = true
                        recyclerView.post {
                            FeedHelper.requestProfileFeeds(
                                activity,
                                buildSearchParams(2),
                                "FragmentSearchFeed",
                                feedAdapter!!.localFamilies,
                                { code, feeds ->
                                    // Older feeds go below the list; none left ends the paging.
                                    if (code == 0 && feeds?.profileFeedList != null) {
                                        hasMoreFeeds = feeds.profileFeedList.isNotEmpty()
                                        if (hasMoreFeeds) endDate = feeds.CurrentListOldestDate
                                        feedAdapter?.feeds?.addAll(feeds.profileFeedList)
                                        feedAdapter?.notifyDataSetChanged()
                                    }
                                    isLoading = false
                                },
                                ProfileFeedRequest.getFeedsUrl(false, false)
                            )
                        }
                    }
                } else {
                    // An empty list triggers a full refresh instead of paging.
                    refreshAllFeeds(buildSearchParams(0))
                }
            } else if (!hasMoreFeeds) {
                // Once paging has ended, each scroll call asks the adapter to show its loading
                // feed.
                feedAdapter!!.showLoadingFeed()
            }
        }
    }

    companion object {
        /**
         * Static through JvmField, so every instance of this class reads and writes the same flag.
         */
        @JvmField
        var forceRefresh: Boolean = false

        @JvmField
        var feedsChanged: Boolean = false

        private const val TAG = "FragmentSearchFeed"
        /**
         * Request codes matched in onActivityResult and onRequestPermissionsResult; they must stay
         * distinct from each other and from the share-sheet codes 1825, 1826 and 1827.
         */
        private const val MESSAGE_ACTIVITY_RESULT_MANAGE_CIRCLES: Int = 2436
        private const val MESSAGE_ACTIVITY_RESULT_PERSONAL_SHARE_PACKAGE: Int = 1024
        private const val MESSAGE_ACTIVITY_RESULT_DAILY_ACTIVITY_RANK_PACKAGE: Int = 1078
        private const val MESSAGE_ACTIVITY_RESULT_WEEKLY_ACTIVITY_RANK_PACKAGE: Int = 1824
        private const val MESSAGE_ACTIVITY_RESULT_BADGE_SHARE_PACKAGE: Int = 1025
        private const val MESSAGE_ACTIVITY_RESULT_BADGE_FEED_SHARE_PACKAGE: Int = 1026
        private const val MESSAGE_ACTIVITY_RESULT_COMMENT_PREVIEW: Int = 556
        private const val MESSAGE_PERMISSION_PROMPT: Int = 101
        private const val MESSAGE_PERMISSION_PROMPT2: Int = 102
        private const val MESSAGE_PERMISSION_PROMPT3: Int = 847
        private const val MESSAGE_PERMISSION_PROMPT4: Int = 848
        private const val MESSAGE_ACTIVITY_PERMISSION: Int = 1069
    }
}
