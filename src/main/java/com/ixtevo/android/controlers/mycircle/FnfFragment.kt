/*
 * Shows a two-tab circle page: tab 0 gets publicCircleItems through FnfStatusObserver, and tab 1
 * gets fnfItems through FnfSummaryObserver, with one FnfSummaryAdapter behind the list. Most user
 * input sets a view-model flag and then calls toggleLoading, which reloads the data. Join, accept
 * and invite actions instead chain a repository LiveData through Transformations.switchMap into a
 * result observer. onActivityCreated must finish its wiring before any other method touches
 * viewModel, dotImage or titleView, because those fields are assigned there and later dereferenced
 * with !!. A dot on tab 1 is recomputed from a local SQLite count whenever the fam list or the
 * selected tab changes.
 */
package com.ixtevo.android.controlers.mycircle

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.listeners.FamSearchOpenListener
import com.ixtevo.android.controlers.common.listeners.FamViewerUpdates
import com.ixtevo.android.controlers.common.listeners.ProfileUpdates
import com.ixtevo.android.controlers.home.MainActivity
import com.ixtevo.android.controlers.home.dialog.CorporateJoinDialog
import com.ixtevo.android.controlers.mycircle.adapters.FnfSummaryAdapter
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Success
import com.ixtevo.android.models.common.Common
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.common.NetworkException
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.common.ServerException
import com.ixtevo.android.models.mycircle.FamProfile
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.models.mycircle.ProfileConnectionViewItem
import app.fam.repo.ConnectionLookupLoader
import app.mycircle.listeners.AddCircleDialogObserver
import app.mycircle.listeners.ConnectionResultObserver
import app.mycircle.listeners.FnfDismissClickListener
import app.mycircle.listeners.FnfMenuClickListener
import app.mycircle.listeners.FnfResourceObserver
import app.mycircle.listeners.FnfStatusObserver
import app.mycircle.listeners.FnfSummaryObserver
import app.mycircle.listeners.InvitationResultObserver3 as InvitationResultObserver
import com.ixtevo.android.viewmodels.FnfViewModelJoinGroupObserver
import app.mycircle.listeners.LeaveFamilyClickListener
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.InvitationHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.managers.PermissionManagerFragment
import com.ixtevo.android.utilities.volley.Resource
import app.circle.fnf.FnfRemoveFamilyFunction as AcceptInvitationFunction
import com.ixtevo.android.viewmodels.FnfViewModel
import app.circle.fnf.FnfRemoveInvitationFunction as JoinFamFunction
import app.circle.fnf.FnfRemoveConnectionFunction as SendInvitationFunction
import com.ixtevo.android.views.common.custom.AppCustomTabLayout
import com.ixtevo.android.views.common.listeners.OnSwipeLeftRightTouchListener
import com.ixtevo.android.views.home.custom.TabPage
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

/**
 * Implements several listener interfaces so that adapter clicks, tab changes, view clicks and
 * fam-list and profile callbacks all arrive at this one instance; many of these callbacks have
 * empty bodies.
 */
class FnfFragment : TabPage(), ItemClickListener, TabLayout.OnTabSelectedListener, FamViewerUpdates, ProfileUpdates,
    View.OnClickListener {
    /**
     * Assigned in onActivityCreated; every method that uses it with !! assumes that call has
     * already happened.
     */
    var viewModel: FnfViewModel? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    var currentProfile: Profile? = null
    var adapter: FnfSummaryAdapter? = null
    /**
     * Created on the first updateDotVisibility call and reused on later calls.
     */
    private var dbHelper: DBHelperFam? = null
    /**
     * Dot inside tab 1's custom view; alpha 0.5 marks tab 1 as unselected and alpha 1 marks it as
     * selected.
     */
    private var dotImage: ImageView? = null
    var titleView: TextView? = null
    /**
     * Built in onCreate; requestContactsPermission dereferences it with !!.
     */
    private var permissionManager: PermissionManagerFragment? = null

    /**
     * Order matters here: dotImage and titleView are assigned before updateDotVisibility runs, and
     * viewModel is assigned before observeConnections runs, because both methods dereference these
     * fields with !!.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FnfViewModel::class.java)
        requireView().findViewById<ImageView>(R.id.drawerIv)!!.setOnClickListener(FnfMenuClickListener(this))
        // Replaces tab 1's view with a layout that holds a dot and a title; the tab callbacks
        // restyle both.
        requireView().findViewById<AppCustomTabLayout>(R.id.tabLayoutCircle)!!.getTabAt(1)!!.setCustomView(R.layout.tab_item_with_dot)
        dotImage = requireView().findViewById<AppCustomTabLayout>(R.id.tabLayoutCircle)!!.getTabAt(1)!!.customView!!.findViewById(R.id.imageViewDot)
        // Starts in the same dimmed state that onTabUnselected restores.
        dotImage!!.alpha = 0.5f
        titleView = requireView().findViewById<AppCustomTabLayout>(R.id.tabLayoutCircle)!!.getTabAt(1)!!.customView!!.findViewById(R.id.textViewTitle)
        titleView!!.setTextColor(ResourcesCompat.getColor(resources, R.color.prussian_blue_40, null))
        adapter = FnfSummaryAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.fnfRecyclerView)!!.adapter = adapter
        requireView().findViewById<AppCustomTabLayout>(R.id.tabLayoutCircle)!!.addOnTabSelectedListener(this)
        requireView().findViewById<LinearLayout>(R.id.searchPanel)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.refresh)!!.setOnClickListener(this)

        // Horizontal swipes on the list switch tabs, and each handler returns true only when it
        // changed the selection; for example, a left swipe while tab 1 is already selected returns
        // false.
        requireView().findViewById<RecyclerView>(R.id.fnfRecyclerView)!!.setOnTouchListener(object :
            OnSwipeLeftRightTouchListener(context) {
            override fun onSwipeLeft(): Boolean {
                return if (requireView().findViewById<AppCustomTabLayout>(R.id.tabLayoutCircle)!!.selectedTabPosition == 0) {
                    requireView().findViewById<AppCustomTabLayout>(R.id.tabLayoutCircle)!!.getTabAt(1)!!.select()
                    true
                } else
                    false
            }

            override fun onSwipeRight(): Boolean {
                return if (requireView().findViewById<AppCustomTabLayout>(R.id.tabLayoutCircle)!!.selectedTabPosition == 1) {
                    requireView().findViewById<AppCustomTabLayout>(R.id.tabLayoutCircle)!!.getTabAt(0)!!.select()
                    true
                } else
                    false
            }
        })
        updateDotVisibility()
        observeConnections()
        viewModel!!.publicCircleItems.observe(viewLifecycleOwner, FnfStatusObserver(this))
        viewModel?.actionResult?.observe(viewLifecycleOwner, SingleEventObserver { result ->
            if (result is Success<*>) {
                // The cast assumes that every Success on actionResult carries a FamProfile; type
                // 17 sends a local broadcast whose ProfileID extra holds the famID.
                if ((result.data as FamProfile).famType == 17) {
                    val localBroadcastManager = LocalBroadcastManager.getInstance(context!!)
                    val updateProfileIntentBC = Intent("OnNewCorporateGroupDisconnected")
                    updateProfileIntentBC.putExtra("ProfileID", (result.data as FamProfile).famID)
                    localBroadcastManager.sendBroadcast(updateProfileIntentBC)
                }
            } else if (result is Error) {
                when (result.exception) {
                    is NetworkException -> {
                    }
                    is ServerException -> {
                    }
                }
            }
        })

        // A fresh view model, or a switch to another profile, forces a network fetch; otherwise
        // the data the view model already holds is reused.
        val fnfViewModel = viewModel!!
        val profileID = GlobalCache.getInstance(activity).currentProfile!!.profileID
        if (UtilCommon.isEmpty(fnfViewModel.profileId) || fnfViewModel.profileId != profileID) {
            fnfViewModel.profileId = profileID
            fnfViewModel.fetchGroupsFromNetwork = true
            fnfViewModel.toggleLoading()
        }

        //request join group
        AppSettingDefaultValue.LanguageValueEnum.getStringPreference(fnfViewModel.application, "JoinGroup", "IntroducerGroupList", "").let { introducerGroupList ->
            if (!UtilCommon.isEmpty(introducerGroupList)) {
                val groupIDListString = UtilCommon.splitCsvToList(introducerGroupList)
                for (groupID in groupIDListString) {
                    fnfViewModel.pendingGroupIds.add(groupID)
                    val joinResult = fnfViewModel.fnfRepository.requestServerCall(fnfViewModel.profileId, groupID)
                    joinResult.observeForever(FnfViewModelJoinGroupObserver(fnfViewModel, joinResult, groupID))
                }
            }
        }
        // Cleared unconditionally after the loop, so the same IDs are not requested again the next
        // time the view is created.
        AppSettingDefaultValue.LanguageValueEnum.putStringPreference(fnfViewModel.application, "JoinGroup", "IntroducerGroupList", "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionManager = PermissionManagerFragment(this)
        currentProfile = GlobalCache.getInstance(context).currentProfile
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with a clone of the inflater in themeContext; if the clone is null, the host
        // activity is finished and no view is returned.
        val layoutInflater = inflater.cloneInContext(themeContext)
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.fragment_fnf, container, false)
        }
        activity!!.finish()
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // These three request codes reload data only on RESULT_OK; 2437 comes from
        // openAcceptInvitation and 2438 from the AddCircleActivity launch in onItemClicked.
        if ((requestCode == 2436 || requestCode == 2437 || requestCode == 2438) && resultCode == Activity.RESULT_OK) {
            viewModel!!.toggleLoading()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onItemClicked(
        view: View,
        position: Int,
        titlePosition: Int,
        action: Int,
        connectionPosition: Int,
        data: Any?,
    ) {
        // Negative positions are ignored. data is cast with as?, so viewItem is null for anything
        // other than a FriendFamilyViewItem, and branches that use viewItem!! require the adapter
        // to pass one.
        if (position < 0) {
            return
        }
        val viewItem: FriendFamilyViewItem? = data as? FriendFamilyViewItem
        when (action) {
            // show every item of a group
            110 -> {
                val fnfViewModel = viewModel!!
                // Each group name sets a different view-model flag before toggleLoading; a group
                // that matches none of these names sets no flag and only reloads.
                when (viewItem!!.group) {
                    "colleagues" -> {
                        fnfViewModel.isFnfLoaded = true
                    }
                    "invitations" -> {
                        fnfViewModel.isFnfLoading = true
                    }
                    "family" -> {
                        fnfViewModel.isPublicLoading = true
                    }
                    "friends" -> {
                        fnfViewModel.isPublicLoaded = true
                    }
                    "buddy" -> {
                        fnfViewModel.isRefreshing = true
                    }
                }
                fnfViewModel.toggleLoading()
            }

            113 -> {
                val item = viewItem!!
                // A non-zero famType loads the fam profile and hands it to the switchMap function,
                // after the item is put into its loading state and its famID is added to
                // pendingGroupIds. Only famType 0 opens the accept-invitation screen directly.
                if (item.famProfile.famType != 0) {
                    val fnfViewModel = viewModel!!
                    val result = MutableLiveData<Resource<FriendFamilyViewItem>>()
                    fnfViewModel.pendingGroupIds.add(item.famProfile.famID)
                    item.setLoading(true)
                    // switchMap runs AcceptInvitationFunction for each value the repository emits.
                    // ConnectionResultObserver receives what that function's LiveData emits and is
                    // bound to the fragment lifecycle, not the view lifecycle.
                    Transformations.switchMap(
                        fnfViewModel.fnfRepository.loadFamProfile(item.famProfile.profileID, item.famProfile.famID),
                        AcceptInvitationFunction(fnfViewModel, item, result)
                    ).observe(this, ConnectionResultObserver(this, item, position))
                    return
                }
                openAcceptInvitation(item, position)
            }

            114, 116 -> {
                // 114 and 116 both pass to InvitationHelper together with viewItem, which may be
                // null here.
                InvitationHelper.handleInvitationAction(this, viewItem)
            }

            115, 122 -> {
                // connectionPosition indexes connectionsList directly, so it must lie within that
                // list's bounds and the entry must be a ProfileConnectionViewItem.
                val connectionViewItem = viewItem!!.connectionsList[connectionPosition] as ProfileConnectionViewItem
                sendFamInvitation(connectionViewItem)
            }

            117 -> {
                requestContactsPermission()
            }

            138 -> {
                // 138 opens the accept screen whatever the famType, unlike 113.
                openAcceptInvitation(viewItem!!, position)
            }

            121 -> {
                val connectionViewItem = viewItem!!.connectionsList[connectionPosition] as ProfileConnectionViewItem
                val phoneContactID = connectionViewItem.profileConnection!!.phoneContactID
                // A null or blank contact ID does nothing; otherwise the lookup runs on the
                // network executor, and AddCircleDialogObserver reacts to values posted to
                // circleSection.
                if (phoneContactID != null && !phoneContactID.isBlank()) {
                    val repository = viewModel!!.fnfRepository
                    val circleSection = MutableLiveData<ArrayList<com.ixtevo.android.models.common.ProfileConnection>>()
                    AppExecutors.getInstance().networkIO.execute(ConnectionLookupLoader(repository, phoneContactID, circleSection))
                    circleSection.observe(this, AddCircleDialogObserver(this, connectionViewItem, position))
                }
            }

            // join a group; corporate groups and groups with join instructions open a dialog instead
            125 -> {
                val famType = viewItem?.famProfile?.FamType
                // Types 17 and 14 go to CorporateJoinDialog; any other type sends a join request
                // tracked in pendingGroupIds, and FnfResourceObserver handles the outcome.
                if (famType != 17 && famType != 14) {
                    val item = viewItem!!
                    val fnfViewModel = viewModel!!
                    val result = MutableLiveData<Resource<FriendFamilyViewItem>>()
                    fnfViewModel.pendingGroupIds.add(item.famProfile.famID)
                    item.setLoading(true)
                    Transformations.switchMap(
                        fnfViewModel.fnfRepository.requestServerCall(item.famProfile.ProfileID, item.famProfile.famID),
                        JoinFamFunction(fnfViewModel, item, result)
                    ).observe(this, FnfResourceObserver(this))
                    return
                }
                viewItem?.famProfile?.let { famProfile ->
                    CorporateJoinDialog.showForFamProfile(parentFragmentManager, famProfile, false)
                }
            }

            // 146 is matched only so that the else branch does not forward it to MainActivity.
            146 -> Unit

            // leave a corporate group or a group with join instructions
            150 -> {
                val item = viewItem!!
                // Types other than 17 and 14 get no dialog, so nothing happens; confirming the
                // dialog runs LeaveFamilyClickListener with this item.
                if (item.famProfile.famType == 17 || item.famProfile.famType == 14) {
                    AlertDialog.Builder(context)
                        .setMessage(R.string.leave_message)
                        .setPositiveButton(R.string.str_yes, LeaveFamilyClickListener(this, item))
                        .setNegativeButton(R.string.cancel, FnfDismissClickListener.INSTANCE)
                        .create()
                        .show()
                }
            }

            else -> {
                // Only action 118 from the contacts group is handled here, by opening
                // AddCircleActivity with code 2438. Every other action is forwarded to the host,
                // which must be a MainActivity for the cast to succeed.
                if (action == 118 && viewItem!!.group == "contacts") {
                    startActivityForResult(Intent(context, AddCircleActivity::class.java), 2438)
                    return
                }
                (activity as MainActivity).onItemAction(view, position, titlePosition, action, connectionPosition, data, this)
            }
        }
    }

    override fun onClick(v: View) {
        // Compares v.id with IDs looked up from the current view; the search panel opens search
        // only if the host implements FamSearchOpenListener.
        if (v.id == requireView().findViewById<LinearLayout>(R.id.searchPanel)!!.id) {
            (activity as? FamSearchOpenListener)?.onFamSearchOpen(0)
        } else if (v.id == requireView().findViewById<ImageView>(R.id.refresh)!!.id) {
            viewModel!!.toggleLoading()
        }
    }

    override fun onProfileRefreshed() {
    }

    override fun onProfileImageChanged(photoPath: String?) {
    }

    override fun onProfileFieldChanged(collectionTag: String, field: String) {
    }

    override fun onFamAdded(famID: String) {
        reloadData()
    }

    private fun reloadData() {
        val fnfViewModel = viewModel
        if (fnfViewModel != null) {
            fnfViewModel.fetchGroupsFromNetwork = true
            val reloadTrigger = fnfViewModel.isProcessing
            // Flipping isProcessing acts as a reload trigger: null becomes true, true becomes
            // false and false becomes true. postValue delivers the new value later on the main
            // thread, so each flip is based on the last delivered value, not on one still pending.
            reloadTrigger.postValue(if (reloadTrigger.value != null) !fnfViewModel.isProcessing.value!! else true)
            fnfViewModel.isJoining = true
        }
        updateDotVisibility()
    }

    override fun onFamRemoved(famID: String) {
    }

    override fun onFamUpdated(famID: String) {
    }

    override fun onFamNameChanged(famID: String, name: String?) {
    }

    override fun onPageSelectionChanged(isSelected: Boolean) {
        // Reloads when this page stops being the selected page, not when it becomes selected.
        if (!isSelected) {
            reloadData()
        }
    }

    override fun onFamVisibilityChanged(famID: String, isVisible: Boolean) {
    }

    override fun onFamPhotoChanged(famID: String, enabled: Boolean) {
    }

    /**
     * Passes the profile ID, fam ID and list position; a RESULT_OK under code 2437 then triggers
     * toggleLoading in onActivityResult.
     */
    fun openAcceptInvitation(viewItem: FriendFamilyViewItem, position: Int) {
        val famProfile = viewItem.famProfile
        val intent = Intent(context, AcceptInvitationActivity::class.java)
        intent.putExtra("ProfileID", famProfile.profileID)
        intent.putExtra("FamID", famProfile.famID)
        intent.putExtra("Position", position)
        startActivityForResult(intent, 2437)
    }

    override fun onFamListRefreshed(success: Boolean) {
        updateDotVisibility()
    }

    fun updateDotVisibility() {
        // Returns early when no view exists, so callbacks that arrive before onCreateView or after
        // onDestroyView do nothing.
        if (view == null) return
        if (dbHelper == null) {
            dbHelper = DBHelperFam(activity)
        }
        val helper = dbHelper!!
        val profileID = GlobalCache.getInstance(activity).currentProfile!!.profileID
        // families of this profile with status 5, corporate ones excluded
        var count = 0
        // If the database cannot be opened, the count stays 0 and the dot is hidden. A query
        // exception is logged and has the same result, and the cursor is closed in every case.
        if (helper.openDatabase("readableDB")) {
            var cursor: Cursor? = null
            try {
                cursor = helper.database.rawQuery(
                    "SELECT COUNT(*)  FROM FamProfile WHERE ProfileID= ? AND Status=5 AND FamType<>17",
                    arrayOf(profileID)
                )
                if (cursor != null && cursor.moveToNext()) {
                    count = cursor.getInt(0)
                }
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logException("DBHelperFam", e)
            } finally {
                helper.closeCursor(cursor)
            }
        }
        val position = requireView().findViewById<AppCustomTabLayout>(R.id.tabLayoutCircle)!!.selectedTabPosition
        // Example: a count of 3 with tab 0 selected shows the dot at alpha 0.5, and the same count
        // with tab 1 selected shows it at alpha 1. A count of 0 makes it INVISIBLE, so it keeps
        // its space in the layout.
        if (count > 0) {
            dotImage!!.visibility = View.VISIBLE
            if (position == 0) {
                dotImage!!.alpha = 0.5f
            } else {
                dotImage!!.alpha = 1f
            }
        } else {
            dotImage!!.visibility = View.INVISIBLE
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab 0 replays the current publicCircleItems value through a new FnfStatusObserver, so
        // the list redraws at once instead of waiting for the next change; nothing is replayed
        // while the value is null.
        if (tab.position == 0) {
            viewModel!!.pageNumber = 1
            viewModel!!.publicCircleItems.value?.let { FnfStatusObserver(this).onChanged(it) }
        } else {
            dotImage!!.alpha = 1f
            titleView!!.setTextColor(ResourcesCompat.getColor(resources, R.color.prussian_blue_100, null))
            // Each selection of tab 1 re-attaches the fnfItems observer and asks for the contacts
            // permission.
            viewModel!!.pageNumber = 2
            observeConnections()
            requestContactsPermission()
        }
    }

    private fun observeConnections() {
        val fnfViewModel = viewModel!!
        // Triggers a load only when no fnfItems have arrived yet. It then removes earlier
        // observers before adding one, so the repeated calls from onActivityCreated and from each
        // tab 1 selection leave a single observer.
        if (fnfViewModel.fnfItems.value == null) {
            fnfViewModel.isJoining = true
            fnfViewModel.toggleLoading()
        }
        fnfViewModel.fnfItems.removeObservers(viewLifecycleOwner)
        fnfViewModel.fnfItems.observe(viewLifecycleOwner, FnfSummaryObserver(this))
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Undoes the highlight that onTabSelected applies to tab 1.
        if (tab.position == 1) {
            dotImage!!.alpha = 0.5f
            titleView!!.setTextColor(ResourcesCompat.getColor(resources, R.color.prussian_blue_40, null))
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    /**
     * Follows the same pattern as the join flow: the connection's contact goes into
     * pendingGroupIds and the item shows loading. The fam created from the connection then passes
     * through SendInvitationFunction to InvitationResultObserver.
     */
    fun sendFamInvitation(item: ProfileConnectionViewItem) {
        val fnfViewModel = viewModel!!
        val result = MutableLiveData<Resource<*>>()
        fnfViewModel.pendingGroupIds.add(item.profileConnection!!.contact)
        item.setLoading(true)
        Transformations.switchMap(
            fnfViewModel.fnfRepository.createFamFromConnection(item.profileConnection),
            SendInvitationFunction(fnfViewModel, item, result)
        ).observe(this, InvitationResultObserver(this, item))
    }

    override fun onFamProfileOpened(famID: String) {
    }

    override fun onPageVisibilityChanged(isVisible: Boolean) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 3243 is the code that requestContactsPermission uses. Only a grant reloads, after a
        // toast is shown, and a denial or a cancelled request with empty arrays does nothing.
        if (requestCode == 3243) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, R.string.str_please_wait, Toast.LENGTH_SHORT).show()
                viewModel!!.isJoining = true
                viewModel!!.toggleLoading()
            }
        }
    }

    private fun requestContactsPermission() {
        // Asks only when READ_CONTACTS is not held, passing the rationale string; the answer
        // arrives in onRequestPermissionsResult.
        if (!permissionManager!!.hasPermission(Manifest.permission.READ_CONTACTS)) {
            permissionManager!!.requestPermission(Manifest.permission.READ_CONTACTS, this.getString(R.string.contact_permission), 3243)
        }
    }

    companion object {
        /**
         * Holds the simple name of this class.
         */
        val TAG: String = FnfFragment::class.java.simpleName
    }
}
