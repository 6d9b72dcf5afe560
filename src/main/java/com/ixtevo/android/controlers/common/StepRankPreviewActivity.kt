/*
 * Shows one step-ranking feed item and lets the user share it as an image. onCreate reads the
 * source feed and profile ids from the intent, then starts a delayed load. The companion's
 * loadStepRankFeed either binds the returned RanksInfo into the layout or shows a status view; on
 * success it also clears matching in-app notifications. Tapping share stores a SharableData and,
 * once storage permission is held, opens ShareStepRankDialog; the URI that dialog returns leads to
 * a bottom sheet, whose choice onShareTargetSelected routes. sharableData is the shared state
 * across that chain, and every path that finishes or dismisses a share resets it to null.
 */
package com.ixtevo.android.controlers.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseActivity
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.share.SharableData
import com.ixtevo.android.controlers.common.share.ShareBottomSheetDialogFragment
import com.ixtevo.android.controlers.common.share.ShareListener
import com.ixtevo.android.controlers.home.StatusShareActivityNew
import com.ixtevo.android.controlers.home.dialog.ShareStepRankDialog
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.databinding.ActivityFeedPreviewLayoutBinding
import com.ixtevo.android.domain.share.ParamGenerateExternalAppIntent
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.AppSharingInfo
import com.ixtevo.android.models.common.CCGroupSharingInfo
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.models.common.StepsRankShare
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.home.ProfileFeeds
import com.ixtevo.android.models.home.RanksInfo
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.AppHelper
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.GoExternalHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.utilities.managers.PermissionManagerActivity
import com.ixtevo.android.viewmodels.StepRankPreviewViewModel
import app.feed.callbacks.ExternalIntentStarter
import app.feed.callbacks.StepRankShareIntentCallback
import javax.inject.Inject

class StepRankPreviewActivity : BaseActivity(), View.OnClickListener,
    ShareStepRankDialog.ShareProcessCompletionListener, ShareListener {

    private lateinit var binding: ActivityFeedPreviewLayoutBinding
    /**
     * Both ids stay null unless the intent carries both extras; loadStepRankFeed sends them as-is
     * in the request.
     */
    private var sourceFeedId: String? = null
    private var sourceProfileId: String? = null
    private var profileId: String? = null
    /**
     * Pending share, set by the share button and read by the dialog callbacks; it is non-null only
     * between a tap and the end or dismissal of that share.
     */
    private var sharableData: SharableData? = null
    /**
     * Set only by a successful load; onClick dereferences it with !!, so the share button relies
     * on a feed having loaded first.
     */
    private var profileFeed: ProfileFeed? = null
    /**
     * Loaded once in onCreate; used both when binding the rank layout and by the share dialog.
     */
    private var families: List<FamLocal>? = null
    private lateinit var permissionManager: PermissionManagerActivity

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: StepRankPreviewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_preview_layout)

        // Both extras are needed; with only one present, both ids are reset to null.
        if (intent != null && intent.hasExtra("SourceFeedID") && intent.hasExtra(
                "SourceProfileID"
            )
        ) {

            sourceFeedId = intent.getStringExtra("SourceFeedID")
            sourceProfileId = intent.getStringExtra("SourceProfileID")

        } else {

            sourceFeedId = null
            sourceProfileId = null
        }

        val gs = GlobalCache.getInstance(this)
        val profile = gs.currentProfile
        // Without a current profile the method returns before the view model, listeners and
        // families are set up, so none of the later callbacks are wired.
        if (profile == null) {
            AppHelper.restartToLogin(this)
            return
        }

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(StepRankPreviewViewModel::class.java)

        profileId = profile.profileID
        // Pull-to-refresh runs the same single-feed fetch as the first load.
        binding.swipeLayout.setOnRefreshListener(object :
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

            override fun onRefresh() {
                loadStepRankFeed(this@StepRankPreviewActivity)
            }
        })

        // Starts the first load through the delayed path in setRefreshing. The card stays
        // invisible until a type-16 feed is bound.
        setRefreshing(true)
        binding.stepRankingFeedBinding.rootLayout.setVisibility(View.INVISIBLE)
        binding.stepRankingFeedBinding.shareButton.setOnClickListener(this)

        val backArrowDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_action_navigation_arrow_back, theme
        )

        // mutate() gives this drawable its own state, so the white tint does not carry over to
        // other uses of the same resource.
        val whiteBackArrowDrawable = backArrowDrawable!!.mutate()
        whiteBackArrowDrawable.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP)
        binding.toolbar.setNavigationIcon(whiteBackArrowDrawable)
        setSupportActionBar(binding.toolbar)
        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })

        // Read synchronously from the local database for the current profile.
        families = DBHelperFam(this).getFamLocals(profileId, true)
        permissionManager = PermissionManagerActivity(this)

        // Share events from viewModel.share are delivered through SingleEventObserver, so each
        // event reaches the callback once.
        viewModel.shareIntentEvent
            .observe(this, SingleEventObserver(StepRankShareIntentCallback(this)))

    }

    /**
     * false stops the spinner at once. true waits 100 ms, shows the spinner and starts a fetch, so
     * each true call issues a new request.
     */
    fun setRefreshing(isRefreshing: Boolean) {

        if (!isRefreshing) {

            binding.swipeLayout.setRefreshing(false)
        } else {

            // Handler() with no looper binds to the calling thread's looper; here that is the main
            // thread, so the binding is touched on the UI thread.
            Handler().postDelayed(Runnable {
                binding.swipeLayout.setRefreshing(true)
                loadStepRankFeed(this@StepRankPreviewActivity)
            }, 100)
        }
    }

    override fun onClick(v: View) {

        if (v.id == binding.stepRankingFeedBinding.shareButton.id) {

            // Built before the permission check so that showShareDialog can also use it after a
            // later grant in onRequestPermissionsResult.
            sharableData = SharableData(profileFeed!!, StepsRankShare, -1, null, null)

            if (PermissionManagerActivity.hasPermission(
                    permissionManager.activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {

                showShareDialog()
            } else {

                // Request code 847 is the one onRequestPermissionsResult checks before it opens
                // the dialog.
                permissionManager.requestPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.perm_for_write_access),
                    847
                )
            }

            // Logged on every tap, whether or not permission is granted or the share completes.
            LoggerService.enqueueLog(
                this,
                CircleLog.createEvent(profileId!!, "SHARED_STEP_RANKING")
            )
        }
    }

    /**
     * Needs sharableData to be set. The dialog reports back through onStepRankShareUriReady or
     * onStepRankShareDismissed.
     */
    private fun showShareDialog() {
        val dialog: ShareStepRankDialog = ShareStepRankDialog()
        dialog.setFeedData(sharableData!!.sharingData, families)
        dialog.completionListener = this
        dialog.show(supportFragmentManager, null)
    }

    override fun onStepRankShareUriReady(uri: Uri) {

        // Attaches the rendered image to the pending share. Request code 1827 on the bottom sheet
        // is the only code onShareTargetSelected acts on.
        sharableData!!.imageUri = uri

        val dialog = ShareBottomSheetDialogFragment
            .newInstance(1827, 2)
        dialog.shareListener = this
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Runs only for request code 1827. shareActionType picks the target: 144 is in-app status,
     * 143 a circle group, 148 an external app, and any other value the plain URI share. Each
     * branch clears sharableData, so one prepared image is shared once.
     */
    override fun onShareTargetSelected(requestCode: Int, shareActionType: Int, sharableGroup: AppSharingInfo?) {
        // Any other request code leaves data null, so the call does nothing and sharableData is
        // kept.
        val data: SharableData? =
            if (requestCode == 1827) sharableData else null

        if (data != null) {

            if (shareActionType == 144) {

                // share as an in-app status
                val imageUri = data.imageUri
                val shareIntent = Intent(this, StatusShareActivityNew::class.java)
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "image/*"
                shareIntent.putExtra(
                    Intent.EXTRA_STREAM,
                    imageUri
                )

                startActivity(shareIntent)
                sharableData = null
            } else if (shareActionType == 143) {

                // share with a circle group
                val appSharingInfo: CCGroupSharingInfo = sharableGroup as CCGroupSharingInfo
                // For shareActionType 143, sharableGroup must be a CCGroupSharingInfo; the cast above
                // throws on null or any other type.
                val famProfile: FamProfile = appSharingInfo.famProfile
                val imageUri = data.imageUri
                val sIntent = Intent(this, StatusShareActivityNew::class.java)
                sIntent.action = Intent.ACTION_SEND
                sIntent.type = "image/*"
                sIntent.putExtra(Intent.EXTRA_STREAM, imageUri)

                val famID = famProfile.famID

                // The recipient set holds only this one group's famID.
                sIntent.putExtra("FlagSharingType", 5)
                sIntent.putExtra("ExtraSharedWith", arrayOf(famID).toHashSet())

                startActivity(sIntent)

                sharableData = null
            } else if (shareActionType == 148) {

                // share through an external app
                val paramGen = ParamGenerateExternalAppIntent(
                    GlobalCache.getInstance(this).currentProfile!!, sharableGroup!!, data
                )
                // Request code 1024 matches the one onActivityResult handles. The branch needs
                // both a current profile and a non-null sharableGroup, because both are
                // dereferenced with !!.
                viewModel.share(
                    paramGen, 1024
                )
                sharableData = null
            } else if (requestCode == 1827) {

                // In this last branch requestCode is always 1827, since data is non-null only for
                // that code. It therefore covers every shareActionType other than 144, 143 and
                // 148.
                GoExternalHelper.shareUri(this, data.imageUri, ExternalIntentStarter(this))
                sharableData = null
            }
        }
    }

    /**
     * Dismissing the dialog drops the pending share, so the next tap builds a fresh one.
     */
    override fun onStepRankShareDismissed() {
        sharableData = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only the 1024 result from the external-app share is handled; all other codes go straight
        // to super.
        if (requestCode == 1024) {

            if (resultCode == Activity.RESULT_OK && data != null) {

                // Reports the package of the returned intent, which may be null, as the chosen
                // target.
                GoExternalHelper.sendAnswerEvent(
                    this,
                    "Step Ranking Share",
                    "Daily Step Rank",
                    data.getPackage()
                )

                try {

                    // Any exception while starting the returned intent is ignored, and the result
                    // still reaches super.
                    GoExternalHelper.startReturnedIntent(this, data)
                } catch (ee: Exception) {
                }
            } else {

                // A cancelled result or a result without data is reported with the target
                // "Unknown".
                GoExternalHelper.sendAnswerEvent(
                    this,
                    "Step Ranking Share",
                    "Daily Step Rank",
                    "Unknown"
                )
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 847) {

            permissionManager.let {
                // Only one permission is requested, so only the first result is checked. A denial
                // opens nothing and keeps sharableData.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    showShareDialog()
                }
            }
        }
    }

    companion object {

        /**
         * Tag for the log entry written when the rank content is missing.
         */
        private val TAG = StepRankPreviewActivity::class.java.simpleName

        private fun setStatusView(activity: StepRankPreviewActivity, statusVal: Int) {
            // Status codes used in this file: 1 for offline or status 2, 2 for other errors, 3 for
            // response code 40, and 4 for no feed or response code 35.
            activity.binding.feedAppWarningView.showWarning(statusVal)
        }

        /**
         * Kept in the companion and given the activity explicitly, so it reaches the private
         * fields through that reference. When offline it sets status 1 and stops the spinner
         * without a request.
         */
        private fun loadStepRankFeed(activity: StepRankPreviewActivity) {

            if (!BaseFragmentDagger_MembersInjector.isNetworkConnected(activity)) {

                setStatusView(activity, 1)
                activity.setRefreshing(false)
                return
            }

            val param = SearchParameterLight()
            param.setID(activity.sourceFeedId)
            // Asks for a single row; only the first feed in the response is used.
            param.setTotal_Rows(1)
            param.setEntityID(activity.sourceProfileId)
            param.setProfileID(activity.profileId)

            // The request key is "GET_" plus the source feed id, which becomes "GET_null" when the
            // extras were missing.
            FeedHelper.fetchProfileFeeds(
                activity,
                param,
                "GET_" + activity.sourceFeedId,
                object : FeedHelper.FeedResponseListener {

                    override fun onResponse(status: Int, feeds: ProfileFeeds?) {

                        // Status 0 is success. Status 1 is mapped by responseCode, and status 2 is
                        // shown like offline. Any other status only stops the spinner.
                        if (status == 0) {

                            if (feeds!!.ProfileFeedList != null && feeds.ProfileFeedList.size > 0) {

                                activity.profileFeed = feeds.ProfileFeedList[0]

                                // Only activity type 16 is bound. Other types leave the card
                                // invisible and show no status view.
                                if (activity.profileFeed!!.getActivityType() == 16) {

                                    val timeline = FeedHelper.toTimeLineLog(activity.profileFeed)
                                    val eventContent = timeline.eventContent
                                    val eventContentObj =
                                        timeline.eventContentObject as RanksInfo?

                                    if (eventContentObj == null) Log.e(
                                        TAG,
                                        "rank info event content @ $eventContent"
                                    )

                                    activity.binding.stepRankingFeedBinding.stepRankingLayout.bindRankInfo(
                                        eventContentObj,
                                        activity.families, false, -1
                                    )

                                    activity.binding.stepRankingFeedBinding.rootLayout
                                        .setVisibility(View.VISIBLE)

                                    //remove notification regarding the feed from the in-app storage
                                    val notificationIds = UtilCommon.splitCsvToList(
                                        AppSettingDefaultValue.LanguageValueEnum.getDefaultString(
                                            activity,
                                            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_STEP_RANK_NOTIFICATION",
                                            null
                                        )
                                    )

                                    if (!notificationIds.isEmpty()) {

                                        val handledIds = java.util.ArrayList<String>()
                                        val notifyManager = NotificationManagerIxteVo
                                            .getInstance(activity.applicationContext)

                                        for (notId in notificationIds) {

                                            val notIdLong = notId.toLong()

                                            val notificationData = NotificationManagerIxteVo
                                                .getInstance(activity).getNotificationById(notIdLong)

                                            // Only notifications of type 30 are marked read,
                                            // cancelled in the system tray and removed from the
                                            // stored list. For example, with "5,9" stored, where 5
                                            // is type 30 and 9 is not found, "9" is written back.
                                            if (notificationData != null && notificationData.notificationType == 30) {

                                                notifyManager.changeReadValue(
                                                    notificationData,
                                                    true,
                                                    false
                                                )

                                                notifyManager.cancelSystemNotification(
                                                    notificationData
                                                )

                                                handledIds.add(notId)
                                            }
                                        }

                                        // Ids are removed after the loop, not during it, because
                                        // removing from notificationIds while iterating over it
                                        // would throw.
                                        for (id in handledIds) {

                                            notificationIds.remove(id)
                                        }

                                        // The remaining ids are written back only when the stored
                                        // list was non-empty at the start.
                                        AppSettingDefaultValue.LanguageValueEnum.putDefaultString(
                                            activity.applicationContext,
                                            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_STEP_RANK_NOTIFICATION",
                                            UtilCommon.joinStrings(notificationIds, false)
                                        )
                                    }
                                }
                            } else { //no feed found.

                                // An empty feed list shows the same status as response code 35.
                                setStatusView(activity, 4)
                            }
                        } else if (status == 1) {

                            if (feeds!!.responseCode == 35) {

                                setStatusView(activity, 4)
                            } else {

                                if (feeds.responseCode
                                    == 40
                                ) {

                                    setStatusView(
                                        activity,
                                        3
                                    )
                                } else {

                                    setStatusView(activity, 2)
                                }
                            }
                        } else if (status == 2) {

                            setStatusView(
                                activity,
                                1
                            )
                        }

                        // Runs after every response, so the spinner stops whatever the status.
                        activity.setRefreshing(false)
                    }
                })
        }
    }
}
