/*
 * Shows the screen for one connected family member: a collapsing header with the member's name and
 * photo, a three-page pager (timeline, my health, photos), a floating action menu and an options
 * menu for editing, muting and removing the member. onCreate reads the signed-in profile and the
 * fam ID from the intent. A background task's onFinished then looks up the member row, wires every
 * view and creates the pager adapter. That adapter also fills the timelineFragment,
 * photoStabFragment and itemClickListener fields that later callbacks dereference. Two local
 * broadcast receivers react to the member being connected or removed, and the view model's
 * famProfile and muteStatus streams keep the header and the mute-dependent controls current.
 * onResume reloads the member row and closes the screen when it is gone.
 */
package com.ixtevo.android.controlers.mycircle

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.ProfileImageActivity
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.controlers.common.dialog.CustomBaseDialogNew
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog
import com.ixtevo.android.controlers.home.CommentsPreviewDialog
import com.ixtevo.android.controlers.home.FragmentLiveFeed
import com.ixtevo.android.controlers.home.adapter.ProfileWallAdapter
import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter
import com.ixtevo.android.dal.DALFeelingOutline
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.dal.DBHelperProfileConnection
import com.ixtevo.android.extlib.android.IOUtils
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.home.FeelingsCollection
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.services.AppIntentService
import com.ixtevo.android.utilities.AppHelper
import com.ixtevo.android.utilities.FeelingDownloadHelper
import com.ixtevo.android.utilities.InvitationHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.viewmodels.FamActivityViewModel
import com.ixtevo.android.views.common.custom.AppCustomTabLayout
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout
import com.ixtevo.android.views.common.custom.CustomRobotoTextView
import com.ixtevo.android.views.common.custom.GlideRoundImageView
import com.ixtevo.android.views.common.custom.MultiOptionFab
import com.ixtevo.android.views.common.custom.MyViewPager
import com.ixtevo.android.views.common.custom.ShadeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

/**
 * Serves as the click listener for the header images, the FAB side menus and the shade, as the
 * feelings picker and comment dialog callback target, and as the FAB's own listener. Most
 * callbacks forward to timelineFragment or to toggleFabMenu.
 */
class FamActivity : SupportActivity(),
        View.OnClickListener,
        CustomFeelingsLayout.FeelingsChangeListener,
        MultiOptionFab.MultiFabClickListener,
        CommentsPreviewDialog.OnChangeFeelings {
    lateinit var appBarLayout: AppBarLayout
    private lateinit var nameTextView: CustomRobotoTextView
    private lateinit var subtitleTextView: CustomRobotoTextView
    lateinit var toolbarImageView: GlideRoundImageView
    var famImageView: GlideRoundImageView? = null
    var toolbar: Toolbar? = null
    private var dbHelperFam: DBHelperFam? = null
    private var profileWallAdapter: ProfileWallAdapter? = null
    /**
     * Last header state passed to animateForState: 0 is between, 1 is collapsed, 2 is expanded. It
     * starts at 2, the expanded value. The tab listener and the content click handler read it to
     * decide what to do.
     */
    private var pageState: Int = 2
    var profile: Profile? = null
    private lateinit var tabLayout: AppCustomTabLayout
    var feelingsLayout: CustomFeelingsLayout? = null
    private var itemClickListener: TimeLineLogAdapter.ItemClickListener? = null
    var famProfile: FamProfile? = null

    var timelineFragment: FamTimelineFragment? = null
    private var photoStabFragment: PhotoStabFragment? = null
    private var myHealthFragment: FamMyHealthFragment? = null

    private lateinit var viewPager: MyViewPager
    private var fab: MultiOptionFab? = null
    private var fabOverlayView: View? = null
    private var leftMenuLayout: LinearLayout? = null
    private var rightMenuLayout: LinearLayout? = null
    private var shadeView: ShadeView? = null
    private var menuBackdrop: View? = null
    private var stateView: View? = null
    @JvmField
    var contentView: View? = null
    private var context: Context? = null
    /**
     * Last state seen by the offset listener, using the same 0/1/2 codes as pageState.
     * animateForState runs only when a new offset changes this value, so scrolling within one
     * state starts no new animation.
     */
    private var scrollState: Int = 0

    /**
     * Source of the feeling outlines that FamItemClickListener hands to the feelings picker.
     */
    var feelingOutline: DALFeelingOutline? = null
    private var mainLayout: View? = null
    /**
     * Kept in a field so CustomBroadcastReceiver can dismiss the removal dialog when the
     * onFamRemoved broadcast arrives.
     */
    var progressDialog: ProgressDialog? = null
    private var customReceiver: CustomBroadcastReceiver? = null
    /**
     * Member ID from the famID intent extra. It keys the database lookups, the pager fragments and
     * the broadcast matching.
     */
    var famId: String? = null

    /**
     * Becomes true only after the pager adapter is set. This means famConnectedRecceiver never
     * calls setFamConnected before timelineFragment and photoStabFragment exist.
     */
    private var isActive: Boolean = false
    /**
     * Set by famConnectedRecceiver; onCreateOptionsMenu shows no menu until it is true.
     */
    private var hasNewConnection: Boolean = false
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    var viewModel: FamActivityViewModel? = null

    /**
     * Registered in onCreate for onNewFamConnected and unregistered in onDestroy, so it keeps
     * listening while the activity is stopped. It acts only when the ProfileID extra is non-blank
     * and equals famId. For example, extra A with famId A marks the connection and refreshes the
     * UI, while extra B is ignored.
     */
    private val famConnectedRecceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (isActive) {
                val connectedFamId = intent.getStringExtra("ProfileID")
                if (!UtilCommon.isNullOrBlank(connectedFamId) && famId == connectedFamId) {
                    hasNewConnection = true
                    setFamConnected(true)
                }
            }
        }
    }

    // fades the header state view as the app bar collapses or expands
    private val onStateChangeListener = object {
        // Records the state first so the other handlers see it, then fades stateView. State 1
        // brings it to full opacity in 250 ms, and states 0 and 2 fade it out over 500 ms. Any
        // other value only updates pageState.
        fun animateForState(state: Int) {
            pageState = state
            when (state) {
                0 -> ViewCompat.animate(stateView!!).setDuration(500L).alpha(0.0f).start()
                1 -> ViewCompat.animate(stateView!!).alpha(1.0f).setDuration(250L).start()
                2 -> ViewCompat.animate(stateView!!).setDuration(500L).alpha(0.0f).start()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fam)
        // Clears the window background so only the layout draws behind the content.
        window.setBackgroundDrawable(null)

        context = this
        famId = intent.getStringExtra("famID")
        profile = GlobalCache.getInstance(this).currentProfile
        // Without a signed-in profile nothing below can run. The user is sent back to login and
        // the screen ends before any receiver is registered or any field is set.
        if (profile == null) {
            AppHelper.restartToLogin(this)

            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile found null")
            finish()
            return
        }
        dbHelperFam = DBHelperFam(this)

        feelingOutline = DALFeelingOutline(this)

        // Registered before the task runs, but isActive keeps the receiver idle until the views
        // and fragments exist.
        LocalBroadcastManager.getInstance(this).registerReceiver(famConnectedRecceiver, IntentFilter("onNewFamConnected"))

        // sets up the views once the background task is done
        val task = object : IOUtils.BackgroundTask() {
            // Every lateinit view field gets its value here, so callbacks that touch appBarLayout,
            // tabLayout or viewPager only work after this has run.
            override fun onFinished() {

                val typeFace = ResourcesCompat.getFont(this@FamActivity, R.font.roboto_medium_html)

                // Stored for deleteFamProfile, which dereferences it with !!.
                profileId = profile!!.profileID
                val famProfile = dbHelperFam!!.getProfileByProfileAndFamId(profileId, famId)
                // There is no stored connection between this profile and famId, so the user is
                // told and the screen closes before any view is wired.
                if (famProfile == null) {
                    Toast.makeText(this@FamActivity, getString(R.string.str_no_fam_connection), Toast.LENGTH_SHORT).show()
                    finish()
                    BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile found null")

                    return
                }
                this@FamActivity.famProfile = famProfile

                appBarLayout = findViewById(R.id.appbarlayout)!!
                feelingsLayout = findViewById(R.id.feelingsLayout)

                appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                        // verticalOffset runs from 0 when fully expanded to -totalScrollRange when
                        // fully collapsed. With a range of 300, offset -300 gives 300 + -300 = 0,
                        // which is collapsed (1). Offset 0 is expanded (2), and offset -120 is the
                        // in-between state (0).
                        val scrollRange = appBarLayout.totalScrollRange
                        if (scrollRange + verticalOffset == 0) {
                            if (scrollState != 1)
                                onStateChangeListener.animateForState(1)
                            scrollState = 1 //Collapsed
                        } else if (verticalOffset == 0) {
                            if (scrollState != 2)
                                onStateChangeListener.animateForState(2)
                            scrollState = 2 //Expanded
                        } else {
                            if (scrollState != 0)
                                onStateChangeListener.animateForState(0)
                            scrollState = 0 //Idle
                        }
                    }
                })


                mainLayout = findViewById(R.id.mainLayout)
                val mainLayoutPartTwo = findViewById<View>(R.id.mainlayout_partII)
                stateView = findViewById(R.id.state_view)
                shadeView = findViewById(R.id.shade_view)
                menuBackdrop = findViewById(R.id.menuBackdrop)
                leftMenuLayout = findViewById(R.id.suggestPeopleLayout)
                rightMenuLayout = findViewById(R.id.giveBadgeLayout)
                leftMenuLayout!!.setOnClickListener(this@FamActivity)
                rightMenuLayout!!.setOnClickListener(this@FamActivity)

                viewPager = findViewById(R.id.viewpager)!!
                fab = findViewById(R.id.fab)
                // Gives the FAB its two menu icons.
                fab!!.setIds(arrayListOf(R.drawable.gift_badges_icon, R.drawable.suggestion_icon))
                fabOverlayView = findViewById(R.id.fabOverlayView)

                // ViewModelProvider returns the same FamActivityViewModel instance for this
                // activity on later calls, so model below and viewModel are one object.
                viewModel = ViewModelProvider(this@FamActivity, viewModelFactory).get(FamActivityViewModel::class.java)

                fab!!.setClickListener(this@FamActivity)

                shadeView!!.setOnClickListener(this@FamActivity)

                // With three pages, a limit of 2 keeps every page alive, so switching tabs never
                // recreates the timeline, health or photo fragment.
                viewPager.offscreenPageLimit = 2
                viewPager.pagingEnabled = true

                // Swiping is disabled while page 1 is current, the same rule setSelectedTab
                // applies on each tab change.
                if (viewPager.currentItem == 1)
                    viewPager.pagingEnabled = false

                // Creating the adapter builds the three fragments and sets timelineFragment,
                // photoStabFragment and itemClickListener. isActive is raised only afterwards.
                viewPager.adapter = SampleViewPagerAdapter()
                isActive = true

                tabLayout = findViewById(R.id.slidingTabLayout)!!
                tabLayout.run {
                    setSelectedTabIndicatorColor(Color.TRANSPARENT)
                    setBackgroundColor(Color.TRANSPARENT)
                    setTabTextColors(ContextCompat.getColor(this@FamActivity, R.color.colorMyHealthCaptionTextBlack), resources.getColor(R.color.white_original))
                    setTabRippleColor(null)
                    setSelectedTabIndicatorHeight(0)
                    // Replaces the first setTabTextColors call: it keeps that call's normal color
                    // and gives the selected tab colorLinkText.
                    setTabTextColors(tabTextColors!!.defaultColor, ContextCompat.getColor(this@FamActivity, R.color.colorLinkText))
                    setupWithViewPager(viewPager)
                    setSelectedTabView(0)
                    setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        // Only page 1 can show the FAB, so any other tab hides it. On page 1 with
                        // a collapsed header (pageState 1), content taps are routed to onClick. In
                        // the in-between state (0) the FAB is shown, and an expanded header leaves
                        // the FAB as it is. For example, selecting tab 1 with pageState 0 makes
                        // the FAB visible.
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            setSelectedTabView(tab.position)
                            when {
                                tab.position != 1 -> {  //1fab hide
                                    fab!!.visibility = View.INVISIBLE
                                }
                                pageState == 1 -> if (contentView != null)
                                    contentView!!.setOnClickListener(this@FamActivity)
                                pageState != 2 -> fab!!.visibility = View.VISIBLE
                            }
                            viewPager.currentItem = tab.position


                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {
                            // Only tab 0 gets its unselected styling reset here.
                            if (tab.position == 0)
                                setUnSelectedTabView(tab.position)
                        }

                        override fun onTabReselected(tab: TabLayout.Tab) {}
                    })
                }

                toolbar = findViewById(R.id.toolbar)
                toolbar!!.setNavigationIcon(R.drawable.ic_arrow_back)
                contentView = findViewById(R.id.content_bg)
                // Tapping the content while the header is collapsed expands the app bar again,
                // with animation.
                contentView!!.setOnClickListener {
                    if (pageState == 1) {
                        appBarLayout.setExpanded(true, true)
                    }
                }
                contentView!!.visibility = View.INVISIBLE

                nameTextView = findViewById(R.id.name)!!
                toolbarImageView = findViewById(R.id.famImage_toolbar)!!
                toolbarImageView.setOnClickListener(this@FamActivity)

                subtitleTextView = findViewById(R.id.subtitle)!!

                subtitleTextView.setTypeface(typeFace)

                famImageView = findViewById(R.id.famImage)
                famImageView!!.setOnClickListener(this@FamActivity)
                // Starts the view model's famProfile stream for this profile and member. Its
                // observer runs on each update while the activity is at least started.
                val model = ViewModelProvider(this@FamActivity, viewModelFactory).get(FamActivityViewModel::class.java)
                model.setProfileAndFamId(profileId, famId)
                model.famProfile.observe(this@FamActivity, androidx.lifecycle.Observer { famProfile ->
                    BaseFragmentDagger_MembersInjector.logDebug("FamActivity", "updated fam activity")
                    this@FamActivity.famProfile = famProfile!!
                    // For famType 9 the screen shows the invitation layout, whose tap goes through
                    // FamTapClickListener to acceptInvitation. It also hides the second main
                    // layout and the content view.
                    if (famProfile.famType == 9) {

                        val layoutInvitation = this@FamActivity.findViewById<ConstraintLayout>(R.id.invitationlayout)
                        layoutInvitation.visibility = View.VISIBLE
                        layoutInvitation.setOnClickListener(FamTapClickListener(this@FamActivity))


                        profileWallAdapter = ProfileWallAdapter(supportFragmentManager)

                        mainLayoutPartTwo.visibility = View.GONE

                        contentView?.visibility = View.GONE
                    } else {
                        // Otherwise a wall adapter is created once, and only if the photo fragment
                        // already exists.
                        if (photoStabFragment != null && profileWallAdapter == null) {
                            profileWallAdapter = ProfileWallAdapter(supportFragmentManager)
                        }
                    }

                    // The name and the subtitle both get the same available name.
                    nameTextView.text = famProfile.getAvailableFamName(this@FamActivity)
                    subtitleTextView.text = famProfile.getAvailableFamName(this@FamActivity)


                    // muteStatus acts only as a trigger: its value is ignored and the captured
                    // famProfile's interactionMode decides. Mode 1 disables both side menu layouts
                    // and swiping, and shows the overlay over the FAB; any other mode reverses all
                    // three. onResume posts true to rerun this observer.
                    viewModel!!.muteStatus.observe(this@FamActivity, androidx.lifecycle.Observer {
                        if (famProfile.interactionMode == 1) {
                            arrayOf(R.id.giveBadgeLayout, R.id.suggestPeopleLayout).forEach { findViewById<View>(it).isEnabled = false }
                            viewPager.pagingEnabled = false
                            fabOverlayView!!.visibility = View.VISIBLE
                        } else {
                            arrayOf(R.id.giveBadgeLayout, R.id.suggestPeopleLayout).forEach { findViewById<View>(it).isEnabled = true }
                            viewPager.pagingEnabled = true
                            fabOverlayView!!.visibility = View.GONE
                        }

                    })

                })

            }

            // Resets paging, then gives the tab at position the medium font. All three branches
            // apply the same font, and positions above 2 get none.
            private fun setSelectedTabView(position: Int) {
                setSelectedTab()
                when (position) {
                    0 -> tabLayout.setTypeFace(resources.getFont(R.font.roboto_medium_html), position)

                    1 -> tabLayout.setTypeFace(resources.getFont(R.font.roboto_medium_html), position)

                    2 -> tabLayout.setTypeFace(resources.getFont(R.font.roboto_medium_html), position)
                }
            }


            // Re-enables swiping and applies the same medium font to the tab at position 0, 1 or
            // 2.
            private fun setUnSelectedTabView(position: Int) {
                setUnSelectedTab()
                when (position) {
                    0 -> tabLayout.setTypeFace(resources.getFont(R.font.roboto_medium_html), position)
                    1 -> tabLayout.setTypeFace(resources.getFont(R.font.roboto_medium_html), position)
                    2 -> tabLayout.setTypeFace(resources.getFont(R.font.roboto_medium_html), position)

                }

            }

            // Enables swiping, then turns it off again when the pager's current item is page 1.
            private fun setSelectedTab() {
                viewPager.pagingEnabled = true
                if (viewPager.currentItem == 1)
                    viewPager.pagingEnabled = false
            }

            private fun setUnSelectedTab() {
                viewPager.pagingEnabled = true

            }
        }
        // Starts the task whose onFinished performs all the setup above.
        task.run()

    }

    override fun onDestroy() {
        // Cancels the Volley requests tagged with TAG and drops the connection receiver before the
        // activity is torn down.
        VolleyRequestManager.getInstance(this).cancelAll(TAG)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(famConnectedRecceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Reloads the member row on every resume so the row is current each time the screen
        // returns. A null result closes the screen below.
        famProfile = dbHelperFam!!.getProfileByProfileAndFamId(GlobalCache.getInstance(this).currentProfile!!.profileID, famId)

        // Setting muteStatus reruns its observer, so the mute-dependent controls are applied
        // again.
        viewModel!!.muteStatus.value = true

        if (famProfile == null) {
            Toast.makeText(this, R.string.str_no_fam_connection, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // One receiver instance is reused. It is registered here and unregistered in onPause, so
        // removal and feeling-retrieval broadcasts are handled only while the screen is in front.
        if (customReceiver == null)
            customReceiver = CustomBroadcastReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("onFamRemoved")
        intentFilter.addAction("Action_Retrieve_Feeling")
        LocalBroadcastManager.getInstance(this).registerReceiver(customReceiver!!, intentFilter)


        // needsRefresh lives in the companion object, so any code can set it. The first resume
        // that finds the timeline fragment clears it and rebuilds the timeline adapter once.
        if (timelineFragment != null && needsRefresh) {
            needsRefresh = false
            timelineFragment!!.setupAdapter(itemClickListener)
        }


    }

    override fun onStart() {
        super.onStart()
        // Refreshes the badge count each time the activity becomes visible.
        viewModel!!.updateBadgeCount()
    }

    override fun onPause() {
        if (customReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(customReceiver!!)
        super.onPause()
    }


    /**
     * On onFamRemoved, the receiver closes the screen when the ProfileID extra equals this
     * member's famID, dismissing any removal progress dialog first. On Action_Retrieve_Feeling, it
     * fetches feeling outlines.
     */
    private inner class CustomBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if ("onFamRemoved" == action) {
                val profileId = intent.getStringExtra("ProfileID")
                if (famProfile!!.famID == profileId) {
                    if (progressDialog != null)
                        progressDialog!!.dismiss()
                    Toast.makeText(context, getString(R.string.str_no_fam_connection), Toast.LENGTH_LONG).show()
                    this@FamActivity.finish()
                }
            } else if ("Action_Retrieve_Feeling" == action) {
                // subscribe may return null, in which case no fetch starts. Otherwise its callback
                // rebuilds the timeline adapter with the shared item listener.
                val downloadHelper = FeelingDownloadHelper.subscribe { timelineFragment?.setupAdapter(itemClickListener) }
                downloadHelper?.fetchFeelingsOutlines()
            }
        }
    }


    /**
     * A fixed three-page adapter: timeline (0), my health (1) and photos (2), with titles in the
     * same order. Its init needs famProfile to be set, and as a side effect it fills the
     * activity's fragment fields and itemClickListener.
     */
    private inner class SampleViewPagerAdapter : FragmentPagerAdapter(supportFragmentManager) {

        private var fragmentList: MutableList<Fragment>? = null
        private var titleList: MutableList<String>? = null

        init {
            fragmentList = ArrayList()
            titleList = ArrayList()
            timelineFragment = FamTimelineFragment.newInstance(famId, famProfile!!.profileID, null)
            photoStabFragment = PhotoStabFragment.newInstance(famId, famProfile!!.profileID)


            // One FamItemClickListener is shared. The timeline fragment gets it now, and onResume
            // and CustomBroadcastReceiver pass it again when they rebuild the adapter.
            itemClickListener = FamItemClickListener(this@FamActivity).also { timelineFragment!!.itemClickListener = it }

            fragmentList!!.add(timelineFragment!!)

            titleList!!.add(getString(R.string.action_timeline))

            myHealthFragment = FamMyHealthFragment().apply { entityID = famId }

            fragmentList!!.add(myHealthFragment!!)
            titleList!!.add(getString(R.string.action_my_health))


            profileWallAdapter = ProfileWallAdapter(supportFragmentManager)
            fragmentList!!.add(photoStabFragment!!)
            titleList!!.add(getString(R.string.action_photo_stab))
        }

        /**
         * The count is always 3, fixed by init.
         */
        override fun getCount(): Int {
            return fragmentList!!.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList!![position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titleList!![position]
        }

    }


    /**
     * Pushes the connected flag into the timeline and the photos fragment's selection, and swaps
     * the FAB with its overlay. invalidateOptionsMenu rebuilds the menu, which hasNewConnection
     * now allows.
     */
    private fun setFamConnected(connected: Boolean) {
        timelineFragment!!.setActive(connected)
        val stabFragment = photoStabFragment!!
        stabFragment.selectionEnabled = connected
        if (connected) {
            fab!!.visibility = View.VISIBLE
            fabOverlayView!!.visibility = View.GONE
        } else {
            fab!!.visibility = View.GONE
            fabOverlayView!!.visibility = View.VISIBLE
        }
        invalidateOptionsMenu()
    }

    fun showAcceptInvitationSnackbar() {
        // Shows a short snackbar with the invitation title wrapped in a fixed HTML font color,
        // plus an Accept action that calls acceptInvitation.
        val text: Spanned = Html.fromHtml("<font color=\"#ff6440\">" + getString(R.string.str_title_acpt_invitation) + "</font>")
        val snackbar = Snackbar.make(mainLayout!!, text, Snackbar.LENGTH_SHORT).setAction(getString(R.string.str_accept)) { acceptInvitation() }
        val color = ResourcesCompat.getColor(resources, R.color.colorHomePrimary, null)
        ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
        snackbar.show()
    }


    /**
     * Hides the view until the in-animation actually starts, then leaves it visible once it ends.
     */
    private fun setInAnimationToView(view: View?) {
        val animation = AnimationUtils.loadAnimation(view!!.context, R.anim.menu_in_anim)
        view.visibility = View.INVISIBLE
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        animation.interpolator = interpolator
        view.startAnimation(animation)
    }

    /**
     * Keeps the view visible while it animates out, then hides it and the menu backdrop when the
     * animation ends.
     */
    private fun setOutAnimationToView(view: View?) {
        val animation = AnimationUtils.loadAnimation(view!!.context, R.anim.menu_out_anim)
        view.visibility = View.VISIBLE
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.INVISIBLE
                menuBackdrop!!.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        animation.interpolator = interpolator
        view.startAnimation(animation)
    }


    /**
     * The comment and feeling callbacks forward their changes to the timeline fragment when it
     * exists.
     */
    override fun onCommentsChanged(feelingsID: String, feelingsCollection: FeelingsCollection) {
        if (timelineFragment != null)
            timelineFragment?.updateFeelingsComments(feelingsID, feelingsCollection)
    }

    override fun onFeelingAdded(feelingsID: String, feelings: Feelings) {
        if (timelineFragment != null)
            timelineFragment?.updateFeelings(feelingsID, feelings)
    }

    override fun onFeelingsChanged(userFeelings: Int, feelingsID: String) {
        // Unlike its neighbours, this callback requires the timeline fragment to exist.
        timelineFragment!!.updateMyFeelings(userFeelings, feelingsID)
    }

    override fun onFeelingRemoved(feelingsID: String, feelings: Feelings) {
        if (timelineFragment != null)
            timelineFragment?.updateFeelings(feelingsID, feelings)
    }

    override fun onMenuToggled(menuView: View, isOpen: Boolean) {
        // The FAB has already toggled its own menu, so true keeps toggleFabMenu from toggling it
        // again. isOpen is not consulted; the shade's visibility decides the direction.
        toggleFabMenu(true)
    }

    override fun onBackPressed() {
        // A comments preview added with the tag CommentsPreviewDialog is removed and consumes the
        // back press. Otherwise the default back handling runs.
        val fragment = supportFragmentManager.findFragmentByTag("CommentsPreviewDialog")
        val handled = if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
            true
        } else {
            false
        }
        if (handled) return
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when {
            v.id == R.id.famImage || v.id == R.id.famImage_toolbar -> {
                // Image taps open the full-size viewer with the member's photo, accounts and name,
                // except when famType is 9.
                if (famProfile!!.famType != 9) {
                    val intent = Intent(this, ProfileImageActivity::class.java)
                    intent.putExtra("ProfileImageActivity_imagePath", famProfile?.famPhoto)
                    intent.putExtra("ProfileImageActivity_changeLayoutEnabled", false)
                    intent.putExtra("ProfileImageActivity_phoneNumber", famProfile?.getFamAccounts(this, true))
                    intent.putExtra("ProfileImageActivity_profileName", famProfile?.getAvailableFamName(this))
                    startActivity(intent)
                }

            }

            // Shade, suggest and badge taps all close the FAB menu first; the last two then open
            // their screens for this member.
            v.id == shadeView!!.id -> toggleFabMenu(false)
            v.id == R.id.suggestPeopleLayout -> {
                toggleFabMenu(false)
                FamSuggestionActivity.start(this, famId)

            }
            v.id == R.id.giveBadgeLayout -> {
                toggleFabMenu(false)
                famProfile!!.let { BadgeStoreActivity.start(this, it, it.sex) }
            }
        }
    }

    /**
     * With false, the FAB's own menu is closed first, as when a side menu or the shade is tapped.
     * The shade's visibility then picks the direction. If it is visible, the shade hides and both
     * side menus animate out, and the backdrop hides when each out-animation ends. If it is
     * hidden, the shade and backdrop are shown and both menus animate in.
     */
    fun toggleFabMenu(fabMenuIsOpen: Boolean) {
        if (!fabMenuIsOpen) {
            fab!!.toggleMenu(null, false)
        }
        if (shadeView!!.visibility == View.VISIBLE) {
            shadeView!!.hide()
            setOutAnimationToView(leftMenuLayout)
            setOutAnimationToView(rightMenuLayout)
        } else {
            shadeView!!.show()
            menuBackdrop!!.visibility = View.VISIBLE
            setInAnimationToView(leftMenuLayout)
            setInAnimationToView(rightMenuLayout)
        }
    }

    /**
     * One interpolator is shared by the menu in and out animations.
     */
    val interpolator = FastOutSlowInInterpolator()

    /** Sets the font on the text of the tab at position, the way AppCustomTabLayout.addTab does. */
    private fun AppCustomTabLayout.setTypeFace(typeface: Typeface?, position: Int) {
        // Child 0 of the tab layout is the strip with one view per tab, and every TextView inside
        // the tab at position gets the typeface. A position outside the strip makes the cast
        // throw.
        val tabView = (getChildAt(0) as ViewGroup).getChildAt(position) as ViewGroup
        for (index in 0 until tabView.childCount) (tabView.getChildAt(index) as? TextView)?.typeface = typeface
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // No menu appears until a connection broadcast has set hasNewConnection. None appears for
        // a missing member or for famType 9 either.
        if (!hasNewConnection) {
            return false
        }

        if (famProfile == null || famProfile!!.famType == 9)
            return false

        // The inflated menu is kept for onOptionsItemSelected. The interact item's title follows
        // the current mode: mode 1 shows unmute, any other mode shows mute.
        menuInflater.inflate(R.menu.menu_fam, menu)
        this.menu = menu

        menu.findItem(R.id.action_fam_interact).setTitle(if (famProfile!!.interactionMode == 1) R.string.action_fam_unmute else R.string.action_fam_mute)

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // For famType 9 the first menu item is hidden.
        if (famProfile != null && famProfile!!.famType == 9) {
            menu.getItem(0).isVisible = false
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Assigned only by onCreateOptionsMenu, and the items that reach onOptionsItemSelected come
     * from that inflated menu.
     */
    private lateinit var menu: Menu

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                val string = famId
                val intent = Intent(this, EditFamActivity::class.java)
                intent.putExtra("FAMID", string)
                startActivity(intent)
                return true
            }
            R.id.action_fam_interact -> {
                if (famProfile != null) {
                    // Flips interactionMode between 1 and 2. From 1 it becomes 2, with the
                    // turned-on toast and the mute title. From any other value it becomes 1, with
                    // the turned-off toast and the unmute title. This branch then falls through to
                    // the super call.
                    val interactionMode: Int = if (famProfile!!.interactionMode == 1) {
                        val famName = famProfile!!.famName
                        Toast.makeText(this,
                                getString(R.string.fam_update_turned_on, famName), Toast.LENGTH_LONG).show()

                        menu.findItem(R.id.action_fam_interact).setTitle(R.string.action_fam_mute)
                        2
                    } else {
                        val famName = famProfile!!.famName
                        Toast.makeText(this,
                                getString(R.string.fam_update_turned_off, famName), Toast.LENGTH_LONG).show()
                        menu.findItem(R.id.action_fam_interact).setTitle(R.string.action_fam_unmute)
                        1
                    }

                    // The new mode is written to famProfile before the view model sends it.
                    famProfile!!.interactionMode = interactionMode

                    val model = viewModel
                    ?: return super.onOptionsItemSelected(item)
                    val profileID = famProfile!!.profileID!!
                    val famID = famProfile!!.famID!!
                    val mode = famProfile!!.interactionMode
                    model.updateFamInteractionMode(profileID, famID, mode)
                }
            }
            R.id.action_remove -> {

                // Removal runs only after the user confirms. The negative button does nothing, and
                // the dialog can be cancelled.
                CustomConfirmDialog().apply {
                    buttonListener = object : CustomBaseDialogNew.ButtonListener {
                        override fun onPositiveClick() {
                            removeFamProfile()
                        }

                        override fun onNegativeClick() {

                        }
                    }
                    title = this@FamActivity.getString(R.string.action_remove_fam)
                    description = this@FamActivity.getString(R.string.want_to_remove_fam)
                    yesText = this@FamActivity.getString(R.string.str_yes)
                    noText = this@FamActivity.getString(R.string.str_no)
                    themeType = 1
                    isCancelable = true
                }.show(supportFragmentManager, null)

                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun removeFamProfile() {
        // Shows a non-cancelable progress dialog, kept in progressDialog so the onFamRemoved
        // broadcast can dismiss it. InvitationHelper then removes the member, with
        // deleteFamProfile as the completion callback and TAG passed along.
        progressDialog = ProgressDialog(this)
        progressDialog!!.isIndeterminate = true
        progressDialog!!.setMessage(getString(R.string.removing_fam))
        progressDialog!!.show()
        progressDialog!!.setCancelable(false)
        InvitationHelper.removeFam(this, famProfile, { deleteFamProfile() }, TAG)
    }

    fun deleteFamProfile() {
        // Handles local clean-up after removal. It logs the count returned for this profile and
        // member and asks AppIntentService to remove the member's data. It also flags the live
        // feed to reload profile data, closes the screen, toggles the repository's changed flag
        // and deletes notifications owned by famId. It needs profileId, which only onFinished
        // sets.
        var  famProfileRowId = dbHelperFam!!.countFamProfiles(profileId!!, famId!!)
        BaseFragmentDagger_MembersInjector.logDebug("EngagedCare", "FamActivity@  deleted fam profile Row id :$famProfileRowId")
        AppIntentService.removeFamData(this, profileId, famId)
        FragmentLiveFeed.profileDataChanged = true

        finish()
        FnfRepository.toggleFamProfileChanged(this@FamActivity)
        NotificationManagerIxteVo.getInstance(this@FamActivity).deleteNotificationsByOwner(famId)
    }


    fun acceptInvitation() {

        // famType 0 opens AcceptInvitationActivity in a new task with the profile and member IDs.
        if (famProfile!!.famType == 0) {

            val intend = Intent(this, AcceptInvitationActivity::class.java)
            intend.putExtra("ProfileID", famProfile!!.profileID)
            intend.putExtra("FamID", famProfile!!.famID)
            intend.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intend)

        } else {

            // Any other type shows a progress dialog, builds a repository and loads the member
            // profile. The dialog is dismissed on the first status other than 4 that is emitted
            // while the activity is started.
            val progressDialog = ProgressDialog(this)
            progressDialog.setTitle(getString(R.string.str_loading))
            progressDialog.setMessage(getString(R.string.str_please_wait))
            progressDialog.show()

            val fnfRepository = FnfRepository(application,
                    AppExecutors.getInstance(), DBHelperFam(this@FamActivity), DBHelperProfileConnection(this@FamActivity),
                    VolleyRequestManager.getInstance(this@FamActivity), AppFileManager.getInstance(this@FamActivity))
            val connectedRequest = fnfRepository.loadFamProfile(famProfile!!.profileID, famProfile!!.famID)
            connectedRequest.observe(this@FamActivity, androidx.lifecycle.Observer { if (it.status != 4) progressDialog.dismiss() })
        }
    }


    /**
     * Signed-in profile ID, set in onFinished and required by deleteFamProfile.
     */
    private var profileId: String? = null

    companion object {
        /**
         * Used as the log tag and as the tag of the Volley requests that onDestroy cancels.
         */
        private const val TAG = "FamActivity@ "
        /**
         * Shared by all instances; onResume consumes it to rebuild the timeline adapter.
         */
        var needsRefresh = false
    }
}
