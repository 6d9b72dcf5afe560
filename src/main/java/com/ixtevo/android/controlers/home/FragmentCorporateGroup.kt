/*
 * Runs a corporate group screen with a header (name, photo, join button) over a two-tab pager: a
 * CorporateCircleFeedFragment at index 0 and a FragmentAboutCorporate at index 1. onCreate loads
 * the group's FamProfile from the local database by the id in the arguments, and finishes the
 * activity if none is found. onViewCreated then builds the progress dialog, toolbar, tabs and join
 * state, and bindGroupHeader fills the header and asks the server for a fresh profile. Most feed
 * callbacks reach the feed tab through getCircleFeedFragment and run only while tab 0 is selected.
 * onDestroy stamps the group's LastVisitedTime row.
 */
package com.ixtevo.android.controlers.home

import android.app.ProgressDialog
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider

import com.ixtevo.android.IxteVoApplication
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.listeners.ProfileUpdates
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter
import com.ixtevo.android.controlers.home.corporate.FragmentAboutCorporate
import com.ixtevo.android.controlers.home.dialog.FeelingsListInPostDialog
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.dal.DBHelperProfileConnection
import com.ixtevo.android.dal.ddl.DBCommon
import com.ixtevo.android.databinding.FragmentCorporateGroupBinding
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.home.FeelingsCollection
import com.ixtevo.android.models.home.ProfileFeed
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.repository.FnfRepository
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.ProfileServerCallHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.viewmodels.CorporateGroupViewModel
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout
import com.ixtevo.android.views.home.custom.TabPage
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

import app.home.listeners.CorporateConnectObserver
import app.home.listeners.CorporateFeedUpdateRunnable
import app.home.listeners.CorporateFeedUpdater
import app.home.listeners.CorporateGroupClickListener
import app.home.listeners.CorporateGroupMenuClickListener
import app.home.listeners.CorporateGroupNavListener
import app.home.listeners.GroupFeelingsListener
import app.home.listeners.GroupIntruderListener
import app.home.listeners.GroupProfileResponseListener

import java.io.File
import java.io.Serializable
import java.util.Calendar

class FragmentCorporateGroup : TabPage(), FeedViewerAdapter.FeedItemClickListener, CustomFeelingsLayout.FeelingsChangeListener, ProfileUpdates {
    var corporateActionListener: CorporateActionListener? = null
    /**
     * Starts as the EXTRA_CORPORATE_ID argument and is replaced in onCreate by the stored
     * profile's famID. It is then handed to the feed tab, the about tab, the server fetch and the
     * onDestroy update.
     */
    var corporateId: String? = null
    lateinit var binding: FragmentCorporateGroupBinding
    /**
     * Read from the SHOW_MENU argument with a default of true; it picks a menu icon over a back
     * arrow for the toolbar.
     */
    var showMenu: Boolean = true

    lateinit var viewModelFactory: ViewModelProvider.Factory

    var profile: Profile? = null
    /**
     * Set in onCreate only when the group is found. loadGroupPhoto, fetchCorporateGroup and
     * onCommentClicked read it with !!, so they rely on that lookup having succeeded.
     */
    var famProfile: FamProfile? = null
    /**
     * True only when the stored status is 3. It hides the join button, enables the feed tab and
     * lets onScoreSelected open the feelings picker.
     */
    var isJoined = false

    lateinit var fnfRepository: FnfRepository

    /**
     * Kept in step by the tab listener in onViewCreated; 0 is the feed tab, and the forwarding
     * callbacks below return without effect on any other value.
     */
    var selectedTabPosition = 0
    // Reset to 0 each time the feed option sheet is opened.
    @JvmField var selectedOption = 0
    /**
     * Built as non-cancelable in onViewCreated, and null before that. BlockUserButtonListener and
     * fetchCorporateGroup use it through !!.
     */
    var progressDialog: ProgressDialog? = null

    /**
     * Serves pages straight from fragmentTabs, so getItem returns the same fragment instances held
     * here. getCircleFeedFragment relies on this to reach the live feed tab by index.
     */
    inner class TabPageAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager) {

        inner class FragmentTab(val fragment: Fragment, val title: String)

        val fragmentTabs = ArrayList<FragmentTab>()

        override fun getCount(): Int {
            return fragmentTabs.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return fragmentTabs[position].title
        }

        override fun getItem(position: Int): Fragment {
            return fragmentTabs[position].fragment
        }

        /**
         * Returning null means the adapter saves no page state; onViewCreated builds new tab
         * fragments each time instead.
         */
        override fun saveState(): Parcelable? {
            return null
        }
    }

    /**
     * Null until onViewCreated assigns it, which is why every reader checks it first.
     */
    var tabPageAdapter: TabPageAdapter? = null

    /**
     * Returns page 0 only when it is a CorporateCircleFeedFragment, and null while there is no
     * adapter. This depends on the feed tab being added first in onViewCreated.
     */
    fun getCircleFeedFragment(): CorporateCircleFeedFragment? {
        val adapter = tabPageAdapter
        if (adapter != null) {
            val fragment = adapter.getItem(0)
            if (fragment is CorporateCircleFeedFragment) {
                return fragment
            }
        }
        return null
    }

    /**
     * Rebinds the header on every change, which also starts a server profile fetch when online.
     * When the page is deselected, the feed tab is refreshed with its swipe spinner shown, and the
     * about tab is refreshed.
     */
    override fun onPageSelectionChanged(isSelected: Boolean) {
        bindGroupHeader()

        if (!isSelected) {
            val adapter = tabPageAdapter
            if (adapter != null) {
                val fragmentTabs = adapter.fragmentTabs
                if (fragmentTabs.size > 0) {
                    val fragment = fragmentTabs[0].fragment
                    if (fragment is CorporateCircleFeedFragment) {
                        val feedFragmentBinding = fragment.binding
                        if (feedFragmentBinding != null) {
                            val swipeLayout = feedFragmentBinding.swipeLayout
                            // Skipping while a refresh is already running avoids stacking a second
                            // onRefresh on top of it.
                            if (!swipeLayout.isRefreshing) {
                                swipeLayout.isRefreshing = true
                                fragment.onRefresh()
                            }
                        }
                    }
                    // The about tab sits at index 1, so it is refreshed only when at least two
                    // tabs exist.
                    if (adapter.count > 1) {
                        val fragment = adapter.getItem(1)
                        if (fragment is FragmentAboutCorporate) {
                            fragment.refresh()
                        }
                    }
                }
            }
        }

    }

    /**
     * A marker with no members; the feed tab receives an empty object of it.
     */
    interface UserInteractionListener

    /**
     * Parses the arguments, builds the repository and loads the group, in that order, because the
     * lookup needs corporateId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            showMenu = args.getBoolean("SHOW_MENU", true)
            corporateId = args.getString("EXTRA_CORPORATE_ID")
        }

        val appContext = IxteVoApplication.appContext
        val executors = AppExecutors.getInstance()
        val dbHelperFam = DBHelperFam(requireContext())
        val dbHelperProfileConnection = DBHelperProfileConnection(requireContext())
        val volleyRequestManager = VolleyRequestManager.getInstance(requireContext())
        val appFileManager = AppFileManager.getInstance(requireContext())
        // fnfRepository is used only by fetchCorporateGroup in this class.
        fnfRepository = FnfRepository(appContext, executors, dbHelperFam, dbHelperProfileConnection, volleyRequestManager, appFileManager)

        // If no row matches, the activity is finished and famProfile stays null, but onCreate
        // still returns normally.
        val profile = DBHelperFam(requireContext()).getProfileByFamId(corporateId)
        if (profile == null) {
            BaseFragmentDagger_MembersInjector.logWarn(logTag, "corporate group not found, finishing activity")
            val activity = activity
            activity?.finish()
        } else {
            corporateId = profile.famID
            this.famProfile = profile
            val famStatus = profile.status
            // status 3 marks a group the current user has joined
            isJoined = famStatus == 3
        }

    }

    /**
     * Inflates through a copy of the inflater bound to themeContext, so the layout takes that
     * context's theme. If the copy is null, the activity is finished and no view is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val newInflater = inflater.cloneInContext(themeContext)
        if (newInflater == null) {
            val activity = activity
            activity?.finish()
            return null
        }

        binding = DataBindingUtil.inflate(newInflater, R.layout.fragment_corporate_group, parent, false)

        return binding.root
    }

    /**
     * Writes the current time, formatted with the pattern string given, into LastVisitedTime of
     * the FamProfile row whose FamID equals corporateId. Errors opening or updating the database
     * are logged and swallowed, so super.onDestroy still runs.
     */
    override fun onDestroy() {
        // Record when this group was last visited
        val calendar = Calendar.getInstance()
        val helper = DBCommon.getInstance(context!!)
        val corporateId = this.corporateId
        val time = calendar.time
        var database: SQLiteDatabase? = null
        var opened: Boolean
        try {
            database = helper.writableDatabase
            opened = true
        } catch (e: Exception) {
            BaseFragmentDagger_MembersInjector.logException("DBHelperFam", e)
            opened = false
        }
        // opened is true only when writableDatabase returned, which is what the database!! below
        // relies on.
        if (opened) {
            try {
                val values = ContentValues()
                values.put("LastVisitedTime", DateUtils.formatDate(time, "Default_yyyy-MM-dd HH:mm:ss"))
                database!!.update("FamProfile", values, "FamID=?", arrayOf(corporateId))
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logException("DBHelperFam", e)
            }
        }

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = ViewModelProvider(this, viewModelFactory).get(CorporateGroupViewModel::class.java)

        // The feelings layout reports changes and clicks back to onFeelingsChanged and
        // onFeelingsClicked.
        binding.feelingsLayout.setOnFeelingsChangeListener(this@FragmentCorporateGroup)

        if (activity != null) {
            binding.circleImage.setBorder(175,
                    ContextCompat.getColor(requireActivity(), R.color.stroke_1),
                    resources.getDimension(R.dimen.dp_1).toInt(), 0)
        }

        // The dialog must exist before any listener shows it; its title and message are set here
        // and again by fetchCorporateGroup and BlockUserButtonListener.
        progressDialog = ProgressDialog(requireContext())
        progressDialog!!.setTitle(R.string.str_loading)
        progressDialog!!.setMessage(getString(R.string.str_please_wait))
        progressDialog!!.setCancelable(false)

        // Both branches tint the icon with corporate_primary. mutate() gives this drawable its own
        // state so the tint does not reach other users of the resource. If the drawable can't be
        // loaded or the fragment is detached, the untinted resource is set instead.
        if (showMenu) {
            val buttonDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_menu_white_24dp, requireActivity().getTheme())
            if (buttonDrawable != null && context != null) {
                buttonDrawable.mutate()
                buttonDrawable.setColorFilter(ContextCompat.getColor(requireContext(), R.color.corporate_primary), PorterDuff.Mode.SRC_ATOP)
                binding.toolbar.setNavigationIcon(buttonDrawable)
            } else {
                binding.toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp)
            }
        } else {
            val buttonDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_action_navigation_arrow_back, requireActivity().getTheme())
            if (buttonDrawable != null && context != null) {
                buttonDrawable.mutate()
                buttonDrawable.setColorFilter(ContextCompat.getColor(requireContext(), R.color.corporate_primary), PorterDuff.Mode.SRC_ATOP)
                binding.toolbar.setNavigationIcon(buttonDrawable)
            } else {
                binding.toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back)
            }
        }

        (activityContext as AppCompatActivity).setSupportActionBar(binding.toolbar)

        // Up navigation is shown without the home icon; clicks go to the
        // CorporateGroupMenuClickListener set next.
        val supportActionBar = (activityContext as AppCompatActivity).supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(false)
        }

        binding.toolbar.setNavigationOnClickListener(CorporateGroupMenuClickListener(this@FragmentCorporateGroup))

        val adapter = TabPageAdapter(childFragmentManager)
        tabPageAdapter = adapter

        // The feed tab is wired to this fragment for item clicks, and it gets group-scoped
        // intruder and feelings listeners plus the group id.
        val circleFeedFragment = CorporateCircleFeedFragment()
        circleFeedFragment.itemClickListener = this@FragmentCorporateGroup
        circleFeedFragment.userInteractionListener = object : UserInteractionListener {}
        circleFeedFragment.circleProfileId = corporateId
        circleFeedFragment.intruderListener = GroupIntruderListener(this@FragmentCorporateGroup)
        circleFeedFragment.feelingsListener = GroupFeelingsListener(this@FragmentCorporateGroup)

        binding.tabLayout.setupWithViewPager(binding.pager)

        // Tab order matters: the feed must be index 0 and the about tab index 1, because
        // getCircleFeedFragment and onPageSelectionChanged read them by position.
        adapter.fragmentTabs.add(adapter.FragmentTab(circleFeedFragment, getString(R.string.str_feeds)))

        val currentProfileId = GlobalCache.getInstance(requireContext()).currentProfile.profileID
        val fragmentAboutCircle = FragmentAboutCorporate()
        val bundle = Bundle()
        // The about tab gets the signed-in profile's id as well as the group id.
        bundle.putString("extra_profile_id", currentProfileId)
        bundle.putString("GroupId", corporateId)
        fragmentAboutCircle.arguments = bundle
        adapter.fragmentTabs.add(adapter.FragmentTab(fragmentAboutCircle, getString(R.string.people)))

        binding.pager.adapter = adapter
        // The limit equals the tab count (2), so both pages stay created and their bindings and
        // adapters remain reachable from the callbacks here.
        binding.pager.offscreenPageLimit = adapter.count

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTabPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        // Members don't see the join button; non-members do, and their feed is disabled just
        // below.
        if (isJoined) {
            binding.joinButton.visibility = View.GONE
        } else {
            binding.joinButton.visibility = View.VISIBLE
        }

        val feedFragment = getCircleFeedFragment()
        feedFragment?.setFeedEnabled(isJoined)

        bindGroupHeader()

    }

    /**
     * Maps menu ids to the feed tab's numeric actions: _id_edit to 1, _id_remove to 2, _id_save to
     * 3, _id_unsave to 4 and _id_report to 5. Unknown ids, a missing feed tab or any tab other
     * than 0 do nothing. data must be a ProfileFeed, or the cast throws ClassCastException.
     */
    fun onFeedMenuAction(menuId: String, data: Serializable) {
        val profileFeed = data as ProfileFeed
        val feedFragment = getCircleFeedFragment() ?: return

        if (menuId == "_id_unsave") {
            if (selectedTabPosition == 0) {
                feedFragment.onFeedMenuAction(4, profileFeed)
            }
        } else if (menuId == "_id_save") {
            if (selectedTabPosition == 0) {
                feedFragment.onFeedMenuAction(3, profileFeed)
            }
        } else if (menuId == "_id_edit") {
            if (selectedTabPosition == 0) {
                feedFragment.onFeedMenuAction(1, profileFeed)
            }
        } else if (menuId == "_id_report") {
            if (selectedTabPosition == 0) {
                feedFragment.onFeedMenuAction(5, profileFeed)
            }
        } else if (menuId == "_id_remove") {
            if (selectedTabPosition == 0) {
                feedFragment.onFeedMenuAction(2, profileFeed)
            }
        }
    }

    /**
     * Reloads the adapter's feeling outlines before applying the change, so changeMyFeeling sees
     * the current outline set.
     */
    override fun onFeelingsChanged(oldFeelingId: Int, newFeelingId: String) {
        if (selectedTabPosition == 0) {
            val feedFragment = getCircleFeedFragment()
            if (feedFragment != null) {
                val adapter = feedFragment.adapter
                if (adapter != null) {
                    adapter.reloadFeelingOutlines()
                    adapter.changeMyFeeling(oldFeelingId, newFeelingId)
                }
            }
        }
    }

    /**
     * Sends the feeling's JSON as an undo through the feed tab's FeedHelper, then confirms with a
     * short toast. Nothing happens if the helper is null.
     */
    override fun onFeelingsClicked(parent: View, feelingObject: Feelings) {
        if (selectedTabPosition == 0) {
            val feedFragment = getCircleFeedFragment()
            if (feedFragment != null) {
                val feedHelper = feedFragment.feedHelper
                if (feedHelper != null) {
                    feedHelper.postUndoFeelingsToSolr(feelingObject.getJSon())
                    Toast.makeText(feedFragment.context, R.string.reaction_removed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Fetches only when a network is connected; the response is handled by
     * GroupProfileResponseListener with this fragment.
     */
    fun refreshProfileFromServer() {
        if (BaseFragmentDagger_MembersInjector.isNetworkConnected(context)) {
            ProfileServerCallHelper.fetchProfile(context, logTag, corporateId, GroupProfileResponseListener(this@FragmentCorporateGroup))
        }
    }

    /**
     * Picks the photo in order: the local famPhoto path, then famPhotoID appended to
     * PUBLIC_IMAGE_URL, then a text drawable made from name. The text drawable is also the
     * fallback passed to loadFile.
     */
    fun loadGroupPhoto(name: String?) {
        val famProfile = this.famProfile!!
        val drawable = ImageUtils.createTextDrawable(context, name, Constants.LOCAL_PROFILE_COLOR)
        if (!UtilCommon.isNullOrBlank(famProfile.famPhoto)) {
            val file = File(famProfile.famPhoto)
            binding.circleImage.loadFile(file, drawable)
        } else if (!UtilCommon.isNullOrBlank(famProfile.famPhotoID)) {
            binding.circleImage.setImageBackground(Uri.parse(Constants.PUBLIC_IMAGE_URL + famProfile.famPhotoID))
        } else {
            binding.circleImage.setImageBackground(drawable)
        }
    }

    /**
     * When famProfile is null, the title and photo are skipped, but the server fetch and the join
     * click listener are still set. Because it runs from onViewCreated and on every page selection
     * change, each call can trigger a network fetch.
     */
    fun bindGroupHeader() {
            val famProfile = this.famProfile
            var familyName: String? = null
            if (famProfile != null) {
                familyName = famProfile.getAvailableFamName(context!!)
                binding.circleNameTitle.text = familyName
                loadGroupPhoto(familyName)
            }

            refreshProfileFromServer()

            binding.joinButton.setOnClickListener(CorporateGroupClickListener(this@FragmentCorporateGroup))
        }

    /**
     * The request uses the signed-in profile id and the group's FamProfile. The result is observed
     * with this fragment as lifecycle owner and handled by CorporateConnectObserver. The dialog
     * text is reset here, but it is not shown.
     */
    fun fetchCorporateGroup() {
        progressDialog!!.setTitle(R.string.str_loading)
        progressDialog!!.setMessage(getString(R.string.str_please_wait))

        fnfRepository.respondCorporateInvitation(GlobalCache.getInstance(requireContext()).currentProfile.profileID, famProfile!!)
                .observe(this@FragmentCorporateGroup, CorporateConnectObserver(this@FragmentCorporateGroup))
    }

    /**
     * Shown when a non-member tries to react; the Join action is handled by
     * CorporateGroupNavListener.
     */
    fun showJoinSnackbar() {
        val snackbar = Snackbar.make(binding.rootLayout,
                getString(R.string.str_tap_to_join), Snackbar.LENGTH_SHORT)
        snackbar.setAction(getString(R.string.str_join), CorporateGroupNavListener(this@FragmentCorporateGroup))
        snackbar.show()
    }

    /**
     * Runs CorporateFeedUpdateRunnable on the compute executor, off the calling thread, and only
     * when the feed tab and its adapter exist.
     */
    fun submitFeelings(eventMessage: String, feelingsChangeObject: Feelings) {
        val feedFragment = getCircleFeedFragment()

        if (feedFragment != null && feedFragment.adapter != null) {
            val executor = AppExecutors.getInstance().computeExecutor
            executor.execute(CorporateFeedUpdateRunnable(feedFragment, eventMessage, feelingsChangeObject))
        }
    }

    /**
     * Same guard and executor as submitFeelings, but hands a whole FeelingsCollection to
     * CorporateFeedUpdater.
     */
    fun submitFeelingsCollection(eventMessage: String, feelingsCollection: FeelingsCollection) {
        val feedFragment = getCircleFeedFragment()
        if (feedFragment != null && feedFragment.adapter != null) {
            val executor = AppExecutors.getInstance().computeExecutor
            executor.execute(CorporateFeedUpdater(feedFragment, eventMessage, feelingsCollection))
        }
    }

    /**
     * Non-members get the join snackbar and nothing else. For members on tab 0, the score is
     * truncated toward zero (3.7 becomes 3) and shown with the feed tab's outlines, which may be
     * null if it has no outline DAL.
     */
    override fun onScoreSelected(view: View, score: Float, label: String, emojis: ArrayList<Int>) {
        if (!isJoined) {
            showJoinSnackbar()
            return
        }
        if (binding.feelingsLayout != null && selectedTabPosition == 0) {
            val feedFragment = getCircleFeedFragment()
            if (feedFragment != null) {
                val feelingOutlinesDal = feedFragment.feelingOutlineDal
                val feelingList = feelingOutlinesDal?.allOutlines
                binding.feelingsLayout.showAt(score.toInt(), label, emojis, feelingList)
            }

        }
    }

    /**
     * Opens the feelings list for sourceId under the group's profileID; both famProfile and its
     * profileID must be non-null.
     */
    override fun onCommentClicked(view: View, sourceId: String) {
        val newInstance = FeelingsListInPostDialog.newInstance(this.famProfile!!.profileID!!, sourceId, null)
        newInstance.show(parentFragmentManager, null)
    }

    /**
     * The feed tab takes position before actionId, which is the reverse of this callback's
     * parameter order.
     */
    override fun onFeedActionClicked(itemView: View, actionId: Int, groupId: Int, position: Int, childPosition: Int, obj: Any?) {
        if (selectedTabPosition == 0) {
            val feedFragment = getCircleFeedFragment()
            if (feedFragment != null) {
                feedFragment.onFeedItemAction(itemView, position, actionId, childPosition, obj)
            }
        }
    }

    /**
     * When the removed feed's player state has status 3, the adapter refreshes that feed by
     * profileFeedId. Otherwise the feed is kept in the adapter's cachedFeed.
     */
    override fun onFeedRemoved(profileFeed: ProfileFeed) {
        if (selectedTabPosition == 0) {
            val feedFragment = getCircleFeedFragment()
            if (feedFragment != null) {
                val feedViewerAdapter = feedFragment.adapter
                if (feedViewerAdapter != null) {
                    val playerState = profileFeed.youtubePlayerState
                    if (playerState.status == 3) {
                        feedViewerAdapter.refreshFeedByProfileId(profileFeed.profileFeedId)
                    } else {
                        feedViewerAdapter.cachedFeed = profileFeed
                    }
                }
            }
        }
    }

    override fun onPageVisibilityChanged(visible: Boolean) {

    }

    override fun onProfileImageChanged(filePath: String?) {

    }

    override fun onProfileRefreshed() {

    }

    /**
     * Acts only on changes for this group's famID, and treats fieldValue as a new famPhoto. The
     * photo is reloaded only when the value differs, using famName rather than
     * getAvailableFamName.
     */
    override fun onProfileFieldChanged(profileID: String, fieldValue: String) {
        val profile = this.famProfile
        if (profile != null && profile.famID == profileID) {
            if (fieldValue != profile.famPhoto) {
                profile.famPhoto = fieldValue
                loadGroupPhoto(profile.famName)
            }
        }
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda for its single method.
     */
    fun interface CorporateActionListener {
        fun onFeedAction(feedAdapter: ProfileFeed, isChecked: Boolean)
    }

    companion object {
        /**
         * The class's simple name, used as the tag for warnings and for the server profile fetch.
         */
        val logTag: String = FragmentCorporateGroup::class.java.simpleName
    }

}
