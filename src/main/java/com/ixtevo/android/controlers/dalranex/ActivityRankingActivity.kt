/*
 * Shows one activity ranking feed item and lets the user share it. onCreate reads the feed id from
 * the intent and marks matching in-app rank notifications as read, dropping them from a stored
 * comma-separated id list. It then either shows an offline warning or fetches the single feed,
 * with RankFeedResponseListener as the callback that fills the views. Sharing runs from
 * ShareButtonTapListener to showShareDialog, then the share bottom sheet, whose choice arrives in
 * onShareTargetSelected. sharableData is the state carried along that path and is cleared when a
 * target is handled or the dialog is dismissed. The helper listener classes read and write this
 * activity's public fields, so onCreate must have set them before they fire.
 */
package com.ixtevo.android.controlers.dalranex

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.controlers.common.share.SharableData
import com.ixtevo.android.controlers.common.share.ShareBottomSheetDialogFragment
import com.ixtevo.android.controlers.common.share.ShareListener
import com.ixtevo.android.controlers.home.StatusShareActivityNew
import com.ixtevo.android.controlers.home.dialog.ShareActivityRankingDialog
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.domain.share.ParamGenerateExternalAppIntent
import com.ixtevo.android.models.common.AppSharingInfo
import com.ixtevo.android.models.common.CCGroupSharingInfo
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.models.common.ShareIntent
import com.ixtevo.android.models.common.ShareIntentWithRequest
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.home.RanksInfo
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.models.notification.NotificationActivityRanking
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.GoExternalHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.utilities.managers.PermissionManagerActivity
import com.ixtevo.android.viewmodels.ActivityRankingViewModel
import com.ixtevo.android.views.common.custom.AppWarningView
import com.ixtevo.android.views.home.custom.ActivityRankView

import javax.inject.Inject

/**
 * bind latest activity ranking feed by calling
 * [FeedHelper.fetchProfileFeeds]
 * and binding it with layout R.layout.activity_ranking_feed_details_layout
 * the feed id is expected to be passed against the intent constant [EXTRA_FEED_ID]
 * the layout has an action button to share the result.
 * the share button activates a dialog [ShareActivityRankingDialog] to get more sharing options
 *
 * this activity also implements the [ShareListener]
 */
class ActivityRankingActivity : SupportActivity(), ShareListener {

    /**
     * Stays null when the intent has no EXTRA_FEED_ID; when online, a null or blank value makes
     * onCreate show an error toast and finish.
     */
    var feedId: String? = null
    /**
     * Current profile id from GlobalCache, used as both entity and profile id of the feed query,
     * for the family list and for the share log event.
     */
    lateinit var profileId: String

    lateinit var toolbar: Toolbar
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ActivityRankingViewModel

    lateinit var activityRankView: ActivityRankView
    lateinit var progressBar: ProgressBar
    lateinit var warningView: AppWarningView
    lateinit var rankLayout: LinearLayout

    /**
     * Set by RankFeedResponseListener once the feed loads; ShareButtonTapListener reads it with
     * !!, so a share tap needs the feed to have arrived.
     */
    var profileFeed: ProfileFeed? = null
    /**
     * Family entries loaded once in onCreate and handed to the share dialog;
     * RankFeedResponseListener loads its own copy for the rank view.
     */
    lateinit var famList: MutableList<FamLocal>

    /**
     * Built on each share tap, given an image uri by the dialog and set back to null when sharing
     * ends; onShareTargetSelected does nothing while it is null.
     */
    var sharableData: SharableData? = null

    /**
     * Created first in onCreate; ShareButtonTapListener uses it to check and request storage
     * permission.
     */
    lateinit var permissionManager: PermissionManagerActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        permissionManager = PermissionManagerActivity(this)

        setContentView(R.layout.activity_ranking_feed_details_layout)

        // Relies on the injected viewModelFactory being present by this point.
        viewModel = ViewModelProvider(this, viewModelFactory)[ActivityRankingViewModel::class.java]
        // The !! makes onCreate throw if the cached current profile has no id.
        profileId = GlobalCache.getInstance(this).currentProfile.profileID!!
        famList = DBHelperFam(this).getFamLocals(profileId, true)
        if (intent != null && intent.getStringExtra(EXTRA_FEED_ID) != null) {
            feedId = intent.getStringExtra(EXTRA_FEED_ID)
        }

        toolbar = findViewById(R.id.toolbar)

        activityRankView = findViewById(R.id.activityRankView)
        warningView = findViewById(R.id.feedAppWarningView)
        progressBar = findViewById(R.id.progressBar)
        rankLayout = findViewById(R.id.rankViewfullLayout)
        // Clicks go to ShareButtonTapListener, which reads profileFeed and so depends on the fetch
        // having succeeded.
        findViewById<View>(R.id.shareButton).setOnClickListener(ShareButtonTapListener(this))

        setSupportActionBar(toolbar)
        //Set EnableBackNavigation
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        //Set On Click On Back Navigation button.
        toolbar.setNavigationOnClickListener(BackNavigationClickListener(this))
        toolbar.cameraDistance = 3.0f

        val drawable = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_action_navigation_arrow_back,
                null
        )
        if (drawable != null) {
            // mutate gives this drawable its own state, so the color filter does not tint other
            // users of the same drawable resource.
            drawable.mutate()
            drawable.setColorFilter(
                    ContextCompat.getColor(this, R.color.glucose_heading_back_color),
                    PorterDuff.Mode.SRC_IN
            )
            supportActionBar!!.setHomeAsUpIndicator(drawable)
        }
        // Stored comma-separated ids of in-app rank notifications; the list is written back below
        // without the ids that belong to this feed.
        val rankNotificationsKey = AppSettingDefaultValue.LanguageValueEnum.getDefaultString(
                this,
                "ixteVo.utility.managers.CustomNotificationManager.IN_APP_ACTIVITY_RANK_NOTIFICATION",
                null
        )
        val rankNotifications = UtilCommon.splitCsvToList(rankNotificationsKey)
        if (rankNotifications.isNotEmpty()) {
            val removables = ArrayList<String>()
            for (nID in rankNotifications) {
                // toLong throws NumberFormatException if a stored entry is not a number.
                val notificationsID = nID.toLong()
                val notificationManagerIxteVo = NotificationManagerIxteVo.getInstance(this)
                val notificationData = notificationManagerIxteVo.getNotificationById(notificationsID)
                if (notificationData != null) {
                    // 38 marks an activity ranking notification
                    if (notificationData.notificationType == 38) {
                        val imageNotification = NotificationActivityRanking()
                        imageNotification.setJson(notificationData.content)
                        // Only notifications whose body SourceID equals this feed id are marked
                        // read, cancelled and queued for removal; for example stored ids "5,9"
                        // where only 9 points at this feed leave "5" stored.
                        if (imageNotification.notification.body.SourceID.equals(feedId)) {
                            notificationManagerIxteVo.changeReadValue(notificationData, true, false)
                            notificationManagerIxteVo.cancelSystemNotification(notificationData)
                            removables.add(nID)
                        }
                    }
                }
            }
            // Removal happens after the loop so the list is not changed while it is being
            // iterated.
            for (removable in removables) {
                rankNotifications.remove(removable)
            }
            AppSettingDefaultValue.LanguageValueEnum.putDefaultString(
                    this,
                    "ixteVo.utility.managers.CustomNotificationManager.IN_APP_ACTIVITY_RANK_NOTIFICATION",
                    UtilCommon.joinStrings(rankNotifications, false)
            )
        }
        // Offline: hide the spinner and show warning type 1, the same type
        // RankFeedResponseListener uses for trigger 2; no fetch is made and feedId is not checked.
        if (!BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {
            progressBar.visibility = View.GONE
            warningView.visibility = View.VISIBLE
            warningView.showWarning(1)
        } else {
            if (UtilCommon.isNullOrBlank(feedId)) {
                Toast.makeText(
                        this,
                        this.getString(R.string.please_retry_there_was_some_internal_error),
                        Toast.LENGTH_LONG
                ).show()
                finish()
            } else {
                // Query limited to one row by feed id; the request tag "GET_<feedId>" is built
                // from the same id.
                val searchParameterLight = SearchParameterLight()
                searchParameterLight.id = feedId
                searchParameterLight.total_Rows = 1
                searchParameterLight.entityID = profileId
                searchParameterLight.profileID = profileId
                FeedHelper.fetchProfileFeeds(
                        this, searchParameterLight, "GET_$feedId", RankFeedResponseListener(this)
                )
            }
        }

        // Starts the share intent raised by viewModel.share; the cast throws ClassCastException if
        // an event is not a ShareIntentWithRequest.
        viewModel.shareIntentEvent.observe(this, SingleEventObserver { shareIntent: ShareIntent ->
            startActivity((shareIntent as ShareIntentWithRequest).intent)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // 1069 is the request code ShareButtonTapListener uses for the storage permission prompt,
        // so this resumes the share flow with the sharableData that tap already built.
        if (requestCode == 1069) {
            showShareDialog()
        }
    }

    /**
     * Handles the choice from the bottom sheet that showShareDialog opens with request code 1826;
     * other request codes and a null sharableData are ignored.
     */
    override fun onShareTargetSelected(requestCode: Int, shareTargetId: Int, appSharingInfo: AppSharingInfo?) {
        if (requestCode != 1826) return
        val sharableData = sharableData ?: return
        // 144 and 143 open StatusShareActivityNew with the image, 143 also attaching the chosen
        // group's famID; 148 passes sharing to the view model; any other id shares the uri through
        // GoExternalHelper and clears the state in its callback.
        when (shareTargetId) {
            144 -> {
                startActivity(StatusShareActivityNew.createImageShareIntent(this, sharableData.imageUri!!))
                this.sharableData = null
            }

            143 -> {
                val circleGroupSharingInfo = appSharingInfo as CCGroupSharingInfo
                val famProfile = circleGroupSharingInfo.famProfile
                startActivity(StatusShareActivityNew.createImageShareIntent(this, sharableData.imageUri!!).apply {
                    StatusShareActivityNew.putGroupExtra(this, famProfile.famID!!)
                })
                this.sharableData = null
            }

            148 -> {
                val param = ParamGenerateExternalAppIntent(
                        GlobalCache.getInstance(this).currentProfile, appSharingInfo!!, sharableData
                )
                // With request code 1826 the result is 1078 when the feed's RanksInfo exists and
                // its rankType is not 2, otherwise 1824; for example rankType 1 gives 1078, while
                // rankType 2 or a null RanksInfo gives 1824.
                val requestCodeActivityRankingShare = when (requestCode) {
                    1826 -> {
                        val ranksInfo = sharableData.sharingData!!.eventContentObject as RanksInfo?
                        if (ranksInfo != null && ranksInfo.rankType != 2) 1078 else 1824
                    }

                    else -> {
                        -1
                    }
                }
                viewModel.share(param, requestCodeActivityRankingShare)
                this.sharableData = null
            }

            else -> {
                GoExternalHelper.shareUri(this, sharableData.imageUri) {
                    this.sharableData = null
                }
            }
        }
    }

    /**
     * Needs sharableData to be non-null. When the dialog reports a ready image uri, the uri is
     * stored and the bottom sheet opens with request code 1826 and this activity as listener,
     * which leads to onShareTargetSelected.
     */
    fun showShareDialog() {
        val shareActivityRankingDialog = ShareActivityRankingDialog()
        shareActivityRankingDialog.profileFeed = sharableData!!.sharingData
        shareActivityRankingDialog.localFamilies = famList
        shareActivityRankingDialog.completionListener = object : ShareActivityRankingDialog.ShareProcessCompletionListener {
                    override fun onActivityRankShareUriReady(imageUri: Uri) {
                        sharableData!!.imageUri = imageUri
                        ShareBottomSheetDialogFragment.newInstance(1826, 2).apply {
                            shareListener = this@ActivityRankingActivity
                        }.show(supportFragmentManager, null)
                    }

                    override fun onActivityRankShareDismissed() {
                        // Clearing here makes onShareTargetSelected ignore calls until the next
                        // tap builds new data.
                        sharableData = null
                    }
                }
        shareActivityRankingDialog.show(supportFragmentManager, null)
    }

    companion object {
        val TAG: String = ActivityRankingActivity::class.java.simpleName
        /**
         * Intent extra key derived from the class simple name, giving
         * "ActivityRankingActivity_feedID".
         */
        val EXTRA_FEED_ID: String = TAG + "_feedID"
        /**
         * Makes the warning view visible with the given type; RankFeedResponseListener calls it
         * for empty results and error triggers.
         */
        fun showWarning(activity: ActivityRankingActivity, warningType: Int) {
            activity.warningView.visibility = View.VISIBLE
            activity.warningView.showWarning(warningType)
        }
    }
}
