/*
 * Shows a paged RecyclerView timeline for the fam and profile named in the fragment arguments.
 * setupAdapter builds the adapter and sends a first request for 5 rows. Reaching the end of the
 * list asks for 10 more rows, with EndDate set to the last row's CreateTime.
 * ProcessTimeLineLogAsyncTask attaches parsed event content to each log, then replaces the rows
 * (type 0) or appends them (type 2). isLoading and isEndReached control paging, and a row of
 * ActivityType 90 holding the loading text serves as the footer. The badge share flow keeps its
 * state in pendingShare across the permission, dialog and share-sheet callbacks.
 */
package com.ixtevo.android.controlers.mycircle

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.NoConnectionError
import com.android.volley.VolleyError
import com.ixtevo.android.R
import app.mycircle.listeners.BadgeFeedLinkListener
import app.mycircle.listeners.IntentCreatedListener
import app.mycircle.listeners.ShareIntentHandler
import com.ixtevo.android.controlers.BaseFragmentDagger
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.FeedDetailsActivity
import com.ixtevo.android.controlers.common.PhotoStatusPreviewActivity
import com.ixtevo.android.controlers.common.listeners.PermissionListener
import com.ixtevo.android.controlers.common.share.SharableData
import com.ixtevo.android.controlers.common.share.ShareBottomSheetDialogFragment
import com.ixtevo.android.controlers.common.share.ShareListener
import com.ixtevo.android.controlers.home.FeedSearchActivity
import com.ixtevo.android.controlers.home.MainActivity
import com.ixtevo.android.controlers.home.PublicCircleActivity
import com.ixtevo.android.controlers.home.SearchType
import com.ixtevo.android.controlers.home.StatusShareActivityNew
import com.ixtevo.android.controlers.home.dialog.SelectedFamsDialog
import com.ixtevo.android.controlers.home.dialog.ShareEarnBadgeDialog
import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter
import com.ixtevo.android.controlers.mycircle.adapters.ShowLoadingRunnable
import com.ixtevo.android.controlers.mycircle.adapters.NotifyLastItemRunnable
import com.ixtevo.android.controlers.mycircle.adapters.AddLastLoadingRunnable
import com.ixtevo.android.controlers.mycircle.adapters.NotifyAddedCommentRunnable
import com.ixtevo.android.controlers.mycircle.adapters.NotifyCommentUpdatedRunnable
import com.ixtevo.android.controlers.mycircle.adapters.ShowCommentsRunnable
import app.timeline.feelings.FeelingsCommentAdder
import app.timeline.feelings.FeelingsCommentRemover
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.domain.share.ParamGenerateExternalAppIntent
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.AppSetting
import com.ixtevo.android.models.common.AppSharingInfo
import com.ixtevo.android.models.common.AttributeData
import com.ixtevo.android.models.common.BadgeShare
import com.ixtevo.android.models.common.CCGroupSharingInfo
import com.ixtevo.android.models.common.CommentShowManager
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.KG
import com.ixtevo.android.models.common.LBS
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.models.common.SourceProfile
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.home.FeelingsCollection
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.MedicationLogSummary
import com.ixtevo.android.models.mycircle.ProfileStatusContent
import com.ixtevo.android.models.mycircle.TimeLineLog
import com.ixtevo.android.models.mycircle.TimeLineLogs
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.GoExternalHelper
import com.ixtevo.android.utilities.HashTagData
import com.ixtevo.android.utilities.fromJson
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.PermissionManagerFragment
import com.ixtevo.android.utilities.modelExt.getActivityInfo
import com.ixtevo.android.utilities.modelExt.isSharingRestricted
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener
import com.ixtevo.android.utilities.volley.JsonRequestBuilder
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.viewmodels.FamTimelineViewModel
import com.ixtevo.android.views.common.custom.AppWarningView
import com.ixtevo.android.views.common.custom.EndlessScrollListener
import com.google.gson.Gson

import java.util.ArrayList
import java.util.Date

/**
 * Serves as its adapter's ItemClickListener and PermissionListener, as completion and share
 * listener for the badge dialog and share sheet, and as retry listener for the warning view.
 */
class FamTimelineFragment : BaseFragmentDagger(), TimeLineLogAdapter.ItemClickListener, PermissionListener,
    ShareEarnBadgeDialog.ShareProcessCompletionListener, ShareListener, AppWarningView.OnRetryListener {
    /**
     * Both ids are read from the arguments in onCreate. If either is blank, setupAdapter returns
     * early and timelineAdapter stays null.
     */
    var famId: String? = null
    var profileId: String? = null
    var timelineAdapter: TimeLineLogAdapter? = null
    /**
     * Set in onPostExecute when a type 2 page comes back empty while the network is connected, and
     * reset by each non-empty type 0 load. Once it is set, loadTimeline sends no type 2 request
     * and onLoadMore only shows the final loading row.
     */
    var isEndReached = false
    var feedHelper: FeedHelper? = null
    var progressBar: ProgressBar? = null
    var warningView: AppWarningView? = null
    var permissionManager: PermissionManagerFragment? = null
    var recyclerView: RecyclerView? = null
    /**
     * Created in onResume and cleared and nulled in onPause, so it is non-null only while the
     * fragment is resumed.
     */
    var requestTags: ArrayList<String>? = null
    /**
     * The outer listener passed to newInstance. Clicks of type 127 and 130, the comment button and
     * drags are forwarded to it. It is held only in this field, not in the arguments.
     */
    var itemClickListener: TimeLineLogAdapter.ItemClickListener? = null
    /**
     * Screen size with x reduced by UtilCommon.toPixels(activity, 8f) in onCreateView. It is
     * handed to the adapter and the badge dialog.
     */
    var screenSize: Point? = null
    var commentShowManager: CommentShowManager? = null
    /**
     * The badge share in progress. It is set by the type 11 click and gets its image URI in
     * onShareUriReady. It is cleared when a share target is used or the sheet is dismissed.
     */
    var pendingShare: SharableData? = null
    @JvmField
    var viewModelFactory: ViewModelProvider.Factory? = null
    var viewModel: FamTimelineViewModel? = null
    /**
     * True from loadTimeline until the response is processed or the error listener runs. While it
     * is true, onLoadMore ignores scroll-end events.
     */
    var isLoading = false
    @JvmField
    var isActive = true

    /**
     * Notified when a click, tap or image click reaches the fragment while isAdapterReady is
     * false.
     */
    interface IntruderListener {
        fun onIntruderDetected()
    }

    var intruderListener: IntruderListener? = null
    /**
     * Keeps one row's reactions and comments in step with edits made elsewhere. The row is matched
     * by non-blank TimeLineLogID, and only the first match is replaced and redrawn. A broadcast
     * that arrives before the adapter exists is ignored.
     */
    val feedUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Runs for each UpdatedFeedAlert local broadcast registered in onCreateView.
        override fun onReceive(context: Context, intent: Intent) {
            val adapter = timelineAdapter
            val updatedFeed = intent.getStringExtra("UpdatedFeed")
            if (adapter == null) return
            val feed = ProfileFeed.setJson(updatedFeed)
            if (feed != null) {
                for (i in 0 until adapter.timeLineLogs.size) {
                    if (!UtilCommon.isNullOrBlank(feed.timeLineLogID)
                        && !UtilCommon.isNullOrBlank(adapter.timeLineLogs[i].TimeLineLogID)
                        && adapter.timeLineLogs[i].TimeLineLogID == feed.timeLineLogID
                    ) {
                        // Only feelingsComments is copied onto the row. Every other field stays as
                        // it was loaded.
                        adapter.timeLineLogs[i].feelingsComments = feed.feelingsComments
                        adapter.notifyItemChanged(i)
                        return
                    }
                }
            }
        }
    }

    /**
     * Both attach overloads take the host as IntruderListener when it implements the interface.
     * onDetach clears the reference so a detached host is never called.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is IntruderListener) {
            intruderListener = activity
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IntruderListener) {
            intruderListener = context
        }
    }

    override fun onDetach() {
        intruderListener = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any view exists, so the click and permission callbacks can rely on it.
        permissionManager = PermissionManagerFragment(this)
        val args = arguments
        if (args != null) {
            famId = args.getString(PARAM_FAM_ID)
        }
        if (args != null) {
            profileId = args.getString(PARAM_PROFILE_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_fam_timeline, container, false)
        progressBar = view.findViewById(R.id.progressBar)
        recyclerView = view.findViewById(R.id.recyclerLogs)
        warningView = view.findViewById(R.id.appWarningView)
        warningView!!.setRetryListener(true, this)
        // TimelineLayoutManager logs an IndexOutOfBoundsException thrown during layout instead of
        // letting it crash.
        val layoutManager = TimelineLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView!!.layoutManager = layoutManager
        screenSize = ViewUtilities.getScreenSize(activity)
        // Example: if toPixels returns 24 on a 1080 px wide screen, x becomes 1056.
        screenSize!!.x = screenSize!!.x - UtilCommon.toPixels(activity, 8.0f).toInt()
        recyclerView!!.addOnScrollListener(object : EndlessScrollListener() {
            override fun onScrollStateUpdated(recyclerView: RecyclerView, newState: Int) {
                commentShowManager!!.setCurrentScrollState(newState)
                // Starting a drag clears comment focus, hides the keyboard and brings back
                // MainActivity's tab bar. The type 134 click can hide that tab bar.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    commentShowManager!!.clearFocus()
                    if (activity == null) {
                        return
                    }
                    ViewUtilities.hideKeyboard(activity)
                    if (activity is MainActivity) {
                        val mainActivity = activity as MainActivity
                        mainActivity.showTabBar()
                    }
                }
            }

            override fun onLoadMore() {
                // A request still in flight blocks more pages until onPostExecute or the error
                // listener clears isLoading.
                if (isLoading) {
                    return
                }
                val adapter = timelineAdapter ?: return
                val timeLineLogs = adapter.timeLineLogs
                if (!isEndReached) {
                    val json: String?
                    if (timeLineLogs != null && timeLineLogs.size > 0) {
                        val lastLog = timeLineLogs[timeLineLogs.size - 1]
                        json = buildSearchParams(2, lastLog.CreateTime, 10).getJSon()
                        loadTimeline(json, 2)
                    } else {
                        json = buildSearchParams(0, null, 10).getJSon()
                        loadTimeline(json, 0)
                    }
                } else {
                    if (timeLineLogs == null) {
                        return
                    }
                    // With the end reached, no request is sent; the list gets one final loading
                    // row flagged isLast. If the last row already has ActivityType 90, it is only
                    // flagged, so repeated scroll-ends do not add more rows.
                    if (timeLineLogs.size > 0) {
                        val lastTimelineLog = adapter.timeLineLogs[adapter.timeLineLogs.size - 1]
                        // an existing loading footer only gets marked as the last item
                        if (lastTimelineLog.ActivityType == 90) {
                            lastTimelineLog.isLast = true
                            adapter.handler.postDelayed(NotifyLastItemRunnable(adapter), 50)
                            return
                        }
                    }
                    // Built like the loading row in loadTimeline, but flagged isLast. Its redraw
                    // is posted 50 ms later on the adapter's handler.
                    val log = TimeLineLog()
                    log.ActivityType = 90
                    log.ActivityText = adapter.activity.resources.getString(R.string.str_loading)
                    log.CreateTime = DateUtils.getNowUtc()
                    log.SourceProfileID = GlobalCache.getInstance(adapter.activity).currentProfile.profileID
                    log.isLast = true
                    adapter.timeLineLogs.add(log)
                    adapter.handler.postDelayed(AddLastLoadingRunnable(adapter), 50)
                }
            }
        })
        recyclerView!!.setHasFixedSize(true)
        // setupAdapter runs before commentShowManager exists, so its setCommentAdapter call is
        // skipped here and the constructor below receives the adapter. On onRetry the manager
        // already exists, and setCommentAdapter hands it the new adapter.
        setupAdapter(itemClickListener)
        commentShowManager = CommentShowManager(layoutManager, timelineAdapter)
        // Registered here and unregistered in onDestroyView, so the receiver only runs while the
        // fragment has a view.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(
            feedUpdateReceiver,
            IntentFilter("UpdatedFeedAlert")
        )
        return view
    }

    override fun onDestroyView() {
        // Cancels the Volley requests queued under the LOG_TAG tag when the view is torn down.
        VolleyRequestManager.getInstance(activity).cancelAll(LOG_TAG)
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(feedUpdateReceiver)
        super.onDestroyView()
    }

    fun setupAdapter(itemClickListener: TimeLineLogAdapter.ItemClickListener?) {
        // A blank famId or profileId leaves timelineAdapter null. Callers that check for null then
        // do nothing, and onLoadMore returns at once.
        if (UtilCommon.isNullOrBlank(famId)) {
            return
        }
        if (UtilCommon.isNullOrBlank(profileId)) {
            return
        }
        // Each call builds a new adapter over an empty list, so a retry discards any rows already
        // shown.
        this.itemClickListener = itemClickListener
        val dbHelper = DBHelperFam(activity)
        val profile = dbHelper.getProfileByProfileAndFamId(profileId, famId)
        feedHelper = FeedHelper(activity)
        timelineAdapter = TimeLineLogAdapter(activity!!, fragmentManager!!, ArrayList<TimeLineLog>(), null, null, famId, profile, screenSize!!, feedHelper!!)
        timelineAdapter!!.itemClickListener = this
        timelineAdapter!!.permissionListener = this
        recyclerView!!.setAdapter(timelineAdapter)
        // Applies the flag from any earlier setActive call to the new adapter.
        setActive(isActive)
        if (commentShowManager != null) {
            commentShowManager!!.setCommentAdapter(timelineAdapter)
        }
        // The first page asks for 5 rows; pages loaded on scroll ask for 10. The progress bar
        // spins until onPostExecute or the error listener stops it.
        val json = buildSearchParams(0, null, 5).getJSon()
        progressBar!!.visibility = View.VISIBLE
        progressBar!!.isIndeterminate = true
        loadTimeline(json, 0)
    }

    /**
     * Reloads the feelings outlines from the adapter's feelingsOutlineDal into the adapter. Does
     * nothing without an adapter.
     */
    fun refreshAdapterState() {
        val adapter = timelineAdapter
        if (adapter != null) {
            adapter.feelingsOutlines = adapter.feelingsOutlineDal.getAllOutlines()
        }
    }

    /**
     * Builds the paging query. It always starts at row 0, with rows as the page size, so paging
     * moves by date rather than by offset. EndDate is added only when requestType is 2 and refDate
     * is non-null, so a type 0 call ignores refDate. Example: buildSearchParams(2, t, 10) asks for
     * 10 rows with EndDate set to formatIsoUtcMillis(t).
     */
    fun buildSearchParams(requestType: Int, refDate: Date?, rows: Int): SearchParameterLight {
        val param = SearchParameterLight()
        param.start_Rows = 0L
        param.total_Rows = rows
        param.entityID = famId
        param.profileID = profileId
        // A filter string negating ActivityType 0.
        param.fq_String = "!ActivityType:0"
        val queryList = ArrayList<AttributeData>()
        queryList.add(AttributeData("CommentCount", "2"))
        queryList.add(AttributeData("FeelingsCount", "3"))
        if (refDate != null) {
            val refDateString = DateUtils.formatIsoUtcMillis(refDate)
            if (requestType == 2) {
                BaseFragmentDagger_MembersInjector.logDebug(LOG_TAG, "retrieve timelinelog form time @$refDateString")
                queryList.add(AttributeData("EndDate", refDateString))
            }
        }
        param.additionalQuery = queryList
        return param
    }

    /**
     * Sends one timeline request. TimelineResponseListener receives this fragment, the request
     * type and the body. Type 0 results replace the rows and type 2 results are appended.
     */
    fun loadTimeline(requestBody: String?, requestType: Int) {
        warningView!!.visibility = View.GONE
        recyclerView!!.visibility = View.VISIBLE
        // Set before the type 2 check below, so onLoadMore stops asking while this call is
        // handled.
        isLoading = true
        BaseFragmentDagger_MembersInjector.logDebug(LOG_TAG, "Request JSON : $requestBody")
        // For a type 2 page, any old footer is replaced by a fresh loading row, and the list
        // scrolls to its last item. When the end is already reached, nothing is sent.
        if (requestType == 2) {
            if (isEndReached) {
                return
            }
            val adapter = timelineAdapter!!
            if (adapter.timeLineLogs != null) {
                adapter.removeFooterItem()
                val log: TimeLineLog = TimeLineLog()
                log.ActivityType = 90
                log.ActivityText = adapter.activity.resources.getString(R.string.str_loading)
                log.CreateTime = DateUtils.getNowUtc()
                log.SourceProfileID = GlobalCache.getInstance(adapter.activity).currentProfile.profileID
                adapter.timeLineLogs.add(log)
                adapter.handler.postDelayed(ShowLoadingRunnable(adapter), 50)
            }
            recyclerView!!.scrollToPosition(timelineAdapter!!.itemCount - 1)
        }
        val volleyRequestManager = VolleyRequestManager.getInstance(activity)
        val responseListener = TimelineResponseListener(this, requestType, requestBody)
        val builder = JsonRequestBuilder(
            volleyRequestManager.appContext,
            "api/TimeLine/GetLatestTimeLineLogsDynamic",
            requestBody,
            responseListener
        )
        // The builder and the manager are linked to each other before send.
        volleyRequestManager.jsonRequestBuilder = builder
        builder.requestManager = volleyRequestManager
        // On failure, isLoading is cleared and the progress bar stops. For a first load, the list
        // is hidden; for a page, only the loading footer is removed and the loaded rows stay.
        builder.errorListener = object : CustomVolleyErrorListener() {
            override fun onErrorResponse(error: VolleyError) {
                super.onErrorResponse(error)
                isLoading = false
                progressBar!!.visibility = View.INVISIBLE
                progressBar!!.isIndeterminate = false
                BaseFragmentDagger_MembersInjector.logDebugException("Volley", error)
                if (requestType != 2) {
                    val response = error.networkResponse
                    // This reads as (response != null && statusCode 404) || NoConnectionError.
                    // Only those cases call showWarning(1), with its retry; any other first-load
                    // error just hides the list.
                    if (response != null && response.statusCode == 404 || error is NoConnectionError) {
                        warningView!!.showWarning(1)
                    }
                    recyclerView!!.visibility = View.GONE
                } else {
                    timelineAdapter!!.removeFooterItem()
                }
            }
        }
        // The request goes to the api/TimeLine/GetLatestTimeLineLogsDynamic path on
        // Constants.ACTIVITY_PROFILE_SERVER.
        builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER
        builder.send()
    }

    override fun onPause() {
        if (commentShowManager != null) {
            commentShowManager!!.stop()
        }
        // Cancels every tag collected in requestTags, then drops the list. onResume creates a
        // fresh one.
        for (requestTag in requestTags!!) {
            VolleyRequestManager.getInstance(activity).cancelAll(requestTag)
        }
        requestTags!!.clear()
        requestTags = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        requestTags = ArrayList()
        if (commentShowManager != null) {
            commentShowManager!!.start()
        }
    }

    override fun onItemClicked(
        view: View?,
        sectionId: Int,
        sectionPosition: Int,
        itemClickType: Int,
        sectionEventType: Int,
        dataObject: Any?
    ) {
        // While there is no adapter or it is disabled, clicks are refused and the host is told
        // instead.
        if (!isAdapterReady) {
            intruderListener?.onIntruderDetected()
            return
        }
        // sectionId is used directly as the row index into timeLineLogs.
        val tag = timelineAdapter!!.timeLineLogs[sectionId]
            ?: return
        // Opens the details screen with the keyboard enabled. Its result returns under request
        // code 555, together with AdapterPosition, to onActivityResult.
        if (itemClickType == 7) {
            val commentIntent = Intent(activity, FeedDetailsActivity::class.java)
            commentIntent.putExtra("SourceID", tag.TimeLineLogID)
            commentIntent.putExtra("SourceIDType", 1)
            commentIntent.putExtra("OwnerID", tag.SourceProfileID)
            commentIntent.putExtra("TargetProfileID", GlobalCache.CurrentProfileID)
            commentIntent.putExtra("SourceModule", 2)
            commentIntent.putExtra("KeyboardEnabled", true)
            commentIntent.putExtra("AdapterPosition", sectionId)
            commentIntent.putExtra("TimelineLog", tag)
            startActivityForResult(commentIntent, 555)
            return
        }
        // Adds the dataObject text as a comment to the row's collection, then updates the row
        // through FeelingsCommentAdder on the compute executor. Any exception is logged and a
        // retry toast is shown.
        if (itemClickType == 131) {
            val value = dataObject as String?
            try {
                var list: FeelingsCollection? = tag.feelingsComments
                // A log without reactions yet gets an empty collection, so addComment has
                // something to add to.
                if (list == null) {
                    list = FeelingsCollection()
                }
                val isShared = !tag.isSharingRestricted
                // The restricted argument equals tag.isSharingRestricted. The target is shareWith
                // when sharingType is 5, and the source profile otherwise.
                FeedHelper(context).addComment(
                    list, tag.TimeLineLogID,
                    value, 1, tag.SourceProfileID,
                    FeedHelper.getFeedTypeCode(tag.ActivityType, tag.dynamicFeedType),
                    !isShared, tag.sharingType,
                    if (tag.sharingType == 5) tag.shareWith else tag.SourceProfileID,
                    null
                )
                updateFeelingsComments(tag.TimeLineLogID, list)
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logDebugException(LOG_TAG, e)
                Toast.makeText(activity, R.string.please_retry_there_was_some_internal_error, Toast.LENGTH_SHORT).show()
            }
            return
        }
        // Badge share starts by storing pendingShare. The dialog opens now if write permission is
        // held; otherwise it opens after a grant under request code 1354. The SHARED_EARNED_BADGE
        // event is queued in both cases, before the user decides.
        if (itemClickType == 11) {
            pendingShare = SharableData(
                FeedHelper.toProfileFeed(tag),
                BadgeShare,
                0,
                null,
                null
            )
            if (permissionManager!!.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) showShareBadgeDialog() else permissionManager!!.requestPermission(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                getString(R.string.perm_for_write_access), 1354
            )
            LoggerService.enqueueLog(activity, CircleLog.createEvent(profileId, "SHARED_EARNED_BADGE"))
            return
        }
        if (itemClickType == 13) {
            // Builds a share link for the current profile, and BadgeFeedLinkListener receives the
            // result.
            GoExternalHelper.createShareLink(view!!.context, GlobalCache.getInstance(view.context).currentProfile, BadgeFeedLinkListener(this))
            return
        }
        // Forwarded to the outer listener with sectionEventType replaced by 0 and the row's jSon
        // as data. Nothing happens without an outer listener.
        if (itemClickType == 127 || itemClickType == 130) {
            if (itemClickListener != null) {
                itemClickListener!!.onItemClicked(view, sectionId, sectionPosition, itemClickType, 0, tag.jSon)
            }
            return
        }
        // A blank URL is ignored. Otherwise the URL and the model from extractYoutubeModel go to
        // openYoutubeOrWebWithModel.
        if (itemClickType == 6) {
            val url = dataObject as String?
            if (UtilCommon.isNullOrBlank(url)) {
                return
            }
            val youtubeModel = UtilCommon.extractYoutubeModel(url)
            BaseFragmentDagger_MembersInjector.openYoutubeOrWebWithModel(activity, view, url, youtubeModel)
            return
        }
        // When dataObject is true, MainActivity's tab layout is hidden; when false, showTabBar
        // restores it. Any other host ignores this click.
        if (itemClickType == 134) {
            if (activity !is MainActivity) {
                return
            }
            val isPosting = dataObject as Boolean
            if (isPosting) {
                (activity as MainActivity).binding.tabLayout.visibility = View.GONE
            } else {
                (activity as MainActivity).showTabBar()
            }
            return
        }
        // shareWith is split as comma-separated values, and the current profile is removed before
        // the dialog lists the rest. Example: "a,b,me" with current profile me lists a and b.
        if (itemClickType == 128) {
            if (!UtilCommon.isNullOrBlank(tag.shareWith)) {
                val sharedWith = UtilCommon.splitCsvToList(tag.shareWith)
                if (sharedWith.isEmpty()) {
                    return
                }
                sharedWith.remove(GlobalCache.getInstance(activity).currentProfile.profileID)
                val dialog = SelectedFamsDialog()
                dialog.setSelectedFams(GlobalCache.getInstance(context).currentProfile.profileID, sharedWith)
                dialog.show(fragmentManager!!, null)
            }
            return
        }
        // Opens the public circle of the first profile in shareWithDetails. Nothing happens when
        // that list is empty.
        if (itemClickType == 129) {
            if (tag.shareWithDetails != null && tag.shareWithDetails.size > 0) {
                val shareProfile = tag.shareWithDetails[0] as SourceProfile
                val shareProfileId = shareProfile.id
                val intent = PublicCircleActivity.createIntent(context, shareProfileId)
                startActivityForResult(intent, 2436)
            }
            return
        }
        // The hashtag's text is passed twice to FeedSearchActivity.start.
        if (itemClickType == 156) {
            FeedSearchActivity.start(context!!, SearchType.HashTag,
                (dataObject as HashTagData).text,
                dataObject.text)
            return
        }
        // The search tag is challengeHashTag, or challengeName in lower case when the hashtag is
        // blank. dataObject supplies the other text argument.
        if (itemClickType == 155) {
            val challengeTag =
                if (UtilCommon.isNullOrBlank(tag.challengeHashTag)) tag.challengeName.lowercase() else tag.challengeHashTag
            FeedSearchActivity.start(context!!, SearchType.Challenge, dataObject as String, challengeTag)
        }
    }

    /**
     * False when there is no adapter or setActive(false) has disabled it.
     */
    val isAdapterReady: Boolean
        get() = timelineAdapter != null && timelineAdapter!!.enabled

    /**
     * Opens details for the tapped row under request code 555. TargetProfileID is the first
     * shareWithDetails profile when sharingType is 5 or 6 and that list has entries; otherwise it
     * is the current profile. Example: sharingType 6 with details [p1, p2] targets p1, while
     * sharingType 1 targets the current profile.
     */
    override fun onItemTapped(position: Int, sectionEvenType: Int, messageBody: String) {
        if (!isAdapterReady) {
            intruderListener?.onIntruderDetected()
            return
        }
        val log = timelineAdapter!!.timeLineLogs[position]
        val intent: Intent = Intent(activity, FeedDetailsActivity::class.java)
        intent.putExtra("SourceID", log.TimeLineLogID)
        intent.putExtra("SourceIDType", 1)
        intent.putExtra("OwnerID", log.SourceProfileID)
        val targetProfile = if (log.sharingType == 5 || log.sharingType == 6) {
            if (log.shareWithDetails != null && log.shareWithDetails.size > 0) {
                val profile = log.shareWithDetails[0] as SourceProfile
                profile.id
            } else {
                GlobalCache.CurrentProfileID
            }
        } else {
            GlobalCache.CurrentProfileID
        }
        intent.putExtra("TargetProfileID", targetProfile)
        intent.putExtra("SourceModule", 2)
        intent.putExtra("AdapterPosition", position)
        intent.putExtra("TimelineLog", log)
        startActivityForResult(intent, 555)
    }

    override fun onCommentButtonClicked(view: View?, text: String) {
        // Uses !!, so this requires newInstance to have been given an itemClickListener.
        itemClickListener!!.onCommentButtonClicked(view, text)
    }

    /**
     * Marks notifications owned by the row's id as read and cancels their system notifications
     * before the photo preview opens.
     */
    override fun onImageClicked(position: Int, index: Int) {
        if (!isAdapterReady) {
            intruderListener?.onIntruderDetected()
            return
        }
        val statusLog = timelineAdapter!!.timeLineLogs[position]
        NotificationManagerIxteVo.getInstance(activity).updateReadFlagByOwner(statusLog.TimeLineLogID, true)
        NotificationManagerIxteVo.getInstance(activity).cancelSystemNotificationsByOwner(statusLog.TimeLineLogID)
        val intent = Intent(activity, PhotoStatusPreviewActivity::class.java)
        intent.putExtra("ImagePosition", index)
        intent.putExtra("FamProfileID", statusLog.SourceProfileID)
        intent.putExtra("Status", statusLog.ActivityText)
        intent.putExtra("lOCATION", statusLog.Location)
        // The photos travel through the static statusContents field rather than the intent, so the
        // field is set before startActivityForResult.
        PhotoStatusPreviewActivity.statusContents = statusLog.referencePhotos as ArrayList<ProfileStatusContent>?
        intent.putExtra("AdapterPosition", position)
        startActivityForResult(intent, 555)
    }

    override fun onItemDragged(view: View?, downX: Float, text: String, values: ArrayList<Int>) {
        itemClickListener!!.onItemDragged(view, downX, text, values)
    }

    /**
     * Posts the undo of the given feelings through feedHelper; selectedFeelings must be non-null.
     * Then shows a toast.
     */
    override fun onFeelingsSelected(clickedView: View?, selectedFeelings: Feelings?) {
        feedHelper!!.postUndoFeelingsToSolr(selectedFeelings!!.getJSon())
        Toast.makeText(context, R.string.reaction_removed, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Request 555 comes from the details, tap and photo screens. The returned FeelingsComments
        // replace the row at AdapterPosition when its TimeLineLogID still equals SourceID.
        // Example: if position 3 now holds another log and the matching log sits at 5, row 5 is
        // updated and redrawn.
        if (requestCode == 555) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                val position = intent.getIntExtra("AdapterPosition", -1)
                val feelingsList = intent.getParcelableExtra<FeelingsCollection>("FeelingsList")
                val commentList = intent.getParcelableExtra<FeelingsCollection>("CommentsList")
                val feelingsComments = intent.getParcelableExtra<FeelingsCollection>("FeelingsComments")
                val commentId = intent.getStringExtra("SourceID")
                if (position != -1 && feelingsComments != null) {
                    val adapter = timelineAdapter!!
                    // A position beyond the current list, a position of -1 or a missing
                    // FeelingsComments extra leaves every row unchanged.
                    if (position < adapter.timeLineLogs.size) {
                        val selected = adapter.timeLineLogs[position]
                        if (selected.TimeLineLogID != commentId) {
                            // the list may have shifted, look the log up by its id
                            for (i in 0 until adapter.timeLineLogs.size) {
                                val log = adapter.timeLineLogs[i]
                                if (log.TimeLineLogID == commentId) {
                                    log.feelingsComments = feelingsComments
                                    adapter.handler.postDelayed(NotifyCommentUpdatedRunnable(adapter, i), 50)
                                    return
                                }
                            }
                            return
                        }
                        selected.feelingsComments = feelingsComments
                        adapter.handler.postDelayed(NotifyAddedCommentRunnable(adapter, position), 50)
                    }
                }
            }
        } else if (requestCode == 1045) {
            // 1045 is the code handed to viewModel.share for shareType 148. A returned intent is
            // tracked by its package and then started; a cancel is tracked as Unknown.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                GoExternalHelper.trackShareEvent(activity, "Badge Share", "Step Badge", intent.getPackage())
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                }
            } else {
                GoExternalHelper.trackShareEvent(activity, "Badge Share", "Step Badge", "Unknown")
            }
        } else if (requestCode == 1025) {
            // Request 1025 follows the same pattern for the app share of a badge feed.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                GoExternalHelper.trackShareEvent(activity, "App Share", "Badge Feed", intent.getPackage())
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                }
            } else {
                GoExternalHelper.trackShareEvent(activity, "App Share", "Badge Feed", "Unknown")
            }
        }
    }

    /**
     * Applies a new own reaction to the row whose TimeLineLogID equals clickedViewTag. It sends
     * the change through feedHelper.updateFeeling and redraws the row 50 ms later. A blank tag or
     * a selectedFeeling of 0 does nothing.
     */
    fun updateMyFeelings(selectedFeeling: Int, clickedViewTag: String?) {
        val adapter = timelineAdapter ?: return
        if (!UtilCommon.isNullOrBlank(clickedViewTag) && selectedFeeling != 0) {
            var currentFeelings = 0
            var i = 0
            while (i < adapter.timeLineLogs.size) {
                val item = adapter.timeLineLogs[i]
                if (UtilCommon.isNullOrBlank(item.TimeLineLogID) || item.TimeLineLogID != clickedViewTag) {
                    i++
                    continue
                }
                val feelingComments = item.feelingsComments
                if (feelingComments.myFeelings != null) {
                    currentFeelings = feelingComments.myFeelings.feelingsType
                }
                // Example: previous reaction 3 and selected 5 gives 5 +1 and 3 -1. Selecting the
                // same type as before gives +1 and -1 on that type, so no net change. With no
                // previous reaction, only 5 gets +1.
                if (currentFeelings != 0) {
                    feelingComments.increaseDecreaseTotalFeelingsCount(selectedFeeling, 1)
                    feelingComments.increaseDecreaseTotalFeelingsCount(currentFeelings, -1)
                } else {
                    feelingComments.increaseDecreaseTotalFeelingsCount(selectedFeeling, 1)
                }
                val log = adapter.timeLineLogs[i]
                adapter.feedHelper.updateFeeling(GlobalCache.getInstance(adapter.activity).currentProfile.profileID,
                    selectedFeeling,
                    log.feelingsComments,
                    log.TimeLineLogID,
                    1,
                    log.SourceProfileID,
                    FeedHelper.getFeedTypeCode(log.ActivityType, log.dynamicFeedType),
                    log.sharingType,
                    FeedHelper.getTimeLineSourceId(log),
                    log.tagsWith)
                adapter.handler.postDelayed(ShowCommentsRunnable(adapter, i, item), 50)
                return
            }
        }
    }

    /**
     * Removes feelings from the row with the given source id through FeelingsCommentRemover on the
     * compute executor, off the calling thread. A blank id does nothing.
     */
    fun updateFeelings(feelingsSourceIdExtra: String?, feelings: Feelings?) {
        if (timelineAdapter == null) {
            return
        }
        if (!UtilCommon.isNullOrBlank(feelingsSourceIdExtra) && timelineAdapter!!.timeLineLogs != null) {
            AppExecutors.getInstance().computeExecutor.execute(
                FeelingsCommentRemover(
                    timelineAdapter, feelingsSourceIdExtra,
                    feelings
                )
            )
        }
    }

    /**
     * The adding counterpart of updateFeelings, using FeelingsCommentAdder. The type 131 click
     * calls it after adding a comment.
     */
    fun updateFeelingsComments(feelingsSourceIdExtra: String?, feelingsComments: FeelingsCollection?) {
        if (timelineAdapter == null) {
            return
        }
        if (!UtilCommon.isNullOrBlank(feelingsSourceIdExtra) && timelineAdapter!!.timeLineLogs != null) {
            AppExecutors.getInstance().computeExecutor.execute(
                FeelingsCommentAdder(
                    timelineAdapter, feelingsSourceIdExtra,
                    feelingsComments
                )
            )
        }
    }

    /**
     * Stores the flag. If the adapter exists, it enables or disables the adapter, which
     * isAdapterReady reads, and starts or stops commentShowManager to match.
     */
    fun setActive(active: Boolean) {
        isActive = active
        val adapter = timelineAdapter
        if (adapter != null) {
            adapter.enabled = active
            if (commentShowManager != null) {
                if (active) {
                    commentShowManager!!.start()
                } else {
                    commentShowManager!!.stop()
                }
            }
        }
    }

    override fun isPermissionGranted(permissionString: String?): Boolean {
        return permissionManager!!.isPermissionGranted(permissionString)
    }

    override fun onPermissionResult(permissionString: String?, toastMessage: String?) {
        // Requests the permission under code 101. A grant only shows a tap-again toast in
        // onRequestPermissionsResult.
        permissionManager!!.requestPermission(permissionString, toastMessage, 101)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            if (permissionManager!!.areAllGranted(grantResults)) {
                Toast.makeText(activity, getString(R.string.Please_tap_again_voice_hear), Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == 1354) {
            if (permissionManager!!.areAllGranted(grantResults)) {
                showShareBadgeDialog()
            }
        }
    }

    /**
     * Requires pendingShare and the adapter's sourceFam to be set. The dialog receives that fam as
     * a one-item list, with this fragment as its completion listener.
     */
    fun showShareBadgeDialog() {
        val shareWith = ShareEarnBadgeDialog()
        val famLocals = ArrayList<FamLocal>()
        famLocals.add(timelineAdapter!!.sourceFam!!)
        shareWith.setFeedData(pendingShare!!.sharingData, famLocals, screenSize!!)
        shareWith.setCompletionListener(this)
        shareWith.show(fragmentManager!!, null)
    }

    /**
     * Stores the image URI in pendingShare and opens the share sheet with REQUEST_CODE 1825, the
     * code onShareTargetSelected checks for.
     */
    override fun onShareUriReady(imageUri: Uri) {
        pendingShare!!.imageUri = imageUri
        val shareSheet = ShareBottomSheetDialogFragment()
        val args = Bundle()
        args.putInt("REQUEST_CODE", 1825)
        args.putInt("type", 2)
        shareSheet.arguments = args
        shareSheet.shareListener = this
        shareSheet.show(fragmentManager!!, null)
    }

    /**
     * shareType 144 starts StatusShareActivityNew with an image share intent, 143 does the same
     * with the chosen group's famID added, and 148 passes the share to the view model under 1045.
     * pendingShare is cleared after each of these. Any other shareType shares the URI through
     * GoExternalHelper and keeps pendingShare.
     */
    override fun onShareTargetSelected(requestCode: Int, shareType: Int, selectedSharingInfo: AppSharingInfo?) {
        var sharableData: SharableData? = null
        // Only the sheet opened by onShareUriReady (1825) has data to share.
        if (requestCode == 1825) {
            sharableData = pendingShare
        }
        if (sharableData != null) {
            if (shareType == 144) {
                startActivity(StatusShareActivityNew.createImageShareIntent(context!!, sharableData.imageUri!!))
                pendingShare = null
            } else if (shareType == 143) {
                val famProfile = (selectedSharingInfo as CCGroupSharingInfo).famProfile
                val target = StatusShareActivityNew.createImageShareIntent(context!!, sharableData.imageUri!!)
                StatusShareActivityNew.putGroupExtra(target, famProfile.famID!!)
                startActivity(target)
                pendingShare = null
            } else if (shareType == 148) {
                val param = ParamGenerateExternalAppIntent(
                    GlobalCache.getInstance(
                        context
                    ).currentProfile, selectedSharingInfo!!, sharableData
                )
                viewModel!!.share(param, 1045)
                pendingShare = null
            } else if (requestCode == 1825) {
                GoExternalHelper.shareUri(activity, sharableData.imageUri, IntentCreatedListener(this))
            }
        }
    }

    /**
     * Parses a timeline response in doInBackground and attaches a parsed eventContentObject chosen
     * by ActivityType. onPostExecute then updates the list by requestType on the main thread.
     */
    inner class ProcessTimeLineLogAsyncTask(var requestType: Int) :
        AsyncTask<Any?, Any?, Any?>() {
        public override fun doInBackground(vararg params: Any?): Any? {
            // params[0] is the response JSON; params[1] appears only in the failure log.
            val json = params[0] as String
            val logs = json.fromJson(TimeLineLogs::class.java)
            BaseFragmentDagger_MembersInjector.logDebug(LOG_TAG, "timeline json @$json")
            if (logs.isSuccess) {
                val timeLineLogs = logs.TimeLineLogList
                if (timeLineLogs != null && timeLineLogs.size > 0) {
                    for (i in 0 until logs.TimeLineLogList.size) {
                        val tll = logs.TimeLineLogList[i]
                        when (tll.ActivityType) {
                            // Mood EventContent is parsed with Gson. Blank or unparsable content
                            // leaves eventContentObject null, and a parse failure is only logged.
                            2 -> {
                                var moodTimeLineData: TimeLineLog.MoodTimeLineData? = null
                                if (!UtilCommon.isNullOrBlank(tll.EventContent)) {
                                    val gson = Gson()
                                    try {
                                        moodTimeLineData = gson.fromJson(
                                            tll.EventContent,
                                            TimeLineLog.MoodTimeLineData::class.java
                                        )
                                    } catch (exception: Exception) {
                                        BaseFragmentDagger_MembersInjector.logWarnException("MoodTimeLineData", exception)
                                    }
                                }
                                tll.eventContentObject = moodTimeLineData
                            }
                            3, 4, 6 -> tll.eventContentObject = tll.getActivityInfo()
                            28, 29 -> tll.eventContentObject = tll.getActivityInfo()
                            18 -> {
                                BaseFragmentDagger_MembersInjector.logDebug(LOG_TAG, "medication log summary" + tll.EventContent)
                                tll.eventContentObject =
                                    MedicationLogSummary.getMedicationLogSummary(tll.EventContent)
                            }
                            11 -> tll.eventContentObject =
                                FamProfile.getFamProfileFromJson(
                                    tll.EventContent
                                )
                            // The weight unit follows the SETTINGS_KEY_WEIGHT setting: KG when it
                            // equals "0", LBS for any other value, including a missing one.
                            5 -> {
                                val weightUnit = if (AppSetting.getSettingsValue(
                                        context, profileId,
                                        "SETTINGS_KEY_WEIGHT"
                                    ) == "0"
                                ) {
                                    KG
                                } else {
                                    LBS
                                }
                                tll.weightUnit = weightUnit
                                tll.eventContentObject = tll.getActivityInfo()
                            }
                            else -> {}
                        }
                    }
                }
            } else {
                BaseFragmentDagger_MembersInjector.logWarn(
                    LOG_TAG,
                    "no successful result found for #" + params[1] + " " + logs.message
                )
            }
            // Returned whether or not isSuccess holds, so onPostExecute handles both outcomes.
            return logs
        }

        public override fun onPostExecute(result: Any?) {
            val logs = result as TimeLineLogs
            recyclerView!!.visibility = View.VISIBLE
            super.onPostExecute(logs)
            // The loading footer is removed before new rows are added.
            if (requestType == 2) {
                timelineAdapter!!.removeFooterItem()
            }
            val timeLineLogs = logs.TimeLineLogList
            if (timeLineLogs != null && timeLineLogs.size > 0) {
                // Type 0 clears the rows and resets isEndReached; type 2 keeps them. Both run
                // decryptLogs on the new logs and redraw the whole list.
                if (requestType == 0) {
                    isEndReached = false
                    val adapter = timelineAdapter!!
                    val newLogs = logs.TimeLineLogList
                    adapter.timeLineLogs.clear()
                    // decryptLogs runs on the incoming logs before they join the list.
                    adapter.decryptLogs(newLogs)
                    adapter.timeLineLogs.addAll(newLogs)
                    adapter.notifyDataSetChanged()
                } else if (requestType == 2) {
                    val adapter = timelineAdapter!!
                    val newLogs = logs.TimeLineLogList
                    adapter.decryptLogs(newLogs)
                    adapter.timeLineLogs.addAll(newLogs)
                    adapter.notifyDataSetChanged()
                }
            } else {
                // An empty first load hides the list and shows showWarning(6). An empty page ends
                // paging only when the network is connected, so after an empty page while offline,
                // scrolling can ask again.
                if (requestType == 0) {
                    recyclerView!!.visibility = View.GONE
                    warningView!!.showWarning(6)
                } else if (requestType == 2 && BaseFragmentDagger_MembersInjector.isNetworkConnected(activity)) {
                    isEndReached = true
                }
            }
            // Runs on every path, so the next onLoadMore is allowed to request.
            progressBar!!.visibility = View.INVISIBLE
            progressBar!!.isIndeterminate = false
            isLoading = false
        }

    }

    override fun onShareDismissed() {
        pendingShare = null
    }

    override fun onRetry() {
        // Re-runs setupAdapter, which builds a fresh adapter and sends a new first request.
        setupAdapter(itemClickListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the activity. Each share event is delivered once through
        // SingleEventObserver to ShareIntentHandler.
        viewModel = ViewModelProvider(
            activity!!,
            viewModelFactory!!
        ).get(FamTimelineViewModel::class.java)
        viewModel!!.shareEvent.observe(this, SingleEventObserver(ShareIntentHandler(this)))
    }

    companion object {
        @JvmField
        val LOG_TAG: String = FamTimelineFragment::class.java.simpleName
        private const val PARAM_FAM_ID = "FamID"
        private const val PARAM_PROFILE_ID = "ProfileID"

        /**
         * The ids go into the arguments. itemClickListener is set only on this instance, so a
         * fragment rebuilt from its arguments alone has none.
         */
        @JvmStatic
        fun newInstance(
            famId: String?,
            profileId: String?,
            itemClickListener: TimeLineLogAdapter.ItemClickListener?
        ): FamTimelineFragment {
            val args = Bundle()
            args.putString(PARAM_FAM_ID, famId)
            args.putString(PARAM_PROFILE_ID, profileId)
            val timelineFragment = FamTimelineFragment()
            timelineFragment.arguments = args
            timelineFragment.itemClickListener = itemClickListener
            return timelineFragment
        }
    }
}
