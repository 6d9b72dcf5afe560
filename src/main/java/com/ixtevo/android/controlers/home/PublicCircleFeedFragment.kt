/*
 * Shows one public group's feed in a RecyclerView. At view creation it fills the list from a
 * per-group cache file plus a local placeholder feed. It then loads the first page from the
 * server, asks for newer items every 10 seconds while resumed, and asks for older items when the
 * list is scrolled to the bottom. isLoading lets only one of these three request paths be in
 * flight at a time, and newestFeedDate and oldestFeedDate bound the delta and paging queries.
 * onCreate must find a profile and arguments, onViewCreated builds the adapter that most other
 * methods need, and onStop writes the cache back.
 */
package com.ixtevo.android.controlers.home

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.FeedDetailsActivity
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog
import com.ixtevo.android.controlers.common.dialog.FamSelectDialog
import com.ixtevo.android.controlers.common.listeners.FeedOptionClickListener
import com.ixtevo.android.controlers.common.listeners.PermissionListener
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.controlers.home.dialog.ReportPostDialog
import com.ixtevo.android.controlers.home.dialog.ShareActivityRankingDialog
import com.ixtevo.android.controlers.home.dialog.ShareEarnBadgeDialog
import com.ixtevo.android.controlers.home.dialog.ShareStepRankDialog
import com.ixtevo.android.controlers.mycircle.AddCircleActivity
import com.ixtevo.android.controlers.mycircle.BadgeStoreActivity
import com.ixtevo.android.controlers.mycircle.IssueBadgeActivity
import com.ixtevo.android.dal.DALFeelingOutline
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.AttributeData
import com.ixtevo.android.models.common.CommentShowManager
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.home.ProfileFeeds
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.syncutility.SyncManager
import com.ixtevo.android.utilities.ApiCallHelper.RequestParam
import com.ixtevo.android.utilities.AppHelper
import com.ixtevo.android.utilities.BackgroundWorkerExtended
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.FeelingDownloadHelper
import com.ixtevo.android.utilities.FileUtils
import com.ixtevo.android.utilities.GoExternalHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.managers.PermissionManagerFragment
import com.ixtevo.android.utilities.volley.ProfileFeedRequest
import com.ixtevo.android.views.common.custom.AppWarningView
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.NoAnimationLManager

import app.util.CommonHelper
import app.home.listeners.FeedItemDecoration
import app.home.listeners.FeedLayoutManager
import app.home.listeners.FeelingsLoadedListener
import app.home.listeners.InitViewRetryListener
import app.home.listeners.OfflineFeedSyncRunnable
import app.home.listeners.PublicCircleFeedObserver
import app.home.listeners.RetainNewPublicProfileFeeds
import app.home.listeners.RetainOldPublicProfileFeeds
import app.home.listeners.PublicCircleIntentListener
import app.home.listeners.PublicCircleIntentListener2
import app.home.listeners.PublicFeedResponseListener
import app.home.listeners.PublicFeedShareIntentListener
import app.home.listeners.PublicFeedStopRefreshRunnable
import app.home.listeners.ReportPostListener2
import app.home.listeners.ScrollToTopClickListener

import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.launch

class PublicCircleFeedFragment : Fragment(), FeedOptionClickListener, PermissionListener,
    SwipeRefreshLayout.OnRefreshListener, ShareStepRankDialog.ShareProcessCompletionListener,
    ShareEarnBadgeDialog.ShareProcessCompletionListener,
    ShareActivityRankingDialog.ShareProcessCompletionListener,
    FamSelectDialog.FamSelectionListener {
    /**
     * Badge feed waiting for permission request 848 to be granted before its share dialog opens.
     * onShareDismissed clears it, so a later grant shows nothing.
     */
    var pendingBadgeFeed: ProfileFeed? = null
    /**
     * Ranking feed tied to the activity-ranking share dialog. onActivityRankShareDismissed clears
     * it.
     */
    var pendingRankingFeed: ProfileFeed? = null
    /**
     * Chooses the text of the scroll-up label, new-feed text or plain text. The scroll listener
     * sets it back to false once the user returns to the first five items.
     */
    var hasNewFeedsAbove: Boolean = false
    /**
     * Registered with LocalBroadcastManager at the end of onCreate and unregistered in onDestroy.
     */
    var feedUpdateReceiver: BroadcastReceiver? = null
    /**
     * Read from the "GroupId" argument. It names the cache file and is the profileID of every feed
     * query.
     */
    var groupId: String? = null
    /**
     * Replaced by the "type" argument in onCreate; Bundle.getInt gives 0 when that key is absent.
     * Only the value 15 lets replaceFeeds be asked to show comments.
     */
    var feedType: Int = 15
    /**
     * Written only through setAutoRefreshEnabled, which also copies it into the adapter's
     * showComments flag. onViewCreated copies it as well, for the case where it was set before the
     * adapter existed.
     */
    var autoRefreshEnabled: Boolean = false
        private set
    /**
     * Gate for refreshRunnable: while false, the runnable removes itself instead of re-posting.
     * Set by onResume/onPause and by setUserVisibleHint.
     */
    var resumed = false
    var intruderListener: IntruderListener? = null
    var commentShowManager: CommentShowManager? = null
    var feelingsListener: FeelingsListener? = null

    var feedHelper: FeedHelper? = null
    var feedAdapter: FeedViewerAdapter? = null
    var layoutManager: NoAnimationLManager? = null
    var scrollListener: CustomOnScrollListener? = null

    var profile: Profile? = null

    var itemSpacing: Int = 0

    /**
     * Guard against overlapping feed requests. loadFeeds, refreshRunnable and the scroll listener
     * each check it before they send and set it when they do.
     */
    var isLoading: Boolean = false
    /**
     * Set back to true by onRefresh. While it is false, reaching the list bottom shows the
     * adapter's loading feed instead of asking for older items.
     */
    var canLoadMore = true
    /**
     * Sent as the "EndDate" attribute when buildSearchParameters(2) asks for older items; nothing
     * is sent while it is null.
     */
    var oldestFeedDate: Date? = null
    /**
     * Sent as the "StartDate" attribute when buildSearchParameters(1) asks for the delta; nothing
     * is sent while it is null.
     */
    var newestFeedDate: Date? = null

    /**
     * Created in onViewCreated (or lazily in onResume). It runs refreshRunnable and the posted
     * status and stop-refresh runnables on the main thread.
     */
    var handler: Handler? = null

    var permissionManager: PermissionManagerFragment? = null
    var permissionPending: Boolean = false

    /**
     * Measured in onCreate; showShareBadgeDialog needs it to be non-null.
     */
    var screenSize: Point? = null
    /**
     * Stopped in onDetach and whenever the list leaves the idle scroll state.
     */
    var feedWorker: BackgroundWorkerExtended<ProfileFeeds, ProfileFeeds>? = null
    var feelingDal: DALFeelingOutline? = null
    /**
     * Step-rank feed waiting for permission request 847. onStepRankShareDismissed clears it, so a
     * later grant reopens nothing.
     */
    var pendingStepRankFeed: ProfileFeed? = null

    interface IntruderListener { fun showJoinPrompt() }

    interface FeelingsListener

    override fun onStepRankShareDismissed() {
        pendingStepRankFeed = null
    }

    /**
     * Hands the request to the permission manager with code 101. onRequestPermissionsResult
     * answers a grant for that code with a "tap again" toast.
     */
    override fun onPermissionResult(p: String, message: String) {
        permissionManager!!.requestPermission(p, message, 101)
    }

    /**
     * The activity-ranking, step-rank and badge share callbacks each hand the URI to
     * GoExternalHelper.shareUri, each with its own listener object holding this fragment.
     */
    override fun onActivityRankShareUriReady(uri: Uri) {
        GoExternalHelper.shareUri(
            activity,
            uri,
            PublicFeedShareIntentListener(this)
        )
    }

    override fun onShareDismissed() {
        pendingBadgeFeed = null
    }

    override fun onStepRankShareUriReady(uri: Uri) {
        GoExternalHelper.shareUri(
            activity, uri,
            PublicCircleIntentListener(this)
        )
    }

    override fun onShareUriReady(uri: Uri) {
        GoExternalHelper.shareUri(
            activity, uri,
            PublicCircleIntentListener2(this)
        )
    }

    /**
     * Sets up the feed-options overlay of the host activity for one feed, then animates it in. The
     * host must be a PublicCircleActivity or the cast throws. The feed is kept as pendingFeed so
     * that the chosen option can be applied to it later.
     */
    override fun onFeedOptionClick(feed: ProfileFeed) {
        val context = getActivity() as PublicCircleActivity

        context.selectedTab = 0

        context.pendingFeed = feed

        // The current user's own feed shows edit and delete but never report or hide.
        if (GlobalCache.getInstance(context).currentProfile.profileID == feed.sourceProfileID) {
            context.binding!!.feedOptionsBinding.editDialogBtn.visibility = View.VISIBLE
            context.binding!!.feedOptionsBinding.deleteDialogBtn.visibility = View.VISIBLE
            context.binding!!.feedOptionsBinding.reportDialogBtn.visibility = View.GONE
            context.binding!!.feedOptionsBinding.hideDialogBtn.visibility = View.GONE

            // Only these activity types can be edited or deleted; a status of -1 hides both
            // buttons even for them. Any other own feed shows none of the four buttons.
            val type = feed.ActivityType
            if (type == 1 || type == 203100 || type == 203101 || type == 203102 || type == 203103 || type == 201 || type == 204 || type == 205 || type == 202 ||
                type == 2035 || type == 2034 || type == 2031 || type == 2032
            ) {
                if (feed.status == -1
                ) {
                    context.binding!!.feedOptionsBinding.editDialogBtn.visibility = View.GONE
                    context.binding!!.feedOptionsBinding.deleteDialogBtn.visibility = View.GONE
                } else {
                    context.binding!!.feedOptionsBinding.editDialogBtn.visibility = View.VISIBLE
                    context.binding!!.feedOptionsBinding.deleteDialogBtn.visibility = View.VISIBLE
                }
            } else {
                context.binding!!.feedOptionsBinding.editDialogBtn.visibility = View.GONE
                context.binding!!.feedOptionsBinding.deleteDialogBtn.visibility = View.GONE
                context.binding!!.feedOptionsBinding.reportDialogBtn.visibility = View.GONE
                context.binding!!.feedOptionsBinding.hideDialogBtn.visibility = View.GONE
            }
        } else if (feed.sourceProfileInfo != null && "94f9edff-5a76-4a33-b090-48c31fd6aebf" == feed.sourceProfileID) {
            context.binding!!.feedOptionsBinding.editDialogBtn.visibility = View.GONE
            context.binding!!.feedOptionsBinding.deleteDialogBtn.visibility = View.GONE
            context.binding!!.feedOptionsBinding.reportDialogBtn.visibility = View.GONE
            context.binding!!.feedOptionsBinding.hideDialogBtn.visibility = View.GONE
        } else if (feed.sharingType == 6) {
            context.binding!!.feedOptionsBinding.editDialogBtn.visibility = View.GONE
            context.binding!!.feedOptionsBinding.deleteDialogBtn.visibility = View.GONE
            context.binding!!.feedOptionsBinding.reportDialogBtn.visibility = View.VISIBLE
            context.binding!!.feedOptionsBinding.hideDialogBtn.visibility = View.GONE
        } else {
            context.binding!!.feedOptionsBinding.editDialogBtn.visibility = View.GONE
            context.binding!!.feedOptionsBinding.deleteDialogBtn.visibility = View.GONE
            context.binding!!.feedOptionsBinding.reportDialogBtn.visibility = View.VISIBLE
            context.binding!!.feedOptionsBinding.hideDialogBtn.visibility = View.VISIBLE
        }
        // A feed counts as pinned when the "AppCacheFeeds" preference holds a non-blank value
        // under its profileFeedId. handleFeedOption 3 writes that entry and option 4 removes it,
        // so pin and unpin stay in step.
        if (UtilCommon.isNullOrBlank(
                AppSettingDefaultValue.LanguageValueEnum.getStringPreference(
                        context,
                        "AppCacheFeeds",
                        feed.profileFeedId,
                        ""
                    )
            )) {
            context.binding!!.feedOptionsBinding.pinDialogBtn.visibility = View.VISIBLE
            context.binding!!.feedOptionsBinding.unPinDialogBtn.visibility = View.GONE
        } else {
            context.binding!!.feedOptionsBinding.pinDialogBtn.visibility = View.GONE
            context.binding!!.feedOptionsBinding.unPinDialogBtn.visibility = View.VISIBLE
        }
        // Sharing is never offered from this overlay.
        context.binding!!.feedOptionsBinding.shareDialogBtn.visibility = View.GONE

        // Marked as shown before the animation starts.
        context.isOverlayShown = true

        // Runs for tab 0, the value set above; each branch differs only in its animation listener
        // class.
        if (context.selectedTab == 0) {
            context.binding!!.feedOptionsBinding.rootLayout.visibility = View.VISIBLE

            val topDown = AnimationUtils.loadAnimation(
                context, R.anim.top_in
            )
            topDown.interpolator = AccelerateDecelerateInterpolator()
            topDown.duration = 200
            topDown.setAnimationListener(PublicCircleFeedOptionsShowListener(context))
            context.binding!!.feedOptionsBinding.groupFeedOptions.startAnimation(topDown)
        }
        if (context.selectedTab == 1) {
            context.binding!!.feedOptionsBinding.rootLayout.visibility = View.VISIBLE

            val topDown = AnimationUtils.loadAnimation(
                context, R.anim.top_in
            )
            topDown.interpolator = AccelerateDecelerateInterpolator()
            topDown.duration = 200
            topDown.setAnimationListener(PublicCircleFeedOptionsShowListener2(context))
            context.binding!!.feedOptionsBinding.groupFeedOptions.startAnimation(topDown)
        }
    }

    /**
     * Handles the family-selection dialog. Action 3 with a family opens the badge store (request
     * 689) or issue-badge (request 690); any other request code does nothing. Action 2 only logs,
     * and action 1 opens AddCircleActivity and logs. Any other action does nothing. The dialog is
     * dismissed afterwards in every case if it is still showing.
     */
    override fun onFamilySelected(
        dialog: Dialog?, requestCode: Int,
        action: Int, selectedFamily: FamProfile?
    ) {
        when (action) {
            3 -> if (selectedFamily != null) {
                if (requestCode == 689) {
                    // Now open badge store for the selected family
                    BadgeStoreActivity.start(activity, selectedFamily, selectedFamily.sex)
                } else if (requestCode == 690) {
                    IssueBadgeActivity.launch(activity, selectedFamily, null)
                }
            }

            2 -> {
                logShareEvent("BADGE_RECIPIENT_LIST_EMPTY_NOTNOW_TAPPED")
            }

            1 -> {
                AddCircleActivity.start(activity!!)
                logShareEvent("BADGE_RECIPIENT_LIST_EMPTY_CONNECT_TAPPED")
            }

            else -> {}
        }
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun onActivityRankShareDismissed() {
        pendingRankingFeed = null
    }

    /**
     * Queues a CircleLog event under the current profile for three known keys; any other key logs
     * nothing. Any exception thrown here, such as from profile!! when profile is null, is caught
     * and written to the error log under TAG.
     */
    fun logShareEvent(eventKey: String) {
        try {
            when (eventKey) {
                "SHARED_EARNED_BADGE" -> {
                    LoggerService.enqueueLog(
                        activity,
                        CircleLog.createEvent(
                            profile!!.profileID,
                            "SHARED_EARNED_BADGE"
                        )
                    )
                }


                "SHARED_STEP_RANKING" -> {
                    LoggerService.enqueueLog(
                        activity,
                        CircleLog.createEvent(
                            profile!!.profileID,
                            "SHARED_STEP_RANKING"
                        )
                    )
                }


                "SHARED_ACTIVITY_RANKING" -> {
                    LoggerService.enqueueLog(
                        activity,
                        CircleLog.createEvent(
                            profile!!.profileID,
                            "SHARED_ACTIVITY_RANKING"
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            BaseFragmentDagger_MembersInjector.logError(TAG, ex.toString())
        }
    }


    /**
     * On the IO dispatcher, fetches the stored notifications of types 26 and 25. It deletes each
     * one, and cancels its system notification, when the Feelings parsed from its content has a
     * sourceID equal to sourceId. Notifications whose content does not parse to Feelings are kept.
     */
    fun removeFeedNotifications(sourceId: String) {
        lifecycleScope.launch(AppDispatcher.IO_DISPATCHER) {
            val manager: NotificationManagerIxteVo =
                NotificationManagerIxteVo.getInstance(activity)

            val types = ArrayList<Int>()
            types.add(26)
            types.add(25)
            val notifications = manager.getNotificationsByTypes(types)

            for (each in notifications) {
                val feelings: Feelings? = Feelings.setJSon(each.content)
                if (feelings != null) {
                    if (feelings.sourceID == sourceId) {
                        manager.deleteNotification(each, false)
                        manager.cancelSystemNotification(each)
                    }
                }
            }
        }
    }

    /**
     * Used by loadFeeds when a request is already running: posts the stop-refresh runnable, then
     * runs the offline-status check again instead of sending a second request.
     */
    fun scheduleFeedReload() {
        handler!!.post(PublicFeedStopRefreshRunnable(this))

        loadFeedStatusAsync()
    }

    /**
     * Expands the host's app bar with animation when defaultTab is 0 or 1; any other tab value
     * leaves it as it is. The host must be a PublicCircleActivity.
     */
    fun updateActivityTabs() {
        val context = getActivity() as PublicCircleActivity?

        val selectedTab = context!!.defaultTab
        if (selectedTab == 1) {
            context.binding!!.appBar
                .setExpanded(true, true)
        }
        if (selectedTab == 0) {
            context.binding!!.appBar
                .setExpanded(true, true)
        }
    }

    // ************************
    // Lifecycle
    // ************************
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The DAL and permission manager are built first. The method then returns early, with no
        // receiver registered, if there is no current profile (restart to login) or no arguments
        // (the activity is finished).
        feelingDal = DALFeelingOutline(activity)
        permissionManager = PermissionManagerFragment(this)
        profile = GlobalCache.getInstance(getActivity()).currentProfile
        val arguments = getArguments()

        if (profile == null) {
            AppHelper.restartToLogin(getActivity())
            requireActivity().finish() // Finish the fragment's activity
            return
        }

        if (arguments == null) {
            val context = getActivity()
            context?.finish()
            return
        }

        // groupId may be null here if the key is missing. The cache file and feed queries then use
        // that null.
        groupId = arguments.getString("GroupId")
        feedType = arguments.getInt("type")
        screenSize = ViewUtilities.getScreenSize(requireActivity())

        // Serves five local broadcast actions; an intent with no action is ignored.
        feedUpdateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.getAction()
                if (action == null) {
                } else if (action == "Action_Retrieve_Feeling") {
                    // subscribe may return null, in which case no download starts.
                    val helper = FeelingDownloadHelper.subscribe(
                        FeelingsLoadedListener(
                            this@PublicCircleFeedFragment
                        )
                    )
                    helper?.start()
                } else if (action == "OfflineFeedSync") {
                    loadFeedStatusAsync()
                } else if (action == "UpdatedFeedAlert") {
                    // Relies on the adapter already built in onViewCreated, unlike the two delete
                    // actions below, which check for null.
                    val content = intent.getStringExtra("UpdatedFeed")
                    feedAdapter!!.updateSharedFeedFromJson(content)
                } else if (action == "feed_delete") {
                    val data = intent.getStringExtra("data")
                    if (!UtilCommon.isNullOrBlank(data)) {
                        if (feedAdapter != null) {
                            feedAdapter!!.removeFeedByTimeLineLogId(data)
                        }
                    }
                } else if (action == "feed_delete_feed_id") {
                    val data = intent.getStringExtra("data")
                    if (!UtilCommon.isNullOrBlank(data)) {
                        if (feedAdapter != null) {
                            feedAdapter!!.removeFeedByProfileId(data)
                        }
                    }
                }
            }
        }


        val intentFilter = IntentFilter()
        intentFilter.addAction("Action_Retrieve_Feeling")
        intentFilter.addAction("OfflineFeedSync")
        intentFilter.addAction("UpdatedFeedAlert")
        intentFilter.addAction("feed_delete")
        intentFilter.addAction("feed_delete_feed_id")
        // Registered on the activity's LocalBroadcastManager, the same instance onDestroy
        // unregisters from.
        LocalBroadcastManager.getInstance(getActivity()!!).registerReceiver(feedUpdateReceiver!!, intentFilter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(com.ixtevo.android.R.layout.fragment_public_circle_feed, container, false)
    }

    override fun onDestroy() {
        if (feedUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()!!)
                .unregisterReceiver(feedUpdateReceiver!!)
        }

        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()

        if (feedWorker != null) {
            // Stops any running background feed worker so it does not outlive the attachment.
            feedWorker!!.stopWorker(true)
        }
    }

    override fun onPause() {
        super.onPause()

        // Cancels the queued poll; setting resumed to false also makes a poll that is already
        // running remove itself rather than re-post. commentShowManager is created in
        // onViewCreated, which must have run before this.
        if (handler != null) handler!!.removeCallbacks(refreshRunnable)

        commentShowManager!!.stop()
        resumed = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 101 shows a "tap again" toast on grant and 102 only verifies. 847 and 848 reopen the
        // step-rank or badge share dialog, but only if that feed is still pending.
        when (requestCode) {
            101 -> {
                if (permissionManager!!.verifyGrantResults(grantResults)) {
                    Toast.makeText(
                        activity, getString(
                            com.ixtevo.android.R.string.Please_tap_again_voice_hear
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }


            102 -> {
                permissionManager!!.verifyGrantResults(grantResults)
            }

            847 -> {
                if (permissionManager!!.verifyGrantResults(grantResults)) {
                    // The step rank dialog opens only if a step rank feed is still pending.
                    pendingStepRankFeed?.let { showShareStepRankDialog(it) }
                }
            }

            848 -> {
                if (permissionManager!!.verifyGrantResults(grantResults)) {
                    pendingBadgeFeed?.let { showShareBadgeDialog(it) }
                }
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()

        resumed = true

        // Each resume starts a new offline-status check through loadFeedStatusAsync.
        loadFeedStatusAsync()

        if (feedAdapter != null) {
            // A feed held in the adapter's cachedFeed is refreshed on return. If its player status
            // was 1, it is first set to 2 and the cache is cleared; otherwise the cache is kept.
            val playFeed = feedAdapter!!.cachedFeed
            if (playFeed != null) {
                if (playFeed.youtubePlayerState.status == 1) {
                    playFeed.youtubePlayerState.status = 2
                    feedAdapter!!.refreshFeedByProfileId(playFeed.profileFeedId)
                    feedAdapter!!.cachedFeed = null
                } else {
                    feedAdapter!!.refreshFeedByProfileId(playFeed.profileFeedId)
                }
            }

            // Comment cycling runs only when the adapter is showing comments.
            if (isShowingComments()) {
                commentShowManager!!.start()
            } else {
                commentShowManager!!.stop()
            }
        }

        // Normally already created in onViewCreated; created here only if still missing.
        if (handler == null) handler = Handler()
        // First poll after 3 s. refreshRunnable then re-posts itself every 10 s for as long as
        // resumed stays true.
        handler!!.postDelayed(refreshRunnable, 3000)
    }

    /**
     * Saves the current list to the per-group cache file that onViewCreated reads. An empty or
     * null list deletes the file instead of writing an empty cache.
     */
    override fun onStop() {
        if (feedAdapter != null) {
            val feeds = feedAdapter!!.feeds

            val manager = AppFileManager.getInstance(activity)

            if (feeds == null || feeds.size == 0) {
                if (manager.getFeedTextFile(groupId).exists()) {
                    manager.getFeedTextFile(groupId).delete()
                }

                BaseFragmentDagger_MembersInjector.logDebug(TAG, "feed cache deleted")
            } else {
                val filtered = ArrayList<ProfileFeed>()
                // Local and placeholder feeds, and feeds with a blank profileFeedId, are left out.
                // Example: [local placeholder, A, B] is saved as [A, B], so the placeholder is
                // added back fresh on the next start.
                for (each in feeds) {
                    if (!each.isLocalFeed && !UtilCommon.isNullOrBlank(each.profileFeedId)) {
                        filtered.add(each)
                    }
                }


                val json: String = ProfileFeed.getJson(filtered)
                manager.saveFeedText(groupId, json)

                BaseFragmentDagger_MembersInjector.logDebug(TAG, "feed cache saved")
            }
        }

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val scroller = view.findViewById<CustomRobotoTextView>(R.id.scrollUp)
        // The scroll-up label and the warning view's retry each go to listener objects that hold
        // this fragment.
        scroller.setOnClickListener(ScrollToTopClickListener(this))
        view.findViewById<AppWarningView>(R.id.appWarningView)!!.visibility = View.GONE

        (view.findViewById<View>(R.id.appWarningView) as AppWarningView).setRetryListener(
            true, InitViewRetryListener(
                this
            )
        )

        view.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
            .setColorSchemeColors(Color.RED, Color.YELLOW, Color.BLUE, Color.DKGRAY)
        view.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.setOnRefreshListener(this)

        // Made here because refreshRunnable, loadFeedStatusAsync and scheduleFeedReload all post
        // through it with handler!!.
        handler = Handler()

        scrollListener = CustomOnScrollListener()
        layoutManager = FeedLayoutManager(getActivity())


        view.findViewById<RecyclerView>(R.id.recyclerView)!!.setLayoutManager(layoutManager)
        view.findViewById<RecyclerView>(R.id.recyclerView)!!.setHasFixedSize(true)


        view.findViewById<RecyclerView>(R.id.recyclerView)!!.addOnScrollListener(scrollListener!!)

        // Cached JSON from the last onStop for this group.
        val cachedJson = FileUtils.readText(
            AppFileManager.getInstance(getActivity()).getFeedTextFile(
                groupId
            )
        )
        // Where the placeholder goes depends on the cache. Cache [X, Y] gives [local, X, Y]. If
        // the first cached item already has the placeholder's ID, cache [L, Y] gives [L, Y,
        // local]. An empty parsed list gives [local].
        val localFeed = FeedHelper.createLocalFeed(GlobalCache.CurrentProfileID)
        var feeds: ArrayList<ProfileFeed>? = null
        if (!UtilCommon.isNullOrBlank(cachedJson)) {
            BaseFragmentDagger_MembersInjector.logDebug("FeedHelper", "feed cache found @$cachedJson")
            feeds = ProfileFeed.getProfileFeeds(cachedJson)
            if (feeds != null) {
                if (feeds.size > 0) {
                    if (localFeed.profileFeedId != feeds[0].profileFeedId) {
                        feeds.add(0, localFeed)
                    } else {
                        feeds.add(localFeed)
                    }
                } else {
                    feeds.add(localFeed)
                }
            }
        }

        // No cache, or cache JSON that fails to parse, leaves only the placeholder.
        if (feeds == null) {
            feeds = ArrayList<ProfileFeed>()
            feeds.add(localFeed)
        }

        feedHelper = FeedHelper(getActivity())
        feedAdapter = FeedViewerAdapter(
            getActivity(),
            profile!!.profileID, feeds, this@PublicCircleFeedFragment,
            getChildFragmentManager(), groupId, feedHelper
        )
        feedAdapter!!.mode = 2
        feedAdapter!!.showComments = autoRefreshEnabled
        // Rebuilds the list from the adapter's savable feeds. Comments are requested only when
        // showing comments and feedType is 15.
        feedAdapter!!.replaceFeeds(
            feedAdapter!!.savableFeeds, isShowingComments() && feedType == 15
        )

        // Item clicks go to the host, which must be a PublicCircleActivity.
        feedAdapter!!.itemClickListener = getActivity() as PublicCircleActivity

        commentShowManager = CommentShowManager(layoutManager!!, feedAdapter)
        // 12 dp converted to pixels, stored for the item decoration built next.
        itemSpacing = UtilCommon.toPixels(getActivity(), 12f)
        view.findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(FeedItemDecoration(this))
        view.findViewById<RecyclerView>(R.id.recyclerView)!!.setAdapter(feedAdapter)

        // Shows the refresh spinner and starts the first network load (search type 0, no date
        // bound) at once.
        view.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.setRefreshing(true)
        onRefresh()
    }

    /**
     * Also false while the adapter has not been created.
     */
    fun isShowingComments(): Boolean {
        if (feedAdapter != null && feedAdapter!!.showComments) {
            return true
        }
        return false
    }

    /**
     * Each call creates a new LiveData, observed with this fragment as lifecycle owner, so results
     * reach PublicCircleFeedObserver only while the fragment is at least started. The LiveData is
     * handed to OfflineFeedSyncRunnable, posted on handler; handler must exist, so the view must
     * be created first.
     */
    fun loadFeedStatusAsync() {
        val status = MutableLiveData<Boolean>()
        status.observe(
            this,
            PublicCircleFeedObserver(this)
        )
        handler!!.post(OfflineFeedSyncRunnable(this, status))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Becoming visible marks the fragment as resumed and reloads family data. Becoming hidden
        // clears the flag, so the next poll removes itself.
        if (isVisibleToUser) {
            resumed = true
            if (feedAdapter != null) {
                feedAdapter!!.reloadFamilyData()
            }
        } else {
            resumed = false
        }
    }

    fun loadFeeds(params: SearchParameterLight) {
        // A second call while a request is in flight does not send another; scheduleFeedReload
        // runs the status check instead.
        if (isLoading) {
            // another request is still running
            scheduleFeedReload()
            return
        }

        isLoading = true
        val warningView = requireView().findViewById<AppWarningView>(R.id.appWarningView)
        warningView.visibility = View.GONE

        LoggerService.enqueueLog(
            activity,
            CircleLog.createEvent(
                if ((profile == null)) "" else profile!!.profileID,
                "LOAD_FEEDS_SWIPE_TO_RELOAD"
            )
        )

        // The response goes to PublicFeedResponseListener. The request is tagged with TAG and
        // carries the adapter's local families.
        FeedHelper.requestPublicGroupFeeds(
            activity, params, TAG, feedAdapter!!.localFamilies,
            PublicFeedResponseListener(this),
            ProfileFeedRequest.getPublicGroupFeedsUrl()
        )
    }

    /**
     * Stores the flag, then (only if the adapter exists) copies it into showComments, rebuilds the
     * list, refreshes the empty warning and starts or stops comment cycling. Example: enabled with
     * feedType 15 passes true to replaceFeeds, and enabled with feedType 0 passes false.
     */
    fun setAutoRefreshEnabled(autoRefreshEnabled: Boolean) {
        this.autoRefreshEnabled = autoRefreshEnabled
        if (feedAdapter != null) {
            feedAdapter!!.showComments = autoRefreshEnabled
            feedAdapter!!.replaceFeeds(
                feedAdapter!!.savableFeeds,
                (autoRefreshEnabled && feedType == 15)
            )

            updateEmptyWarning()
            if (commentShowManager != null) {
                if (autoRefreshEnabled) {
                    commentShowManager!!.start()
                } else {
                    commentShowManager!!.stop()
                }
            }
        }
    }

    /**
     * A pull-to-refresh allows paging again and reloads from the newest page, with no date bounds.
     */
    override fun onRefresh() {
        canLoadMore = true
        feedAdapter!!.reloadFamilyData()
        loadFeeds(buildSearchParameters(0))
    }

    fun updateEmptyWarning() {
        showEmptyWarning(6)
    }

    /**
     * Hides the warning when the adapter has at least one feed, otherwise shows the given warning
     * type. The adapter must already exist.
     */
    fun showEmptyWarning(warningType: Int) {
        if (feedAdapter!!.feeds != null && feedAdapter!!.feeds.size != 0) {
            val layout = requireView().findViewById<AppWarningView>(R.id.appWarningView)
            layout.visibility = View.GONE
        } else {
            val layout = requireView().findViewById<AppWarningView>(R.id.appWarningView)
            layout.showWarning(warningType)
        }
    }

    /**
     * Handles results from five share flows. Each sends an analytics event naming the chosen app's
     * package, or "Unknown" when the result was not OK or had no data. An OK result also
     * relaunches the returned intent, catching any exception that throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var ex: Exception? = null
        when (requestCode) {
            // Daily step ranking share.
            1024 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    GoExternalHelper.sendAnswerEvent(
                        activity, "Step Ranking Share",
                        "Daily Step Rank", data.getPackage()
                    )
                    try {
                        GoExternalHelper.startReturnedIntent(requireContext(), data)
                    } catch (e: Exception) {
                        ex = e
                    }
                } else {
                    GoExternalHelper.sendAnswerEvent(
                        activity, "Step Ranking Share",
                        "Daily Step Rank", "Unknown"
                    )
                }
            }

            // Step badge share.
            1025 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    GoExternalHelper.sendAnswerEvent(
                        activity, "Badge Share",
                        "Step Badge", data.getPackage()
                    )
                    try {
                        GoExternalHelper.startReturnedIntent(requireContext(), data)
                    } catch (e: Exception) {
                        ex = e
                    }
                } else {
                    GoExternalHelper.sendAnswerEvent(
                        activity, "Badge Share",
                        "Step Badge", "Unknown"
                    )
                }
            }

            // Badge feed app share.
            1026 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    GoExternalHelper.sendAnswerEvent(
                        activity, "App Share",
                        "Badge Feed", data.getPackage()
                    )
                    try {
                        GoExternalHelper.startReturnedIntent(requireContext(), data)
                    } catch (e: Exception) {
                        ex = e
                    }
                } else {
                    GoExternalHelper.sendAnswerEvent(
                        activity, "App Share",
                        "Badge Feed", "Unknown"
                    )
                }
            }

            // Weekly activity ranking share.
            1824 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    GoExternalHelper.sendAnswerEvent(
                        activity,
                        "Activity Ranking Share", "Weekly Activity Ranking",
                        data.getPackage()
                    )
                    try {
                        GoExternalHelper.startReturnedIntent(requireContext(), data)
                    } catch (e: Exception) {
                        ex = e
                    }
                } else {
                    GoExternalHelper.sendAnswerEvent(
                        activity,
                        "Activity Ranking Share", "Weekly Activity Ranking",
                        "Unknown"
                    )
                }
            }

            // Daily activity ranking share.
            1078 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    GoExternalHelper.sendAnswerEvent(
                        activity,
                        "Activity Ranking Share", "Daily Activity Ranking",
                        data.getPackage()
                    )
                    try {
                        GoExternalHelper.startReturnedIntent(requireContext(), data)
                    } catch (e: Exception) {
                        ex = e
                    }
                } else {
                    GoExternalHelper.sendAnswerEvent(
                        activity,
                        "Activity Ranking Share", "Daily Activity Ranking",
                        "Unknown"
                    )
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * feedData must be non-null. This fragment is the completion listener, so
     * onStepRankShareDismissed runs when the dialog closes.
     */
    fun showShareStepRankDialog(feedData: ProfileFeed?) {
        val dialog = ShareStepRankDialog()
        dialog.setFeedData(feedData!!, feedAdapter!!.localFamilies)
        dialog.completionListener = this
        dialog.show(parentFragmentManager, null)
    }

    /**
     * Needs screenSize from onCreate and the adapter's local families.
     */
    fun showShareBadgeDialog(feedData: ProfileFeed) {
        val badgeDialog = ShareEarnBadgeDialog()
        badgeDialog.setFeedData(feedData, feedAdapter!!.localFamilies, screenSize!!)
        badgeDialog.setCompletionListener(this)
        badgeDialog.show(parentFragmentManager, null)
    }

    /**
     * Builds the FeedDetailsActivity intent. SourceIDType and SourceModule are always 1, the
     * feed's timeline log ID is the source, and position is passed so the result can be matched to
     * an adapter row.
     */
    fun createFeedDetailsIntent(position: Int, feed: ProfileFeed?): Intent {
        val feedDetails = Intent(activity, FeedDetailsActivity::class.java)
        feedDetails.putExtra("SourceID", feed!!.TimeLineLogID)
        feedDetails.putExtra("SourceIDType", 1)
        feedDetails.putExtra("OwnerID", feed.SourceProfileID)
        feedDetails.putExtra("TargetProfileID", feed.TargetProfileID)
        feedDetails.putExtra("AdapterPosition", position)
        feedDetails.putExtra(
            "TimelineLog",
            FeedHelper.toTimeLineLog(feed)
        )
        feedDetails.putExtra("SourceModule", 1)
        return feedDetails
    }

    /**
     * Always asks for 25 rows from row 0, so each paging step is a date-bounded window. Type 1
     * adds StartDate from newestFeedDate and type 2 adds EndDate from oldestFeedDate, both in ISO
     * UTC with milliseconds. A missing date, or type 0, adds no bound. Example: type 2 with
     * oldestFeedDate null sends only the two count attributes.
     */
    fun buildSearchParameters(searchType: Int): SearchParameterLight {
        val params = SearchParameterLight()

        params.start_Rows = 0
        params.total_Rows = 25
        params.entityID = profile!!.profileID
        params.profileID = groupId
        params.fq_String = FeedHelper.getFeedStatusFilter(searchType)
        params.entityID = params.pID

        val attributes = ArrayList<AttributeData?>()
        // Fixed values for the comment and feelings counts, sent with every query.
        attributes.add(AttributeData("CommentCount", "2"))
        attributes.add(
            AttributeData(
                "FeelingsCount",
                "3"
            )
        )

        var json: String
        if (searchType != 0) {
            if (newestFeedDate != null && searchType == 1) {
                json = DateUtils.formatIsoUtcMillis(newestFeedDate)
                attributes.add(AttributeData("StartDate", json))
            } else if (searchType == 2 && oldestFeedDate != null) {
                json = DateUtils.formatIsoUtcMillis(oldestFeedDate)
                attributes.add(AttributeData("EndDate", json))
            }
        }

        params.additionalQuery = attributes

        return params
    }

    override fun isPermissionGranted(permission: String): Boolean {
        return permissionManager!!.hasPermission(permission)
    }

    /**
     * Applies the option picked in the overlay. Changes on the server are queued on SyncManager
     * and the sync started, while the local list is updated at once without waiting for the sync.
     */
    fun handleFeedOption(optionId: Int, feed: ProfileFeed) {
        when (optionId) {
            // Remove post: queued as "PostRemovePost" targeting this group, removed from the list
            // by profile feed ID. Notifications whose source is the feed's timeline log ID are
            // cleared as well.
            2 -> {
                val hideFeed = ProfileFeed()
                hideFeed.profileFeedId = feed.profileFeedId
                hideFeed.timeLineLogID = feed.timeLineLogID
                hideFeed.targetProfileID = groupId
                hideFeed.referenceID = feed.referenceID

                val sync = SyncManager.getInstance(activity)
                sync.addToSyncTable(
                    "PostRemovePost", hideFeed.json,
                    1
                )
                sync.startSync()

                if (feedAdapter != null) {
                    feedAdapter!!.removeFeedByProfileId(feed.profileFeedId)
                }

                removeFeedNotifications(feed.timeLineLogID)
            }

            // Report opens ReportPostDialog; ReportPostListener2 gets both the fragment and the
            // feed.
            5 -> ReportPostDialog.showReportDialog(
                this
                    .parentFragmentManager,
                feed.profileFeedId,
                true,
                ReportPostListener2(this, feed)
            )

            // Hide post: like removal, but the target is the current user's profile and
            // notifications are left alone.
            6 -> {
                val sync = SyncManager.getInstance(activity)

                val hidePost = ProfileFeed()
                hidePost.profileFeedId = feed.profileFeedId
                hidePost.timeLineLogID = feed.timeLineLogID

                val currentProfile = GlobalCache.getInstance(activity).currentProfile
                hidePost.targetProfileID = currentProfile!!.profileID

                sync.addToSyncTable("PostHidePost", hidePost.json, 1)
                sync.startSync()

                if (feedAdapter != null) {
                    feedAdapter!!.removeFeedByProfileId(feed.profileFeedId)
                }
            }

            1 -> StatusShareActivityNew.startEditFromFragment(this, feed)

            // Pin: only when no pin is stored yet. It queues the save, then stores the full feed
            // JSON under its ID, which is what onFeedOptionClick checks to show unpin. A second
            // pin only shows the "already saved" toast.
            3 -> {
                if (UtilCommon.isNullOrBlank(
                        AppSettingDefaultValue.LanguageValueEnum.getStringPreference(
                                activity,
                                "AppCacheFeeds", feed.profileFeedId, ""
                            )
                    )) {
                    val newFeed = ProfileFeed()
                    newFeed.profileFeedId = feed.profileFeedId

                    val sync = SyncManager.getInstance(activity)
                    sync.addToSyncTable("Sync_Save_Pin_Feed", newFeed.json, 1)
                    sync.startSync()

                    AppSettingDefaultValue.LanguageValueEnum.putStringPreference(
                        activity,
                        "AppCacheFeeds", feed.profileFeedId, feed.json
                    )

                    Toast.makeText(
                        activity,
                        com.ixtevo.android.R.string.feed_saved_message, Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    Toast.makeText(
                        activity,
                        com.ixtevo.android.R.string.feed_already_saved, Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            // Block: asks for confirmation. PublicCircleShareButtonListener gets the host, TAG and
            // feed and answers the buttons.
            7 -> {
                val context = activity as PublicCircleActivity

                val action = PublicCircleShareButtonListener(
                    context,
                    TAG, feed
                )


                val dialog = CustomConfirmDialog()
                dialog.buttonListener = action
                dialog.title = context.getString(R.string.block_title)
                dialog.description = context.getString(R.string.block_subtitle)
                dialog.yesText = context.getString(R.string.str_yes)
                dialog.noText = context.getString(R.string.str_no)
                dialog.themeType = 5
                dialog.show(context.getSupportFragmentManager(), null)
            }

            // Unpin: the queued request carries only the timeline log ID. The local pin entry is
            // removed under the profile feed ID, so the overlay shows pin again.
            4 -> {
                val feedIdToRemove = ProfileFeed()
                feedIdToRemove.timeLineLogID = feed.timeLineLogID

                val removeSaveSync: SyncManager? = SyncManager.getInstance(activity)
                removeSaveSync!!.addToSyncTable(
                    "Sync_UnSave_Pin_Feed", feedIdToRemove.json, 1
                )
                removeSaveSync.startSync()

                AppSettingDefaultValue.LanguageValueEnum.removePreference(
                    activity,
                    "AppCacheFeeds", feed.profileFeedId
                )
            }
        }
    }

    //    BACKGROUND TASK OBJECTS
    val refreshRunnable: Runnable = object : Runnable {
        // Polls for newer feeds while resumed. It sends a delta request only when attached, idle
        // and online, and with a current profile. It re-posts every 10 s whether or not it sent
        // anything, and removes itself once resumed is false.
        override fun run() {
            if (resumed) {
                if (activity != null && !isLoading && BaseFragmentDagger_MembersInjector.isNetworkConnected(
                        (activity)!!
                    )
                ) {
                    val currentProfile = GlobalCache.getInstance(activity).currentProfile
                    if (currentProfile != null) {
                        // Type 1 bounds the query by newestFeedDate. isLoading is set before
                        // sending so that paging and pull-to-refresh wait for this reply.
                        val params = buildSearchParameters(1)

                        isLoading = true

                        val request =
                            RequestParam<SearchParameterLight, ProfileFeeds>("NEW_PUBLIC_FEED_QUEUE")
                        request.url =
                            Constants.ACTIVITY_PROFILE_SERVER + "api/ProfileFeed/GetFeedsOfAPublicGroupDelta"
                        request.body = params
                        request.bodyClass = SearchParameterLight::class.java
                        request.responseClass = ProfileFeeds::class.java
                        // The reply goes to RetainNewPublicProfileFeeds.
                        request.callback = RetainNewPublicProfileFeeds(this@PublicCircleFeedFragment)

                        CommonHelper.startApiRequest(request)
                    }
                }

                handler!!.postDelayed(this, 10000L)
            } else {
                handler!!.removeCallbacks(this)
            }
        }
    }

    /**
     * Stops background work and hides the keyboard while scrolling. It also shows or hides the
     * scroll-up label based on position and direction.
     */
    inner class CustomOnScrollListener : RecyclerView.OnScrollListener() {
        /**
         * Updated on each onScrolled: true when the last move was upward or zero.
         */
        var scrolledUp = false
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            commentShowManager!!.setCurrentScrollState(newState)
            // Any scroll state other than idle stops the background worker.
            if (newState != RecyclerView.SCROLL_STATE_IDLE && feedWorker != null) {
                feedWorker!!.stopWorker(true)
            }
            // A drag clears comment focus and hides the keyboard.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                commentShowManager!!.clearFocus()
                if (activity != null) {
                    ViewUtilities.hideKeyboard(activity)
                }
            }
            // When idle or settling, a visible label is hidden near the top (first visible item
            // below 5), which also resets the new-feed flag and expands the app bar. A label is
            // also hidden on a downward scroll, unless it holds the new-feed text. A hidden label
            // appears when scrolling up past item 20. Example: at item 25 moving up with no new
            // feeds, the plain scroll-up text appears.
            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                val scrollByTextView = requireView().findViewById<View>(R.id.scrollUp) as CustomRobotoTextView
                if (scrollByTextView.getVisibility() == View.VISIBLE) {
                    if (layoutManager!!.findFirstVisibleItemPosition() < 5) {
                        val hiddenScroller =
                            requireView().findViewById<View>(R.id.scrollUp) as CustomRobotoTextView
                        hiddenScroller.setVisibility(View.GONE)
                        (requireView().findViewById<View>(R.id.scrollUp) as CustomRobotoTextView).setText(
                            ""
                        )
                        updateActivityTabs()
                        hasNewFeedsAbove = false
                    } else if (!scrolledUp) {
                        if ((requireView().findViewById<View>(R.id.scrollUp) as CustomRobotoTextView).getText() != getString(
                                R.string.str_scroll_up_new_feed
                            )
                        ) {
                            val hiddenScroller =
                                requireView().findViewById<View>(R.id.scrollUp) as CustomRobotoTextView
                            hiddenScroller.setVisibility(View.GONE)
                        }
                    }
                } else if (layoutManager!!.findFirstVisibleItemPosition() > 20 && scrolledUp) {
                    val revealedScroller = requireView().findViewById<View>(R.id.scrollUp) as CustomRobotoTextView
                    revealedScroller.setVisibility(View.VISIBLE)
                    if (hasNewFeedsAbove) {
                        (requireView().findViewById<View>(R.id.scrollUp) as CustomRobotoTextView).setText(
                            R.string.str_scroll_up_new_feed
                        )
                    } else {
                        (requireView().findViewById<View>(R.id.scrollUp) as CustomRobotoTextView).setText(
                            R.string.str_scroll_up
                        )
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // A dy of 0 also counts as up.
            scrolledUp = dy <= 0
            // Runs only at the list bottom, with no request in flight and paging allowed. When the
            // item from the end is already a local feed, nothing is sent, so a placeholder in
            // place stops repeat requests.
            if (!recyclerView.canScrollVertically(1) && !isLoading && canLoadMore) {
                val rootItems = feedAdapter!!
                    .feeds
                if (rootItems != null && rootItems.size > 0) {
                    val lastItem = CommonHelper.getElementFromEnd(rootItems, 1) as ProfileFeed
                    if (!lastItem.isLocalFeed
                    ) {
                        // show loading indicator
                        feedAdapter!!.appendLocalFeed(5)
                        recyclerView.scrollToPosition(feedAdapter!!.itemCount - 1)
                        val params = buildSearchParameters(2)
                        // start loading
                        LoggerService.enqueueLog(
                            activity,
                            CircleLog.createEvent(
                                if ((profile == null)) "" else profile!!.profileID,
                                "LOAD_FEEDS_SCROLL_DOWN"
                            )
                        )
                        isLoading = true
                        // The reply goes to RetainOldPublicProfileFeeds.
                        FeedHelper.requestPublicGroupFeeds(
                            activity, params, TAG, feedAdapter!!.localFamilies,
                            RetainOldPublicProfileFeeds(this@PublicCircleFeedFragment),
                            ProfileFeedRequest.getPublicGroupFeedsUrl()
                        )
                    }
                } else {
                    // An empty list at the bottom triggers a full first-page load through
                    // loadFeeds.
                    loadFeeds(buildSearchParameters(0))
                }
            } else if (!canLoadMore) {
                // Runs on every scroll event while paging is off.
                feedAdapter!!.showLoadingFeed()
            }
        }
    }

    companion object {
        /**
         * Used as the log tag and as the request tag passed to FeedHelper.
         */
        @JvmField
        val TAG: String = PublicCircleFeedFragment::class.java.getSimpleName()
        var isActive: Boolean = false
    }
}
