/*
 * Implements a circle search screen whose themed layout shows a search box and a results list fed
 * by SearchCircleViewModel. Query changes pass through a shared Handler that debounces them before
 * a search runnable runs. The view model's LiveData streams drive the list, the leave result and
 * membership changes. Row actions come back through handleAction, which either opens
 * AcceptInvitationActivity or starts repository work chained with Transformations.switchMap.
 * onCreate must run before onCreateView and onViewCreated, because it builds the theme wrapper,
 * mode and handler that they rely on.
 */
package com.ixtevo.android.controlers.mycircle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger
import com.ixtevo.android.controlers.common.listeners.FragmentCallbackItemClickListener
import com.ixtevo.android.controlers.mycircle.adapters.SearchPreviewAdapter
import com.ixtevo.android.databinding.CircleSearchFragmentBinding
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Success
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.common.NetworkException
import com.ixtevo.android.models.common.ServerException
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem
import com.ixtevo.android.utilities.InvitationHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.viewmodels.SearchCircleViewModel
import com.ixtevo.android.views.common.custom.CCSearchView

import app.mycircle.listeners.BackClickListener
import app.mycircle.listeners.InvitationResultObserver
import app.mycircle.listeners.InvitationUnavailableObserver
import app.mycircle.listeners.SearchCircleItemClickListener
import app.mycircle.listeners.SearchCircleObserver
import app.mycircle.listeners.SearchMessageRunnable
import app.mycircle.listeners.SearchResultObserver
import app.mycircle.listeners.ShowKeyboardRunnable
import app.circle.fnf.SearchCircleRemoveConnectionFunction
import app.circle.fnf.SearchRemoveMemberFunction

import javax.inject.Inject

class FragmentSearchCircle : BaseFragmentDagger() {
    var binding: CircleSearchFragmentBinding? = null
    var themeWrapper: ContextThemeWrapper? = null
    var mode: Int = 0
    var handler: Handler? = null
    var viewModel: SearchCircleViewModel? = null
    var queryListener: CCSearchView.OnQueryChangeListener? = null
    var adapter: SearchPreviewAdapter? = null
    /**
     * Declared lateinit and never assigned in this class, so reading it before something else sets
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var itemClickCallback: FragmentCallbackItemClickListener
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory
    val itemClickListener: ItemClickListener = SearchCircleItemClickListener(this)

    /**
     * Both argument reads use arguments!!, so the fragment throws if it is created without an
     * arguments Bundle; a missing key falls back to familyTheme or mode 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).run {
        themeWrapper = ContextThemeWrapper(activity, arguments!!.getInt(
            "StyleRes", R.style.familyTheme)
        )
        mode = arguments!!.getInt("data", 0)
        // Created on the main thread in onCreate, so it posts to the main looper; scheduleSearch
        // and onDestroyView both depend on this single instance.
        handler = Handler()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflating through themeWrapper's inflater makes the layout resolve attributes from the
        // StyleRes theme instead of the activity's theme.
        binding = DataBindingUtil.inflate(LayoutInflater.from(themeWrapper), R.layout.circle_search_fragment, container, false)
        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = super.onViewCreated(view, savedInstanceState).also {
        // The view model must exist before the observers and listeners below touch it, and
        // viewModelProvider must already be injected, or the lateinit read throws.
        viewModel = ViewModelProviders.of(this@FragmentSearchCircle, viewModelProvider)[SearchCircleViewModel::class.java]
        viewModel!!.page = mode
        binding!!.navigationBack.setOnClickListener(BackClickListener(this@FragmentSearchCircle))
        binding!!.searchView.setFilterColor(R.color.circle_primary)
        // Only mode 7 swaps the hint; every other mode keeps the layout's default.
        if (mode == 7) binding!!.searchView.setHint(R.string.search_in_corporate)
        // Submitting and editing take the same path, so each keystroke restarts the debounce
        // delay; typing "abc" quickly results in one search, for "abc".
        queryListener = object : CCSearchView.OnQueryChangeListener {
            override fun onQuerySubmitted(query: String) {
                scheduleSearch(this@FragmentSearchCircle, query)
            }

            override fun onQueryChanged(newQuery: String) {
                scheduleSearch(this@FragmentSearchCircle, newQuery)
            }
        }
        binding!!.searchView.setOnQueryChangeListener(queryListener)
        binding!!.recycler.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = SearchPreviewAdapter(this@FragmentSearchCircle,
            itemClickListener
        )
        binding!!.recycler.adapter = adapter
        viewModel!!.friendResults.observe(viewLifecycleOwner,
            SearchResultObserver(
                this@FragmentSearchCircle
            )
        )
        viewModel!!.getLeaveResult().observe(viewLifecycleOwner, SingleEventObserver { r ->
            if (r is Success) {
                // Only famType 17 sends a local broadcast, and its ProfileID extra carries famID,
                // not profileID; other successful results do nothing here.
                if (r.data.famType == 17) {
                    context!!.let { LocalBroadcastManager.getInstance(it)
                        .sendBroadcast(Intent("OnNewCorporateGroupDisconnected")
                            .apply { putExtra("ProfileID", r.data.famID )}) }
                }
            } else if (r is Error) {
                // The when has no else branch, so an exception that is neither NetworkException
                // nor ServerException is dropped without a toast.
                when (r.exception) {
                    is NetworkException -> Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
                    is ServerException -> Toast.makeText(context, R.string.server_error_msg, Toast.LENGTH_SHORT).show()
                }
            }
        })
        // This observer is tied to the view's lifecycle, like the other two.
        viewModel?.famChangeData?.observe(viewLifecycleOwner,
            SearchCircleObserver(
                this@FragmentSearchCircle
            )
        )
        binding!!.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // This fires on every scroll state change, including the return to idle, so
                // dragging the list always closes the keyboard.
                ViewUtilities.hideKeyboard(activity)
            }
        })
        // This uses a new Handler rather than the field, so onDestroyView's
        // removeCallbacksAndMessages does not cancel it.
        Handler().postDelayed(ShowKeyboardRunnable(this@FragmentSearchCircle), 50)
    }

    /**
     * Dispatches on the action code. Action codes not listed here are ignored, and the branches
     * that use viewModel!! throw if this is called before onViewCreated.
     */
    fun handleAction(action: Int, item: FriendFamilyViewItem, position: Int) {
        when(action) {
            138 -> openAcceptInvitation(item, position)
            113 -> {
                // With famType 0 the removal chain is skipped and only openAcceptInvitation runs.
                // With a nonzero famType the item is marked loading and its famID is recorded in
                // removingFamIds before the profile load starts, and the invitation screen still
                // opens afterwards.
                if (item.famProfile.famType != 0) {
                    val vm = viewModel!!
                    val result = MutableLiveData<Any?>()
                    vm.removingFamIds.add(item.famProfile.famID)
                    item.isLoading = true
                    Transformations.switchMap(
                        vm.repository.loadFamProfile(item.famProfile.profileID, item.famProfile.famID),
                        SearchRemoveMemberFunction(vm, item, result)
                    ).observe(this@FragmentSearchCircle,
                        InvitationUnavailableObserver(
                            this@FragmentSearchCircle, item, position
                        )
                    )
                }
                openAcceptInvitation(item, position)
            }
            // Actions 114 and 116 take identical paths to the confirmation dialog.
            114 -> InvitationHelper.showRemoveConfirmDialog(this@FragmentSearchCircle, item)
            116 -> InvitationHelper.showRemoveConfirmDialog(this@FragmentSearchCircle, item)
            115, 122 -> {
                val vm = viewModel!!
                val result = MutableLiveData<Any?>()
                // For connections the contact value, not a famID, is what gets recorded in
                // removingFamIds.
                vm.removingFamIds.add(item.connection.contact)
                item.isLoading = true
                Transformations.switchMap(
                    vm.repository.createFamFromConnection(item.connection),
                    SearchCircleRemoveConnectionFunction(vm, item, result)
                ).observe(this@FragmentSearchCircle,
                    InvitationResultObserver(
                        this@FragmentSearchCircle
                    ))
            }
        }
    }

    fun openAcceptInvitation(item: FriendFamilyViewItem, position: Int) {
        val famProfile = item.famProfile
        val i = Intent(context, AcceptInvitationActivity::class.java)
        i.putExtra("ProfileID", famProfile.profileID)
        i.putExtra("FamID", famProfile.famID)
        i.putExtra("Position", position)
        // Request code 2437 is one of the two codes onActivityResult checks, so an OK result from
        // this screen toggles the view model's loading state.
        startActivityForResult(i, 2437)
    }

    @Suppress("SameParameterValue")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both conditions are required: a cancelled result, or any other request code, leaves the
        // view model untouched.
        if ((requestCode == 2436 || requestCode == 2437) && resultCode == Activity.RESULT_OK)
            viewModel!!.toggleLoading()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Passing null clears every pending callback on the shared handler, so a debounced search
        // posted in the last 700 ms never runs against a destroyed view.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object {
        val TAG = FragmentSearchCircle::class.java.simpleName
        val NULL_FRAGMENT: FragmentSearchCircle? = null

        fun scheduleSearch(parent: FragmentSearchCircle, query: String) {
            // A blank query hides progress and message and empties the list right away, but it
            // still falls through and schedules a search runnable for that blank query.
            if (UtilCommon.isNullOrBlank(query)) {
                parent.binding!!.progressBar.visibility = View.GONE
                parent.binding!!.messageText.visibility = View.GONE
                parent.adapter!!.setItems(null)
            }
            // Debounce: only the last query within 700 ms triggers a search
            parent.handler!!.removeCallbacksAndMessages(null)
            parent.handler!!.postDelayed(SearchMessageRunnable(parent, query), 700)
        }
    }
}
