/*
 * Runs the home tab's live feed page, a RecyclerView of profile feeds fetched from the server in
 * pages of 25, polled for newer entries every 10 seconds while the page is selected and extended
 * with older entries when the list reaches its bottom. The shared isLoading flag keeps these
 * fetches from overlapping, and startDate and endDate bound the newer and older windows that
 * buildFeedSearchParams asks for. The fragment is also the listener for the adapter, feelings
 * layout, share dialogs, share sheet, broadcasts and family updates, and it routes feed item taps
 * by an action code in onFeedActionClicked. Sharing a badge or ranking runs in steps: feed tap,
 * storage permission, image dialog, URI callback, share sheet, then onShareTargetSelected, with
 * the pending SharableData kept in a field between steps. onCreate builds the handler, receiver
 * and activity view model that onActivityCreated then relies on, and onDestroyView and onDestroy
 * take them down again.
 */
package com.ixtevo.android.controlers.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.FeedDetailsActivity
import com.ixtevo.android.controlers.common.PhotoStatusPreviewActivity
import com.ixtevo.android.controlers.common.listeners.FamViewerUpdates
import com.ixtevo.android.controlers.common.listeners.FeedDataUpdatedListener
import com.ixtevo.android.controlers.common.listeners.FeedOptionClickListener
import com.ixtevo.android.controlers.common.listeners.PermissionListener
import com.ixtevo.android.controlers.common.listeners.ProfileUpdates
import com.ixtevo.android.controlers.common.share.SharableData
import com.ixtevo.android.controlers.common.share.ShareBottomSheetDialogFragment
import com.ixtevo.android.controlers.common.share.ShareListener
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.controlers.home.dialog.FeelingsListInPostDialog
import com.ixtevo.android.controlers.home.dialog.SelectedFamsDialog
import com.ixtevo.android.controlers.home.dialog.ShareActivityRankingDialog
import com.ixtevo.android.controlers.home.dialog.ShareEarnBadgeDialog
import com.ixtevo.android.controlers.home.dialog.ShareStepRankDialog
import com.ixtevo.android.controlers.medicine.AddMedicineActivity
import com.ixtevo.android.controlers.dalranex.BloodGlucoseEntryActivity
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity
import com.ixtevo.android.controlers.dalranex.ExerciseActivity
import com.ixtevo.android.controlers.dalranex.SleepActivity
import com.ixtevo.android.controlers.dalranex.StepRankingActivity
import com.ixtevo.android.controlers.dalranex.StepSourceSelectionActivity
import com.ixtevo.android.controlers.dalranex.WeightActivity
import com.ixtevo.android.controlers.mycircle.AddCircleActivity
import com.ixtevo.android.controlers.mycircle.BadgeStoreActivity
import com.ixtevo.android.dal.DALFeelingOutline
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.feed.GetAboutMeLocalFeed
import com.ixtevo.android.domain.feed.GetInvitationLocalFeeds
import com.ixtevo.android.domain.share.ParamGenerateExternalAppIntent
import com.ixtevo.android.livedata.FamChangeLiveData
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.ActivityRankShare
import com.ixtevo.android.models.common.AppSetting
import com.ixtevo.android.models.common.AppSharingInfo
import com.ixtevo.android.models.common.AttributeData
import com.ixtevo.android.models.common.BadgeShare
import com.ixtevo.android.models.common.CCGroupSharingInfo
import com.ixtevo.android.models.common.CommentShowManager
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.ItemClickListener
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
import com.ixtevo.android.utilities.ApiCallHelper.RequestParam
import com.ixtevo.android.utilities.AppHelper
import com.ixtevo.android.utilities.BackgroundWorkerExtended
import com.ixtevo.android.utilities.BackgroundWorkerExtendedRunnable
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.FeelingDownloadHelper
import com.ixtevo.android.utilities.GoExternalHelper
import com.ixtevo.android.utilities.HashTagData
import com.ixtevo.android.utilities.MedUtils
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.PermissionManagerFragment
import com.ixtevo.android.utilities.managers.PreferenceManager
import com.ixtevo.android.utilities.volley.ProfileFeedRequest
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.viewmodels.LiveFeedViewModel
import com.ixtevo.android.viewmodels.MainActivityViewModel
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.M2FloatingButton
import com.ixtevo.android.views.common.custom.NoAnimationLManager
import com.ixtevo.android.views.common.custom.ShadeView
import com.ixtevo.android.views.common.custom.activityoption.AnimationState
import com.ixtevo.android.views.common.custom.activityoption.FabOptionsView
import com.ixtevo.android.views.home.custom.AppNotificationViewer
import com.ixtevo.android.views.home.custom.TabPage
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

import app.util.CommonHelper
import app.home.listeners.LiveFeedMergeTask
import app.home.listeners.PromotionalInteractionSaver
import app.home.listeners.LiveFeedIntentListener
import app.home.listeners.LiveFeedClickListener
import app.home.listeners.FeedAppBarOffsetListener
import app.home.listeners.LiveFeedClickListener2
import app.home.listeners.LiveFeedLoadingObserver
import app.home.listeners.LiveFeedRefreshRunnable
import app.home.listeners.LiveFeedRefresher
import app.home.listeners.LiveFeedClickListener3
import app.home.listeners.FeedIntentCreatedListener
import app.home.listeners.LiveFeedPairObserver
import app.home.listeners.LiveFeedIntentListener2
import app.home.listeners.LiveFeedFabObserver
import app.home.listeners.LiveFeedResetTask
import app.home.listeners.LiveFeedRefreshTask
import app.home.listeners.LiveFeedToolbarObserver
import app.home.listeners.LiveFeedResetObserver
import app.home.listeners.NotificationClickListener
import app.home.listeners.TabMenuClickListener
import app.home.listeners.FeelingsOutlinesListener2
import app.home.listeners.LiveFeedTutorialRunnable
import app.home.listeners.LiveFeedStopRefreshRunnable
import app.home.listeners.LiveFeedLinkListener
import app.home.listeners.LiveFeedResponseListener

import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment passes itself as the listener to every collaborator it creates, so each override
 * below runs when that collaborator calls back: adapter rows, dialogs, the share sheet, the
 * feelings layout, permission requests and family changes.
 */
class FragmentLiveFeed : TabPage(), SwipeRefreshLayout.OnRefreshListener,
    FeedViewerAdapter.FeedItemClickListener,
    FeedDataUpdatedListener, FamViewerUpdates,
    ProfileUpdates, PermissionListener,
    CustomFeelingsLayout.FeelingsChangeListener, FeedOptionClickListener, ShareStepRankDialog.ShareProcessCompletionListener,
    ShareEarnBadgeDialog.ShareProcessCompletionListener, ShareActivityRankingDialog.ShareProcessCompletionListener,
    MainActivity.NotificationListener, View.OnClickListener, ShareListener,
    ItemClickListener {
    /**
     * Flag for feed loading status
     */
    var isLoading = false

    /**
     * Scroll listener
     */
    var scrollListener: CustomOnScrollListener? = null

    /**
     * Whether older feeds may still be loaded at the bottom of the list
     */
    var canLoadMore = true

    /**
     * Lower bound sent as the StartDate attribute when newer feeds are requested (LOAD_NEW_FEEDS);
     * while it is null, no StartDate attribute is added.
     */
    var startDate: Date? = null

    /**
     * Upper bound sent as the EndDate attribute when older feeds are requested at the bottom of
     * the list (LOAD_OLD_FEEDS); while it is null, no EndDate attribute is added.
     */
    var endDate: Date? = null

    /**
     * Main-looper handler built in onCreate. It carries the polling task, refresh runnables and
     * the delayed floating menu reset. It stays null when onCreate returns early for a missing
     * profile, and scheduleFabMenuReset checks for that.
     */
    var refreshHandler: Handler? = null

    /**
     * Current profile
     */
    var profile:Profile?=null

    /**
     * Set in onActivityCreated to 12dp converted to pixels for the current screen density, just
     * before the item decoration is added to the list.
     */
    var headerSpacing = 0

    /**
     * Built in onActivityCreated from the layout manager and adapter. The scroll listener feeds it
     * the scroll state, and onResume and onPause start and stop it in pairs.
     */
    var commentManager:CommentShowManager?=null

    /**
     * Fragment-scoped view model, created at the start of onActivityCreated. It must exist before
     * the fabOptions, feeds and shareIntent observers are attached and before share or cache calls
     * are made.
     */
    lateinit var feedViewModel: LiveFeedViewModel

    /**
     * Scoped to the hosting activity in onCreate, so it is the same instance the activity uses.
     * onActivityCreated observes its hasFamProfile value.
     */
    lateinit var mainViewModel: MainActivityViewModel

    /**
     * Injected before onCreate runs. Both view models in this class are obtained through it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferenceManager: PreferenceManager

    /**
     * Holding invitation list feeds
     */
    @Inject
    lateinit var invitationLocalFeeds: GetInvitationLocalFeeds

    /**
     * Run inside reloadAboutMeFeed on the coroutine scope, with the current profile, to build the
     * about-me tile.
     */
    @Inject
    lateinit var aboutMeLocalFeed: GetAboutMeLocalFeed

    /**
     * Whether new feeds arrived while the list was scrolled down
     * (changes the text of the scroll up banner)
     */
    var hasNewFeeds = false

    /**
     * Pending badge share. It is set when the share action is tapped, receives its imageUri in
     * onShareUriReady, and is read back by request code in onShareTargetSelected. It is cleared
     * when the dialog is dismissed or a share target completes.
     */
    var badgeShareData:SharableData?=null

    /**
     * Pending activity ranking share with the same lifecycle as badgeShareData. It is also cleared
     * when the storage permission is denied.
     */
    var activityRankShareData:SharableData?=null

    /**
     * Pending step ranking share. It receives its imageUri in onStepRankShareUriReady and is
     * cleared by onStepRankShareDismissed or by a completed share target.
     */
    var stepRankShareData:SharableData?=null

    /**
     * Created in onCreate. onScoreSelected reads allOutlines from it to fill the feelings layout,
     * and fails if it is read before onCreate has run.
     */
    var feelingOutline:DALFeelingOutline?=null

    /**
     * Built when the fragment object is constructed, with this fragment passed to it.
     */
    val feelingsEventListener: FeelingDownloadHelper.IFeelingsEvent = FeelingsOutlinesListener2(this)

    /**
     * Optional background worker. Any scroll state other than idle stops it, and so does
     * onDestroyView.
     */
    var profileFeedWorker:BackgroundWorkerExtended<ProfileFeeds, ProfileFeeds>?=null

    /**
     * Set to true when the feelings view asks for the lock (FEELINGS_VIEW_LOCK_AT with true),
     * which also slides the floating button away. Set to false when the lock is released or a drag
     * starts.
     */
    var feelingsShown = false

    /**
     * Watches the default shared preferences and is observed with this fragment as owner.
     * onDestroyView removes the observer, because a new one is attached each time
     * onActivityCreated runs.
     */
    var famChangeData:FamChangeLiveData?=null

    var famChangeObserver: Observer<Any>?=null

    /**
     * Time of the last refresh in epoch milliseconds. Zero means none has happened yet. While it
     * is zero the cached feeds from the view model may replace the list, and
     * onPageSelectionChanged only forces a refresh once it is nonzero and older than ten minutes.
     */
    var lastRefreshMillis:Long=0

    /**
     * Set by every feed action tap and reset by LiveFeedResetTask 750 ms later. Taps in that
     * window are dropped, except the feelings lock action.
     */
    var isClickLocked:Boolean=false

    /**
     * Assigned in onActivityCreated. The scroll listener reads first visible positions from it,
     * and the comment manager uses it.
     */
    var layoutManager:NoAnimationLManager?=null

    /**
     * Captured in onCreate. Most later calls use it as their Context, so it is only valid after
     * onCreate.
     */
    var hostActivity:Activity? = null

    /**
     * Receives the local broadcast actions listed in onCreate. It is registered there and
     * unregistered and set to null in onDestroy, so the registration lasts as long as the
     * fragment.
     */
    private var feedReceiver: FeedBroadcastReceiver? = null

    /**
     * Attach feed adapter
     */
    var feedAdapter: FeedViewerAdapter? = null

    /**
     * Created in onActivityCreated and handed to the adapter. Its static helpers are used
     * throughout without this instance.
     */
    var feedHelper: FeedHelper? = null
    /**
     * Distance in pixels that hideFab slides the button down: 136dp, converted in onCreate.
     */
    var fabTranslation = 0
    /**
     * FastOutSlowInInterpolator set in onCreate and used by hideFab's slide animation.
     */
    var fabInterpolator: Interpolator? = null
    /**
     * Attach permission manager
     */
    var permissionManager: PermissionManagerFragment? = null

    /**
     * Whether this page is currently shown; new feeds are only polled while it is
     */
    var pageVisible = false

    /**
     * Define Coroutine scope
     */
    var scopeJob: CompletableJob = Job()
    /**
     * Both the job and the scope are rebuilt in onCreate. Coroutines launched here run on the main
     * dispatcher and are cancelled together when onDestroy cancels scopeJob.
     */
    var coroutineScope = CoroutineScope(AppDispatcher.mainDispatcher + scopeJob)

    /**
     * Polls the server for new feeds every 10 seconds while the page is visible
     */
    val autoRefreshTask: Runnable = object : Runnable {
        // Each tick either sends one delta request or skips it, and then reschedules itself, so
        // ticks keep coming every 10 seconds while the page is visible, even when offline or when
        // a load is still running.
        override fun run() {
            if (pageVisible) {
                // Uses the captured hostActivity, which is null before onCreate; in that case the
                // request is skipped and polling continues.
                val context = hostActivity
                // A request is sent only if four things hold: there is a context, no other load is
                // running, the network is connected, and the cache holds a current profile. If any
                // check fails, this tick does nothing.
                if (context != null && !isLoading && BaseFragmentDagger_MembersInjector.isNetworkConnected(context)
                    && GlobalCache.getInstance(hostActivity).currentProfile != null
                ) {
                    // Asks only for feeds newer than startDate. Example: with startDate set, the
                    // attributes become CommentCount=2, FeelingsCount=3 and StartDate as an ISO
                    // UTC string.
                    val searchParams = buildFeedSearchParams(LOAD_NEW_FEEDS)
                    // Set before the request is queued so the scroll listener and refreshFeeds do
                    // not start a second fetch. Later ticks also skip their requests until the
                    // flag is cleared.
                    isLoading = true
                    // The request is tagged with the queue name NEW_FEED_QUEUE and posts the
                    // search parameters to the ProfileFeed delta endpoint on the activity profile
                    // server.
                    val param = RequestParam<SearchParameterLight, Any>("NEW_FEED_QUEUE").apply {
                        url = Constants.ACTIVITY_PROFILE_SERVER + "api/ProfileFeed/GetProfileFeedsDelta"
                        body = searchParams
                        bodyClass = SearchParameterLight::class.java
                        // The response type is cast to Class<Any> so the request fits the
                        // RequestParam<SearchParameterLight, Any> type. The callback still
                        // receives ProfileFeeds.
                        responseClass = ProfileFeeds::class.java as Class<Any>
                        // The callback holds this fragment and is where the delta result is
                        // handled.
                        callback = RetainNewProfileFeedsCallback(this@FragmentLiveFeed)
                    }
                    CommonHelper.startApiRequest(param)
                }
                // Reschedules itself 10 000 ms later. Removing it from the handler is the only way
                // to stop the loop.
                refreshHandler!!.postDelayed(this, 10 * 1000L)
            } else {
                // Once the page is hidden, the next tick removes any pending copy of itself and
                // does not post again.
                refreshHandler!!.removeCallbacks(this)
            }
        }
    }

    /**
     * Logs where the post button was tapped and opens the status share screen
     *
     * @param view the tapped view
     */fun openStatusShare(view:View) {
        // Only the title-bar post button logs the titlebar event. Any other view, such as the one
        // passed from the floating menu option, logs the floating event.
        if (view.id == R.id.btnPost){
            // The event uses an empty profile id when no profile is cached.
            LoggerService.enqueueLog(getActivity(),
                CircleLog.createEvent(if (profile != null) profile!!.profileID else "", "STATUS_POST_TITLEBAR_TAPPED"))
        }
        else{
            LoggerService.enqueueLog(getActivity(),
                CircleLog.createEvent(if (profile != null) profile!!.profileID else "", "STATUS_POST_FLOATING_TAPPED"))
        }
        // Uses the tapped view's context, so it works even after the fragment's own context has
        // been released.
        startActivity(Intent(view.context, StatusShareActivityNew::class.java))
    }

    /**
     * Final step of the share flow. The request code that showShareSheet put into the sheet's
     * arguments comes back here and picks which pending SharableData to send. Example: requestCode
     * 1826 reads activityRankShareData. An unknown code, or a code whose data has already been
     * cleared, returns without doing anything.
     */
    override fun onShareTargetSelected(requestCode:Int, shareTargetId:Int, info:AppSharingInfo?)  {
        var dataToShare:SharableData?=null
        when (requestCode) {
            REQUEST_CODE_BADGE_SHARE -> dataToShare = badgeShareData
            REQUEST_CODE_RANK_SHARE -> dataToShare = activityRankShareData
            REQUEST_CODE_STEP_SHARE -> dataToShare = stepRankShareData
        }
        if (dataToShare == null) {
            return
        }
        // The sheet's more button sends the external-app target with no app: the platform's own chooser.
        when (if (info == null && shareTargetId == SHARE_TARGET_EXTERNAL_APP) -1 else shareTargetId) {
            // The when above maps the external-app target with null info to -1, which falls to the
            // else branch. The plain shareUri path is used there. When info is present, the chosen
            // app gets a generated intent through the view model.
            SHARE_TARGET_EXTERNAL_APP -> {
                // The external-app target needs a current profile.
                val parametersExternalApp = ParamGenerateExternalAppIntent(
                    profile!!, info as AppSharingInfo, dataToShare
                )
                // The second argument is the request code that onActivityResult later matches.
                // Badge maps to 1025 and step to 1024. Rank maps to 1078 when its RanksInfo
                // rankType is not 2, and to 1824 when rankType is 2 or there is no content object.
                feedViewModel.share(
                    parametersExternalApp, when(requestCode) {
                        REQUEST_CODE_BADGE_SHARE -> ACTIVITY_CODE_BADGE_SHARE
                        // Example: a RanksInfo with rankType 1 gives
                        // ACTIVITY_CODE_RANK_SHARE_DAILY (1078). rankType 2, or a null
                        // eventContentObject, gives ACTIVITY_CODE_RANK_SHARE_WEEKLY (1824).
                        REQUEST_CODE_RANK_SHARE -> if (dataToShare.sharingData.eventContentObject != null
                            && (dataToShare.sharingData.eventContentObject as RanksInfo).rankType != 2) ACTIVITY_CODE_RANK_SHARE_DAILY else ACTIVITY_CODE_RANK_SHARE_WEEKLY
                        REQUEST_CODE_STEP_SHARE -> ACTIVITY_CODE_RANK_SHARE_STEP
                        else -> -1
                    }
                )
                // All three pending shares are cleared, not just the one that was sent, so no
                // stale payload is left for a later sheet.
                badgeShareData = null
                activityRankShareData = null
                stepRankShareData = null
            }

            SHARE_TARGET_CC_GROUP -> {
                // For the group target the payload's imageUri must already be set; the sheet's CC
                // button sends no group, and the status share opens without one.
                val ccInfo = info as? CCGroupSharingInfo
                // The status share screen is opened with the prepared image URI. imageUri!!
                // assumes the URI-ready callback ran before the sheet was shown.
                val statusShareIntent = StatusShareActivityNew.createImageShareIntent(
                    context!!, dataToShare.imageUri!!
                )
                // The group id is added only when the sheet supplied a CCGroupSharingInfo. Any
                // other info type leaves ccInfo null and opens the share without a group.
                if (ccInfo != null) StatusShareActivityNew.putGroupExtra(statusShareIntent, ccInfo.famProfile.famID!!)
                startActivity(statusShareIntent)
                badgeShareData = null
                activityRankShareData = null
                stepRankShareData = null
            }

            // Posts the image as the user's own status. The shared image URI path and field
            // clearing work the same way as in the group branch.
            SHARE_TARGET_STATUS_POST -> {
                startActivity(
                    StatusShareActivityNew.createImageShareIntent(
                        context!!, dataToShare.imageUri!!
                    )
                )
                badgeShareData = null
                activityRankShareData = null
                stepRankShareData = null
            }

            else -> {
                // Fallback for the chooser case. Each kind of share passes its own listener to
                // shareUri, and the rank listener also receives the data that was shared. The
                // pending fields are not cleared on this path.
                when (requestCode) {
                    REQUEST_CODE_BADGE_SHARE -> GoExternalHelper.shareUri(getActivity(), dataToShare.imageUri, LiveFeedIntentListener(this@FragmentLiveFeed))
                    REQUEST_CODE_RANK_SHARE -> GoExternalHelper.shareUri(getActivity(), dataToShare.imageUri, LiveFeedIntentListener2(dataToShare, this@FragmentLiveFeed))
                    REQUEST_CODE_STEP_SHARE -> GoExternalHelper.shareUri(getActivity(), dataToShare.imageUri, FeedIntentCreatedListener(this@FragmentLiveFeed))
                }
            }
        }
    }

    /**
     * Hide [new feeds] alert
     *
     * @param view
     */
    fun dismissNewFeedsBanner(view:View) {
        // Hides the banner and resets hasNewFeeds, so the scroll listener shows the plain
        // scroll-up text the next time the banner appears.
        view.visibility = View.GONE
        hasNewFeeds = false
        // Jumps straight to position 0 without a smooth scroll, then closes an open feelings
        // picker and expands the app bar so the newest feeds are in full view.
        getView()?.findViewById<RecyclerView>(R.id.feedRecyclerView)!!.scrollToPosition(0)
        if (getView()?.findViewById<View>(R.id.feelingsLayout) != null) {
            val feelingsLayout = getView()?.findViewById<CustomFeelingsLayout>(R.id.feelingsLayout)
            if (feelingsLayout!!.getVisibility() == View.VISIBLE) {
                getView()?.findViewById<CustomFeelingsLayout>(R.id.feelingsLayout)!!.setVisibility(View.GONE)
            }
        }
        expandAppBar()
    }

    override fun onStepRankShareDismissed() {
        stepRankShareData = null
    }

    override fun onShareDismissed() {
        badgeShareData = null
    }

    /**
     * Triggered on clicked [plus] icon
     * Display options available to be issued
     */fun toggleFabMenu() {
        // Whether the menu is open is read from the option view's visibility, so no separate flag
        // can disagree with what is on screen.
        if (isFabMenuOpen()) {
            getView()?.findViewById<ShadeView>(R.id.shade)!!.hide()
            // Closing rotates the plus icon back to 0° over 400 ms. Opening rotates it to 135°.
            // setFabColors then swaps the icon and background colours to match.
            getView()?.findViewById<ImageButton>(R.id.fab)!!.animate().rotation(0f).setDuration(400)
                .start()
            getView()?.findViewById<ViewGroup>(R.id.fabOptionView)!!.setVisibility(View.INVISIBLE)
            setFabColors(true)
        } else {
            getView()?.findViewById<ImageButton>(R.id.fab)!!.animate().rotation(135f)
                .setDuration(400).start()
            getView()?.findViewById<ShadeView>(R.id.shade)!!.show()
            getView()?.findViewById<ViewGroup>(R.id.fabOptionView)!!.setVisibility(View.VISIBLE)
            setFabColors(false)
            // The option view is made visible first and then given the SCALE_IN animation state.
            getView()?.findViewById<FabOptionsView>(R.id.fabOptionView)!!.setAnimationState(
                AnimationState.SCALE_IN
            )
        }
    }

    /**
     * Inner class, so it reads the fragment's loading flags, adapter, layout manager and views
     * directly. onActivityCreated creates one instance and attaches it to the feed list.
     */
    inner class CustomOnScrollListener : RecyclerView.OnScrollListener() {
        /**
         * Updated on every onScrolled call. The banner logic in onScrollStateChanged reads it to
         * tell which way the last movement went.
         */
        var isScrollingUp = false

        override fun onScrollStateChanged(recyclerView:RecyclerView, newState:Int) {
            // The comment manager gets every state change first, before any of the checks below.
            commentManager!!.setCurrentScrollState(newState)

            if(newState != RecyclerView.SCROLL_STATE_IDLE) {
                // Any movement (dragging or settling) stops the background worker. Only the idle
                // state leaves it running.
                profileFeedWorker?.stopWorker(true)
            }

            // When the user starts dragging, comment input loses focus, the keyboard closes, the
            // host's tab bar is shown again and the feelings lock is released. This assumes the
            // host activity is a MainActivity.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                commentManager!!.clearFocus()
                if(getActivity() != null) {
                    ViewUtilities.hideKeyboard(getActivity())
                    val ma = getActivity() as MainActivity
                    ma.showTabBar()
                }
                feelingsShown = false
            }
            // The scroll-up banner is only re-evaluated once movement is settling or has stopped,
            // not on every drag.
            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                if (getView()?.findViewById<CustomRobotoTextView>(R.id.scrollUp)!!
                        .getVisibility() == View.VISIBLE
                ) {
                    // Near the top (first visible row below 5) the banner is no longer needed. It
                    // is hidden and its text cleared, the app bar expands, and the new-feeds
                    // notice counts as seen.
                    if (layoutManager!!.findFirstVisibleItemPosition() < 5) {
                        getView()?.findViewById<CustomRobotoTextView>(R.id.scrollUp)!!
                            .setVisibility(View.GONE)
                        getView()?.findViewById<CustomRobotoTextView>(R.id.scrollUp)!!
                            .setText("")
                        expandAppBar()
                        hasNewFeeds = false
                    } else {
                        // Farther down and moving downward, the banner is hidden unless it shows
                        // the new-feed text. That notice stays until the user goes back up.
                        if (!isScrollingUp) {
                            if (getView()?.findViewById<CustomRobotoTextView>(R.id.scrollUp)!!
                                    .getText() != getString(R.string.str_scroll_up_new_feed)
                            ) {
                                getView()?.findViewById<CustomRobotoTextView>(R.id.scrollUp)!!
                                    .setVisibility(View.GONE)
                            }
                        }
                    }
                } else {
                    // The banner appears only after the user has scrolled past row 20 and is
                    // moving back up. Example: first visible row 25 with dy ≤ 0 shows it, with the
                    // new-feed text if hasNewFeeds is set.
                    if (layoutManager!!.findFirstVisibleItemPosition() > 20 && isScrollingUp) {
                        getView()?.findViewById<CustomRobotoTextView>(R.id.scrollUp)!!
                            .setVisibility(View.VISIBLE)
                        if (hasNewFeeds) {
                            getView()?.findViewById<CustomRobotoTextView>(R.id.scrollUp)!!
                                .setText(R.string.str_scroll_up_new_feed)
                        } else {
                            getView()?.findViewById<CustomRobotoTextView>(R.id.scrollUp)!!
                                .setText(R.string.str_scroll_up)
                        }
                    }
                }
            }

            // Any scroll state change also closes an open feelings picker.
            if (getView()?.findViewById<View>(R.id.feelingsLayout) != null) {
                if (getView()?.findViewById<CustomFeelingsLayout>(R.id.feelingsLayout)!!
                        .getVisibility() == View.VISIBLE
                ) {
                    getView()?.findViewById<CustomFeelingsLayout>(R.id.feelingsLayout)!!
                        .setVisibility(View.GONE)
                }
            }
        }

        override fun onScrolled(recyclerView:RecyclerView, dx:Int, dy:Int) {
            // dy of zero counts as scrolling up, so a layout pass with no movement leaves the
            // banner logic in its scrolling-up branch.
            isScrollingUp = dy <= 0
            // canScrollVertically(1) being false means the list is at its bottom. isLoading and
            // canLoadMore together make sure only one page request goes out at a time.
            if (!recyclerView.canScrollVertically(1) && !isLoading && canLoadMore) {
                val oldFeeds = feedAdapter!!.feeds
                // An empty or missing list gets a complete first page instead of an older page,
                // because there is no last feed to page back from.
                if (oldFeeds == null || oldFeeds.size <= 0) {
                    refreshFeeds(buildFeedSearchParams(LOAD_INITIAL_FEEDS))
                } else {

                    // append and insert load icon into the bottom of adapter
                    val lastItem = CommonHelper.getElementFromEnd(
                        oldFeeds, 1
                    )
                    // If the last item is already a local placeholder, an older-page load is
                    // already showing, so nothing new starts. Changing the adapter while the
                    // RecyclerView is computing its layout would throw, so that case waits for the
                    // next scroll callback.
                    if (!lastItem!!.isLocalFeed && !recyclerView.isComputingLayout) {
                        // A placeholder is added at the bottom and scrolled into view as the
                        // loading row while older feeds are fetched.
                        feedAdapter!!.appendLocalFeed(0)
                        recyclerView.scrollToPosition(feedAdapter!!.itemCount - 1)
                        // Builds the older page request. It carries the EndDate attribute only
                        // when endDate is set.
                        val searchParams = buildFeedSearchParams(LOAD_OLD_FEEDS)
                        LoggerService.enqueueLog(hostActivity, CircleLog.createEvent(if (profile != null) profile!!.profileID else "", "LOAD_FEEDS_SCROLL_DOWN"))
                        // Set before the request so later onScrolled calls at the bottom do not
                        // start a second page.
                        isLoading = true
                        BaseFragmentDagger_MembersInjector.logDebug("FragmentLiveFeed", "-- Refresh with retaining old feeds --")
                        // The Volley tag FragmentLiveFeed lets onDestroyView cancel this request.
                        // RetainOldProfileFeedsCallback receives the older page.
                        FeedHelper.requestProfileFeeds(hostActivity, searchParams, "FragmentLiveFeed"
                                , feedAdapter!!.localFamilies,
                                RetainOldProfileFeedsCallback(this@FragmentLiveFeed),
                                ProfileFeedRequest.getFeedsUrl(false, false))
                    }
                }
            } else if (!canLoadMore) {
                // When no more pages can be loaded, each scroll callback asks the adapter to show
                // its loading feed.
                feedAdapter!!.showLoadingFeed()
            }
        }
    }

    /**
     * Does nothing while another load is running. Otherwise it claims the loading flag, runs
     * LiveFeedMergeTask on the disk executor, and gets the result back on the main thread through
     * a LiveData observed with this fragment as owner.
     */
    fun loadInitialFeeds() {
        if (isLoading)
            return
        isLoading = true
        // A new LiveData is made for each call, so each load has its own observer. The observer is
        // removed when the fragment's lifecycle is destroyed.
        val lifeData = MutableLiveData<Boolean>()
        lifeData.observe(this, LiveFeedLoadingObserver(this))

        AppExecutors.getInstance().diskIO.execute(
            LiveFeedMergeTask(this, lifeData)
        )
    }

    /**
     * Places the about-me tile into the given list. The tile's current copy is removed from the
     * adapter first, then the rebuilt one goes second in the list. Nothing happens if the activity
     * is gone or no profile is cached.
     */
    fun reloadAboutMeFeed(feeds:ArrayList<ProfileFeed>?) {
        if (getActivity() == null || getActivity()!!.isFinishing())
            return
        coroutineScope.launch {
            // The adapter reference is captured before the suspending call, so the removal goes to
            // the same adapter even if feedAdapter changes while the use case runs.
            val oldAdapter = feedAdapter
            val profile = profile ?: return@launch

            // A suspending call inside the main-dispatcher scope. It runs again every time the
            // family photo changes.
            val feed = aboutMeLocalFeed.execute(profile)
            if (feed != null) {
                // The tile is removed by timeline log id, so only one copy of the about-me tile
                // ends up in the list.
                oldAdapter?.removeFeedByTimeLineLogId(feed.timeLineLogID)
                // Example: a list of three feeds gets the tile at index 1, below the first entry.
                // A list of zero or one feed gets it appended.
                if (feeds!!.size > 1) {
                    feeds.add(1, feed)
                } else
                    feeds.add(feed)
                feedAdapter?.notifyDataSetChanged()
            }

        }

    }

    /**
     * The permission request uses RC_PERM_REQ_RECORD_AUDIO, whatever permission is passed in.
     * onRequestPermissionsResult then shows a "tap again" toast when access is granted.
     */
    override fun onPermissionResult(permission:String, explainText:String) {
        permissionManager!!.requestPermission(permission, explainText, RC_PERM_REQ_RECORD_AUDIO)
    }

    /**
     * Synchronized on the fragment instance, so this method and insertMissedMedFeed never run on
     * two threads at once. First it clears the saved invitation tile, then it queues
     * addInvitationListFeed on the main-dispatcher scope.
     */
    @Synchronized
    fun insertInvitationFeed(feeds:ArrayList<ProfileFeed>?) {
        if (getActivity() == null || getActivity()!!.isFinishing())
            return

        val activity = getActivity()
        // The saved tile is a ProfileFeed in JSON form, kept in the InvitationListFeed preference
        // under _INVITATION_LIST_TILE. An empty value means no tile is saved.
        val invitationFeeds = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(activity, "InvitationListFeed", "_INVITATION_LIST_TILE", "")
        if (!UtilCommon.isNullOrBlank(invitationFeeds)) {
            try {
                val invitationTile = ProfileFeed.setJson(invitationFeeds)
                if (invitationTile != null && feedAdapter != null) {
                    // The saved tile is removed from the adapter by timeline log id. The
                    // preference is cleared only if something was actually removed. Parse errors
                    // are ignored.
                    if (feedAdapter!!.removeFeedByTimeLineLogId(invitationTile.timeLineLogID)) {
                        AppSettingDefaultValue.LanguageValueEnum.putStringPreference(activity!!, "InvitationListFeed", "_INVITATION_LIST_TILE", "")
                    }
                }
            } catch (e:Exception) {
            }
        }
        // The add step runs later on the main dispatcher, after this synchronized method has
        // returned.
        coroutineScope.launch {
            addInvitationListFeed(this@FragmentLiveFeed, feeds)
        }
    }

    /**
     * Called by the badge dialog once its image is ready. Assumes badgeShareData is still set,
     * then opens the share sheet with the badge request code.
     */
    override fun onShareUriReady(uri:Uri) {
        badgeShareData!!.imageUri = uri
        showShareSheet(REQUEST_CODE_BADGE_SHARE)
    }

    /**
     * Adds a missed medication tile at most once a day. A saved _MISS_MED_DATE equal to today
     * skips the whole method. A missing or unparsable date lets it run.
     */
    @Synchronized
    fun insertMissedMedFeed(feeds:ArrayList<ProfileFeed>?) {
        if (getActivity() == null || getActivity()!!.isFinishing()) {
            return
        }
        val lastDateStr = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(
            getActivity(),
            "MisMedFeed",
            "_MISS_MED_DATE",
            ""
        )
        var execute = true
        if (!UtilCommon.isNullOrBlank(lastDateStr)) {
            // The saved date is parsed with the yyyy-MM-dd pattern key, and only a result that is
            // non-null and today blocks the insert.
            val date = DateUtils.parseLocalized(
                lastDateStr,
                "Default_yyyy-MM-dd"
            )
            if (date != null && DateUtils.isToday(date)) {
                execute = false
            }
        }
        if (execute) {
            val activity = getActivity()
            // Any previously saved tile is parsed and removed from the adapter before a new one is
            // built, so an older tile does not stay next to the new one.
            val medTile = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(
                activity,
                "MisMedFeed",
                "_MISS_MED_TILE", ""
            )
            if (!UtilCommon.isNullOrBlank(medTile)) {
                try {
                    val feed = ProfileFeed.setJson(medTile)
                    if (feed != null && feedAdapter != null ) {
                        // The saved tile is cleared only when the adapter actually held it. Parse
                        // errors leave the preference as it was.
                        if (feedAdapter!!.removeFeedByTimeLineLogId(feed.timeLineLogID)) {
                            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(
                                activity!!, "MisMedFeed",
                                "_MISS_MED_TILE", ""
                            )
                        }

                    }
                } catch (e:Exception) {
                }
            }
            // A new tile is built only if medication is due right now.
            addMedicationFeed(getActivity(), feeds)
        }
    }

    /**
     * Removes every feed whose source is the given profile id. Nothing happens before the adapter
     * exists.
     */
    override fun onFeedItemRemoved(profileID:String) {
        if (feedAdapter != null)
            feedAdapter!!.removeFeedsBySourceProfile(profileID)
    }

    override fun onPageVisibilityChanged(visible:Boolean) {
        pageVisible = false
        if (refreshHandler != null)
            refreshHandler!!.removeCallbacks(autoRefreshTask)
    }

    /**
     * Requests a complete new page. If a load is already running, no second request is sent and
     * the stop-refresh runnable is posted instead.
     */
    fun refreshFeeds(searchParams:SearchParameterLight) {
        if (isLoading) {
            refreshHandler!!.post(LiveFeedStopRefreshRunnable(this))
            loadInitialFeeds()
            return
        }
        // Claims the loading flag before the network call and logs the swipe-to-reload event for
        // the current profile.
        BaseFragmentDagger_MembersInjector.logDebug("FragmentLiveFeed", "-- Refresh with Complete new feeds --")
        isLoading = true
        LoggerService.enqueueLog(hostActivity, CircleLog.createEvent(if (profile != null) profile!!.profileID else "", "LOAD_FEEDS_SWIPE_TO_RELOAD"))
        // Uses the same Volley tag as the other page requests, so onDestroyView cancels it too.
        // LiveFeedResponseListener handles the answer.
        FeedHelper.requestProfileFeeds(hostActivity, searchParams, "FragmentLiveFeed",
            feedAdapter!!.localFamilies,
            LiveFeedResponseListener(this@FragmentLiveFeed),
            ProfileFeedRequest.getFeedsUrl(false, false))
    }

    /**
     * Showing a dialog only while the fragment is resumed avoids committing a fragment transaction
     * after state is saved, for example when the permission result arrives late. The two other
     * share dialogs do not have this check.
     */
    private fun showEarnedBadgeDialog() {
        if (isResumed) {
            val badgeDialog = ShareEarnBadgeDialog()
            badgeDialog.setFeedData(
                badgeShareData!!.sharingData,
                feedAdapter!!.localFamilies, displaySize
            )
            badgeDialog.setCompletionListener(this)
            badgeDialog.show(fragmentManager!!, null)
        }
    }

    /**
     * A changed profile photo or field reloads family data and redraws every row, because any row
     * may show that profile.
     */
    override fun onProfileFieldChanged(profileID:String, photoPath:String) {
        if (feedAdapter != null) {
            feedAdapter!!.reloadFamilyData()
            feedAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Assumes activityRankShareData is set. The dialog then reports back through
     * onActivityRankShareUriReady or onActivityRankShareDismissed.
     */
    private fun showActivityRankDialog() {
        val badgeDialog = ShareActivityRankingDialog()
        badgeDialog.profileFeed = activityRankShareData!!.sharingData
        badgeDialog.localFamilies = feedAdapter!!.localFamilies
        badgeDialog.completionListener = this
        badgeDialog.show(fragmentManager!!, null)
    }

    /**
     * Reloads family data first, so getMatchedFam below checks against the updated family list,
     * then removes each feed whose source profile no longer matches.
     */
    override fun onFamRemoved(famID:String) {
        if (feedAdapter != null) {
            feedAdapter!!.reloadFamilyData()
            // position tracks the adapter index of the current feed and only moves forward for
            // feeds that are kept. Example: for feeds A, B and C with B unmatched, B is removed
            // and notified at 1, and C then sits at 1 as expected.
            var position = 0
            val feeds = feedAdapter!!.feeds
            val iterator = feeds.iterator()
            while (iterator.hasNext()) {
                val feed = iterator.next()
                if (feed.sourceProfileID != null) {
                    // Feeds without a source profile id are always kept.
                    val match = FamLocal.getMatchedFam(
                        hostActivity,
                        feedAdapter!!.localFamilies,
                        feed.sourceProfileID
                    )
                    if (match == null) {
                        iterator.remove()
                        feedAdapter!!.notifyItemRemoved(position)
                        continue
                    }
                }
                // Not reached after a removal, because the continue skips it. The next feed then
                // takes the removed one's index.
                position++
            }
        }
    }

    /**
     * Assumes stepRankShareData is set. The dialog reports back through onStepRankShareUriReady or
     * onStepRankShareDismissed.
     */
    private fun showStepRankDialog() {
        val stepRankDialog = ShareStepRankDialog()
        stepRankDialog.setFeedData(
            stepRankShareData!!.sharingData,
            feedAdapter!!.localFamilies
        )
        stepRankDialog.completionListener = this
        stepRankDialog.show(fragmentManager!!, null)
    }

    /**
     * Stores the URI from the ranking dialog in the pending data, then offers the share sheet with
     * the rank request code.
     */
    override fun onActivityRankShareUriReady(uri:Uri) {
        activityRankShareData!!.imageUri = uri
        showShareSheet(REQUEST_CODE_RANK_SHARE)
    }

    /**
     * The request code goes into the sheet's arguments with type 2, and the sheet's listener is
     * this fragment, so the code comes back in onShareTargetSelected.
     */
    private fun showShareSheet(requestCode:Int) {
        val shareSheet = ShareBottomSheetDialogFragment()
        val args = Bundle()
        args.putInt("REQUEST_CODE", requestCode)
        args.putInt("type", 2)
        shareSheet.setArguments(args)

        shareSheet.shareListener = this
        shareSheet.show(fragmentManager!!, null)
    }

    /**
     * Same step for the step ranking share: the URI goes into the pending data and the sheet opens
     * with REQUEST_CODE_STEP_SHARE.
     */
    override fun onStepRankShareUriReady(imageUri:Uri) {
        stepRankShareData!!.imageUri = imageUri
        showShareSheet(REQUEST_CODE_STEP_SHARE)
    }

    /**
     * A position of -1 is ignored. Any other position is passed straight to the adapter.
     */
    override fun onFeelingsUpdatedAt(when_:Int, feelingComment:FeelingsCollection) {
        if (when_ == -1) return
        if (feedAdapter != null)
            feedAdapter!!.setFeelingsAt(when_, feelingComment)
    }

    /**
     * A feed whose player status is 3 is redrawn at once. Any other feed is kept as the adapter's
     * cachedFeed, and onResume refreshes it later.
     */
    override fun onFeedRemoved(feed:ProfileFeed) {
        if (feedAdapter != null) {
            if (feed.youtubePlayerState.status == 3) {
                feedAdapter!!.refreshFeedByProfileId(feed.profileFeedId)
            } else {
                feedAdapter!!.cachedFeed = feed
            }
        }
    }

    /**
     * Only handles a family that became hidden. If no family profile is stored locally, the saved
     * invitation tile is restored and then cleared. Otherwise insertInvitationFeed runs against
     * the current list.
     */
    override fun onFamVisibilityChanged(famID:String, visible:Boolean) {
        if (visible) return
        if (feedAdapter != null) {
            // Reads all family profiles straight from the local database on the calling thread.
            val localDb = DBHelperFam(context)

            val localFamilies = localDb.getAllFamProfiles()
            if (localFamilies.isEmpty()) {
                // check invitation feed
                val feedStr = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(getActivity(), "InvitationListFeed", "_INVITATION_LIST_TILE", "")
                if (!UtilCommon.isNullOrBlank(feedStr)) {
                    try {
                        val feed = ProfileFeed.setJson(feedStr)
                        if (feed != null) {
                            // insertFeedAtTop marks this tile's log id with a status in the
                            // adapter. The preference is cleared only after parsing has succeeded.
                            insertFeedAtTop(feed)
                            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(getActivity()!!, "InvitationListFeed", "_INVITATION_LIST_TILE", "")
                        }
                    } catch (e:Exception) {
                    }
                }
            } else
                insertInvitationFeed(feedAdapter!!.feeds)

            // Family data is reloaded on both paths, after the invitation handling.
            feedAdapter!!.reloadFamilyData()
        }
    }

    /**
     * Only sets the shared companion flag, which other code can read.
     */
    override fun onProfileImageChanged(profileID:String?) {
        profileUpdated = true
    }

    /**
     * Passes the feed to feedOptionListener if one is set. Otherwise the tap is dropped.
     */
    override fun onFeedOptionClick(feed:ProfileFeed) {
        val listener = feedOptionListener
        if (listener != null)
            listener.onFeedOptionSelected(feed)
    }

    /**
     * The adapter applies the new feelings collection asynchronously for the given source id.
     */
    override fun onFeelingsUpdated(sourceID:String, feelingComment:FeelingsCollection) {
        if (feedAdapter != null)
            feedAdapter!!.updateFeelingsCollectionAsync(sourceID, feelingComment)
    }

    /**
     * Only handles the case where visible is false. The about-me tile is then rebuilt from the
     * adapter's list.
     */
    override fun onFamPhotoChanged(famID:String, visible:Boolean) {
        if (visible) return
        if (feedAdapter != null) {
            reloadAboutMeFeed(feedAdapter!!.feeds)
        }
    }

    /**
     * The undo runs on the default dispatcher inside lifecycleScope, so it is cancelled with the
     * fragment. The toast appears at once, before the undo has finished.
     */
    override fun onFeelingsClicked(view:View?, feelings:Feelings) {

        lifecycleScope.launch { withContext(AppDispatcher.defaultDispatcher) {
                undoFeelingsUpdate(this@FragmentLiveFeed, feelings)
        }}
        Toast.makeText(context, R.string.reaction_removed, Toast.LENGTH_SHORT).show()
    }

    override fun onScoreSelected(
        view:View, score:Float, sourceID:String,
        possibleFeelings:java.util.ArrayList<Int>
    ) {
        // score.toInt() truncates, so a score of 3.7 opens the layout at 3. Assumes feelingOutline
        // was created in onCreate.
        if (getView()?.findViewById<View>(R.id.feelingsLayout) != null) {
            getView()?.findViewById<CustomFeelingsLayout>(R.id.feelingsLayout)!!
                .showAt(score.toInt(), sourceID, possibleFeelings, feelingOutline!!.allOutlines)
        }
    }

    override fun onActivityRankShareDismissed() {
        activityRankShareData = null
    }

    /**
     * Only reloads family data. The existing rows are not redrawn here.
     */
    override fun onFamAdded(famID:String) {
        feedAdapter?.reloadFamilyData()
    }

    /**
     * Needs a cached profile id. The dialog is shown through the parent fragment manager.
     */
    override fun onCommentClicked(view:View, sourceID:String) {
        val dialogComments = FeelingsListInPostDialog.newInstance(profile!!.profileID!!, sourceID, null)
        dialogComments.show(parentFragmentManager, null)
    }

    override fun onProfileRefreshed() {
        profileUpdated = true
    }

    /**
     * Sends a hide request for this feed to the server through the sync table, using only its ids
     * and the current profile as target. Then removes the feed from the list and logs
     * FEED_MADE_HIDDEN.
     */
    override fun onFeedAdded(feed:ProfileFeed) {
        val manager = SyncManager.getInstance(hostActivity)
        // Only the feed id, timeline log id and target profile are copied into the sync payload,
        // not the whole feed.
        val hiddenFeed = ProfileFeed()
        hiddenFeed.profileFeedId = (feed.profileFeedId)
        hiddenFeed.timeLineLogID = (feed.timeLineLogID)
        hiddenFeed.targetProfileID = (GlobalCache.getInstance(hostActivity).currentProfile!!.profileID)
        // The entry is added to the sync table and a sync starts right away. The server call
        // happens through the sync manager, not here.
        manager.addToSyncTable("PostHidePost", hiddenFeed.getJSon(), 1)
        manager.startSync()

        if (feedAdapter != null) {
            feedAdapter!!.removeFeedByProfileId(feed.profileFeedId)
        }

        LoggerService.enqueueLog(hostActivity, CircleLog.createEvent(if(profile != null) profile!!.profileID else "", "FEED_MADE_HIDDEN"))
    }

    /**
     * Marks the page as visible, reloads family data, then either forces a refresh or runs the
     * normal initial load, and starts polling 3 seconds later.
     */
    override fun onPageSelectionChanged(selected:Boolean) {
        pageVisible = true

        if (feedAdapter != null) {
            feedAdapter!!.reloadFamilyData()
        }
        // Handler() uses the calling thread's looper. It is only built here if onCreate did not
        // already create the main-looper handler.
        if (refreshHandler == null)
            refreshHandler = Handler()

        // A forced refresh needs both a previous refresh and a gap of more than 600 000 ms.
        // Example: a refresh 11 minutes ago (660 000 ms) forces one. lastRefreshMillis 0 falls
        // through to loadInitialFeeds.
        val shouldRefresh = lastRefreshMillis != 0L && System.currentTimeMillis() - lastRefreshMillis > 10 * 60 * 1000L
        // isLoading is cleared before the refresh runnable is posted, so an earlier load that is
        // still marked running does not block it.
        if (shouldRefresh) {
            isLoading = false
            BaseFragmentDagger_MembersInjector.logDebug("FragmentLiveFeed", "refresh called")
            refreshHandler!!.post(LiveFeedRefreshRunnable(this))
        } else {
            loadInitialFeeds()
        }

        // The first poll runs 3 s after selection. From then on autoRefreshTask reschedules itself
        // every 10 s.
        refreshHandler!!.postDelayed(autoRefreshTask, 3 * 1000L)

        // The notification badge is updated each time the page is selected, if the view exists.
        val unreadUnclearCount = NotificationManagerIxteVo.getInstance(getActivity()).unreadUnclearCount
        if (getView()?.findViewById<View>(R.id.appNotification) != null) {
            getView()?.findViewById<AppNotificationViewer>(R.id.appNotification)!!
                .setNotificationCount(unreadUnclearCount)
        }
    }

    /**
     * Logs only the three known share events. Any other string is ignored. A missing profile
     * throws inside the try and is only written to the error log.
     */
    private fun logShareEvent(event:String) {
        try {
            when(event) {
                FA_EVENT_SHARE_EARNED_BADGE -> LoggerService.enqueueLog(getActivity(),
                    CircleLog.createEvent(profile!!.profileID, FA_EVENT_SHARE_EARNED_BADGE))
                FA_EVENT_SHARE_STEP_RANKING -> LoggerService.enqueueLog(getActivity(),
                    CircleLog.createEvent(profile!!.profileID, FA_EVENT_SHARE_STEP_RANKING))
                FA_EVENT_SHARE_ACTIVITY_RANKING -> LoggerService.enqueueLog(getActivity(),
                    CircleLog.createEvent(profile!!.profileID, FA_EVENT_SHARE_ACTIVITY_RANKING))
            }
        } catch (ex:Exception) {
            BaseFragmentDagger_MembersInjector.logError("FragmentLiveFeed", ex.toString())
        }
    }

    /**
     * Delegates to the permission manager created in onCreate.
     */
    override fun isPermissionGranted(permission:String) =
        permissionManager!!.isGranted(permission)

    /**
     * Builds a missed medicine tile from the last model due now. Its scheduled time is parsed with
     * the hh:mm a pattern key and reformatted for the locale. The tile is saved as JSON and placed
     * second in the list.
     */
    private fun addMedicationFeed(context:Context?, feeds:ArrayList<ProfileFeed>?) {
        val models = MedUtils.getDueMedicationModels(context, Calendar.getInstance())
        var feed: ProfileFeed? = null
        if (!models.isEmpty()) {
            // Only the last model in the due list sets the time shown on the tile.
            val last = models[models.size - 1]
            val nextDate =
               (DateUtils.parseLocalized(last.selectedDetail!!.scheduledTimes, "Default_hh:mm a"))
            feed = FeedHelper.createMissedMedicineFeed(context,( DateUtils.formatLocalized(nextDate, "Locale_hh:mm a")))
        }
        if (feed != null) {
            // The JSON saved here is what insertMissedMedFeed reads and removes before building
            // the next tile.
            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(context!!, "MisMedFeed", "_MISS_MED_TILE", feed.json)
            // Example: a list of five feeds gets the tile at index 1. A list with only one feed
            // gets it appended, which also puts it at index 1.
            if (feeds!!.size > 1) {
                feeds.add(1, feed)
            } else
                feeds.add(feed)
            feedAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The icon and background swap colours: closed is a white icon on the home primary colour, and
     * open is a primary icon on white.
     */
    private fun setFabColors(isClosed:Boolean) {
        if (isClosed) {
            getView()?.findViewById<ImageButton>(R.id.fab)!!
                .setColorFilter(
                    ResourcesCompat.getColor(
                        getResources(),
                        R.color.white,
                        null
                    ), PorterDuff.Mode.SRC_IN
                )
            getView()?.findViewById<FloatingActionButton>(R.id.fab)!!
                .setBackgroundTintList(
                    ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            getResources(),
                            R.color.colorHomePrimary,
                            null
                        )
                    )
                )
        } else {
            getView()?.findViewById<ImageButton>(R.id.fab)!!
                .setColorFilter(
                    ResourcesCompat.getColor(
                        getResources(),
                        R.color.colorHomePrimary,
                        null
                    ), PorterDuff.Mode.SRC_IN
                )
            getView()?.findViewById<FloatingActionButton>(R.id.fab)!!
                .setBackgroundTintList(
                    ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            getResources(),
                            R.color.white,
                            null
                        )
                    )
                )
        }
    }

    /**
     * Empties the adapter's list in place. The adapter is not notified here.
     */
    fun clearFeeds() {
        if (feedAdapter != null && feedAdapter!!.feeds != null)
            feedAdapter!!.feeds.clear()
    }

    /**
     * A feed with a server id is deleted through the sync table, removed from the list and has its
     * status notifications cleared. A feed without one is a local status: its cached preferences
     * are removed, then it is taken out of the list by log id.
     */
    override fun onFeedChanged(feed:ProfileFeed) {
        if (!UtilCommon.isNullOrBlank(feed.profileFeedId)) {
            // Put it into sync
            val manager = SyncManager.getInstance(hostActivity)
            // The delete payload carries the feed id, log id, current profile and reference id.
            // The sync manager sends it as a PostRemovePost entry.
            val updateFeed = ProfileFeed()
            updateFeed.profileFeedId = (feed.profileFeedId)
            updateFeed.timeLineLogID = (feed.timeLineLogID)
            updateFeed.targetProfileID = (GlobalCache.getInstance(hostActivity).currentProfile!!.profileID)
            updateFeed.referenceID = (feed.referenceID)
            manager.addToSyncTable("PostRemovePost", updateFeed.getJSon(), 1)
            manager.startSync()

            if (feedAdapter != null) {
               feedAdapter!!.removeFeedByProfileId(feed.profileFeedId)
            }

            // Clear notifications of the deleted feed
            val timelineLogId = feed.timeLineLogID
            // Notifications are cleared by timeline log id, which both kinds of feed have.
            feedViewModel.removeStatusNotifications(timelineLogId)

            LoggerService.enqueueLog(hostActivity, CircleLog.createEvent(if(profile != null) profile!!.profileID else "", "FEED_DELETED"))
        } else {
            val timelineLogId = feed.timeLineLogID
            // remove the locally cached status
            AppSettingDefaultValue.LanguageValueEnum.removePreference(hostActivity, "ProfileStatus", timelineLogId)
            // The local status may be kept under either preference group, so both are removed by
            // the same log id.
            AppSettingDefaultValue.LanguageValueEnum.removePreference(hostActivity, "ProfileStatusGroup", timelineLogId)
            if (feedAdapter != null) {
               feedAdapter!!.removeFeedByTimeLineLogId(feed.timeLineLogID)
            }
        }
    }

    /**
     * Removes a feed by its server feed id. Nothing happens before the adapter exists.
     */
    override fun onFeedRemoved2(feed:ProfileFeed) {
        if (feedAdapter != null) {
            feedAdapter!!.removeFeedByProfileId(feed.profileFeedId)
        }
    }

    /**
     * Swipe to refresh: re-enables paging, reloads family data and requests a complete first page.
     * The adapter must exist by then.
     */
    override fun onRefresh() {
        // Set back to true so the bottom of the list can page again after a full reload.
        canLoadMore = true
        feedAdapter!!.reloadFamilyData()
        refreshFeeds(buildFeedSearchParams(LOAD_INITIAL_FEEDS))
    }

    /**
     * Every view is looked up after onCreateView has run. The refresh handler, profile and
     * activity view model from onCreate are used throughout, so this depends on onCreate having
     * found a profile.
     */
    override fun onActivityCreated(savedInstanceState:Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Created first, because the observers and setProfileId call at the end of this method use
        // it.
        feedViewModel =
            ViewModelProviders.of(this, viewModelFactory)[LiveFeedViewModel::class.java]

        // The fab and the shade both route to onClick, which toggles the floating menu. Tapping
        // the shade closes it.
        getView()?.findViewById<ShadeView>(R.id.shade)!!.setOnClickListener(this)

        getView()?.findViewById<CustomRobotoTextView>(R.id.scrollUp)!!.setOnClickListener(LiveFeedClickListener(this))

        // floating action menu - show options available to user
        getView()?.findViewById<ImageButton>(R.id.fab)!!.setOnClickListener(this)

        // top button navigate Status Share Screen
        getView()?.findViewById<ImageView>(R.id.btnPost)!!.setOnClickListener(LiveFeedClickListener3(this))

        // The notification bell, the title logo and the scroll-up banner each get their own small
        // listener class holding this fragment.
        getView()?.findViewById<AppNotificationViewer>(R.id.appNotification)!!
            .setOnClickListener(NotificationClickListener(this))

        getView()?.findViewById<ImageView>(R.id.titleCC)!!.setOnClickListener(LiveFeedClickListener2(this))

        // Floating menu choices arrive in onItemClicked with the option id as pArgType.
        getView()?.findViewById<FabOptionsView>(R.id.fabOptionView)!!
            .setOnOptionClickListener(this)

        // The feelings picker is offset by 32dp from the top. Its changes come back through
        // onFeelingsChanged.
        getView()?.findViewById<CustomFeelingsLayout>(R.id.feelingsLayout)!!.setTopMargin(
            getResources().getDimension(R.dimen.dp_32).toInt()
        )
        getView()?.findViewById<CustomFeelingsLayout>(R.id.feelingsLayout)!!.setOnFeelingsChangeListener(
            this
        )

        BaseFragmentDagger_MembersInjector.setToolbarNavIcon(
            getView()?.findViewById<Toolbar>(R.id.toolbar)!!,
            R.drawable.ic_menu_white_24dp,
            R.color.colorHomePrimary
        )
        (hostActivity as AppCompatActivity).setSupportActionBar(getView()?.findViewById<Toolbar?>(R.id.toolbar))
        // The toolbar becomes the activity's action bar with an up button and no title. Its
        // navigation icon is handled by TabMenuClickListener.
        val supportActionBar = (hostActivity as AppCompatActivity).getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setTitle("")
        }
        getView()?.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener(TabMenuClickListener(this))

        // The layout manager must exist before the adapter and comment manager, because both the
        // comment manager and the scroll listener read positions from it.
        layoutManager = FeedRecyclerLayoutManager(hostActivity)
        scrollListener = CustomOnScrollListener()

        getView()?.findViewById<RecyclerView>(R.id.feedRecyclerView)!!.setLayoutManager(layoutManager)
        getView()?.findViewById<RecyclerView>(R.id.feedRecyclerView)!!.addOnScrollListener(scrollListener!!)

        feedHelper = FeedHelper(hostActivity)
        // the adapter starts with a single local placeholder feed
        feedAdapter = FeedViewerAdapter(hostActivity, profile!!.profileID, ArrayList<ProfileFeed>().apply { add(FeedHelper.createLocalFeed(GlobalCache.CurrentProfileID)) }, this, getChildFragmentManager(), profile!!.profileID, feedHelper)
        // The adapter is put in mode 1, and this fragment receives its item clicks. The page
        // change listener comes from TabPage.
        feedAdapter!!.mode = 1
        feedAdapter!!.itemClickListener = this

        feedAdapter!!.pageChangeListener = pageChangeListener
        // Built after the adapter it wraps. It is told to retrieve interaction data, whose
        // positions come back through interactedDataPosition below.
        commentManager = CommentShowManager(layoutManager, feedAdapter!!)
        commentManager!!.setRetrieveInteractionData(true)

        // Computed before the item decoration is added to the list.
        headerSpacing = UtilCommon.dpToPx(hostActivity!!, 12f)
        getView()?.findViewById<RecyclerView>(R.id.feedRecyclerView)!!.addItemDecoration(FeedRecyclerItemDecoration(this))
        getView()?.findViewById<RecyclerView>(R.id.feedRecyclerView)!!.adapter = feedAdapter

        // The refresh spinner cycles red, yellow, blue and dark grey. Pulling down calls
        // onRefresh.
        getView()?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.setColorSchemeColors(Color.RED, Color.YELLOW, Color.BLUE, Color.DKGRAY)
        getView()?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.setOnRefreshListener(this)
        getView()?.findViewById<AppBarLayout>(R.id.appBar)!!.addOnOffsetChangedListener(FeedAppBarOffsetListener(this))
        // FamChangeLiveData watches the default shared preferences. LiveFeedResetObserver reacts
        // to its changes with this fragment as lifecycle owner.
        val sharedPrefs = AppSettingDefaultValue.LanguageValueEnum.getDefaultSharedPreferences(getActivity())

        famChangeData = FamChangeLiveData(sharedPrefs)

        famChangeObserver =  LiveFeedResetObserver(this)
        famChangeData!!.observe(this, famChangeObserver!!)

        // When online, a complete refresh is posted on the main-looper handler. isLoading is
        // cleared first so refreshFeeds does not treat the load as already running.
        if (BaseFragmentDagger_MembersInjector.isNetworkConnected(hostActivity)) {
            isLoading = false
            refreshHandler!!.post(LiveFeedRefreshRunnable(this))
        }

        // Floating menu options come from the view model. Positions of interacted comments come
        // from the comment manager.
        feedViewModel.fabOptions.observe(this, LiveFeedFabObserver(this))
        commentManager!!.interactedDataPosition.observe(this, LiveFeedPairObserver(this))

        // Each feed list is delivered once, so a configuration change does not replace the adapter
        // contents again. The saved feeds stand only until the server's first answer, which may
        // come before them.
        feedViewModel.feeds.observe(this, SingleEventObserver<ArrayList<ProfileFeed>> { feeds ->
            if (feedAdapter != null && lastRefreshMillis == 0L) {
                // replaceFeeds is called with false for the cached list.
                feedAdapter!!.replaceFeeds(feeds, false)
            }
        }
        )

        // Each share intent event is handled once and started with this fragment as host.
        feedViewModel.shareIntent.observe(this, SingleEventObserver<ShareIntent> { sharingIntent ->
            BaseFragmentDagger_MembersInjector.startShareIntent(sharingIntent, this)
        })

        // The toolbar reacts to whether the activity view model reports a family profile.
        mainViewModel.hasFamProfile.observe(this, LiveFeedToolbarObserver(this))

        // Called last, after every observer above is attached.
        feedViewModel.setProfileId(profile!!.profileID!!)
    }

    /**
     * Only the five share codes are handled. For each one an answer event is logged with the
     * package name returned in data, or Unknown when the result was not OK or came without data.
     * Any other code goes straight to super.
     */
    override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        when (requestCode) {
            // For the step ranking share, a successful result with data may also carry an intent
            // to start. Any failure while starting it is ignored.
            ACTIVITY_CODE_RANK_SHARE_STEP -> {

                    if (resultCode == Activity.RESULT_OK && data != null) {
                        GoExternalHelper.sendAnswerEvent(
                            getActivity()!!,
                            FA_EVENT_STEP_RANK_SHARE,
                            FA_EVENT_DAILY_STEP_RANK,
                            data.`package`
                        )
                        try {
                            GoExternalHelper.startReturnedIntent(requireContext(), data)
                        } catch (e:Exception) {
                        }
                    } else {

                        GoExternalHelper.sendAnswerEvent(
                            getActivity()!!,
                            FA_EVENT_STEP_RANK_SHARE,
                            FA_EVENT_DAILY_STEP_RANK,
                            "Unknown"
                        )
                    }

            }

            // Badge share result: the answer event is logged under Badge Share / Step Badge. The
            // same rule for returned intents applies.
            ACTIVITY_CODE_BADGE_SHARE -> {
                    if (resultCode == Activity.RESULT_OK && data != null) {

                        GoExternalHelper.sendAnswerEvent(
                            getActivity()!!,
                            FA_EVENT_BADGE_SHARE,
                            FA_EVENT_STEP_BADGE,
                            data.`package`
                        )
                        try {
                            GoExternalHelper.startReturnedIntent(requireContext(), data)
                        } catch (e:Exception) {
                        }
                    } else {
                        GoExternalHelper.sendAnswerEvent(
                            getActivity()!!,
                            FA_EVENT_BADGE_SHARE,
                            FA_EVENT_STEP_BADGE,
                            "Unknown"
                        )
                    }

            }

            // Daily and weekly ranking results share the event name Activity Ranking Share and
            // differ only in the detail string.
            ACTIVITY_CODE_RANK_SHARE_DAILY -> {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        GoExternalHelper.sendAnswerEvent(
                            getActivity()!!,
                            FA_EVENT_RANK_SHARE,
                            FA_EVENT_DAILY_ACTIVITY_RANK,
                            data.`package`
                        )
                        try {
                            GoExternalHelper.startReturnedIntent(requireContext(), data)
                        } catch (e:Exception) {
                        }
                    } else {
                        GoExternalHelper.sendAnswerEvent(
                            getActivity()!!,
                            FA_EVENT_RANK_SHARE,
                            FA_EVENT_DAILY_ACTIVITY_RANK,
                            "Unknown"
                        )
                    }

            }

            ACTIVITY_CODE_RANK_SHARE_WEEKLY -> {


                    if (resultCode == Activity.RESULT_OK && data != null) {
                        GoExternalHelper.sendAnswerEvent(
                            getActivity()!!,
                            FA_EVENT_RANK_SHARE,
                            FA_EVENT_WEEKLY_ACTIVITY_RANK,
                            data.`package`
                        )
                        try {
                            GoExternalHelper.startReturnedIntent(requireContext(), data)
                        } catch (e:Exception) {
                        }
                    } else {
                        GoExternalHelper.sendAnswerEvent(
                            getActivity()!!,
                            FA_EVENT_RANK_SHARE,
                            FA_EVENT_WEEKLY_ACTIVITY_RANK,
                            "Unknown"
                        )
                    }

            }

            // App share results are logged under App Share / Badge Feed.
            REQUEST_CODE_APP_SHARE -> {


                    if (resultCode == Activity.RESULT_OK && data != null) {

                        GoExternalHelper.sendAnswerEvent(
                            getActivity()!!,
                            FA_EVENT_APP_SHARE,
                            FA_EVENT_BADGE_FEED,
                            data.`package`
                        )
                        try {
                            GoExternalHelper.startReturnedIntent(requireContext(), data)
                        } catch (e:Exception) {
                        }
                    } else {
                        GoExternalHelper.sendAnswerEvent(
                            getActivity()!!,
                            FA_EVENT_APP_SHARE,
                            FA_EVENT_BADGE_FEED,
                            "Unknown"
                        )
                    }

            }
        }
        // super is called after the switch, so every result code also reaches the base class.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only the fab and the shade are handled. Both toggle the floating menu.
     */
    override fun onClick(view:View) {
        BaseFragmentDagger_MembersInjector.logDebug("FragmentLiveFeed", "clicked")
        when (view.id) {
            R.id.fab, R.id.shade ->{
                toggleFabMenu()
            }
        }
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        // hostActivity and profile are captured first. Everything after the profile check may
        // assume both exist.
        hostActivity = getActivity()
        profile = GlobalCache.getInstance(hostActivity).currentProfile

        // Without a cached profile the app returns to login and the activity finishes. The early
        // return skips the handler, receiver and view model setup.
        if (profile == null) {
            AppHelper.restartToLogin(getContext())
            getActivity()!!.finish()
            return
        }

        // A new job and scope are made here so that coroutines from this instance are cancelled
        // together in onDestroy.
        scopeJob = Job()
        coroutineScope = CoroutineScope(AppDispatcher.mainDispatcher + scopeJob)

        // 136dp is converted to pixels for hideFab's slide distance.
        fabTranslation = UtilCommon.dpToPx(hostActivity!!, 136f)
        fabInterpolator = FastOutSlowInInterpolator()
        permissionManager = PermissionManagerFragment(this)

        // Built on the main looper, so every runnable posted here, including the polling task,
        // runs on the UI thread.
        refreshHandler = Handler(Looper.getMainLooper())
        feelingOutline = DALFeelingOutline(getActivity())

        // One filter covers health entries, invitations, offline sync, medication reload,
        // feelings, feed alerts, step source connection, feed deletes and local profile updates.
        val filter = IntentFilter()
        filter.addAction("BloodPressureEntryActivity.FILTER_BP_ADDED")
        filter.addAction("BloodGlucoseEntryActivity.FILTER_BG_ADDED")
        filter.addAction("ActionWeightAdded")
        filter.addAction("ActionExerciseAdded")
        filter.addAction("ActionSleepAdded")
        filter.addAction("SendInvitationActivity.FILTER_SUGGESTED_INVITED")
        filter.addAction("OfflineFeedSync")
        filter.addAction("ReloadMissMedicationFeed")
        filter.addAction("Action_Retrieve_Feeling")
        filter.addAction("UpdatedFeedAlert")
        filter.addAction(StepSourceSelectionActivity.ACTION_STEP_CONNECTED)
        filter.addAction("feed_delete")
        filter.addAction("feed_delete_feed_id")
        filter.addAction("com.update.local.profile")
        feedReceiver = FeedBroadcastReceiver(this@FragmentLiveFeed)
        // The registration uses LocalBroadcastManager, so only broadcasts sent inside this app
        // process arrive. onDestroy unregisters it.
        LocalBroadcastManager.getInstance(hostActivity!!).registerReceiver(
            feedReceiver!!, filter)

        // Scoped to the activity, so the same view model is shared with the host and its other
        // fragments.
        mainViewModel = ViewModelProviders.of(this.getActivity()!!,
            viewModelFactory)[MainActivityViewModel::class.java]
    }

    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?): View? {
        // The layout is inflated against themeContext. If no inflater can be made for it, the
        // activity is closed.
        val localizedInflater = inflater.cloneInContext(themeContext)
        if (localizedInflater == null) {
            (getActivity()!!).finish()
            return null
        }

        return localizedInflater.inflate(R.layout.fragment_live_feed, container, false)
    }

    /**
     * The scope is cancelled and polling stopped before the receiver is unregistered. After this,
     * no posted tick or launched coroutine touches the fragment.
     */
    override fun onDestroy() {
        scopeJob.cancel()
        refreshHandler?.removeCallbacks(autoRefreshTask)
        // The receiver is only unregistered if onCreate registered it. Nulling the field prevents
        // a second unregister.
        if (feedReceiver != null && hostActivity != null) {
            LocalBroadcastManager.getInstance(hostActivity!!).unregisterReceiver(feedReceiver!!)
            feedReceiver = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Removes the observer added in onActivityCreated, so a recreated view does not leave two
        // observers.
        if (famChangeData != null) famChangeData!!.removeObserver(famChangeObserver!!)

        profileFeedWorker?.stopWorker(true)

        // Cancels every Volley request tagged FragmentLiveFeed, including page loads still in
        // flight.
        VolleyRequestManager.getInstance(getActivity()).cancelAll("FragmentLiveFeed")

        super.onDestroyView()
    }

    /**
     * Floating menu handler. pArgType is the option id. Each entry opens its screen, schedules the
     * menu reset and, for health entries, stores true under that module's enabled setting.
     */
    override fun onItemClicked(view:View?, position:Int, p3:Int, pArgType:Int, p5:Int, pArgObject:Any?) {
        when (pArgType) {
            // ADD_FAM_ID opens the add-circle screen and schedules the menu reset.
            ADD_FAM_ID -> {
                AddCircleActivity.start(getContext()!!)
                scheduleFabMenuReset()
            }

            // Opening the badge store assumes the host activity is a MainActivity.
            BADGE_STORE_ID -> {
                scheduleFabMenuReset()
                val mainActivity = getActivity() as MainActivity
                mainActivity.startActivity(Intent(mainActivity, BadgeStoreActivity::class.java))
            }

            // Weight, exercise and sleep are opened through their own launch helpers. Each call
            // passes true and null as arguments.
            ADD_W_ENTRY_ID -> {
                WeightActivity.launch(getContext()!!, true, null)
                scheduleFabMenuReset()
                saveHealthModuleSetting(getContext()!!, "SETTINGS_KEY_HEALTH_MODULE_WEIGHT_ENABLED")
            }
            ADD_EXERCISE_ENTRY_ID -> {
                ExerciseActivity.startExercise(getContext()!!, true, null)
                scheduleFabMenuReset()
                saveHealthModuleSetting(getContext()!!, "SETTINGS_KEY_HEALTH_MODULE_EXERCISE_ENABLED")
            }
            ADD_SLEEP_ENTRY_ID -> {
                SleepActivity.start(getContext()!!, true, null)
                scheduleFabMenuReset()
                saveHealthModuleSetting(getContext()!!, "SETTINGS_KEY_HEALTH_MODULE_SLEEP_ENABLED")
            }
            ADD_BG_ENTRY_ID -> {
                run { startActivity(Intent(getActivity(), BloodGlucoseEntryActivity::class.java)) }
                scheduleFabMenuReset()
                saveHealthModuleSetting(getContext()!!, "SETTINGS_KEY_HEALTH_MODULE_BG_ENABLED")
            }
            ADD_BP_ENTRY_ID -> {
                run { startActivity(Intent(getActivity(), BloodPressureEntryActivity::class.java)) }
                scheduleFabMenuReset()
                saveHealthModuleSetting(getContext()!!, "SETTINGS_KEY_HEALTH_MODULE_BP_ENABLED")
            }
            // The medicine screen receives today's date with the time cleared, formatted with the
            // yyyy-MM-dd pattern key. IsWithDate tells it to use that date.
            ADD_MEDICATION_ENTRY_ID -> {
                val medicationIntent = Intent(getActivity(), AddMedicineActivity::class.java)
                val calendar = Calendar.getInstance()
                DateUtils.clearTime(calendar)
                medicationIntent.putExtra("IsWithDate", true)
                medicationIntent.putExtra(
                    "WithDate", DateUtils.formatLocalized(
                        calendar.time, "Default_yyyy-MM-dd"
                    )
                )
                run { startActivity(medicationIntent) }
                scheduleFabMenuReset()
                saveHealthModuleSetting(getContext()!!, "SETTINGS_KEY_HEALTH_MODULE_MED_BOX_ENABLED")
            }
            // openStatusShare is given the tapped view, so this path logs the floating event.
            OPEN_STATUS_SHARE_ID -> {
                openStatusShare(view!!)
                scheduleFabMenuReset()
            }
        }
    }

    /**
     * Stops the comment manager started in onResume.
     */
    override fun onPause() {
        commentManager!!.stop()
        super.onPause()
    }

    /**
     * super is called first. Then each request code from this class is handled, and an unknown
     * code does nothing more.
     */
    override fun onRequestPermissionsResult(requestCode:Int, permissions:Array<out String>, grantResults:IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Audio permission only produces a "tap again" toast, and the user repeats the action
            // themselves.
            RC_PERM_REQ_RECORD_AUDIO -> if (permissionManager!!.allGranted(grantResults)) Toast.makeText(
                getActivity(), getString(R.string.Please_tap_again_voice_hear), Toast.LENGTH_SHORT
            ).show()
            // The result for this code is computed but no action follows.
            RC_PERM_REQ_VOICE_UPDATES -> permissionManager!!.allGranted(grantResults)
            RC_PERM_STEP_SHARE -> if (permissionManager!!.allGranted(grantResults)) {
                showStepRankDialog()
            }

            RC_PERM_BADGE_SHARE -> if (permissionManager!!.allGranted(grantResults)) {
                showEarnedBadgeDialog()
            }

            // A granted permission continues the ranking share. A denial clears its pending data.
            // The step and badge cases leave their data set when denied.
            RC_PERM_RANK_SHARE -> if (permissionManager!!.allGranted(grantResults)) {
                showActivityRankDialog()
            } else {
                activityRankShareData = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The tutorial runnable is posted one second after each resume on a new Handler for the
        // current looper.
        Handler().postDelayed(LiveFeedTutorialRunnable(this), 1000)

        if (feedAdapter != null) {
            // The adapter's cachedFeed is set in onFeedRemoved. A cached feed with player status 1
            // is moved to status 2, redrawn and released. Any other status is redrawn and kept.
            val resumeFeed = feedAdapter!!.cachedFeed
            if (resumeFeed != null) {
                if (resumeFeed.youtubePlayerState.status == 1) {
                    resumeFeed.youtubePlayerState.status = 2
                    feedAdapter!!.refreshFeedByProfileId(resumeFeed.profileFeedId)
                    feedAdapter!!.cachedFeed = null
                } else {
                    feedAdapter!!.refreshFeedByProfileId(resumeFeed.profileFeedId)
                }
            }
            // Started only when the adapter exists. onPause stops it.
            commentManager!!.start()
        }
    }

    /**
     * The save runs in the view model's scope, so it can finish after the fragment stops. Nothing
     * is saved while the view model has no profile id.
     */
    override fun onStop() {
        if (feedAdapter != null) {
            feedViewModel.saveFeedToCache(feedAdapter!!.feeds)
        }
        super.onStop()
    }

    /**
     * Runs the follow-up of a chosen floating menu option shortly after the click
     */
    fun scheduleFabMenuReset() {
        if (refreshHandler != null)
            // Runs LiveFeedRefresher 100 ms after a menu option. If onCreate returned early and
            // there is no handler, nothing is scheduled.
            refreshHandler!!.postDelayed(LiveFeedRefresher(this), 100L)
    }

    /**
     * Passes the chosen feeling at the given position to the adapter for that source id.
     */
    override fun onFeelingsChanged(position:Int, sourceID:String) {
        if (feedAdapter != null)
            feedAdapter!!.changeMyFeeling(position, sourceID)
    }

    /**
     * Sets the notification badge count when the view exists.
     */
    override fun updateNotificationCount(totalCount:Int) {
        if (getView()?.findViewById<View>(R.id.appNotification) != null) {
            getView()?.findViewById<AppNotificationViewer>(R.id.appNotification)!!
                .setNotificationCount(totalCount)
        }
    }

    /**
     * Runs only when the fab exists and is visible. It slides the button down by fabTranslation
     * and sets it to GONE when the animation ends.
     */
    fun hideFab() {
        if (getView()?.findViewById<View>(R.id.fab) != null && getView()?.findViewById<ImageButton>(R.id.fab)!!
                .visibility == View.VISIBLE
        ) {
            val participant = getView()?.findViewById<M2FloatingButton>(R.id.fab)
            val showAnim = ViewCompat.animate(participant!!)
            // Slides by 136dp worth of pixels along Y with the fast-out-slow-in curve. withLayer
            // uses a hardware layer for the duration of the animation.
            showAnim.translationY(fabTranslation.toFloat())
            showAnim.setInterpolator(fabInterpolator)
            showAnim.withLayer()
            val listener: ViewPropertyAnimatorListener = object : ViewPropertyAnimatorListener {
                override fun onAnimationStart(view:View) {
                }

                @SuppressLint("RestrictedApi")
                override fun onAnimationEnd(view:View) {
                    // The view is looked up again when the animation ends, and the null-checked
                    // chain does nothing if the fragment's view is gone by then.
                    getView()?.findViewById<FloatingActionButton>(R.id.fab)?.visibility =
                        View.GONE
                }

                override fun onAnimationCancel(view:View) {
                }
            }
            showAnim.setListener(listener)
            showAnim.start()
        }
    }

    /**
     * Passes the changed settings key to the adapter.
     */
    override fun onFeedIdUpdated(settingsKey:String) {
        if (feedAdapter != null) feedAdapter!!.onSettingChanged(settingsKey)
    }

    /**
     * Stores the string "true" for the given key under the current profile, both in the database
     * and on the server.
     */
    fun saveHealthModuleSetting(context:Context, settingKey:String) {
        AppSetting.addOrUpdateToDBAndServer(context, profile!!.profileID, settingKey, true.toString())
    }

    /**
     * Only handles the case where updated is false. It follows the same invitation rule as
     * onFamVisibilityChanged, without reloading family data afterwards.
     */
    override fun onFamListRefreshed(updated:Boolean) {
        if (updated) return
        if (feedAdapter != null) {
            val localDb = DBHelperFam(context)

            val localFamilies = localDb.getAllFamProfiles()
            // With no family profiles stored locally, the saved invitation tile is restored
            // through insertFeedAtTop and the preference is cleared.
            if (localFamilies.isEmpty()) {
                // check invitation feed
                val feedStr = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(
                    getActivity(), "InvitationListFeed",
                    "_INVITATION_LIST_TILE", ""
                )
                if (!UtilCommon.isNullOrBlank(feedStr)) {
                    try {
                        val feed = ProfileFeed.setJson(feedStr)
                        if (feed != null) {
                            insertFeedAtTop(feed)
                            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(
                                getActivity()!!,
                                "InvitationListFeed",
                                "_INVITATION_LIST_TILE",
                                ""
                            )
                        }
                    } catch (e:Exception) {
                    }
                }
            } else
                insertInvitationFeed(feedAdapter!!.feeds)
        }
    }

    /**
     * pageState comes from TabPage. The app bar expands with animation only when it is 0 or 1.
     */
    fun expandAppBar() {
        val state = pageState
        if (state == 1 || state == 0)
            getView()?.findViewById<AppBarLayout>(R.id.appBar)!!.setExpanded(true, true)
    }

    /**
     * Reads the option view's visibility. Fails if the view is not attached.
     */
    fun isFabMenuOpen() =
        getView()?.findViewById<FabOptionsView>(R.id.fabOptionView)!!.visibility == View.VISIBLE

    /**
     * Handles every feed row action. pArgType picks the branch, adapterPosition indexes the
     * adapter's list, and pArgObject carries the branch-specific value, such as text, a URL, a
     * FamProfile, a ProfileFeed or a Boolean.
     */
    override fun onFeedActionClicked(view:View, adapterPosition:Int, childPosition:Int, pArgType:Int, imagePosition:Int, pArgObject:Any?) {
        // While locked, only the feelings lock action passes. It still locks and restarts the
        // timer like any other tap.
        if (isClickLocked && pArgType != FEELINGS_VIEW_LOCK_AT) {
            return
        }

        // The lock is set before the bounds check, so even a tap on an invalid row blocks other
        // taps for 750 ms.
        isClickLocked = true
        Handler().postDelayed(LiveFeedResetTask(this), 750)

        // Rows can change while a tap is delivered. A negative position, a missing list or a
        // position past the end stops here.
        if (adapterPosition < 0 || feedAdapter == null || feedAdapter!!.feeds == null || adapterPosition >= feedAdapter!!.feeds.size) {
            return
        }
        val feed = feedAdapter!!.feeds[adapterPosition]
        // Opens the profile of the feed's source, using the profile info carried on the feed.
        if (pArgType == FEEDFAMILY_PROFILE_ID) {
            FeedHelper.openProfile(
                getActivity(), feed!!.sourceProfileID,
                feed.sourceProfileInfo
            )
        } else if (pArgType == IMAGE_CONTAINER_ACTION_ID) {
            // The view is disabled only while startActivityForResult runs, and is enabled again
            // right after. This stops a second tap during that call.
            view.isEnabled = false
            view.isClickable = false
            val intent = createFeedDetailsIntent(adapterPosition, feed!!)

            val transitionOptions =
                ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.width, view.height)
            ActivityCompat.startActivityForResult(
                getActivity()!!,
                intent,
                RC_START_FEED_DETAILS, transitionOptions.toBundle()
                )
            // Details open through the host activity with RC_START_FEED_DETAILS, so the result
            // goes to the activity and not to this fragment's onActivityResult.
            view.isClickable = true
            view.isEnabled = true
        } else if (pArgType == LIKE_PROFILE_ID) {
            view.isEnabled = false
            view.isClickable = false
            val intent = createFeedDetailsIntent(adapterPosition, feed!!)
            // Same details screen as the image tap, with the keyboard requested open.
            intent.putExtra("KeyboardEnabled", true)

            val transitionOptions =
                ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.width, view.height)
            // This check runs after the view has been disabled. If the activity is gone, the
            // method returns and the view stays disabled.
            if(getActivity() == null) {
                return
            }
            ActivityCompat.startActivityForResult(
                getActivity()!!,
                intent, RC_START_FEED_DETAILS,
                transitionOptions.toBundle()
            )

            view.isClickable = true
            view.isEnabled = true
        } else if (pArgType == OPEN_FEELINGS_ID || pArgType == OPEN_COMMENTS_ID) {
            // A hidden feed opens the sheet with isNotHidden false. The last flag tells the sheet
            // whether feelings or comments were tapped.
            val isNotHidden = !BaseFragmentDagger_MembersInjector.isHiddenFeed(feed)
            if (getActivity() == null) {
                return
            }
            if (feed != null) {
                // The interaction is saved on the disk executor with the argument 7 before the
                // sheet opens.
                AppExecutors.getInstance().diskIO.execute(PromotionalInteractionSaver(feed, 7, this))
            }
            (getActivity() as MainActivity).openFeelingsCommentsSheet(
                feed.timeLineLogID, feed.feelingsComments, feed.sharingType,
                feed.shareWith, feed.sourceProfileID,
                FeedHelper.getFeedTypeCode(feed.ActivityType, feed.DynamicFeedType),
                isNotHidden, pArgType == OPEN_FEELINGS_ID
            )
        } else if (pArgType == FEELINGS_VIEW_STATE) {
            // pArgObject holds the feeling text. The comment is added to the feed's collection, or
            // to a new one if the feed has none, and the row is redrawn with that collection as
            // payload.
            val feelingText = pArgObject as String
            feed!!
            try {
                var feelingListToUpdate = feed.feelingsComments
                if (feelingListToUpdate == null) {
                    feelingListToUpdate = FeelingsCollection()
                }
                // For a hidden feed the negated flag is passed as true. Share-with targets are
                // used only when sharingType is 5; otherwise the feed's source profile is used.
                val bCan = !BaseFragmentDagger_MembersInjector.isHiddenFeed(feed)
                FeedHelper(context).addComment(
                    feelingListToUpdate,
                    feed.timeLineLogID,
                    feelingText, 1,
                    feed.sourceProfileID,
                    FeedHelper.getFeedTypeCode(
                        feed.activityType,
                        feed.DynamicFeedType
                    ),
                    !bCan,
                    feed.sharingType,
                    if (feed.sharingType == 5) feed.shareWith else feed.sourceProfileID, null
                )
                // The collection is passed as the payload of a one-item range change, so the
                // adapter can do a partial rebind instead of a full one.
                feedAdapter!!.notifyItemRangeChanged(adapterPosition, 1, feelingListToUpdate)
            } catch (ex:Exception) {
                BaseFragmentDagger_MembersInjector.logDebugException("FragmentLiveFeed", ex)
                Toast.makeText(
                    getActivity(),
                    R.string.please_retry_there_was_some_internal_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (pArgType == LAT_LON_ID) {
            // Builds a geo URI with a labelled query. Example: 12.5, 77.25 and location Park give
            // geo:12.500000,77.250000?q= followed by the encoded 12.500000,77.250000(Park).
            val location = feed!!.location
            // Locale.ENGLISH keeps a dot as the decimal mark, so a device in a comma locale does
            // not produce an unparsable geo URI.
            val uri = Uri.parse(
                String.format(
                    Locale.ENGLISH,
                    "geo:%f,%f",
                    feed.Latitude, feed.Longitude
                ) +
                        "?q=" + Uri.encode(
                    String.format(
                        Locale.ENGLISH,
                        "%f,%f(%s)", feed.Latitude, feed.Longitude, location
                    )
                )
            )
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } else if (pArgType == CC_LOGO_ID) {
            // Notifications for this feed are marked read and their system notifications cancelled
            // before the photo preview opens.
            val notificationManager = NotificationManagerIxteVo.getInstance(getActivity())
            notificationManager.updateReadFlagByOwner(feed!!.timeLineLogID, true)
            NotificationManagerIxteVo.getInstance(getActivity())
                .cancelSystemNotificationsByOwner(feed.timeLineLogID)

            val intent = Intent(getActivity(), PhotoStatusPreviewActivity::class.java)
            intent.putExtra("ImagePosition", imagePosition)
            intent.putExtra("FamProfileID", feed.sourceProfileID)
            intent.putExtra("Status", feed.activityText)
            intent.putExtra("lOCATION", feed.location)
            // The photos are passed through a static field on the preview activity, not as an
            // extra.
            PhotoStatusPreviewActivity.statusContents = feed.referencePhotos
            intent.putExtra("AdapterPosition", adapterPosition)
            getActivity()!!.startActivityForResult(intent, RC_START_FEED_DETAILS)
        } else if (pArgType == RECORD_VOICE_ID) {
            // Goes through onPermissionResult, which always requests audio permission with
            // RC_PERM_REQ_RECORD_AUDIO.
            val permissionReason = getString(R.string.perm_for_audio)
            onPermissionResult(Manifest.permission.RECORD_AUDIO, permissionReason)
        } else if (pArgType == LINK_LOGO_ID) {
            // pArgObject is the link URL. A YouTube model is extracted from it, and the helper
            // opens either that video or the web page.
            val url = pArgObject as String?
            val model = UtilCommon.extractYoutubeModel(url)
            BaseFragmentDagger_MembersInjector.openYoutubeOrWebWithModel(getActivity(), view, url, model)
        } else if (pArgType == OPEN_STEP_RANK_ID) {
            // The view is disabled only for the synchronous startActivity call that opens step
            // ranking.
            view.isEnabled = false
            view.isClickable = false
            view.context.startActivity(
                Intent(
                    view.context,
                    StepRankingActivity::class.java
                )
            )
            view.isClickable = true
            view.isEnabled = true
        } else if (pArgType == SHARE_STEPS_RANKING_ID) {
            // Step 1 of the share flow: the feed is stored as pending data. The dialog opens if
            // storage access is granted; otherwise it opens from onRequestPermissionsResult.
            stepRankShareData = SharableData(feed!!, StepsRankShare, 0, null, null)
            if (permissionManager!!.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showStepRankDialog()
            } else {
                permissionManager!!.requestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.perm_for_write_access), RC_PERM_STEP_SHARE
                )
            }
            // The share event is logged on tap, whether or not permission is granted or the share
            // completes.
            logShareEvent(FA_EVENT_SHARE_STEP_RANKING)
        } else if (pArgType == SHARE_EARNED_BADGE_ID) {
            // Badge share follows the same permission-gated path, with RC_PERM_BADGE_SHARE as the
            // request code.
            badgeShareData = SharableData(feed!!, BadgeShare, 0, null, null)
            if (permissionManager!!.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showEarnedBadgeDialog()
            } else {
                permissionManager!!.requestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.perm_for_write_access), RC_PERM_BADGE_SHARE
                )
            }
            logShareEvent(FA_EVENT_SHARE_EARNED_BADGE)
        } else if (pArgType == SHARE_ACTIVITY_RANKING) {
            // Activity ranking share also follows this path. A denial clears this pending data.
            activityRankShareData = SharableData(feed!!, ActivityRankShare, 0, null, null)
            if (permissionManager!!.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showActivityRankDialog()
            } else {
                permissionManager!!.requestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.perm_for_write_access), RC_PERM_RANK_SHARE
                )
            }
            logShareEvent(FA_EVENT_SHARE_ACTIVITY_RANKING)
        } else if (pArgType == DEMO_ACTION_ID) {
            // The view stays disabled while the action is dispatched. The guard below enables it
            // again if the feed has no content at index TopAction.
            view.isEnabled = false
            // TopAction must be a valid index into feedContents. Example: with two contents,
            // TopAction 2 returns early.
            if (feed == null || feed.feedContents == null || feed.feedContents.size <= feed.TopAction) {
                view.isEnabled = true
                return
            }

            AppExecutors.getInstance().diskIO.execute(
                PromotionalInteractionSaver(feed, 7, this)
            )
            // Only the content at TopAction decides the action. A demo video ID opens a video or
            // web link.
            val content = feed.feedContents[feed.TopAction] as FeedContent
            if (content.Action.ActionID == "ACTION_VIEW_IXTEVO_DEMO_VIDEO") {
                BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(getActivity(), view, content.Action.DescriptionUrl)
            } else {
                // Four action IDs go to the same handleFeedAction call, with family data, the
                // child fragment manager and the adapter's action listener.
                if (content.Action.ActionID == "FA_CONNECT_PUBLIC_GROUP") {
                    BaseFragmentDagger_MembersInjector.handleFeedAction(getActivity(), view, feed, feedAdapter!!.localFamilies,
                        getChildFragmentManager(), feedAdapter!!.actionIdListener, adapterPosition)
                } else if (content.Action.ActionID == "FA_CONNECT_PUBLIC_PROFILES") {
                    BaseFragmentDagger_MembersInjector.handleFeedAction(getActivity(), view, feed, feedAdapter!!.localFamilies,
                        getChildFragmentManager(), feedAdapter!!.actionIdListener, adapterPosition)
                } else if (content.Action.ActionID == "FA_VISIT_PUBLIC_GROUP") {
                    BaseFragmentDagger_MembersInjector.handleFeedAction(getActivity(), view, feed, feedAdapter!!.localFamilies,
                        getChildFragmentManager(), feedAdapter!!.actionIdListener, adapterPosition)
                } else if (content.Action.ActionID == "FA_OPEN_PROFILE_DETAILS") {
                    BaseFragmentDagger_MembersInjector.handleFeedAction(getActivity(), view, feed, feedAdapter!!.localFamilies,
                        getChildFragmentManager(), feedAdapter!!.actionIdListener, adapterPosition)
                }
            }
            // This ID is checked on its own, after both branches above.
            if (content.Action.ActionID == "FA_OPEN_VIEW_ANY_PROFILE_INVITATION") {
                BaseFragmentDagger_MembersInjector.handleFeedAction(getActivity(), view, feed, feedAdapter!!.localFamilies,
                    getChildFragmentManager(), feedAdapter!!.actionIdListener, adapterPosition)
            }
            view.isEnabled = true
        } else if (pArgType == SHARE_INVITATION_B_ID) {
            // A share link is created for the current profile, and LiveFeedLinkListener receives
            // the result.
            GoExternalHelper.createShareLink(
                view.context, GlobalCache.getInstance(
                    view.context
                ).currentProfile, LiveFeedLinkListener(this)
            )
        } else if (pArgType == SHARE_INVITATION_ID) {
            (getActivity() as MainActivity).showFamSelectDialog(REQUEST_CODE_FEED_PROFILE_SELECT, 0, null)
        } else if (pArgType == INITIATE_BADGE_STORE_ID) {
            // Looks up the family profile for the current profile and the feed's source profile.
            // The badge store opens only if the lookup finds one.
            val extendedWorker = object : BackgroundWorkerExtended<Array<String>, FamProfile>() {
                override fun compute(params:Array<String>): FamProfile? {
                    return DBHelperFam(hostActivity).getProfileByProfileAndFamId(
                        params[0], params[1]
                    )
                }

                override fun onResult(data:FamProfile?) {
                    if (data != null) {
                        BadgeStoreActivity.start(getActivity(), data, data.sex)
                    }
                }
                override fun onStopped() {

                }
            }

            // The input order must match compute: params[0] is the current profile id and
            // params[1] is the feed's source profile id.
            extendedWorker.input = arrayOf(profile!!.profileID!!, feed!!.SourceProfileID!!)
            // The worker is started by posting its runnable to its own workerHandler.
            extendedWorker.workerHandler.post(BackgroundWorkerExtendedRunnable(extendedWorker))
        } else if (pArgType == EXPAND_TARGETS_ACTION_ID) {
            if (!UtilCommon.isNullOrBlank(feed!!.shareWith)) {
                // shareWith is a comma-separated list of profile ids. The current profile is left
                // out of the list shown.
                val targets = UtilCommon.splitCsvToList(feed.shareWith)
                if (!targets.isEmpty()) {
                    // don't expand self
                    if (targets.contains(profile!!.profileID))
                        targets.remove(profile!!.profileID)
                    val profileListDialog = SelectedFamsDialog()

                    // The dialog is given the current profile id and the list of targets.
                    profileListDialog.setSelectedFams(GlobalCache.getInstance(context).currentProfile!!.profileID, targets)
                    profileListDialog.show(fragmentManager!!, null)
                }
            }
        } else if (pArgType == FEELINGS_EXTRACT_CHALLENGE_ACTION) {
            // The challenge search uses the hashtag if there is one, otherwise the challenge name
            // in lower case. Example: Walk10K becomes walk10k.
            val challengeId = if (!feed.challengeHashTag.isNullOrBlank()) feed.challengeHashTag!!
            else feed.challengeName!!.lowercase(Locale.getDefault())
            FeedSearchActivity.start(
                getContext()!!, SearchType.Challenge, pArgObject as String,
                challengeId
            )
        } else if (pArgType == FEELINGS_EXTRACT_HASHTAG_ACTION) {
            // Searches for the tapped hashtag, using its text as both the query and the search id.
            val hashTagData = pArgObject as HashTagData
            FeedSearchActivity.start(
                getContext()!!, SearchType.HashTag,
                hashTagData.text, hashTagData.text
            )
        } else if (pArgType == INVITE_AS_JOIN_F_ID) {
            // Both invitation answers only clear that family's invitation notification through the
            // view model.
            val famProfile = pArgObject as FamProfile
            feedViewModel.clearInvitationNotification(famProfile.famID!!)
        } else if (pArgType == INVITE_AS_FOLLOW_F_ID) {
            val famProfile = pArgObject as FamProfile
            feedViewModel.clearInvitationNotification(famProfile.famID!!)
        } else if (pArgType == REMOVE_INVITE_FEED_OBJECT_ID) {
            // The row is removed by adapter position, and the tile object in pArgObject is handed
            // to the view model for removal.
            if (feedAdapter != null) feedAdapter!!.removeFeedAt(adapterPosition)
            feedViewModel.removeInvitationTile(pArgObject as ProfileFeed)
        } else if (pArgType == OPEN_PUBLIC_CIRCLE) {
            // Opens the first entry of shareWithDetails as a public circle. Nothing happens when
            // the list is empty.
            if (feed!!.shareWithDetails != null && feed.shareWithDetails.size > 0) {
                val sourceProfile = feed.shareWithDetails[0] as SourceProfile
                val intentPublicView = PublicCircleActivity.createIntent(context, sourceProfile.id)
                startActivityForResult(intentPublicView, REQUEST_CODE_VIEW_PUBLIC_CIRCLE)
            }
        } else if (pArgType == FEELINGS_VIEW_LOCK_AT) {
            // pArgObject must be a non-null Boolean. true locks and hides the fab. false only
            // releases the lock.
            val lock = (pArgObject as Boolean?)!!
            if (lock) {
                feelingsShown = true
                hideFab()
            } else
                feelingsShown = false
        }
    }

    /**
     * The details screen receives the timeline log as the source id (SourceIDType 1), the owner
     * and target profiles, the row position and the full timeline log from FeedHelper.
     */
    fun createFeedDetailsIntent(adapterPosition:Int, feed:ProfileFeed) =
         Intent(getActivity(), FeedDetailsActivity::class.java).apply {
            putExtra("SourceID", (feed.TimeLineLogID))
            putExtra("SourceIDType", (1))
            putExtra("OwnerID", (feed.SourceProfileID))
            putExtra("TargetProfileID", (feed.TargetProfileID))
            putExtra("AdapterPosition", (adapterPosition))
            putExtra("TimelineLog", (FeedHelper.toTimeLineLog(feed)))
            putExtra("SourceModule", (1))
        }

    /**
     * Builds the search parameters of a feed request
     * @param addingType 0 for a complete reload, 1 for feeds newer than [startDate], 2 for feeds older than [endDate]
     * @return the search parameters
     */
    fun buildFeedSearchParams(addingType:Int):SearchParameterLight {
        // Each request starts at row 0 and asks for 25 rows. Paging relies on the date attributes,
        // not on row offsets.
        val searchParams = SearchParameterLight()
        searchParams.setStart_Rows(0L)
        searchParams.setTotal_Rows(25)
        // The filter query string comes from FeedHelper and depends on the request type.
        val filterQuery = FeedHelper.getFQStringToRetrieveFeedList(addingType)
        searchParams.setFq_String(filterQuery)
        // The entity id is copied from the profile id of the new SearchParameterLight object.
        searchParams.setEntityID(searchParams.getProfileID())
        val attributes:ArrayList<AttributeData> = ArrayList()

        // Every request asks for comment count 2 and feelings count 3.
        attributes.add(AttributeData("CommentCount", 2.toString()))
        attributes.add(AttributeData("FeelingsCount", 3.toString()))
        // A complete reload adds no date attribute.
        if (addingType == LOAD_INITIAL_FEEDS) {
        } else if (addingType == LOAD_NEW_FEEDS) {
            // Example: a new-feed request with startDate set adds StartDate as an ISO UTC string
            // with milliseconds, making three attributes.
            if (startDate != null) {
                val dateString = DateUtils.formatIsoUtcMillis(startDate!!)
                attributes.add(AttributeData("StartDate", dateString))
            }
        } else if (addingType == LOAD_OLD_FEEDS) {
            // Older pages are bounded by endDate. With it null, the request is the same as a
            // complete reload apart from the filter query.
            if (endDate != null) {
                val dateString = DateUtils.formatIsoUtcMillis(endDate!!)
                attributes.add(AttributeData("EndDate", dateString))
            }
        }
        searchParams.setAdditionalQuery(attributes)
        return searchParams
    }

    /**
     * Reloads family data when a family profile opens. The adapter must exist by then.
     */
    override fun onFamProfileOpened(famID:String) {
        feedAdapter!!.reloadFamilyData()
    }

    /**
     * Runs LiveFeedRefreshTask on the disk executor with the source id and feelings, only when the
     * adapter exists.
     */
    fun sendFeelingsUpdate(sourceID:String, feelings:Feelings) {
        if (feedAdapter != null) {
            AppExecutors.getInstance().diskIO.execute(LiveFeedRefreshTask(this, sourceID, feelings))
        }
    }

    /**
     * Despite its name, this marks the adapter's feed with the same timeline log id with status 4.
     * The feed itself must be non-null.
     */
    fun insertFeedAtTop(feed:ProfileFeed?) {
        if (feedAdapter != null)
            feedAdapter!!.setFeedStatusByLogId(feed!!.timeLineLogID, 4)
    }

    override fun onFamNameChanged(famID:String, name:String?) {
    }

    override fun onFamUpdated(famID:String) {
    }

    /**
     * Request codes, action ids and event names for this class. Groups are dispatched by different
     * methods, so a value may repeat across groups. For example, 1 is both a floating menu option
     * and a feed action.
     */
    companion object {
        /**
         * A static flag exposed to Java as a plain field. onProfileImageChanged and
         * onProfileRefreshed set it.
         */
        @JvmField
        var profileUpdated: Boolean = false

        @JvmField
        var profileDataChanged: Boolean = false

        /**
         * Request codes for the family select dialog and for feed details, which are started
         * through the host activity.
         */
        private const val REQUEST_CODE_FEED_PROFILE_SELECT = 689
        private const val RC_START_FEED_DETAILS = 556
        /**
         * Permission request codes matched in onRequestPermissionsResult.
         */
        private const val RC_PERM_REQ_RECORD_AUDIO = 101
        private const val RC_PERM_REQ_VOICE_UPDATES = 102
        private const val RC_PERM_STEP_SHARE = 847
        private const val RC_PERM_BADGE_SHARE = 848
        private const val RC_PERM_RANK_SHARE = 1069
        /**
         * Share sheet request codes. They are carried in the sheet's arguments and read back in
         * onShareTargetSelected.
         */
        private const val REQUEST_CODE_BADGE_SHARE = 1825
        private const val REQUEST_CODE_RANK_SHARE = 1826
        private const val REQUEST_CODE_STEP_SHARE = 1827
        private const val REQUEST_CODE_APP_SHARE = 1026
        private const val REQUEST_CODE_VIEW_PUBLIC_CIRCLE = 2436
        /**
         * Codes handed to feedViewModel.share and matched in onActivityResult.
         */
        private const val ACTIVITY_CODE_RANK_SHARE_WEEKLY = 1824
        private const val ACTIVITY_CODE_RANK_SHARE_STEP = 1024
        private const val ACTIVITY_CODE_BADGE_SHARE = 1025
        private const val ACTIVITY_CODE_RANK_SHARE_DAILY = 1078

        // share targets picked in the share sheet
        private const val SHARE_TARGET_CC_GROUP = 143
        /**
         * Share target ids passed from the sheet to onShareTargetSelected.
         */
        private const val SHARE_TARGET_STATUS_POST = 144
        private const val SHARE_TARGET_EXTERNAL_APP = 148

        // feed request types
        private const val LOAD_INITIAL_FEEDS = 0
        /**
         * The addingType values accepted by buildFeedSearchParams.
         */
        private const val LOAD_NEW_FEEDS = 1
        private const val LOAD_OLD_FEEDS = 2

        // floating menu options
        private const val ADD_FAM_ID = 0
        /**
         * Floating menu option ids, matched as pArgType in onItemClicked.
         */
        private const val BADGE_STORE_ID = 1
        private const val ADD_W_ENTRY_ID = 2
        private const val ADD_EXERCISE_ENTRY_ID = 3
        private const val ADD_SLEEP_ENTRY_ID = 4
        private const val ADD_BG_ENTRY_ID = 5
        private const val ADD_BP_ENTRY_ID = 6
        private const val ADD_MEDICATION_ENTRY_ID = 7
        private const val OPEN_STATUS_SHARE_ID = 8

        // feed item actions
        private const val IMAGE_CONTAINER_ACTION_ID = 1
        /**
         * Feed row action ids, matched as pArgType in onFeedActionClicked.
         */
        private const val FEEDFAMILY_PROFILE_ID = 2
        private const val LAT_LON_ID = 3
        private const val CC_LOGO_ID = 4
        private const val RECORD_VOICE_ID = 5
        private const val LINK_LOGO_ID = 6
        private const val LIKE_PROFILE_ID = 7
        private const val OPEN_STEP_RANK_ID = 8
        private const val SHARE_STEPS_RANKING_ID = 9
        private const val DEMO_ACTION_ID = 10
        private const val SHARE_EARNED_BADGE_ID = 11
        private const val SHARE_ACTIVITY_RANKING = 12
        private const val SHARE_INVITATION_B_ID = 13
        private const val SHARE_INVITATION_ID = 14
        private const val INITIATE_BADGE_STORE_ID = 17
        private const val INVITE_AS_JOIN_F_ID = 113
        private const val INVITE_AS_FOLLOW_F_ID = 114
        private const val OPEN_FEELINGS_ID = 127
        private const val EXPAND_TARGETS_ACTION_ID = 128
        private const val OPEN_PUBLIC_CIRCLE = 129
        private const val OPEN_COMMENTS_ID = 130
        private const val FEELINGS_VIEW_STATE = 131
        /**
         * The feelings lock action. It is the only one that passes the click lock.
         */
        private const val FEELINGS_VIEW_LOCK_AT = 134
        private const val REMOVE_INVITE_FEED_OBJECT_ID = 147
        private const val FEELINGS_EXTRACT_CHALLENGE_ACTION = 155
        private const val FEELINGS_EXTRACT_HASHTAG_ACTION = 156

        /**
         * Event and detail names logged by sendAnswerEvent in onActivityResult.
         */
        private const val FA_EVENT_STEP_RANK_SHARE = "Step Ranking Share"
        private const val FA_EVENT_BADGE_SHARE = "Badge Share"
        private const val FA_EVENT_RANK_SHARE = "Activity Ranking Share"
        private const val FA_EVENT_APP_SHARE = "App Share"
        private const val FA_EVENT_DAILY_STEP_RANK = "Daily Step Rank"
        private const val FA_EVENT_STEP_BADGE = "Step Badge"
        private const val FA_EVENT_DAILY_ACTIVITY_RANK = "Daily Activity Ranking"
        private const val FA_EVENT_WEEKLY_ACTIVITY_RANK = "Weekly Activity Ranking"
        private const val FA_EVENT_BADGE_FEED = "Badge Feed"
        /**
         * Event names written through LoggerService by logShareEvent when a share is tapped.
         */
        private const val FA_EVENT_SHARE_EARNED_BADGE = "SHARED_EARNED_BADGE"
        private const val FA_EVENT_SHARE_STEP_RANKING = "SHARED_STEP_RANKING"
        private const val FA_EVENT_SHARE_ACTIVITY_RANKING = "SHARED_ACTIVITY_RANKING"
    }
}
