/*
 * Shows the details of one feed post or status item and clears the notifications tied to it.
 * onCreate reads the launch extras and starts a coroutine that checks for a current profile,
 * builds the result intent, marks notifications read and, when no TimelineLog was passed, fetches
 * the post by id. It then shows a fragment chosen by source id type and sets up the toolbar. The
 * synchronous part of onCreate scans four stored lists of in-app notification ids and drops the
 * entries that match this item. Feelings and comment changes reported by the fragments or by a
 * child screen are put on the result intent, which onBackPressed returns only when something
 * changed.
 */
package com.ixtevo.android.controlers.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.feed.NoCommentFeedFragment
import com.ixtevo.android.controlers.common.listeners.FeelingsCommentListener
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.SourceProfile
import com.ixtevo.android.models.home.FeelingsCollection
import com.ixtevo.android.models.home.ProfileFeeds
import com.ixtevo.android.models.mycircle.ProfileStatusContent
import com.ixtevo.android.models.mycircle.TimeLineLog
import com.ixtevo.android.models.notification.NotificationAppreciationOnAchievement
import com.ixtevo.android.models.notification.NotificationBadge
import com.ixtevo.android.models.notification.NotificationInspirationOnInactivity
import com.ixtevo.android.models.notification.NotificationMedication
import com.ixtevo.android.models.notification.StatusNotificationData
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.viewmodels.FeedDetailViewModel
import com.ixtevo.android.viewmodels.FeedDetailViewModelGetTimelineLogs
import com.ixtevo.android.views.common.custom.AppWarningView
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedDetailsActivity : SupportActivity(), FeelingsCommentListener,
    AppWarningView.OnRetryListener {

    /**
     * Passed only to ContentDetailsFragment, under the "SourceProfileInfo" argument.
     */
    var sourceProfile : SourceProfile ?= null
    lateinit var viewModelFactory : ViewModelProvider.Factory
    lateinit var viewModel : FeedDetailViewModel

    /**
     * Set by onFeelingsCommentClick. onBackPressed sends resultIntent as RESULT_OK only when this
     * is true.
     */
    var feelingsChanged: Boolean = false
    var targetProfileId: String? = null
    private var ownerId: String? = null
    /**
     * Chooses the fragment in showDetailsFragment: 1 and 4 get FeedDetailsFragment, any other
     * value gets ContentDetailsFragment. It defaults to 1 when the extra is absent.
     */
    private var sourceIdType: Int = 0
    /**
     * Echoed back on the result intent, so the caller can find the list row to refresh. It is -1
     * when the extra is missing.
     */
    private var adapterPosition: Int = 0
    private var sourceId: String? = null
    private var feelingsCollection: FeelingsCollection? = null
    /**
     * Built inside onCreate's coroutine. It carries AdapterPosition and SourceID, plus
     * FeelingsComments once a change is reported.
     */
    private var resultIntent: Intent? = null
    private var timelineLog: TimeLineLog? = null
    private var sourceModule: Int = 0
    private lateinit var context: Context
    @Nullable
    private var feedDetailsFragment: FeedDetailsFragment? = null
    @Nullable
    private var contentDetailsFragment: ContentDetailsFragment? = null
    @Nullable
    private var noCommentFeedFragment: NoCommentFeedFragment? = null
    private var keyboardEnabled: Boolean = false
    private var statusContent: ProfileStatusContent? = null
    /**
     * When true, notifications are cleared by originalSourceId instead of sourceId.
     */
    private var isCommentFeelings: Boolean = false
    private var originalSourceId: String? = null
    private var fromNotification: Boolean = false
    private var sharingType: Int = 0

    /**
     * Runs on the io dispatcher because it may read the family database. It returns the "you"
     * string when the owner is the current profile, the fam profile's name when the owner is found
     * locally, and the "not in circle" string otherwise. It requires a current profile, which
     * onCreate checks before calling it.
     */
    private suspend fun getOwnerName(): String  = withContext(AppDispatcher.io) {
        return@withContext if (ownerId == GlobalCache.getInstance(context).currentProfile!!.profileID) {
            resources.getString(R.string.str_you)
        } else {
            val fam = DBHelperFam(context).getFamProfile(ownerId)
            if (fam == null) {
                resources.getString(R.string.str_not_in_circle)
            } else {
                fam.getAvailableFamName(this@FeedDetailsActivity)!!
            }
        }
    }

    /**
     * Each call replaces whatever is in R.id.container, so running it again, from onRetry or after
     * a fetched post arrives, swaps in a fresh fragment built from the current field values. With
     * no network it shows the warning view instead, and onRetry calls back here.
     */
    private fun showDetailsFragment() {
        if (BaseFragmentDagger_MembersInjector.isNetworkConnected(context)) {
            when {
                // For example, sourceIdType 2 lands here, while 1 or 4 takes the else branch.
                sourceIdType != 1 && sourceIdType != 4 -> {
                    val fragmentManager = supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    contentDetailsFragment = ContentDetailsFragment().also {
                        // Set before the commit, so the fragment can report feelings changes back
                        // through onFeelingsCommentClick.
                        it.commentListener = this@FeedDetailsActivity
                        val args = Bundle()
                        args.putString("SourceID", sourceId)
                        args.putParcelable("StatusContent", statusContent)
                        args.putString("OwnerID", ownerId)
                        args.putInt("SourceModule", sourceModule)
                        args.putParcelable(
                            ContentDetailsFragment.feelingsCommentsKey,
                            feelingsCollection
                        )
                        args.putBoolean("KeyboardEnabled", keyboardEnabled)
                        args.putInt("SharingType", sharingType)
                        args.putBoolean("FromNotification", fromNotification)
                        args.putParcelable("SourceProfileInfo",sourceProfile)
                        it.arguments = args
                    }
                    transaction.replace(R.id.container, contentDetailsFragment!!)
                    transaction.commit()
                }
                else -> {
                    val fragmentManager = supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    // This branch passes TargetProfileID and TimelineLog, which the content branch
                    // does not. It passes no status content, feelings collection or source
                    // profile.
                    feedDetailsFragment = FeedDetailsFragment().also {
                        it.feelingsCommentListener = this@FeedDetailsActivity
                        val args = Bundle()
                        args.putString("SourceID", sourceId)
                        args.putString("OwnerID", ownerId)
                        args.putInt("SourceModule", sourceModule)
                        args.putString("TargetProfileID", targetProfileId)
                        args.putParcelable("TimelineLog", timelineLog)
                        args.putBoolean("KeyboardEnabled", keyboardEnabled)
                        args.putInt("SharingType", sharingType)
                        args.putBoolean("FromNotification", fromNotification)
                        it.arguments = args
                    }
                    transaction.replace(R.id.container, feedDetailsFragment!!)
                    transaction.commit()
                }
            }
        } else {
            findViewById<AppWarningView>(R.id.appWarningView).showWarning(1)
        }
    }

    /**
     * Dereferences resultIntent, which is only assigned in onCreate's coroutine, so a call before
     * that step has run would fail. The last collection reported replaces any earlier one under
     * the same key.
     */
    override fun onFeelingsCommentClick(feelingsComments: FeelingsCollection) {
        resultIntent!!.putExtra("FeelingsComments", feelingsComments as Parcelable)
        feelingsChanged = true
    }

    override fun onRetry() {
        showDetailsFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only request 445 with RESULT_OK and data. Any other combination, including 445
        // with a cancelled result, goes to super.
        if (requestCode == 445 && resultCode == Activity.RESULT_OK && data != null) {
            val fromDetails = data.getBooleanExtra(PhotoStatusPreviewActivity.fromDetailsKey, false)
            val fc = data.getParcelableExtra<FeelingsCollection>("FeelingsComments")
            // When both fragments exist, the content fragment takes priority. Either way the
            // collection is also forwarded to onFeelingsCommentClick, so it reaches this
            // activity's own result.
            if (fromDetails) {
                if (contentDetailsFragment != null) {
                    contentDetailsFragment!!.showFeelings(fc, false)
                    onFeelingsCommentClick(fc)
                } else if (feedDetailsFragment != null) {
                    feedDetailsFragment!!.bindComments(fc, false)
                    onFeelingsCommentClick(fc)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // With no change, the RESULT_CANCELED set in onCreate stays in effect and resultIntent is
        // not returned.
        if (feelingsChanged) setResult(Activity.RESULT_OK, resultIntent)
        finish()
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_down_bounce)
    }

    override fun onCreate(savedInstance: Bundle?)  {
        super.onCreate(savedInstance)

        // The extra keys must match what callers put. Note that the incoming feelings key is
        // "FeelingCollection", while results use "FeelingsComments".
        intent.apply {
            ownerId = getStringExtra("OwnerID")
            sourceIdType = getIntExtra("SourceIDType", 1)
            sourceId = getStringExtra("SourceID")
            adapterPosition = getIntExtra("AdapterPosition", -1)
            timelineLog = getParcelableExtra("TimelineLog")
            statusContent = getParcelableExtra("StatusContent")
            sourceModule = getIntExtra("SourceModule", 0)
            feelingsCollection = getParcelableExtra("FeelingCollection")
            keyboardEnabled = getBooleanExtra("KeyboardEnabled", false)
            targetProfileId = getStringExtra("TargetProfileID")
            fromNotification = getBooleanExtra("FromNotification", false)
            sharingType = getIntExtra("SharingType", 0)
            sourceProfile = getParcelableExtra("SourceProfileInfo")

            // OriginalSourceID is read only when IsCommentFeelings is present and true. If it is
            // missing, originalSourceId stays null and is still the id used for notification
            // clearing.
            if (hasExtra("IsCommentFeelings") && getBooleanExtra("IsCommentFeelings", false)) {
                isCommentFeelings = true
                if (hasExtra("OriginalSourceID")) {
                    originalSourceId = getStringExtra("OriginalSourceID")
                }
            }
        }

        BaseFragmentDagger_MembersInjector.logDebug(TAG, "source module @" + sourceModule)

        setContentView(R.layout.activity_feed_details)

        // Reads the same extras again with the view model as the apply receiver. When
        // IsCommentFeelings is true, it sets loading.
        viewModel = ViewModelProvider(this, viewModelFactory)[FeedDetailViewModel::class.java].apply {
            val intent = intent

            ownerId = intent.getStringExtra("OwnerID")
            sourceIdType = intent.getIntExtra("SourceIDType", 1)
            sourceId = intent.getStringExtra("SourceID")
            adapterPosition = intent.getIntExtra("AdapterPosition", -1)
            timelineLog = intent.getParcelableExtra("TimelineLog")
            statusContent = intent.getParcelableExtra("StatusContent")
            sourceModule = intent.getIntExtra("SourceModule", 0)
            feelingsCollection = intent.getParcelableExtra("FeelingCollection")
            keyboardEnabled = intent.getBooleanExtra("KeyboardEnabled", false)
            targetProfileId = intent.getStringExtra("TargetProfileID")
            fromNotification = intent.getBooleanExtra("FromNotification", false)
            sharingType = intent.getIntExtra("SharingType", 0)
            sourceProfile = intent.getParcelableExtra("SourceProfileInfo")

            if (intent.hasExtra("IsCommentFeelings") && intent.getBooleanExtra("IsCommentFeelings", false)) {
                loading = true
                if (intent.hasExtra("OriginalSourceID")) {
                    originalSourceId = intent.getStringExtra("OriginalSourceID")
                }
            }
        }

        // Assigned before the coroutine starts and before the notification scans below, both of
        // which use context.
        context = this
        lifecycleScope.launch {

            // Without a current profile, the activity finishes and the coroutine returns early. No
            // result intent is built, no notification is cleared and no fragment is shown.
            val noProfile = withContext(AppDispatcher.io) {
                val currentProfile = GlobalCache.getInstance(context).currentProfile
                if (currentProfile == null) {
                    finish()
                }
                currentProfile == null
            }
            if (noProfile) return@launch

            withContext(AppDispatcher.defaultDispatcher){
                resultIntent = Intent().also {
                    it.putExtra("AdapterPosition", adapterPosition)
                    it.putExtra("SourceID", sourceId)
                }
                // Sets a cancelled result first, so leaving without any feelings change reports
                // nothing to the caller.
                setResult(Activity.RESULT_CANCELED)
            }
            //To clear notification.
            withContext(AppDispatcher.io) {
                val notificationManager = NotificationManagerIxteVo.getInstance(context)

                // Comment-feelings launches clear by the original post id; all others clear by
                // sourceId. Both read flags are set and system tray notifications for that owner
                // are cancelled.
                if (isCommentFeelings) {
                    notificationManager.updateReadFlagByOwner(originalSourceId, true)
                    notificationManager.cancelSystemNotificationsByOwner(originalSourceId)
                } else {
                    notificationManager.updateReadFlagByOwner(sourceId, true)
                    notificationManager.cancelSystemNotificationsByOwner(sourceId)
                }
            }

            // Opened from a push, the intent carries the ids but no TimelineLog: the post is fetched
            // by its id and the details are shown again with it once it arrives.
            if (timelineLog == null && sourceId != null) {
                // The family members are loaded before the fetch, because
                // FeedDetailViewModelGetTimelineLogs is given them.
                val currentProfileId = GlobalCache.getInstance(context).currentProfile!!.profileID
                viewModel.familyMembers = withContext(AppDispatcher.io) { DBHelperFam(context).getFamLocals(currentProfileId, true) }
                // Registered before the fetch runs, so the update event cannot be missed. Only
                // code 0 with a non-empty feed list is used: the first feed becomes the
                // timelineLog and the fragment is rebuilt with it.
                viewModel.feedUpdateEvent.observe(this@FeedDetailsActivity, SingleEventObserver<Pair<Int, ProfileFeeds>> { (code, feeds) ->
                    if (code == 0 && feeds.profileFeedList.isNotEmpty()) {
                        timelineLog = FeedHelper.toTimeLineLog(feeds.profileFeedList[0])
                        showDetailsFragment()
                    }
                })
                // A null ownerId is passed as an empty string. A null targetProfileId falls back
                // to the current profile id.
                FeedDetailViewModelGetTimelineLogs(viewModel, sourceId!!, ownerId.orEmpty(), targetProfileId ?: currentProfileId!!, viewModel.familyMembers!!).run()
            }

            // Runs even on the fetch path. There the fragment first gets a null TimelineLog and is
            // replaced when the observer above fires.
            showDetailsFragment()

            val ownerName = getOwnerName()

            // The toolbar is configured only when an owner name resolves. The title shown is the
            // generic details label, not the name itself.
            if (!UtilCommon.isNullOrBlank(ownerName)) {
                findViewById<TextView>(R.id.titleTextView).text = getString(R.string.details_label)
                val toolbar = findViewById<Toolbar>(R.id.toolbar).also { setSupportActionBar(it) }

                if(supportActionBar!=null)
                    supportActionBar!!.setDisplayHomeAsUpEnabled(true)

                // Set up the back button.
                val backIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_action_navigation_arrow_back, null)?.apply {
                    // Mutating first keeps the tint from spreading to other users of the same
                    // drawable resource.
                    this.mutate()
                    setColorFilter(ContextCompat.getColor(this@FeedDetailsActivity, R.color.circle_care_default_text_70), PorterDuff.Mode.SRC_ATOP)
                    supportActionBar!!.setHomeAsUpIndicator(this)
                }

                // Toolbar navigation goes through onBackPressed, so the feelings result and exit
                // animation match the system back button.
                toolbar.setNavigationOnClickListener { onBackPressed() }
            }
        }
        /**
         * Updating in app medication reminder notification list.
         */
        val inAppMedicationMissedList=UtilCommon.splitCsvToList(AppSettingDefaultValue.LanguageValueEnum.getDefaultString(this,
            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_MED_MISSED_NOTIFICATION", null))
        // Each stored list holds notification ids. Every id is parsed with toLong, so a
        // non-numeric entry throws. Here type 21 entries are read as medication notifications and
        // matched on the fam profile id equal to ownerId.
        if(!inAppMedicationMissedList.isEmpty()){
            //It will store the ids of notification for which data will be opened.
            val explicitList=ArrayList<String>()

            for(item in inAppMedicationMissedList){
                val notificationId=item.toLong()
                val notificationManager=NotificationManagerIxteVo.getInstance(this)
                val notificationData=notificationManager.getNotificationById(notificationId)

                if(notificationData!=null&&notificationData.notificationType==21){
                    val noticicationMedication= NotificationMedication()
                    noticicationMedication.setJson(notificationData.content)
                    // A match is marked read, its system notification is cancelled, and its id is
                    // queued for removal from the stored list.
                    if(noticicationMedication.famProfile.famID==ownerId){
                        //Perform changes and update
                        notificationManager.changeReadValue(notificationData,true,false)
                        notificationManager.cancelSystemNotification(notificationData)
                        explicitList.add(item)
                    }
                }
            }
            // Removal happens after the scan because removing from a list while iterating over it
            // with a for loop throws. For example, with ids 5, 8 and 12 where only 8 matches, 5
            // and 12 are written back.
            for(item in explicitList){
                if(inAppMedicationMissedList.contains(item))
                    inAppMedicationMissedList.remove(item)
            }
            //Updating notification list value.
            AppSettingDefaultValue.LanguageValueEnum.putDefaultString(this,
                "ixteVo.utility.managers.CustomNotificationManager.IN_APP_MED_MISSED_NOTIFICATION",
                UtilCommon.joinStrings(inAppMedicationMissedList,false))
        }

        val inAppMedicationBadgeList=UtilCommon.splitCsvToList(AppSettingDefaultValue.LanguageValueEnum.getDefaultString(this,
            "ixteVo.utility.managers.CustomNotificationManager.IN_APP_BADGE_NOTIFICATION", null))

        // Same pass as above for type 39 entries, read as badge notifications. These are matched
        // when the body SourceID is non-blank and equals sourceId, not when they match the owner.
        if(!inAppMedicationBadgeList.isEmpty()){
            val unreadList=ArrayList<String>()
            for(item in inAppMedicationBadgeList) {
                val notificationId=item.toLong()
                val notificationManager=NotificationManagerIxteVo.getInstance(this)
                val notificationData=notificationManager.getNotificationById(notificationId)
                if(notificationData!=null
                    &&notificationData.notificationType==39){
                    val notificationBadge=NotificationBadge()
                    notificationBadge.setJson(notificationData.content)
                    //Checking for source id match.
                    if(!UtilCommon.isNullOrBlank(notificationBadge.notification.body.SourceID)&&
                        notificationBadge.notification.body.SourceID==sourceId){
                        //Perform changes and update
                        notificationManager.changeReadValue(notificationData,true,false)
                        notificationManager.cancelSystemNotification(notificationData)
                        unreadList.add(item)
                    }
                }
            }
            // The list is rewritten even when nothing matched. In that case the same ids are saved
            // again.
            for(item in unreadList) {
                if(inAppMedicationBadgeList.contains(item))
                    inAppMedicationBadgeList.remove(item)
            }
            AppSettingDefaultValue.LanguageValueEnum.putDefaultString(this,
                "ixteVo.utility.managers.CustomNotificationManager.IN_APP_BADGE_NOTIFICATION",
                UtilCommon.joinStrings(inAppMedicationBadgeList,false))
        }

        /**
         * Appreciation on achievement.
         */
        //Loading the list first for in-app appreciation notifications.
        val inAppAppreciationNotification=
            UtilCommon.splitCsvToList(AppSettingDefaultValue.LanguageValueEnum.getDefaultString(this,
                "ixteVo.utility.managers.CustomNotificationManager.IN_APP_APPRECIATION_ON_ACHIEVEMENT", null))

        // Same pass for type 40 entries, read as appreciation-on-achievement notifications and
        // matched on the body SourceID against sourceId.
        if(!inAppAppreciationNotification.isEmpty()){

            val unreadInAppAppreciation=ArrayList<String>()

            for(item in inAppAppreciationNotification){
                val notificationId=item.toLong()

                val notificationManager=NotificationManagerIxteVo.getInstance(this)
                val notificationData=notificationManager.getNotificationById(notificationId)

                //Checking for the notification data.
                if(notificationData!=null&&notificationData.notificationType==40){
                    val appreciationOnAchievement=NotificationAppreciationOnAchievement()

                    appreciationOnAchievement.setJson(notificationData?.content)

                    if(!UtilCommon.isNullOrBlank(appreciationOnAchievement.notification.body.SourceID)&&
                        appreciationOnAchievement.notification.body.SourceID==sourceId){

                        //Performing the required changes in database for notification.
                        notificationManager.changeReadValue(notificationData,true,false)
                        notificationManager.cancelSystemNotification(notificationData)
                        unreadInAppAppreciation.add(item)
                    }
                }
            }
            //Clean up the list.
            for(item in unreadInAppAppreciation){
                if(inAppAppreciationNotification.contains(item))
                    inAppAppreciationNotification.remove(item)
            }
            //Updating notification list value.
            AppSettingDefaultValue.LanguageValueEnum.putDefaultString(this,
                "ixteVo.utility.managers.CustomNotificationManager.IN_APP_APPRECIATION_ON_ACHIEVEMENT",
                UtilCommon.joinStrings(inAppAppreciationNotification,false))
        }

        /**
         * Inspiration on Inactivity.
         */
        //Loading the list .
        val inAppInspirationNotification=
            UtilCommon.splitCsvToList(AppSettingDefaultValue.LanguageValueEnum.getDefaultString(this,
                "ixteVo.utility.managers.CustomNotificationManager.IN_APP_INSPIRATION_ON_INACTIVITY", null))

        // Same pass for type 41 entries, read as inspiration-on-inactivity notifications and
        // matched on the body SourceID against sourceId.
        if(!inAppInspirationNotification.isEmpty()){

            val unreadInAppInspiration=ArrayList<String>()
            for(item in inAppInspirationNotification){
                val notificationId=item.toLong()

                val notificationManager=NotificationManagerIxteVo.getInstance(this)
                val notificationData=notificationManager.getNotificationById(notificationId)

                //Checking for the data of notification.
                if(notificationData!=null&&notificationData.notificationType==41){

                    val inspirationOnInactivity=NotificationInspirationOnInactivity()
                    inspirationOnInactivity.setJson(notificationData?.content)

                    if(!UtilCommon.isNullOrBlank(inspirationOnInactivity.notification.body.SourceID)&&
                        inspirationOnInactivity.notification.body.SourceID==sourceId){

                        //Performing the required changes in the notification data.
                        notificationManager.changeReadValue(notificationData,true,false)
                        notificationManager.cancelSystemNotification(notificationData)
                        unreadInAppInspiration.add(item)
                    }
                }
            }
            //Clean up the list.
            for(item in unreadInAppInspiration){
                if(inAppInspirationNotification.contains(item))
                    inAppInspirationNotification.remove(item)
            }

            //Updating the notification list again.
            AppSettingDefaultValue.LanguageValueEnum.putDefaultString(this,
                "ixteVo.utility.managers.CustomNotificationManager.IN_APP_INSPIRATION_ON_INACTIVITY",
                UtilCommon.joinStrings(inAppInspirationNotification,false))
        }

        // Wires the warning view's retry to onRetry, which reruns showDetailsFragment after an
        // offline start.
        findViewById<AppWarningView>(R.id.appWarningView).setRetryListener(true, this)
    }

    companion object {
        val TAG: String = FeedDetailsActivity::class.java.simpleName
        /**
         * Builds a launch intent from notification data with only the owner, target and source ids
         * and the source id type. Because there is no TimelineLog extra, onCreate takes the path
         * that fetches the post by id.
         */
        fun createIntent(context: Context, notificationData: StatusNotificationData): Intent {
            val intent = Intent(context, FeedDetailsActivity::class.java)

            intent.putExtra("OwnerID", notificationData.ownerID)
            intent.putExtra("TargetProfileID", notificationData.targetProfileID)
            intent.putExtra("SourceID", notificationData.sourceID)

            // NEW_TASK is required when starting an activity from a context that is not an
            // activity, such as a notification handler.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("SourceIDType", notificationData.sourceIDType)
            return intent
        }
    }
}
