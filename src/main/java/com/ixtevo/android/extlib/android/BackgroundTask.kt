/*
 * Loads the fam screen in two phases for the activity held by a FamActivityLoadTask. The first
 * phase reads the fam id and flags from the launching intent and looks up the fam profile in the
 * database. It then clears stored in-app notifications that refer to this fam, binds views, tints
 * the toolbar and wires the view model. The second phase is posted to the handler; it builds the
 * tab fragments, attaches the pager and tab strip, and selects the starting tab. The phases share
 * state only through the activity's fields, and isResumed, set on failure, tells the second phase
 * to show a toast and stop.
 */
package com.ixtevo.android.extlib.android

import android.app.NotificationManager
import android.content.Context
import android.graphics.PorterDuff
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.adapter.ProfileWallAdapter
import com.ixtevo.android.controlers.mycircle.FamActivity
import com.ixtevo.android.controlers.mycircle.FamActivityAcceptClickListener
import com.ixtevo.android.controlers.mycircle.FamActivityItemClickListener
import com.ixtevo.android.controlers.mycircle.FamActivityLoadTask
import com.ixtevo.android.controlers.mycircle.FamMyHealthFragment
import com.ixtevo.android.controlers.mycircle.FamTimelineFragment
import com.ixtevo.android.controlers.mycircle.FragmentBadgeAcheivements
import com.ixtevo.android.controlers.mycircle.PhotoStabFragment
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.notification.NotificationAboutMeChange
import com.ixtevo.android.models.notification.NotificationFamInvitationAck
import com.ixtevo.android.models.notification.NotificationPhotoChange
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.CustomNotificationManager
import com.ixtevo.android.viewmodels.FamActivityViewModel
import com.ixtevo.android.views.common.custom.CCTabLayout
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import com.ixtevo.android.views.common.custom.MultiOptionFab
import com.ixtevo.android.views.common.custom.MyViewPager
import com.ixtevo.android.views.common.custom.ShadeView
import com.google.android.material.appbar.AppBarLayout

import app.mycircle.listeners.AchievementObserver2
import app.mycircle.listeners.FamAppBarOffsetListener
import app.mycircle.listeners.FamBackClickListener
import app.mycircle.listeners.FamEmailObserver
import app.mycircle.listeners.FamIntruderListener
import app.mycircle.listeners.FamProfileObserver
import app.mycircle.listeners.FamProfileObserver2
import app.mycircle.listeners.PhotoStabIntruderListener

/**
 * Subclasses supply the activity; run is final so every subclass gets this exact load sequence.
 */
abstract class BackgroundTask : Runnable {
    /**
     * Handler() with no arguments binds to the Looper of the thread that constructs the task, so
     * the posted second phase runs on that thread.
     */
    var handler: Handler = Handler()

    /**
     * Requires the concrete instance to be a FamActivityLoadTask; any other subclass fails with
     * ClassCastException at the cast below.
     */
    final override fun run() {
        val task = this as FamActivityLoadTask
        // Stays false unless a fam id is present and its profile is found in the database; it
        // decides whether views are bound or the activity is finished.
        var loaded = false

        // run with the activity as receiver, so unqualified names below read and write the
        // activity's own fields.
        task.activity.run {
            famId = intent.getStringExtra("famID")
            fromInvitation = intent.getBooleanExtra("fromInvitation", false)
            // A fam opened from an invitation is treated as not a new connection; this flag is
            // handed to FamActivity.applyConnectionState in the second phase.
            hasNewConnection = !fromInvitation
            // Index of the tab to open first; -1 when the intent carries no tabType extra.
            scrollState = intent.getIntExtra("tabType", -1)
            val isAck = intent.getBooleanExtra("FamActivity.ACK", false)
            // Only a launch that targets tab 0 and carries the ACK flag clears the manager's
            // pending notifications. It also resets the ACCEPT_INVITATION setting to an empty
            // string and cancels the system notification posted under id 1003.
            if (scrollState == 0 && isAck) {
                CustomNotificationManager.getInstance(this).pendingNotifications.clear()
                AppSettingDefaultValue.LanguageValueEnum.putString(
                        this,
                        "ixteVo.utility.managers.CustomNotificationManager.ACCEPT_INVITATION",
                        ""
                )
                (CustomNotificationManager.getInstance(this).context
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                        .cancel(1003)
            }

            // Without a fam id nothing can be loaded; isResumed is set so the posted phase shows
            // the no-connection toast instead of building tabs.
            if (famId == null) {
                isResumed = true
                finish()
                loaded = false
            } else {
                // currentProfile is asserted non-null; with no cached profile this throws
                // NullPointerException before any lookup.
                currentProfileId = GlobalCache.getInstance(this).currentProfile!!.profileID
                famProfile = dbHelper!!.getFamProfile(
                        GlobalCache.getInstance(this).currentProfile!!.profileID,
                        famId
                )
                // Copied to a local so the null check can smart-cast; the field itself is still
                // read with !! further down.
                val profile = famProfile
                if (profile != null) {
                    famName = profile.getAvailableFamName(this)

                    // Dismisses pending in-app notifications that belong to this fam
                    val ackInviteIds = UtilCommon.stringToList(
                            AppSettingDefaultValue.LanguageValueEnum.getString(
                                    applicationContext,
                                    "ixteVo.utility.managers.CustomNotificationManager.IN_APP_ACK_INVITE_NOTIFICATION",
                                    null
                            )
                    )
                    // The next five blocks share one pattern: read a stored id list and look up
                    // each id in NotificationManagerIxteVo. An entry whose type matches and whose
                    // payload names this fam is dismissed and deleted, and the rest of the list is
                    // saved back. This block handles type 2 entries.
                    if (ackInviteIds.isNotEmpty()) {
                        // Matches are collected here and removed after the loop, because removing
                        // from the list while the for loop iterates it would throw
                        // ConcurrentModificationException.
                        val handledIds = ArrayList<String>()
                        for (id in ackInviteIds) {
                            // Each stored entry must be numeric text; a non-numeric entry throws
                            // NumberFormatException and aborts the whole load.
                            val notificationId = id.toLong()
                            val care = NotificationManagerIxteVo.getInstance(applicationContext)
                            val data = care.getNotificationById(notificationId)
                            // A stored id whose notification no longer exists returns null and is
                            // skipped, so it stays in the saved list.
                            if (data != null && data.type == 2) {
                                val ack = NotificationFamInvitationAck()
                                ack.setJson(data.json)
                                // Invitation acks are matched on the fam id inside their embedded
                                // fam profile, compared with the profile just loaded from the
                                // database.
                                if (ack.famProfile.famID == famProfile!!.famID) {
                                    care.dismissNotification(data, true, false)
                                    care.deleteNotification(data)
                                    handledIds.add(id)
                                }
                            }
                        }
                        // Example: if the stored list holds ids 5 and 9 and only 5 belongs to this
                        // fam, 5 is dismissed and deleted, and the list is written back holding
                        // just 9.
                        for (id in handledIds) {
                            ackInviteIds.remove(id)
                        }
                        // Written back even when nothing matched, which re-saves the same ids.
                        AppSettingDefaultValue.LanguageValueEnum.putString(
                                applicationContext,
                                "ixteVo.utility.managers.CustomNotificationManager.IN_APP_ACK_INVITE_NOTIFICATION",
                                UtilCommon.listToString(ackInviteIds, false)
                        )
                    }

                    val corporateAckIds = UtilCommon.stringToList(
                            AppSettingDefaultValue.LanguageValueEnum.getString(
                                    applicationContext,
                                    "ixteVo.utility.managers.CustomNotificationManager.SP_KEY_IN_APP_CORPORATE_INVITE_ACK_NOTIFICATION",
                                    null
                            )
                    )
                    // Same pattern for type 52 entries, which are parsed as
                    // NotificationFamInvitationAck like the block above.
                    if (corporateAckIds.isNotEmpty()) {
                        val handledIds = ArrayList<String>()
                        for (id in corporateAckIds) {
                            val notificationId = id.toLong()
                            val care = NotificationManagerIxteVo.getInstance(applicationContext)
                            val data = care.getNotificationById(notificationId)
                            // Only type 52 is accepted from this list; entries of any other type
                            // are left in place.
                            if (data != null && data.type == 52) {
                                val ack = NotificationFamInvitationAck()
                                ack.setJson(data.json)
                                if (ack.famProfile.famID == famProfile!!.famID) {
                                    care.dismissNotification(data, true, false)
                                    care.deleteNotification(data)
                                    handledIds.add(id)
                                }
                            }
                        }
                        for (id in handledIds) {
                            corporateAckIds.remove(id)
                        }
                        AppSettingDefaultValue.LanguageValueEnum.putString(
                                applicationContext,
                                "ixteVo.utility.managers.CustomNotificationManager.SP_KEY_IN_APP_CORPORATE_INVITE_ACK_NOTIFICATION",
                                UtilCommon.listToString(corporateAckIds, false)
                        )
                    }

                    val photoChangeIds = UtilCommon.stringToList(
                            AppSettingDefaultValue.LanguageValueEnum.getString(
                                    this,
                                    "ixteVo.utility.managers.CustomNotificationManager.IN_APP_PHOTO_CHANGE_NOTIFICATION",
                                    null
                            )
                    )
                    // Same pattern for type 18 entries, parsed as NotificationPhotoChange.
                    if (photoChangeIds.isNotEmpty()) {
                        val handledIds = ArrayList<String>()
                        for (id in photoChangeIds) {
                            val notificationId = id.toLong()
                            val care = NotificationManagerIxteVo.getInstance(this)
                            val data = care.getNotificationById(notificationId)
                            if (data != null && data.type == 18) {
                                val change = NotificationPhotoChange()
                                change.setJson(data.json)
                                // These payloads carry a plain famId, compared by string equality
                                // with the id from the intent rather than with the database
                                // profile.
                                if (change.famId == famId) {
                                    care.dismissNotification(data, true, false)
                                    care.deleteNotification(data)
                                    handledIds.add(id)
                                }
                            }
                        }
                        for (id in handledIds) {
                            photoChangeIds.remove(id)
                        }
                        AppSettingDefaultValue.LanguageValueEnum.putString(
                                this,
                                "ixteVo.utility.managers.CustomNotificationManager.IN_APP_PHOTO_CHANGE_NOTIFICATION",
                                UtilCommon.listToString(photoChangeIds, false)
                        )
                    }

                    val aboutMeIds = UtilCommon.stringToList(
                            AppSettingDefaultValue.LanguageValueEnum.getString(
                                    this,
                                    "ixteVo.utility.managers.CustomNotificationManager.IN_APP_ABOUT_ME_NOTIFICATION",
                                    null
                            )
                    )
                    // Same pattern for type 56 entries, parsed as NotificationAboutMeChange.
                    if (aboutMeIds.isNotEmpty()) {
                        val handledIds = ArrayList<String>()
                        for (id in aboutMeIds) {
                            val notificationId = id.toLong()
                            val care = NotificationManagerIxteVo.getInstance(this)
                            val data = care.getNotificationById(notificationId)
                            if (data != null && data.type == 56) {
                                val change = NotificationAboutMeChange()
                                change.setJson(data.json)
                                if (change.famId == famId) {
                                    care.dismissNotification(data, true, false)
                                    care.deleteNotification(data)
                                    handledIds.add(id)
                                }
                            }
                        }
                        for (id in handledIds) {
                            aboutMeIds.remove(id)
                        }
                        AppSettingDefaultValue.LanguageValueEnum.putString(
                                this,
                                "ixteVo.utility.managers.CustomNotificationManager.IN_APP_ABOUT_ME_NOTIFICATION",
                                UtilCommon.listToString(aboutMeIds, false)
                        )
                    }

                    val nameChangeIds = UtilCommon.stringToList(
                            AppSettingDefaultValue.LanguageValueEnum.getString(
                                    this,
                                    "ixteVo.utility.managers.CustomNotificationManager.IN_APP_NAME_CHANGE_NOTIFICATION",
                                    null
                            )
                    )
                    // Same pattern for type 32 entries; the payload is parsed with
                    // NotificationPhotoChange to read its famId.
                    if (nameChangeIds.isNotEmpty()) {
                        val handledIds = ArrayList<String>()
                        for (id in nameChangeIds) {
                            val notificationId = id.toLong()
                            val care = NotificationManagerIxteVo.getInstance(this)
                            val data = care.getNotificationById(notificationId)
                            if (data != null && data.type == 32) {
                                val change = NotificationPhotoChange()
                                change.setJson(data.json)
                                if (change.famId == famId) {
                                    care.dismissNotification(data, true, false)
                                    care.deleteNotification(data)
                                    handledIds.add(id)
                                }
                            }
                        }
                        for (id in handledIds) {
                            nameChangeIds.remove(id)
                        }
                        AppSettingDefaultValue.LanguageValueEnum.putString(
                                this,
                                "ixteVo.utility.managers.CustomNotificationManager.IN_APP_NAME_CHANGE_NOTIFICATION",
                                UtilCommon.listToString(nameChangeIds, false)
                        )
                    }
                    // Reached only after all five lists are processed; an exception in any of them
                    // leaves loaded false.
                    loaded = true
                } else {
                    // A fam id with no matching database profile takes the same exit as a missing
                    // id, including the isResumed flag read by the posted phase.
                    isResumed = true
                    finish()
                    loaded = false
                }
            }
        }

        // On failure the activity has already called finish; this call repeats it.
        if (!loaded) {
            task.activity.finish()
        } else {
            task.activity.run {
                mainLayout = findViewById<View>(R.id.mainLayout)
                feelingsLayout = findViewById<CustomFeelingsLayout>(R.id.feelingsLayout)
                // The activity itself receives feelings changes, so it must implement the listener
                // this layout expects.
                feelingsLayout!!.setOnFeelingsChangeListener(this)
                toolbar = findViewById<Toolbar>(R.id.toolbar)
                setSupportActionBar(toolbar)
                supportActionBar?.run {
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowTitleEnabled(false)
                }

                // One color is used to tint both the back arrow and the overflow icon.
                val color = ContextCompat.getColor(this, R.color.circle_primary)
                // mutate gives this drawable its own state, so the color filter does not tint
                // other users of the same resource.
                val backIcon = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_action_navigation_arrow_back,
                        theme
                )?.mutate()
                if (backIcon != null) {
                    backIcon.mutate()
                    backIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    toolbar!!.navigationIcon = backIcon
                } else {
                    toolbar!!.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back)
                }
                // The overflow icon is tinted only if the toolbar already has one; the filtered
                // drawable is assigned back to the toolbar.
                val overflowIcon = toolbar!!.overflowIcon
                if (overflowIcon != null) {
                    overflowIcon.mutate()
                    overflowIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    toolbar!!.overflowIcon = overflowIcon
                }
                toolbar!!.setNavigationOnClickListener(FamBackClickListener(this))

                famNameTitleTextView = findViewById<TextView>(R.id.famNameTitleTextView)
                carePointTextView = findViewById<TextView>(R.id.famCarePointNoTextView)
                badgeCountTextView = findViewById<TextView>(R.id.famBadgeNoTextView)
                trophyCountTextView = findViewById<TextView>(R.id.famTrophyNoTextView)
                nameTextView = findViewById<CustomRobotoTextView>(R.id.giveRewardTextView)
                subtitleTextView = findViewById<CustomRobotoTextView>(R.id.suggestPeopleTextView)
                val famImage = findViewById<GlideRoundImageView>(R.id.famImage)
                famImageView = famImage
                // The header image gets a dp_2 border; the dimension is truncated to whole pixels
                // by toInt.
                famImage!!.setBorder(
                        175,
                        ContextCompat.getColor(this, R.color.stroke_1),
                        resources.getDimension(R.dimen.dp_2).toInt(),
                        0
                )
                famNameTextView = findViewById<TextView>(R.id.famNameTextView)
                relationTextView = findViewById<TextView>(R.id.famRelationTextView)
                detailsTextView = findViewById<TextView>(R.id.famDetailsTextView)
                corporateGroupTextView = findViewById<TextView>(R.id.famCorporateGroupTextView)
                emailTextView = findViewById<TextView>(R.id.emailTextView)
                appBarLayout = findViewById<AppBarLayout>(R.id.appBar)
                fab = findViewById<MultiOptionFab>(R.id.fabFam)
                fabOverlayView = findViewById<View>(R.id.acceptButton)
                // The list order is the order of icons handed to the fab via setIds; clicks are
                // reported to the activity.
                val fabIcons = ArrayList<Int>()
                fabIcons.add(R.drawable.gift_badges_icon)
                fabIcons.add(R.drawable.suggestion_icon)
                fab!!.setIds(fabIcons)
                fab!!.setClickListener(this)
                val shade = findViewById<ShadeView>(R.id.shadeView)
                shadeView = shade
                // The shade, suggest-people and give-badge views all dispatch clicks to the
                // activity's single click handler.
                shade!!.setOnClickListener(this)
                addFamActionLayout = findViewById<View>(R.id.addFamActionLayout)
                suggestPeopleLayout = findViewById<LinearLayout>(R.id.suggestPeopleLayout)
                giveBadgeLayout = findViewById<LinearLayout>(R.id.giveBadgeLayout)
                suggestPeopleLayout!!.setOnClickListener(this)
                giveBadgeLayout!!.setOnClickListener(this)
                val toolbarImage = findViewById<GlideRoundImageView>(R.id.famImage_toolbar)
                toolbarImageView = toolbarImage
                // The toolbar copy of the fam image uses a thinner dp_1 border than the header
                // image.
                toolbarImage!!.setBorder(
                        175,
                        ContextCompat.getColor(this, R.color.stroke_1),
                        resources.getDimension(R.dimen.dp_1).toInt(),
                        0
                )
                val pager = findViewById<MyViewPager>(R.id.viewPager)
                viewPager = pager
                pager!!.isPagingEnabled = true
                tabLayout = findViewById<CCTabLayout>(R.id.tabs)
                containerToolbar = findViewById<View>(R.id.containerToolbar)
                detailContainer = findViewById<View>(R.id.detailContainer)

                // ViewModelProvider returns the same FamActivityViewModel for this activity across
                // configuration changes, built by the activity's factory on first request.
                viewModel = ViewModelProvider(this, viewModelFactory).get(FamActivityViewModel::class.java)
                // Observers use the activity as lifecycle owner, so they receive updates only
                // while it is at least started.
                viewModel!!.famProfileData.observe(this, FamProfileObserver(this))
                viewModel!!.emailData.observe(this, FamEmailObserver(this))
                viewModel!!.muteStatus.observe(this, FamProfileObserver2(this))
                viewModel!!.achievementData.observe(this, AchievementObserver2(this))
                // profileID and famID are set before the permission and corporate-info requests
                // that follow.
                viewModel!!.profileID = famProfile!!.profileID
                viewModel!!.famID = famProfile!!.famID
                viewModel?.getFamContactPermission(famProfile)
                val groupID = famProfile!!.groupID
                // Corporate info is requested only when the profile has a non-empty group id; null
                // or empty skips it.
                if (!groupID.isNullOrEmpty()) {
                    viewModel!!.getConnectedCorporateInfo(famProfile!!.groupID)
                }
            }
        }

        // The tab and fragment setup is posted, so it runs on the handler's looper after run
        // returns. It also runs after a failed load, which is why it checks isResumed first.
        handler.post(object : Runnable {
            override fun run() {
                val activity = (this@BackgroundTask as FamActivityLoadTask).activity
                activity.run {

                    // isResumed is set only on the two failure paths above; then only the toast is
                    // shown and no fragments are built.
                    if (isResumed) {
                        Toast.makeText(context, R.string.str_no_fam_connection, Toast.LENGTH_SHORT)
                                .show()
                        return
                    }

                    // The adapter is filled with WallData entries in tab order: timeline, photos,
                    // then optionally health, then achievements.
                    profileWallAdapter = ProfileWallAdapter(supportFragmentManager)

                    val color = ContextCompat.getColor(this, R.color.circle_primary)

                    // The same item-click listener instance is handed to the timeline fragment.
                    itemClickListener = FamActivityItemClickListener(this)

                    timelineFragment = FamTimelineFragment.newInstance(
                            famProfile!!.famID,
                            famProfile!!.profileID,
                            itemClickListener
                    )

                    // Each of the timeline and photo fragments gets its own intruder listener
                    // bound to the activity.
                    timelineFragment!!.intruderListener = FamIntruderListener(activity)
                    profileWallAdapter!!.addWallData(
                            ProfileWallAdapter.WallData(
                                    R.drawable.timeline_toolbar_icon,
                                    color,
                                    R.string.lbl_timeLine,
                                    timelineFragment!!,
                                    false
                            )
                    )

                    photoStabFragment =
                            PhotoStabFragment.newInstance(famProfile!!.profileID, famProfile!!.famID).apply {
                                intruderListener = PhotoStabIntruderListener(activity)
                            }
                    profileWallAdapter!!.addWallData(
                            ProfileWallAdapter.WallData(
                                    R.drawable.photos_toolbar_icon,
                                    color,
                                    R.string.photo,
                                    photoStabFragment!!,
                                    false
                            )
                    )

                    // Passes the connection flag computed earlier, false when the screen was
                    // opened from an invitation.
                    FamActivity.applyConnectionState(activity, hasNewConnection)

                    fabOverlayView!!.setOnClickListener(
                            FamActivityAcceptClickListener(
                                    activity
                            )
                    )

                    // The health fragment is always created and stored with the fam id, even when
                    // its tab is not added.
                    myHealthFragment = FamMyHealthFragment().apply {
                        entityID = activity.famId
                    }

                    // Fams of type 9 get no health tab, so the pager has three tabs for them and
                    // four otherwise.
                    if (famProfile!!.famType != 9) {
                        profileWallAdapter!!.addWallData(
                                ProfileWallAdapter.WallData(R.drawable.wellness_toolbar_icon, color, R.string.tab_health_title, myHealthFragment!!, false)
                        )
                    }

                    // Achievements are shown for the fam's profile, and isOwnProfile is false
                    // because this is another person's profile.
                    val achievements = FragmentBadgeAcheivements()
                    achievements.profileID = famProfile!!.profileID
                    achievements.famID = famProfile!!.famID
                    achievements.isOwnProfile = false
                    profileWallAdapter!!.addWallData(
                            ProfileWallAdapter.WallData(
                                    R.drawable.achievements_toolbar_icon,
                                    color,
                                    R.string.acheivements,
                                    achievements,
                                    false
                            )
                    )

                    // With four tabs and a limit of 3, all three other pages stay alive while the
                    // first tab is shown.
                    viewPager!!.offscreenPageLimit = 3

                    // Setting the value on the handler's thread triggers FamProfileObserver2 if
                    // the activity is started.
                    viewModel!!.muteStatus.value = true

                    famImageView!!.setOnClickListener(activity)
                    toolbarImageView!!.setOnClickListener(activity)

                    nameTextView!!.setText(R.string.send_regards)
                    subtitleTextView!!.setText(getString(R.string.suggest_people))
                    appBarLayout!!.addOnOffsetChangedListener(FamAppBarOffsetListener(activity))

                    viewPager!!.offscreenPageLimit = 3
                    // The adapter is attached only after all tabs are added, so the pager sees the
                    // final page count.
                    viewPager!!.adapter = profileWallAdapter
                    // The tab strip is built from the adapter's list, so the tabs match the pages
                    // one-to-one and in the same order.
                    tabLayout!!.setupTabs(viewPager, profileWallAdapter!!.wallDataList)

                    // Starts on the tab requested in the intent, which is -1 when no tabType extra
                    // was given.
                    viewPager!!.currentItem = scrollState
                    // The listener is called by hand with whatever index the pager reports after
                    // the assignment, so the initial tab runs the same selection logic as a swipe.
                    stateChangeListener.onPageSelected(viewPager!!.currentItem)
                }

            }
        })
    }
}
