/*
 * Shows the signed-in user's own profile: a header with photo, names, about text and email, above
 * a pager with timeline, photos and achievements tabs. onCreate reads the current profile from
 * GlobalCache, or sends the user to login if there is none, then registers a local broadcast
 * receiver and builds the view model, toolbar and pager. onStart redraws the header and refreshes
 * the badge count. The receiver reloads the profile from the login database or starts a feelings
 * outline download. Feeling changes from the feelings overlay and the comments dialog are
 * forwarded to the timeline fragment, which onResume rebuilds when the companion's refreshPending
 * flag is set.
 */
package com.ixtevo.android.controlers.mycircle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.controlers.home.AccountInfoActivity
import com.ixtevo.android.controlers.home.CommentsPreviewDialog
import com.ixtevo.android.controlers.home.EditProfileActivity
import com.ixtevo.android.controlers.home.adapter.ProfileWallAdapter
import com.ixtevo.android.controlers.home.dialog.FeelingsListInPostDialog
import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter
import com.ixtevo.android.dal.DALFeelingOutline
import com.ixtevo.android.dal.DBHelperLogin
import com.ixtevo.android.databinding.LayoutActivityCircleDetailsBinding
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.home.FeelingsCollection
import com.ixtevo.android.models.mycircle.TimeLineLog
import com.ixtevo.android.utilities.AppHelper
import com.ixtevo.android.utilities.FeelingDownloadHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.viewmodels.FamActivityViewModel
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout

import app.util.CommonHelper
import app.mycircle.listeners.AchievementObserver
import app.mycircle.listeners.AppBarOffsetListener
import app.mycircle.listeners.BackClickListener2
import app.mycircle.listeners.FeelingsLoadedListener

import java.util.ArrayList

import javax.inject.Inject

class MyProfileActivity : SupportActivity(),
        CustomFeelingsLayout.FeelingsChangeListener, View.OnClickListener, CommentsPreviewDialog.OnChangeFeelings {
    lateinit var binding : LayoutActivityCircleDetailsBinding
    /**
     * Supplies allOutlines to the feelings overlay when a timeline item is dragged.
     */
    lateinit var feelingOutline: DALFeelingOutline
    /**
     * Read in onCreate to build famViewModel, so it must be set before onCreate reaches that
     * point.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var famViewModel: FamActivityViewModel


    /**
     * Created in onCreate as the first pager tab; the feelings callbacks below forward their
     * changes to it.
     */
    var timelineFragment: FamTimelineFragment ?= null
    /**
     * Working copy of GlobalCache's current profile; the receiver refreshes it before redrawing
     * the header.
     */
    var currentProfile: Profile ?= null

    /**
     * Last state passed to stateChangeListener, stored as received.
     */
    var scrollState = 0

    /**
     * Kept as a field so onResume can hand the same listener to the timeline when it rebuilds its
     * adapter.
     */
    lateinit var itemClickListener: TimeLineLogAdapter.ItemClickListener
    /**
     * Handles the two actions registered in onCreate; any other action is ignored.
     */
    var profileReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.update.local.profile" == intent.action) {
                // Reloads the profile row for GlobalCache.CurrentProfileID from the login database
                // into the cache, then copies it to the field so updateProfileViews draws the new
                // data.
                GlobalCache.getInstance(this@MyProfileActivity).setCurrentProfile(
                    DBHelperLogin(this@MyProfileActivity).findProfile(GlobalCache.CurrentProfileID)
                )
                currentProfile = GlobalCache.getInstance(this@MyProfileActivity).currentProfile
                updateProfileViews()
            }else if ("Action_Retrieve_Feeling" == intent.action) {

                currentProfile = GlobalCache.getInstance(this@MyProfileActivity).currentProfile
                // Subscribes a FeelingsLoadedListener bound to this activity; the ?. call skips
                // the fetch when subscribe returns null.
                val downloadHelper = FeelingDownloadHelper.subscribe(FeelingsLoadedListener(this@MyProfileActivity))
                downloadHelper?.fetchFeelingsOutlines()
            }
        }
    }

    override fun onClick(v: View?) {
        // The about container opens the profile editor and the profile image opens account info;
        // clicks on other views do nothing.
        if (v!!.id == R.id.aboutContainer)
            EditProfileActivity.launch(this, currentProfile!!.profileID, false)
        else if (v.id == R.id.profileImage) {
            onProfileViewClick(v)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_activity_circle_details)

        feelingOutline = DALFeelingOutline(this)

        // Registered before the null-profile check; onDestroy unregisters it.
        val localFilter = IntentFilter()
        localFilter.addAction("com.update.local.profile")
        localFilter.addAction("Action_Retrieve_Feeling")
        LocalBroadcastManager.getInstance(this).registerReceiver(profileReceiver, localFilter)

        currentProfile = GlobalCache.getInstance(this).currentProfile
        // Without a current profile the user is sent to login and the rest of the setup is
        // skipped.
        if (currentProfile == null) {
            AppHelper.restartToLogin(this)
            finish()
            return
        }

        famViewModel = ViewModelProvider(this, viewModelFactory).get(FamActivityViewModel::class.java)
        // Bound to this activity's lifecycle, so achievement updates arrive only while the
        // activity is active.
        famViewModel.achievement.observe(this, AchievementObserver(this))

        val profileID = currentProfile!!.profileID
        val famId = currentProfile!!.profileID

        // circleId and profileId both receive the same value, the profile's own ID.
        famViewModel.circleId = profileID
        famViewModel.profileId = famId

        binding.profileImage.setOnClickListener(this)
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true)
        // mutate() gives this screen its own drawable state, so the color filter does not tint
        // other users of the same resource.
        val upArrow = ResourcesCompat.getDrawable(resources, R.drawable.ic_action_navigation_arrow_back, null)!!.mutate()
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.circle_primary), PorterDuff.Mode.SRC_ATOP)
        binding.toolbar.navigationIcon = upArrow
        binding.toolbar.setNavigationOnClickListener(BackClickListener2(this))

        val adapter = ProfileWallAdapter(supportFragmentManager)
        val color = ContextCompat.getColor(this, R.color.my_family_color)

        // Only onItemClicked, onCommentButtonClicked, onFeelingsSelected and onItemDragged do any
        // work; the other two callbacks are empty.
        itemClickListener = object: TimeLineLogAdapter.ItemClickListener {
            override fun onItemClicked(view: View?, firstId: Int, secondId: Int, event: Int, itemPosition: Int, data: Any?) {
                // Only events 127 and 130 open the comments preview; the boolean passed to the
                // dialog is true only for 127.
                if (event == 127 || event == 130) {
                    val logJson = data as String?
                    val timeLineLog: TimeLineLog
                    // Null or blank JSON yields an empty TimeLineLog; any other value is parsed
                    // with setJSon.
                    if (UtilCommon.isNullOrBlank(logJson))
                        timeLineLog = TimeLineLog()
                    else
                        timeLineLog = TimeLineLog.setJSon(logJson)

                    CommentsPreviewDialog.showCommentsForLog(supportFragmentManager, com.ixtevo.android.R.id.rootView, timeLineLog, event == 127, timeLineLog.TimeLineLogID)
                }
            }

            override fun onImageClicked(position: Int, action: Int) {

            }

            override fun onCommentButtonClicked(view: View?, feelingsId: String) {
                FeelingsListInPostDialog.newInstance(currentProfile!!.profileID!!, feelingsId, null).show(supportFragmentManager, null)
            }

            override fun onItemTapped(index: Int, secondId: Int, msgLogID: String) {

            }

            override fun onFeelingsSelected(view: View?, feelings: Feelings?) {
                timelineFragment!!.onFeelingsSelected(view, feelings)
            }

            override fun onItemDragged(view: View?, position: Float, feelings: String, tags: ArrayList<Int>) {
                // The drag position is truncated to an Int before it places the overlay, e.g.
                // 312.8 becomes 312.
                binding.feelingsLayout.showAt(position.toInt(), feelings, tags, feelingOutline.allOutlines)
            }
        }


        // Pages are added in order: timeline (0), photos (1), achievements (2); every page gets
        // the profile ID in both ID arguments.
        timelineFragment = FamTimelineFragment.newInstance(currentProfile!!.profileID, currentProfile!!.profileID, itemClickListener)
        adapter.addWallData(ProfileWallAdapter.WallData(R.drawable.timeline_toolbar_icon, color, R.string.lbl_timeLine, timelineFragment!!, true))
        adapter.addWallData(ProfileWallAdapter.WallData(R.drawable.photos_toolbar_icon, color, R.string.photo,
                PhotoStabFragment.newInstance(currentProfile!!.profileID, currentProfile!!.profileID), true))
        val profileId = currentProfile!!.profileID
        val famIdAch = currentProfile!!.profileID

        val acheivements = FragmentBadgeAcheivements()
        acheivements.profileId = profileId
        acheivements.famId = famIdAch
        // includeAll is false, so only this profile's achievements are requested.
        acheivements.includeAll = false

        adapter.addWallData(ProfileWallAdapter.WallData(R.drawable.achievements_toolbar_icon, color, R.string.acheivements, acheivements, true))
        binding.pager.adapter = adapter
        // With three pages and a limit of 3, every tab stays created while the user switches
        // between them.
        binding.pager.offscreenPageLimit = 3

        binding.tabLayout.setupTabs(binding.pager, adapter.wallDataList)
        binding.aboutContainer.setOnClickListener(this)
        binding.profileNameTitleTextView.visibility = View.VISIBLE
        binding.profileNameTitleTextView.text = getString(R.string.str_you)

        val intent = intent
        // An optional TabIndex extra picks the starting page; -1 is the default when it is absent,
        // e.g. TabIndex 2 opens the achievements tab.
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("TabIndex")) {
            val tabIndex = intent.getIntExtra("TabIndex", -1)
            if (tabIndex != -1)
                binding.pager.currentItem = tabIndex
        }

        binding.feelingsLayout.setOnFeelingsChangeListener(this)
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
    }

    /**
     * Requires currentProfile to be non-null; called from onStart and from the receiver after a
     * profile update.
     */
    fun updateProfileViews() {
        val profile = currentProfile!!
        val borderWidth = resources.getDimension(R.dimen.dp_2).toInt()
        binding.profileImage.setBorder(175, ContextCompat.getColor(this, R.color.stroke_1), borderWidth, 0)
        binding.profileImage.setImageFromPath(profile.profilePhoto, profile.name, Constants.LOCAL_PROFILE_COLOR)

        // A blank name is logged with the profile and sensitive IDs, and the name view keeps its
        // previous text.
        if (UtilCommon.isNullOrBlank(profile.name)) {
            BaseFragmentDagger_MembersInjector.logError(logTag, CommonHelper.startBuilderWithString("profile name empty found for ProfileID@").append(profile.profileID).append(" sensitive id@").append(profile.sensitiveID).toString())
        } else {
            binding.profileNameTextView.text = profile.name
        }

        // The public name row is shown, formatted through a string resource, only when plainName
        // is non-blank.
        if (UtilCommon.isNullOrBlank(profile.plainName)) {
            binding.publicNameTextView.visibility = View.GONE
        } else {
            binding.publicNameTextView.text = getString(R.string.public_name, profile.plainName)
            binding.publicNameTextView.visibility = View.VISIBLE
        }

        // A blank aboutMe shows a prompt to write about yourself in place of the text.
        if (UtilCommon.isNullOrBlank(profile.aboutMe)) {
            binding.aboutMeTextView.setText(R.string.write_about_yourself)
        } else {
            binding.aboutMeTextView.text = profile.aboutMe
        }

        if (UtilCommon.isNullOrBlank(profile.aboutMe)) {
            binding.aboutMeTextView.setText(R.string.write_about_yourself)
        } else {
            binding.aboutMeTextView.text = profile.aboutMe
        }
        // The email row is hidden when the address is blank.
        if (UtilCommon.isNullOrBlank(profile.email)) {
            binding.emailTextView.visibility = View.GONE
        } else {
            binding.emailTextView.text = profile.email
            binding.emailTextView.visibility = View.VISIBLE
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_wall, menu)
        val editItem = menu.findItem(R.id.action_edit)
        val s = SpannableString(editItem.title)
        // Colors the whole edit title, from 0 to its length, with circle_primary.
        s.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.circle_primary)), 0, s.length, 0)
        editItem.title = s
        return true
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate so the receiver no longer fires after the
        // activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(profileReceiver)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_edit) {
            // Opens the same editor as tapping the about container.
            EditProfileActivity.launch(this, currentProfile!!.profileID, false)

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun onProfileViewClick(view: View) {
        // Reads the profile ID from GlobalCache rather than the currentProfile field.
        AccountInfoActivity.start(this, GlobalCache.getInstance(this).currentProfile!!.profileID, false)
    }

    /**
     * The ?. calls here drop changes that arrive while no timeline fragment exists.
     */
    override fun onFeelingAdded(contextID: String, feelings: Feelings) {
        timelineFragment?.updateFeelings(contextID, feelings)
    }

    override fun onFeelingRemoved(contextId: String, feelings: Feelings) {
        timelineFragment?.updateFeelings(contextId, feelings)
    }

    override fun onCommentsChanged(contextId: String, feelings: FeelingsCollection) {
        timelineFragment?.updateFeelingsComments(contextId, feelings)
    }

    override fun onBackPressed() {
        // An open comments preview, found by its tag, is removed first; only a second back press
        // leaves the activity.
        val f = supportFragmentManager.findFragmentByTag("CommentsPreviewDialog")
        if (f != null) {
            val record = supportFragmentManager.beginTransaction()
            record.remove(f)
            record.commit()
            return
        }

        super.onBackPressed()
    }

    override fun onFeelingsChanged(position: Int, contextId: String) {
        // Unlike the callbacks above, this call assumes the timeline fragment already exists.
        timelineFragment!!.updateMyFeelings(position, contextId)
    }

    override fun onResume() {
        super.onResume()
        // refreshPending lives in the companion, so one flag is shared by all instances; it is
        // cleared here so each set causes one adapter rebuild.
        if (refreshPending && timelineFragment != null) {
            refreshPending = false
            timelineFragment!!.setupAdapter(itemClickListener)
        }
    }

    /**
     * Receives the app bar's scroll state.
     */
    interface StateChangeListener {
        fun onStateChanged(state: Int)
    }

    /**
     * States 0 and 2 fade the toolbar container out and state 1 fades it in, each over 250 ms; any
     * other value is only recorded in scrollState.
     */
    var stateChangeListener: StateChangeListener = object : StateChangeListener {
        override fun onStateChanged(state: Int) {
            scrollState = state
            when (state) {
                0, 2 -> ViewCompat.animate(binding.toolBarContainer)
                    .setDuration(250L)
                    .alpha(0f)
                    .withLayer()
                1 -> ViewCompat.animate(binding.toolBarContainer)
                    .alpha(1f)
                    .setDuration(250L)
                    .withLayer()
            }
        }
    }

    companion object {
        /**
         * Tag used when logging a profile with a blank name.
         */
        val logTag: String = MyProfileActivity::class.java.simpleName
        var refreshPending = false
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so edits made in other screens appear when the user returns.
        updateProfileViews()
        famViewModel.updateBadgeCount()
    }
}
