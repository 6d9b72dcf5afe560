/*
 * Runs the screen for one public circle. It loads the circle's stored FamProfile using the id from
 * the launch intent, fills a collapsing header, and hosts a two-page pager with a feed fragment at
 * position 0 and a web page at position 1. Membership is held in isJoined, which chooses between
 * the join and leave options, shows or hides the join button and sets the feed fragment's
 * auto-refresh; onJoinedSuccess and onLeftSuccess flip it. Most feed callbacks first check that
 * selectedTab is 0 and then act on feedFragment and its adapter. Two option panels slide away
 * through hideTopPanel and hideFeedHeader, and the circle's FamProfile row is written when the
 * screen opens and when back leaves it.
 */
package com.ixtevo.android.controlers.home

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.PhotoStatusPreviewActivity
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.controlers.common.dialog.FamSelectDialog
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.controlers.home.dialog.FeelingsListInPostDialog
import com.ixtevo.android.controlers.home.dialog.GroupDialog
import com.ixtevo.android.controlers.home.dialog.SelectedFamsDialog
import com.ixtevo.android.controlers.home.dialog.ShareActivityRankingDialog
import com.ixtevo.android.controlers.dalranex.StepRankingActivity
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.dal.DBHelperProfileConnection
import com.ixtevo.android.dal.ddl.DBCommon
import com.ixtevo.android.databinding.ActivityPublicCirclesBinding
import com.ixtevo.android.databinding.FragmentWebBinding
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.SourceProfile
import com.ixtevo.android.models.common.YoutubeModel
import com.ixtevo.android.models.home.FeedContent
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.home.FeelingsCollection
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamLocal
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.utilities.BackgroundWorkerExtended
import com.ixtevo.android.utilities.BackgroundWorkerExtendedRunnable
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.GoExternalHelper
import com.ixtevo.android.utilities.HashTagData
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.ProfileServerCallHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.viewmodels.PublicGroupViewModel
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout

import app.home.listeners.BadgeLinkCreatedListener
import app.home.listeners.FeedFeelingsUpdater
import app.home.listeners.FeelingsUpdateTask
import app.home.listeners.IntruderJoinListener
import app.home.listeners.PublicCircleActionClickListener
import app.home.listeners.PublicCircleAnimateClickListener
import app.home.listeners.PublicCircleBackClickListener
import app.home.listeners.PublicCircleBackClickListener2
import app.home.listeners.PublicCircleButtonClickListener
import app.home.listeners.PublicCircleClickListener
import app.home.listeners.PublicCircleClickListener2
import app.home.listeners.PublicCircleClickListener3
import app.home.listeners.PublicCircleClickListener4
import app.home.listeners.PublicCircleClickListener5
import app.home.listeners.PublicCircleDoneClickListener
import app.home.listeners.PublicCircleFeelingsListener
import app.home.listeners.PublicCircleGroupClickListener
import app.home.listeners.PublicCircleLoadClickListener
import app.home.listeners.PublicCircleOffsetListener
import app.home.listeners.PublicCircleProfileListener
import app.home.listeners.PublicCircleRefreshClickListener2
import app.home.listeners.PublicCircleRefreshClickListener3
import app.home.listeners.PublicCircleReloadClickListener
import app.home.listeners.PublicCircleResourceObserver2
import app.home.listeners.PublicCircleResultHandler
import app.home.listeners.PublicCircleResultsFunction
import app.home.listeners.PublicCircleRetryClickListener
import app.home.listeners.PublicCircleStateListener
import app.home.listeners.PublicCircleSubmitClickListener
import app.home.listeners.PublicCircleToggleFunction
import app.home.listeners.PublicFeedResetRunnable
import app.home.listeners.PublicGroupLeaveClickListener

import java.io.File
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

/**
 * Besides hosting the circle, this activity implements the feed item, feelings layout and comments
 * preview callbacks, and routes them into feedFragment and its feedAdapter.
 */
class PublicCircleActivity : SupportActivity(),
    FeedViewerAdapter.FeedItemClickListener,
    CustomFeelingsLayout.FeelingsChangeListener,
    CommentsPreviewDialog.OnChangeFeelings {

    interface StateChangeListener {
        fun onStateChanged(state: Int)
    }

    /**
     * Set in onCreate by setContentView. The listener classes, such as the show listeners and the
     * share button listener, reach the views through this field with !!, so nothing may read it
     * before onCreate assigns it.
     */
    @JvmField
    var binding: ActivityPublicCirclesBinding? = null

    /**
     * Read from the PublicCircleID extra and null when that extra is missing. It is the key for
     * the FamProfile row updates, the profile request, the join call and the feed fragment's
     * GroupId argument.
     */
    var circleId: String? = null
    /**
     * The stored circle profile, or null when the id is blank or DBHelperFam finds no row. While
     * it is null, the header fill, the disclaimer visibility and the disclaimer shown after
     * joining are all skipped.
     */
    var famProfile: FamProfile? = null
    @JvmField
    var profile: Profile? = null

    /**
     * True only when the stored profile has status 3. After that, onJoinedSuccess and
     * onLeftSuccess set it.
     */
    var isJoined = false

    var repository: FnfRepository? = null
    @JvmField
    var feedFragment: PublicCircleFeedFragment? = null
    /**
     * The web page at pager position 1. onBackPressed steps back through its web view history
     * before leaving the screen.
     */
    var insightsFragment: WebFragment? = null

    /**
     * The pager position of the current tab, written by PublicCircleTabSelectedListener: 0 is the
     * feed and 1 is the web page. It starts at 0 to match the first tab, and most feed callbacks
     * return early unless it is 0.
     */
    @JvmField
    var selectedTab = 0

    @JvmField
    var pendingFeed: ProfileFeed? = null
    /**
     * Created non-cancelable in onCreate. PublicCircleShareButtonListener calls show on it
     * directly, while showProgress and dismissProgress check isShowing first, so they never show
     * it twice or dismiss it when it is hidden.
     */
    var progressDialog: ProgressDialog? = null

    /**
     * hideTopPanel and hideFeedHeader clear this flag. While it is true, a back press closes the
     * panels instead of leaving the screen.
     */
    @JvmField
    var isOverlayShown = false

    /**
     * onCreate dereferences this with !! before anything else, so it has to be set by the time
     * onCreate runs.
     */
    @JvmField
    @Inject
    var viewModelFactory: ViewModelProvider.Factory? = null

    /**
     * Holds the profile that join, onCommentClicked and onBackPressed read. Its joinState,
     * joinResult and leaveResult streams are observed in onCreate.
     */
    var viewModel: PublicGroupViewModel? = null

    @JvmField
    var defaultTab = 2

    companion object {
        @JvmField
        val TAG: String = PublicCircleActivity::class.java.simpleName

        /**
         * Puts the id under PublicCircleID, the key onCreate reads. A null or blank id opens a
         * screen with no stored profile, where isJoined is false.
         */
        @JvmStatic
        fun createIntent(context: Context?, circleId: String?): Intent {
            val intent = Intent(context, PublicCircleActivity::class.java)
            intent.putExtra("PublicCircleID", circleId)
            return intent
        }

        /**
         * Launches the screen for a result. When a back press leaves normally, the screen finishes
         * with RESULT_OK and an empty Intent.
         */
        @JvmStatic
        fun start(activity: Activity, circleId: String?, requestCode: Int) {
            activity.startActivityForResult(createIntent(activity, circleId), requestCode)
        }

        /**
         * Static, so other code can see which circle is open. It is set in onCreate and onResume,
         * even when the id is blank, and cleared in onDestroy while it still holds this screen's id.
         */
        @JvmField
        var currentCircleId: String? = null
    }

    /**
     * Order matters here. The view model and its profile are set before the view is inflated,
     * feedFragment is built before the pager adapter takes it, and the header reads famProfile
     * only after it has been loaded from DBHelperFam.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This has to come first, because the fallback profile assignment and the observers below
        // both dereference viewModel.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory!!
        ).get(PublicGroupViewModel::class.java)

        repository = FnfRepository(
            application, AppExecutors.getInstance(), DBHelperFam(this),
            DBHelperProfileConnection(this),
            VolleyRequestManager.getInstance(this),
            AppFileManager.getInstance(this)
        )

        if (intent != null) {
            if (intent.hasExtra("PublicCircleID")) {
                circleId = intent.getStringExtra("PublicCircleID")
                currentCircleId = circleId
                // A blank id skips the lookup, so famProfile stays null and isJoined stays false.
                // currentCircleId is still set to the blank value just above.
                if (!UtilCommon.isNullOrBlank(circleId)) {
                    val dbHelperFam: DBHelperFam = DBHelperFam(this)
                    val profile = dbHelperFam.getProfileByFamId(circleId)
                    famProfile = profile
                    // Status 3 counts as joined. Any other status, or a missing row, counts as not
                    // joined.
                    this.isJoined = (((profile != null)
                            && (profile.status == 3)))
                }
            }
        }

        // the view model always gets a profile, the field may stay empty
        var viewModelProfile = this.famProfile
        // With no stored row, the view model's FamProfile is built from the current user's profile
        // id and circleId. The feed type and resource URL read further down then come from that
        // object.
        if (viewModelProfile == null) {
            viewModelProfile = FamProfile(GlobalCache.getInstance(this).getCurrentProfile().profileID,
                circleId)
        }
        viewModel!!.profile = viewModelProfile

        binding = DataBindingUtil.setContentView<ActivityPublicCirclesBinding>(this, R.layout.activity_public_circles)

        // Each stream is observed with this activity as the lifecycle owner, so its handler runs
        // only while the activity is at least started and is removed on destroy. Every handler is
        // wrapped in SingleEventObserver and given this activity.
        viewModel!!.joinState.observe(this, SingleEventObserver(PublicCircleToggleFunction(this)))
        viewModel!!.joinResult.observe(this, SingleEventObserver(PublicCircleResultsFunction(this)))
        viewModel!!.leaveResult.observe(this, SingleEventObserver(PublicCircleResultHandler(this)))

        binding!!.feelingsLayout.setOnFeelingsChangeListener(this)
        // The border width is 1dp turned into pixels by getDimension and truncated by toInt. For
        // example, at a density of 2.75 that gives 2.75, which becomes 2.
        binding!!.circleImageToolbar.setBorder(
            175,
            ContextCompat.getColor(this, R.color.stroke_1),
            resources.getDimension(R.dimen.dp_1).toInt(),
            0
        )
        // setCancelable(false) means the back key cannot close the dialog; code has to dismiss it.
        this.progressDialog =
            ProgressDialog(this)
        progressDialog!!.setTitle(R.string.str_loading)
        progressDialog!!.setMessage(getString(R.string.str_please_wait))
        progressDialog!!.setCancelable(false)

        setSupportActionBar(binding!!.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }

        val navIcon =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_action_navigation_arrow_back, theme)
        if (navIcon != null) {
            // mutate gives this drawable its own state, so the color filter tints only this
            // toolbar's icon and not other uses of the same resource. If the drawable cannot be
            // loaded, the untinted resource id is set instead.
            navIcon.mutate()
            navIcon.setColorFilter(
                ContextCompat.getColor(this, R.color.colorHomePrimary), PorterDuff.Mode.SRC_ATOP)
            binding!!.toolbar.setNavigationIcon(navIcon)
        } else {
            binding!!.toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back)
        }
        binding!!.toolbar.setNavigationOnClickListener(PublicCircleBackClickListener(this))

        val listener =
            PublicCircleStateListener(this)
        // The same state listener is handed to the offset listener and is also called once
        // directly with state 2 here, so the header gets a state before any scroll offset event
        // arrives.
        binding!!.appBar.addOnOffsetChangedListener(PublicCircleOffsetListener(this, listener))
        listener.onStateChanged(2)

        // initialize view pager and tab layout
        val adapter = TabPageAdapter(supportFragmentManager)


        // The feed fragment receives the group id and the profile's famType. Without a stored row,
        // the type comes from the fallback profile built above.
        val groupId = this.circleId
        val type = viewModelProfile.famType

        feedFragment = PublicCircleFeedFragment()
        val args = Bundle()
        args.putString("GroupId", groupId)
        args.putInt("type", type)
        feedFragment!!.arguments = args
        // onFeedActionClicked calls this intruder listener's showJoinPrompt when a non-member taps
        // an action that needs membership.
        feedFragment!!.intruderListener = IntruderJoinListener(this)
        feedFragment!!.feelingsListener = PublicCircleFeelingsListener(this)

        val feedTitle = getString(R.string.str_feeds)
        // The feed is added first, so it sits at position 0, which every selectedTab == 0 check
        // relies on. fragments and titles are read by the same index, so they must always be
        // appended in pairs.
        adapter.fragments.add(feedFragment!!)
        adapter.titles.add(feedTitle)

        var insightsUrl = viewModelProfile.resourceUrl
        val lang = GlobalCache.Language
        // The lang query parameter is rewritten only when both the URL and the language are
        // non-blank. An exception while parsing or rewriting leaves the URL exactly as it was
        // stored.
        if (!UtilCommon.isNullOrBlank(insightsUrl)
            && !UtilCommon.isNullOrBlank(lang)
        ) {
            try {
                val resourceUri = Uri.parse(insightsUrl)
                val updatedUri = BaseFragmentDagger_MembersInjector.replaceQueryParam(resourceUri, "lang", lang)
                insightsUrl = updatedUri.toString()
            } catch (ignored: Exception) {
                //nothing to do
            }
        }
        BaseFragmentDagger_MembersInjector.logDebug(TAG, "resource Url @$insightsUrl")

        // The URL is passed under the Url key. It may be null or blank when the profile has no
        // resource URL.
        insightsFragment = WebFragment()
        val webBundle = Bundle()
        webBundle.putString("Url", insightsUrl)
        insightsFragment!!.arguments = webBundle

        val insightsTitle = getString(R.string.str_insights)
        adapter.fragments.add(insightsFragment!!)
        adapter.titles.add(insightsTitle)

        // Both adapter lists are complete before the adapter is attached. setupWithViewPager then
        // builds one tab per page, taking each label from getPageTitle.
        binding!!.pager.adapter = adapter

        binding!!.tabLayoutCircle.setupWithViewPager(binding!!.pager)

        // The listener keeps selectedTab in step with the tab the user picks.
        val selection = PublicCircleTabSelectedListener(this)
        binding!!.tabLayoutCircle.addOnTabSelectedListener(selection)

        // The header is filled only from the stored profile. Without one, the name, photo, member
        // count and description keep whatever the layout sets.
        if (this.famProfile != null) {
            val name = famProfile!!.getAvailableFamName(this)
            binding!!.circleName.setText(name)
            binding!!.circleNameTitle.setText(name)

            // The text drawable built from the name is the fallback image for the avatar: it is
            // passed to loadFile when a photo path exists and set directly when none does.
            val textDrawable = ImageUtils.createTextDrawable(this, name,
                Constants.LOCAL_PROFILE_COLOR)
            if (!UtilCommon.isNullOrBlank(famProfile!!.famPhoto)) {
                val photoFile = File(famProfile!!.famPhoto)
                binding!!.circleImageToolbar.loadFile(photoFile, textDrawable)
                // Glide is skipped while the activity is finishing. Any exception from it is
                // swallowed, so a bad photo leaves the background as it was.
                if (!isFinishing) {
                    try {
                        val options = RequestOptions()
                            .centerCrop()
                            .placeholder(R.color.light_gray_color_full)
                            .error(R.color.light_gray_color_full)
                        Glide.with(this).asDrawable().load(photoFile)
                            .apply(options).into(binding!!.circleImageBackground)
                    } catch (ignored: Exception) {
                    }
                }
            } else {
                binding!!.circleImageToolbar.setImageBackground(textDrawable)
                binding!!.circleImageBackground.setImageResource(R.color.light_gray_color_full)
            }

            // The member count is formatted through the number_of_people string resource.
            binding!!.memberCount.text = getString(
                R.string.number_of_people, famProfile!!.membersCount)

            val description = famProfile!!.aboutMe
            // The description is set as spanned text from toSpanned, and only when it is
            // non-blank.
            if (!UtilCommon.isNullOrBlank(description)) {
                binding!!.description.text = BaseFragmentDagger_MembersInjector.toSpanned(description)
            }
        }

        // The join button and the feed's auto-refresh both follow isJoined. onJoinedSuccess and
        // onLeftSuccess repeat these same steps when membership changes.
        if (this.isJoined) {
            binding!!.joinButton.visibility = View.GONE
        } else {
            binding!!.joinButton.visibility = View.VISIBLE
        }
        if (feedFragment != null) {
            feedFragment!!.setAutoRefreshEnabled(this.isJoined)
        }
        binding!!.joinButton.setOnClickListener(PublicCircleActionClickListener(this))

        // fetchCircleProfile sends a request only when the network is connected.
        // updateMembershipView then shows either the join option or the leave option in the
        // overlay.
        fetchCircleProfile()
        updateMembershipView()

        //overlay
        binding!!.optionLayToolbar.setOnClickListener(PublicCircleAnimateClickListener(this))
        binding!!.optionsBinding.joinDialogBtn.setOnClickListener(PublicCircleJoinClickListener(this))
        binding!!.optionsBinding.leaveDialogBtn.setOnClickListener(PublicGroupLeaveClickListener(this))
        // Without a stored profile, the disclaimer option keeps the visibility the layout gives
        // it.
        if (famProfile != null) {
            if (famProfile!!.showDisclaimer) {
                binding!!.optionsBinding.disclaimerDialogBtn.visibility = View.VISIBLE
            } else {
                binding!!.optionsBinding.disclaimerDialogBtn.visibility = View.GONE
            }
        }
        binding!!.optionsBinding.disclaimerDialogBtn.setOnClickListener(
            PublicCircleGroupClickListener(this))
        // The invite option is always hidden here, but it still gets a click listener.
        binding!!.optionsBinding.inviteDialogBtn.visibility = View.GONE
        binding!!.optionsBinding.inviteDialogBtn.setOnClickListener(
            PublicCircleRetryClickListener(this))
        binding!!.optionsBinding.cancelDialogBtn.setOnClickListener(
            PublicCircleButtonClickListener(this))
        binding!!.optionsBinding.rootLayout.setOnClickListener(PublicCircleBackClickListener2(this))
        binding!!.optionsBinding.groupOptions.setOnClickListener(
            PublicCircleRefreshClickListener2(this))

        // Every feed option button gets a listener that holds this activity. What each button does
        // is decided in that listener's class.
        binding!!.feedOptionsBinding.editDialogBtn.setOnClickListener(
            PublicCircleClickListener4(this))
        binding!!.feedOptionsBinding.pinDialogBtn.setOnClickListener(
            PublicCircleRefreshClickListener3(this))
        binding!!.feedOptionsBinding.unPinDialogBtn.setOnClickListener(
            PublicCircleClickListener2(this))
        binding!!.feedOptionsBinding.deleteDialogBtn.setOnClickListener(
            PublicCircleClickListener(this))
        binding!!.feedOptionsBinding.reportDialogBtn.setOnClickListener(
            PublicCircleDoneClickListener(this))
        binding!!.feedOptionsBinding.blockDialogBtn.setOnClickListener(
            PublicCircleClickListener5(this))
        binding!!.feedOptionsBinding.hideDialogBtn.setOnClickListener(
            PublicCircleSubmitClickListener(this))
        binding!!.feedOptionsBinding.cancelDialogBtn.setOnClickListener(
            PublicCircleLoadClickListener(this))

        binding!!.feedOptionsBinding.rootLayout.setOnClickListener(
            PublicCircleClickListener3(this))
        binding!!.feedOptionsBinding.groupFeedOptions.setOnClickListener(
            PublicCircleReloadClickListener(this))


        // Opening the circle resets GroupUpdateCount to 0 on the FamProfile row whose FamID equals
        // circleId. A failure to open the database or to run the update is logged and does not
        // stop the screen from opening.
        val dbHelper: SQLiteOpenHelper = DBCommon.getHelper(this)
        val whereId = this.circleId

        var database: SQLiteDatabase? = null
        try {
            database = dbHelper.getWritableDatabase()
        } catch (ex: Exception) {
            BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex)
        }
        if (database != null) {
            try {
                val contentValues = ContentValues()
                contentValues.put("GroupUpdateCount", 0L)
                database.update("FamProfile",
                    contentValues, "FamID=?", arrayOf<String?>(whereId))
            } catch (ex: Exception) {
                BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex)
            }
        }
    }

    // slides the feed options panel out of view
    fun hideFeedHeader() {
        // The flag is cleared right away, before the 200 ms slide ends. The panel becomes
        // invisible and its root becomes gone only in onAnimationEnd. For a selectedTab other than
        // 0 or 1 no animation runs, so the panel stays as it is. Both tab branches run the same
        // steps.
        isOverlayShown = false
        if (selectedTab == 0) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.top_out)
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.duration = 200L
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    binding!!.feedOptionsBinding.groupFeedOptions.visibility = View.INVISIBLE
                    binding!!.feedOptionsBinding.rootLayout.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationStart(animation: Animation?) {}
            })
            binding!!.feedOptionsBinding.groupFeedOptions.startAnimation(animation)
        }
        if (selectedTab == 1) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.top_out)
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.duration = 200L
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    binding!!.feedOptionsBinding.groupFeedOptions.visibility = View.INVISIBLE
                    binding!!.feedOptionsBinding.rootLayout.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationStart(animation: Animation?) {}
            })
            binding!!.feedOptionsBinding.groupFeedOptions.startAnimation(animation)
        }
    }

    // slides the circle options panel out of view
    fun hideTopPanel() {
        // Unlike hideFeedHeader, this does not check the tab. After the 200 ms top_out animation,
        // groupOptions is invisible and its root is gone.
        isOverlayShown = false
        val animation = AnimationUtils.loadAnimation(this, R.anim.top_out)
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.duration = 200L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                binding!!.optionsBinding.groupOptions.visibility = View.INVISIBLE
                binding!!.optionsBinding.rootLayout.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}
        })
        binding!!.optionsBinding.groupOptions.startAnimation(animation)
    }

    /**
     * isJoined is set before updateMembershipView and setAutoRefreshEnabled run, so both see true.
     * Next, the profile is requested again, and the disclaimer is shown if famProfile's current
     * showDisclaimer flag is set (skipped when famProfile is null). Finally, FnfRepository marks
     * the stored profiles as changed and the options panel slides away.
     */
    fun onJoinedSuccess() {
        binding!!.joinButton.visibility = View.GONE
        this.isJoined = true
        updateMembershipView()
        if (feedFragment != null) {
            feedFragment!!.setAutoRefreshEnabled(this.isJoined)
        }
        fetchCircleProfile()
        if (famProfile != null) {
            if (famProfile!!.showDisclaimer) {
                GroupDialog.showDisclaimer(this, supportFragmentManager)
            }
        }
        FnfRepository.toggleFamProfileChanged(this)
        hideTopPanel()
    }

    /**
     * Does the same as onJoinedSuccess with isJoined false, but without the new profile request or
     * the disclaimer.
     */
    fun onLeftSuccess() {
        binding!!.joinButton.visibility = View.VISIBLE
        this.isJoined = false
        updateMembershipView()
        if (feedFragment != null) {
            feedFragment!!.setAutoRefreshEnabled(this.isJoined)
        }
        FnfRepository.toggleFamProfileChanged(this)
        hideTopPanel()
    }

    fun joinCircle() {
        // Circles of famType 14 join through the view model. All others go through
        // repository.requestServerCall with the current user's id and circleId, and its LiveData
        // is observed by PublicCircleResourceObserver2. This branch sets the dialog's text but
        // does not show the dialog.
        if (viewModel!!.profile!!.famType == 14) {
            viewModel!!.join()
        } else {
            progressDialog!!.setTitle(R.string.str_loading)
            progressDialog!!.setMessage(getString(R.string.str_please_wait))

            repository!!.requestServerCall(
                GlobalCache.getInstance(this).getCurrentProfile().profileID,
                this.circleId).observe(this, PublicCircleResourceObserver2(this))
        }
    }

    /**
     * Exactly one of the leave and join options is visible at any time, chosen by isJoined.
     */
    fun updateMembershipView() {
        if (this.isJoined) {
            binding!!.optionsBinding.leaveDialogBtn.visibility = View.VISIBLE
            binding!!.optionsBinding.joinDialogBtn.visibility = View.GONE
        } else {
            binding!!.optionsBinding.leaveDialogBtn.visibility = View.GONE
            binding!!.optionsBinding.joinDialogBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Routes a feed item's action code to the feed fragment. The checks run in this order: the
     * feed tab is selected, feedFragment exists, no click came within the guard window, and the
     * position is inside feeds; failing any of them returns silently. Codes 15 and 16, and any
     * code without a branch, do nothing beyond arming the guard. Codes 1, 4, 7, 132 and 133 call
     * the intruder listener's showJoinPrompt when the fragment's autoRefreshEnabled is false,
     * which this activity sets from isJoined.
     */
    override fun onFeedActionClicked(
        view: View?, position: Int,
        intention: Int, action: Int, imagePosition: Int, data: Any?
    ) {
        if (selectedTab != 0) {
            return
        }

        val f: PublicCircleFeedFragment? = feedFragment
        if (f == null) {
            return
        }

        if (f.permissionPending) {
            // dont act on consecutive click
            return
        }
        // The guard is armed before the position check, so even an out-of-range position blocks
        // clicks. For example, a click at 0 ms sets permissionPending and a click at 300 ms
        // returns early; the runnable built from the fragment runs at 750 ms. Handler() binds to
        // the current thread's looper, which here is the main thread.
        f.permissionPending = true
        Handler().postDelayed(PublicFeedResetRunnable(f), 750)

        // The position must lie between 0 and feeds.size - 1. With 5 feeds, position 4 passes and
        // position 5 returns.
        if (((position < 0)
                    || (f.feedAdapter == null)
                    || (f.feedAdapter!!.feeds == null)
                    || (position >= f.feedAdapter!!.feeds.size))
        ) {
            return
        }
        val feed = f.feedAdapter!!.feeds.get(position)
        if (action == 2) {
            FeedHelper.openProfile(f.activity, feed.sourceProfileID, feed.sourceProfileInfo)
        } else {
            if (action == 1) {
                if (!f.autoRefreshEnabled) {
                    val intruder: PublicCircleFeedFragment.IntruderListener? = f.intruderListener
                    if (intruder != null) {
                        intruder.showJoinPrompt()
                    }
                } else {
                    view!!.isEnabled = false
                    view.isClickable = false

                    // Request code 556 is the one onActivityResult checks before copying updated
                    // feelings back into the adapter.
                    val intent: Intent = f.createFeedDetailsIntent(position, feed)
                    val options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0,
                        view.width, view.height)
                    f.activity!!.startActivityForResult(intent, 556,
                        options.toBundle())

                    view.isClickable = true
                    view.isEnabled = true
                }
            } else if (action == 7) {
                if (!f.autoRefreshEnabled) {
                    val intruder: PublicCircleFeedFragment.IntruderListener? = f.intruderListener
                    if (intruder != null) {
                        intruder.showJoinPrompt()
                    }
                } else {
                    view!!.isEnabled = false
                    view.isClickable = false

                    // This is the same as action 1, except the intent also carries KeyboardEnabled
                    // set to true.
                    val intent: Intent = f.createFeedDetailsIntent(position, feed)
                    intent.putExtra("KeyboardEnabled", true)
                    val options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0,
                        view.width, view.height)
                    f.activity!!.startActivityForResult(intent, 556,
                        options.toBundle())

                    view.isClickable = true
                    view.isEnabled = true
                }
            } else if ((action == 127) || (action == 130)) {
                // The comments preview is shown in commentContainer, and the boolean argument is
                // true only for 127. The cast holds because feedFragment is hosted in this
                // activity's pager.
                val activity = f.activity as PublicCircleActivity?
                CommentsPreviewDialog.showCommentsForFeed(activity!!.supportFragmentManager,
                    R.id.commentContainer, feed, action == 127, feed.timeLineLogID)
            } else if ((action == 133) || (action == 132)) {
                if (!f.autoRefreshEnabled) {
                    val intruder: PublicCircleFeedFragment.IntruderListener? = f.intruderListener
                    if (intruder != null) {
                        intruder.showJoinPrompt()
                    }
                }
            } else if (action == 131) {
                // data carries the comment text. A feed without feelingsComments starts from an
                // empty collection. The target passed is shareWith when sharingType is 5 and
                // sourceProfileID otherwise, and the hidden flag is true when isHiddenFeed says
                // so. The row is redrawn with the collection as its payload, and any exception
                // shows a retry toast instead.
                val comment = data as String
                try {
                    var comments: FeelingsCollection? = feed.feelingsComments
                    if (comments == null) {
                        comments = FeelingsCollection()
                    }


                    val isBroadcast: Boolean = !BaseFragmentDagger_MembersInjector.isHiddenFeed(feed)

                    val helper: FeedHelper = FeedHelper(f.context)

                    helper.addComment(
                        comments, feed.timeLineLogID, comment,
                        1,
                        feed.sourceProfileID,
                        FeedHelper.getFeedTypeCode(feed.activityType, feed.DynamicFeedType),
                        !isBroadcast,
                        feed.sharingType,
                        (if ((feed.sharingType == 5)
                        ) feed.shareWith
                        else feed.sourceProfileID),
                        null
                    )
                    f.feedAdapter!!.notifyItemChanged(position, comments)
                } catch (ex: Exception) {
                    BaseFragmentDagger_MembersInjector.logDebugException(PublicCircleFeedFragment.TAG, ex)
                    Toast.makeText(
                        f.activity,
                        R.string.please_retry_there_was_some_internal_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else if (action == 3) {
                val stopLabel = feed.location
                // Locale.ENGLISH keeps a dot as the decimal separator, and %f prints six decimals.
                // For example, latitude 12.5, longitude 77.25 and location Park give
                // geo:12.500000,77.250000?q=12.500000%2C77.250000(Park), because Uri.encode
                // escapes the comma but leaves the parentheses.
                var uri = String.format(
                    Locale.ENGLISH, "geo:%f,%f",
                    feed.Latitude, feed.Longitude
                )
                val query = String.format(
                    Locale.ENGLISH,
                    "%f,%f(%s)", feed.Latitude, feed.Longitude, stopLabel
                )
                uri += "?q=" + Uri.encode(query)
                val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                f.startActivity(mapIntent)
            } else if (action == 4) {
                // Notifications tied to this feed's log id are marked read and cancelled before
                // the membership check, so this happens for non-members too.
                NotificationManagerIxteVo.getInstance(
                    f.activity).updateReadFlagByOwner(
                    feed.timeLineLogID, true)
                NotificationManagerIxteVo.getInstance(
                    f.activity).cancelSystemNotificationsByOwner(
                    feed.timeLineLogID)

                if (!f.autoRefreshEnabled) {
                    val intruder: PublicCircleFeedFragment.IntruderListener? = f.intruderListener
                    if (intruder != null) {
                        intruder.showJoinPrompt()
                    }
                } else {
                    val intent = Intent(
                        f.activity,
                        PhotoStatusPreviewActivity::class.java
                    )
                    intent.putExtra("ImagePosition", imagePosition)
                    intent.putExtra("FamProfileID", feed.sourceProfileID)
                    intent.putExtra("Status", feed.activityText)
                    intent.putExtra("lOCATION", feed.location)
                    // The photo list goes through a static field on PhotoStatusPreviewActivity
                    // rather than the intent, so it is assigned before the launch.
                    PhotoStatusPreviewActivity.statusContents = feed.referencePhotos
                    intent.putExtra("AdapterPosition", position)
                    if (f.activity != null) {
                        f.activity!!.startActivityForResult(intent, 556)
                    }
                }
            } else if (action == 5) {
                // Asks the fragment to handle the audio permission, passing the explanation
                // message.
                val message = f.getString(R.string.perm_for_audio)
                f.onPermissionResult(
                    Manifest.permission.RECORD_AUDIO, message)
            } else if (action == 6) {
                val url = data as String
                // data is the URL string. extractYoutubeModel may return null, and both the URL
                // and the model go to openYoutubeOrWebWithModel.
                val youtubeModel: YoutubeModel? = UtilCommon.extractYoutubeModel(url)
                BaseFragmentDagger_MembersInjector.openYoutubeOrWebWithModel(f.activity, view, url, youtubeModel)
            } else if (action == 8) {
                view!!.isEnabled = false
                view.isClickable = false
                view.context.startActivity(Intent(view.context, StepRankingActivity::class.java))
                view.isClickable = true
                view.isEnabled = true
            } else if (action == 9) {
                // When storage permission is granted, the dialog opens now. Otherwise permission
                // is requested with code 847 and the feed is kept in pendingStepRankFeed. The
                // share event is logged either way.
                if (f.permissionManager!!.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    f.showShareStepRankDialog(feed)
                } else {
                    f.permissionManager!!.requestPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        f.getString(R.string.perm_for_write_access),
                        847)
                    f.pendingStepRankFeed = feed
                }
                f.logShareEvent("SHARED_STEP_RANKING")
            } else if (action == 11) {
                // This is the same as action 9 with request code 848, except that pendingBadgeFeed
                // is set whether or not permission is already granted.
                if (f.permissionManager!!.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    f.showShareBadgeDialog(feed)
                } else {
                    f.permissionManager!!.requestPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        f.getString(R.string.perm_for_write_access),
                        848)
                }
                f.pendingBadgeFeed = feed
                f.logShareEvent("SHARED_EARNED_BADGE")
            } else if (action == 12) {
                // The ranking dialog gets the feed, the adapter's localFamilies and the fragment
                // as its completion listener. Without permission, request code 1069 is used.
                // pendingRankingFeed is always set, and the event is always logged.
                if (f.permissionManager!!.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    val rankShareDialog = ShareActivityRankingDialog()
                    val localFamilies: ArrayList<FamLocal> = f.feedAdapter!!.localFamilies
                    rankShareDialog.profileFeed = feed
                    rankShareDialog.localFamilies = localFamilies
                    rankShareDialog.completionListener = f
                    rankShareDialog.show(f.getParentFragmentManager(), null)
                } else {
                    f.permissionManager!!.requestPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        f.getString(R.string.perm_for_write_access),
                        1069)
                }
                f.pendingRankingFeed = feed
                f.logShareEvent("SHARED_ACTIVITY_RANKING")
            } else if (action == 10) {
                view!!.isEnabled = false
                if (feed != null && feed.feedContents != null) {
                    // The TopAction index is read only when it is below the content count. For
                    // example, with 3 contents a TopAction of 2 reads the last entry and a
                    // TopAction of 3 skips the step. Only the demo-video action id opens its
                    // DescriptionUrl.
                    if (feed.feedContents.size > feed.TopAction) {
                        val content = feed.feedContents.get(
                            feed.TopAction
                        ) as FeedContent
                        val actionType = content.Action.ActionID
                        if (actionType == "ACTION_VIEW_IXTEVO_DEMO_VIDEO") {
                            BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(
                                f.activity, view, content.Action.DescriptionUrl)
                        }
                    }
                }
                view.isEnabled = true
            } else if (action == 13) {
                // Builds a share link for the current profile and passes the fragment to
                // BadgeLinkCreatedListener.
                GoExternalHelper.createShareLink(view!!.context,
                    GlobalCache.getInstance(view.context).getCurrentProfile(),
                    BadgeLinkCreatedListener(f))
            } else if (action == 14) {
                // The dialog uses the fragment's profile id and code 689, and the fragment is set
                // as its listener.
                val famSelectDialog =
                    FamSelectDialog.newInstance(
                        f.profile!!.profileID,
                        f.getString(R.string.select_send_badge),
                        689,
                        0,
                        null)
                famSelectDialog.listener = f
                famSelectDialog.show(f.getParentFragmentManager(), null)
            } else if ((action != 15) && (action != 16)) {
                if (action == 17) {
                    val runnable: BackgroundWorkerExtended<Array<String?>, Any?> = object : BackgroundWorkerExtended<Array<String?>, Any?>() {
                        override fun compute(obj: Array<String?>?): Any? = null
                        override fun onResult(s: Any?) {}
                        override fun onStopped() {}
                    }
                    runnable.input = arrayOf<String?>(f.profile!!.profileID,
                        feed.SourceProfileID)
                    runnable.workerHandler.post(BackgroundWorkerExtendedRunnable(runnable))
                } else if (action == 128) {
                    // A blank or empty share list returns early. The viewer's own id is removed
                    // before listing, and remove drops only its first occurrence, so "a,b,me"
                    // becomes [a, b].
                    if (UtilCommon.isNullOrBlank(feed.shareWith)) {
                        return
                    }
                    val fams: ArrayList<String> =
                        UtilCommon.splitCsvToList(feed.shareWith)
                    if (fams.isEmpty()) {
                        return
                    }
                    fams.remove(f.profile!!.profileID)
                    val dialog = SelectedFamsDialog()
                    dialog.setSelectedFams(
                        GlobalCache.getInstance(f.context).getCurrentProfile()!!.profileID,
                        fams
                    )
                    dialog.show(f.getParentFragmentManager(), null)
                } else if (action == 156) {
                    val context = f.context!!
                    // data is HashTagData. Its text is passed to FeedSearchActivity as both data
                    // and Label, with type 1.
                    val hashTagData = data as HashTagData?
                    val term = hashTagData!!.text

                    val intent = Intent(context, FeedSearchActivity::class.java)
                    intent.putExtra("data", term)
                    intent.putExtra("Label", term)
                    intent.putExtra("type", 1)
                    context.startActivity(intent)
                } else if (action == 129) {
                    // Opens another PublicCircleActivity for the first share target, unless that
                    // id is blank or equals the fragment's groupId. The fragment starts it with
                    // request code 2436.
                    if ((feed.shareWithDetails == null)
                        || (feed.shareWithDetails.size <= 0)
                        || UtilCommon.isNullOrBlank(
                            (feed.shareWithDetails.get(0) as SourceProfile).id)
                    ) {
                        return
                    }

                    val fam = (feed.shareWithDetails.get(0) as SourceProfile).id
                    if (fam == f.groupId) {
                        return
                    }
                    val intent = createIntent(f.context, fam)
                    f.startActivityForResult(intent, 2436)
                }
            }
        }
    }

    /**
     * A feed whose player status is 3 is refreshed by its profileFeedId. Any other feed is stored
     * as the adapter's cachedFeed.
     */
    override fun onFeedRemoved(feedToRemove: ProfileFeed) {
        if (selectedTab != 0) {
            return
        }

        val f: PublicCircleFeedFragment = feedFragment!!

        if (f.feedAdapter != null) {
            if (feedToRemove.youtubePlayerState.status == 3) {
                f.feedAdapter!!.refreshFeedByProfileId(feedToRemove.profileFeedId)
            } else {
                f.feedAdapter!!.cachedFeed = feedToRemove
            }
        }
    }

    override fun onScoreSelected(
        view: View?, score: Float,
        socialScoreMessage: String, digits: ArrayList<Int?>?
    ) {
        // The layout check comes before the tab check. The score is truncated toward zero, so 4.9
        // shows as 4. categories is null when the fragment has no feelingDal.
        val layout = binding!!.feelingsLayout
        if (layout == null) {
            return
        }

        if (selectedTab != 0) {
            return
        }

        val castedScore = score.toInt()
        val feelingDal = feedFragment!!.feelingDal
        val categories = if (feelingDal != null) feelingDal.getAllOutlines() else null

        layout.showAt(castedScore,
            socialScoreMessage, digits, categories)
    }

    override fun onFeelingAdded(
        socialScoreMessage: String,
        feelingsToAdd: Feelings?
    ) {
        if (selectedTab != 0) {
            return
        }

        val feedFragment: PublicCircleFeedFragment = feedFragment!!

        if (feedFragment.feedAdapter == null) {
            return
        }

        // The feelings update runs as a FeelingsUpdateTask on the compute executor, off the main
        // thread. onFeelingRemoved uses the same task type.
        AppExecutors.getInstance().computeExecutor
            .execute(FeelingsUpdateTask(feedFragment, socialScoreMessage, feelingsToAdd!!))
    }

    override fun onFeelingRemoved(
        socialScoreMessage: String,
        feelingsToRemove: Feelings?
    ) {
        if (selectedTab != 0) {
            return
        }
        val f: PublicCircleFeedFragment = feedFragment!!
        if (f.feedAdapter == null) {
            return
        }

        AppExecutors.getInstance().computeExecutor
            .execute(FeelingsUpdateTask(f, socialScoreMessage, feelingsToRemove!!))
    }

    override fun onFeelingsClicked(view: View?, feelingsClicked: Feelings?) {
        if (selectedTab != 0) {
            return
        }
        val f: PublicCircleFeedFragment? = feedFragment
        if (f == null) {
            return
        }
        if (f.feedHelper == null) {
            return
        }
        // Posts the feeling's JSON through postUndoFeelingsToSolr, then confirms with a toast.
        f.feedHelper!!.postUndoFeelingsToSolr(feelingsClicked!!.getJSon())
        Toast.makeText(f.context, R.string.reaction_removed, Toast.LENGTH_SHORT).show()
    }

    /**
     * This works on any tab, for a circle stored here or not.
     */
    override fun onCommentClicked(view: View?, feedId: String) {
        // Lists the feelings for feedId using the view model profile's profileID.
        val dialog =
            FeelingsListInPostDialog.newInstance(
                viewModel!!.profile!!.profileID!!,
                feedId, null)
        dialog.show(supportFragmentManager, null)
    }

    override fun onFeelingsChanged(adapterPosition: Int, oldFeeling: String?) {
        if (selectedTab != 0) {
            return
        }

        val f: PublicCircleFeedFragment = feedFragment!!

        val adapter = f.feedAdapter
        if (adapter == null) {
            return
        }

        // The outlines are reloaded before the feeling at that position is changed.
        adapter.reloadFeelingOutlines()
        f.feedAdapter!!.changeMyFeeling(adapterPosition, oldFeeling)
    }

    override fun onCommentsChanged(feedId: String, newFeelings: FeelingsCollection) {
        if (selectedTab != 0) {
            return
        }
        val f: PublicCircleFeedFragment = feedFragment!!

        if (f.feedAdapter == null) {
            return
        }

        // The new collection is applied by feed id through FeedFeelingsUpdater on the compute
        // executor.
        AppExecutors.getInstance().computeExecutor
            .execute(FeedFeelingsUpdater(f, feedId, newFeelings))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK for request 556, the code used by actions 1, 4 and 7, with data and
        // while on the feed tab, is handled here, and only feelings are updated. The super call
        // always runs afterwards.
        if ((requestCode == 556)
            && (resultCode == RESULT_OK)
            && (data != null)
            && (selectedTab == 0)
        ) {

            val fragment: PublicCircleFeedFragment = feedFragment!!
            val pos = data.getIntExtra("AdapterPosition", -1)
            val sourceId = data.getStringExtra("SourceID")
            //you do not refresh the whole post ONLY comments need to be updated
            val newFeelings =
                data.getParcelableExtra<FeelingsCollection?>("FeelingsComments")
            if ((newFeelings != null) && (fragment.feedAdapter != null)) {
                // A non-blank SourceID updates feelings by log id. Otherwise the AdapterPosition
                // is used, which is -1 when that extra is missing.
                if (!UtilCommon.isNullOrBlank(
                        sourceId)
                ) {
                    fragment.feedAdapter!!.updateFeelingsByLogId(sourceId, newFeelings)
                } else {
                    fragment.feedAdapter!!.setFeelingsAt(pos, newFeelings)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back presses are handled in this priority order: remove the comments preview fragment; step
     * back in the web page's history while that fragment is resumed; close any open panels; and
     * only then leave the screen.
     */
    override fun onBackPressed() {
        val fm: FragmentManager = supportFragmentManager
        val fragment = fm.findFragmentByTag("CommentsPreviewDialog")
        if (fragment != null) {
            val transaction = fm.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()

            return
        }
        if ((insightsFragment != null)
            && insightsFragment!!.isResumed
        ) {
            val binding: FragmentWebBinding? = insightsFragment!!.binding
            if ((binding != null)
                && binding.webView.canGoBack()
            ) {
                binding.webView.goBack()
                return
            }
        }

        if (isOverlayShown) {
            hideTopPanel()
            hideFeedHeader()

            return
        }
        // The result is set before super.onBackPressed finishes the activity. Just before leaving,
        // LastVisitedTime is written on the FamProfile row whose FamID is the view model profile's
        // famID, with database errors logged and ignored.
        setResult(RESULT_OK, Intent())

        val calendar: Calendar = Calendar.getInstance()
        val dbHelper: SQLiteOpenHelper = DBCommon.getHelper(this)
        val profileId = viewModel!!.profile!!.famID
        val lastVisitedTime = calendar.time

        var database: SQLiteDatabase? = null
        try {
            database = dbHelper.getWritableDatabase()
        } catch (ex: Exception) {
            BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex)
        }
        if (database != null) {
            try {
                val contentValues = ContentValues()
                contentValues.put("LastVisitedTime",
                    DateUtils.formatLocalized(lastVisitedTime,
                        "Default_yyyy-MM-dd HH:mm:ss"))
                database.update("FamProfile", contentValues,
                    "FamID=?", arrayOf<String?>(profileId))
            } catch (ex: Exception) {
                BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex)
            }
        }

        super.onBackPressed()
    }

    fun showProgress() {
        if (!progressDialog!!.isShowing()) {
            progressDialog!!.show()
        }
    }

    fun dismissProgress() {
        if (progressDialog!!.isShowing()) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Without a network connection nothing is requested, and nothing retries the request later.
     */
    fun fetchCircleProfile() {
        if (BaseFragmentDagger_MembersInjector.isNetworkConnected(this)) {
            ProfileServerCallHelper.requestProfile(this, TAG,
                this.circleId, PublicCircleProfileListener(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // Another instance can be stacked on top of this one (action 129 opens one), and that
        // instance overwrites the static id. Resuming here restores this screen's id.
        currentCircleId = circleId
    }

    override fun onDestroy() {
        // The static id is cleared only while it still matches this screen's id, so destroying a
        // screen lower in the stack does not wipe the id of the one on top.
        if (currentCircleId == circleId) {
            currentCircleId = null
        }
        super.onDestroy()
    }

    /**
     * A FragmentPagerAdapter over two parallel lists. getItem returns the same fragment instance
     * each time, so feedFragment and insightsFragment are exactly the pages shown. A position past
     * the end of either list throws.
     */
    inner class TabPageAdapter constructor(
        manager: FragmentManager
    ) :
        FragmentPagerAdapter(manager) {
        val fragments: MutableList<Fragment> =
            ArrayList()
        val titles: MutableList<String> = ArrayList()

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments.get(position)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles.get(position)
        }
    }
}
