/*
 * Tab page that shows badge categories from a BadgeViewModel in a RecyclerView, with
 * pull-to-refresh and a retry hook. Badges load once, the first time the page is visible with its
 * view built. Because setUserVisibleHint can arrive before onCreateView, pendingLoad defers that
 * load to onViewCreated. Results return through BadgeResultsObserver, bound to the view's
 * lifecycle. Taps on a category or a badge are handed to MainActivity, three user actions are
 * logged through LoggerService, and onCreate sends the user to login when there is no current
 * profile.
 */
package com.ixtevo.android.controlers.home

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.listeners.ProfileUpdates
import com.ixtevo.android.controlers.home.dialog.SendRegardsPopUp
import com.ixtevo.android.controlers.mycircle.adapters.AllItemBadgeAdapter
import com.ixtevo.android.databinding.FragmentBadgeBinding
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.common.KudosSearchParams
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.home.FeedContent
import com.ixtevo.android.settingsutility.AppSettingDefaultValue
import com.ixtevo.android.utilities.AppHelper
import com.ixtevo.android.viewmodels.BadgeViewModel
import com.ixtevo.android.views.common.custom.NetworkRefresher
import com.ixtevo.android.views.home.custom.TabPage

import app.home.listeners.BadgeBackClickListener
import app.home.listeners.BadgeResultsObserver

import javax.inject.Inject

class BadgeFragment : TabPage(),  ProfileUpdates, View.OnClickListener, ItemClickListener, NetworkRefresher.RefreshListener, SwipeRefreshLayout.OnRefreshListener {
    var profile: Profile? = null
    var binding: FragmentBadgeBinding? = null
    var badgeAdapter: AllItemBadgeAdapter? = null
    /**
     * Set when the page became visible before its binding existed; onViewCreated then runs the
     * deferred load.
     */
    var pendingLoad = false
    /**
     * Guard for loadBadgesOnce; nothing here resets it, so the first-load steps run once per
     * fragment instance.
     */
    var badgesLoaded = false
    var viewModel: BadgeViewModel? = null

    /**
     * This must be injected before onViewCreated, because reading the lateinit earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onRetry(view: View) {
        // Showing messageLayout also makes onRefresh ignore swipes for as long as it stays
        // visible.
        binding!!.messageLayout.visibility = View.VISIBLE
        viewModel?.refresh()
    }

    fun logBadgeEvent(action: String) {
        // Only the three listed action names are logged, each under the same event name, and any
        // other string is ignored. A null profile makes !! throw, which is caught here and written
        // to the error log.
        try {
            when(action){
                "BADGE_CATEGORY_SHOW_ALL_TAPPED" ->{
                    LoggerService.enqueueLog(activity, CircleLog.createEvent(profile!!.profileID, "BADGE_CATEGORY_SHOW_ALL_TAPPED"))
                }

                "BADGE_TAPPED" ->{
                    LoggerService.enqueueLog(activity, CircleLog.createEvent(profile!!.profileID, "BADGE_TAPPED"))
                }

                "BADGE_LIST_PULL_DOWN_TO_RELOAD" ->{
                    LoggerService.enqueueLog(activity, CircleLog.createEvent(profile!!.profileID, "BADGE_LIST_PULL_DOWN_TO_RELOAD"))
                }
            }
        } catch (error: Exception) {
           BaseFragmentDagger_MembersInjector.logError(TAG, error.toString())
        }
    }

    /** Load badges only if not already loaded. */
    fun loadBadgesOnce() {
        if (badgesLoaded) return
        // The flag is set before loading starts, so a repeated call returns at once even if the
        // load below has not finished.
        badgesLoaded = true

        binding!!.messageLayout.visibility = View.VISIBLE
        binding!!.refresher.showLoading()
        viewModel?.getBadgeStore()


        // isFirstTime holds the stored shown-before flag, which is false by default. While it is
        // false, the info popup opens through onClick and the flag is saved as true, so the popup
        // appears only once.
        val isFirstTime = AppSettingDefaultValue.LanguageValueEnum.getDefaultBoolean(activity, "com.ixteVo.spKeys.kudosInformationShown", false)
        if (!isFirstTime) {
            onClick(binding!!.infoButton)
            AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(activity, "com.ixteVo.spKeys.kudosInformationShown", true)
        }
    }

    override fun onRefresh() {
        // Swipes are ignored while messageLayout is visible, and this early return also skips the
        // reload log event.
        if (binding!!.messageLayout.visibility == View.VISIBLE) return
        if (BaseFragmentDagger_MembersInjector.isNetworkConnected(activity)) {
            viewModel?.refresh()
        } else {
            // When offline, the spinner is stopped and a network error is shown, and the log event
            // below is still written.
            binding!!.swipeLayout.isRefreshing = false
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show()
        }
        logBadgeEvent("BADGE_LIST_PULL_DOWN_TO_RELOAD")
    }

    override fun onClick(v: View) {
        val id = v.id
        // The info button opens SendRegardsPopUp, which requires fragmentManager to be non-null at
        // this point.
        if (id == binding!!.infoButton.id) {
            val sendRegardsPopUp = SendRegardsPopUp()
            sendRegardsPopUp.show(fragmentManager!!, null)
        } else if (v.id == binding!!.searchButton.id) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profile = GlobalCache.getInstance(activity).currentProfile
        // Without a current profile the user is sent to login and the activity is finished, so
        // badgeAdapter stays null.
        if (profile == null) {
            AppHelper.restartToLogin(activityContext)
            activity!!.finish()
            return
        }
        profile!!.getClientDevInfo()
        badgeAdapter = AllItemBadgeAdapter(activity, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var inflater: LayoutInflater? = inflater
        // Inflating through themeContext makes the layout take that context's theme.
        inflater = inflater!!.cloneInContext(themeContext)
        if (inflater == null) {
            activity!!.finish()
            return null
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_badge, container, false)
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_menu_white_24dp, null)
        // mutate gives this drawable its own state, so the color filter does not tint other uses
        // of the same resource.
        drawable!!.mutate()
        drawable.setColorFilter(ContextCompat.getColor(context!!, R.color.colorBadgePrimary), PorterDuff.Mode.SRC_ATOP)
        binding!!.toolbar.navigationIcon = drawable
        (activityContext as AppCompatActivity).setSupportActionBar(binding!!.toolbar)
        val actionBar = (activityContext as AppCompatActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        binding!!.toolbar.setNavigationOnClickListener(BadgeBackClickListener(this))

        binding!!.allBadgeItemRecyclerView.adapter = badgeAdapter


        binding!!.refresher.setRefreshListener(this)
        binding!!.swipeLayout.setColorSchemeColors(Color.RED, Color.YELLOW, Color.BLUE, Color.DKGRAY)
        binding!!.swipeLayout.setOnRefreshListener(this)

        binding!!.infoButton.setOnClickListener(this)
        binding!!.searchButton.setOnClickListener(this)
        return binding!!.root
    }

    override fun onItemClicked(view: View, position: Int, parentPosition: Int, type: Int, index: Int, feedObject: Any?) {
        // Negative positions are ignored. Each adapter category is an ArrayList of FeedContent.
        // Type 1 or 3 uses only the first item's SubCategory, type 2 opens the item at index, and
        // any other type does nothing. For example, position 2 with index 4 opens the fifth badge
        // of the third category.
        if (position < 0) return
        if (type == 1 || type == 3) {
            // show every badge of the tapped category
            val subCategory = (badgeAdapter!!.categories[position] as ArrayList<*>)[0] as FeedContent
            // The search parameters are built from the current profile, 0, and the category's
            // SubCategory.
            val params = KudosSearchParams(profile!!, 0, subCategory.SubCategory, null)
            (activity as MainActivity).showSpecificBadgeList(childFragmentManager, params)
            logBadgeEvent("BADGE_CATEGORY_SHOW_ALL_TAPPED")
        } else if (type == 2) {
            // open the tapped badge
            val item = (badgeAdapter!!.categories[position] as ArrayList<*>)[index] as FeedContent
            (activity as MainActivity).openBadgeDialog(item)
            logBadgeEvent("BADGE_TAPPED")
        }
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A non-null toolbar shows the binding is ready; otherwise pendingLoad is set and the load
        // waits for onViewCreated.
        if(isVisibleToUser){
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "Fragment is visible.")
            if(binding?.toolbar != null){
                pendingLoad = false
                loadBadgesOnce()
                // loadBadgesOnce has always set badgesLoaded by this point, so every visible call
                // with a view also requests the badge store here.
                if (badgesLoaded) {
                    viewModel?.getBadgeStore()
                }
            }else{
                pendingLoad = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to this fragment, while its observer follows the view lifecycle
        // and stops when the view is destroyed.
        viewModel = ViewModelProvider(this, viewModelFactory).get(BadgeViewModel::class.java)
        viewModel?.badgeResults?.observe(viewLifecycleOwner, BadgeResultsObserver(this))

        // With no profile this returns before giving it to the ViewModel, so any pending load is
        // dropped.
        viewModel?.profile = profile ?: return
        if (pendingLoad){
            loadBadgesOnce()
        }
    }



    override fun onProfileFieldChanged(profileID: String, photoPath: String) {
    }

    override fun onProfileImageChanged(photoPath: String?) {
    }

    override fun onPageVisibilityChanged(isVisible: Boolean) {}
    override fun onPageSelectionChanged(isSelected: Boolean) {}
    override fun onProfileRefreshed() {

    }
    companion object {
        /**
         * Log tag used by logBadgeEvent and setUserVisibleHint.
         */
        val TAG: String = BadgeFragment::class.java.simpleName
    }
}
