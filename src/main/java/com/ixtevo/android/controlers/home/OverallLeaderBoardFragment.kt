/*
 * Displays a scrolling, paged leaderboard of profile stats for one profile, optionally filtered by
 * corporate group. newInstance packs the profile ID, type and data into arguments, which
 * onViewCreated reads back. onViewCreated then builds a fragment-scoped LeaderBoardViewModel,
 * wires the RecyclerView (scroll listener, adapter, divider) and attaches four observers to the
 * view lifecycle. Last, it sets requestStats to a search built from the arguments. Row clicks of
 * view type 101 open the clicked profile.
 */
package com.ixtevo.android.controlers.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.listeners.LeaderBoardNetworkObserver
import app.home.listeners.LeaderBoardPagedListObserver
import app.home.listeners.LeaderBoardStatsObserver
import app.home.listeners.OverallLeaderBoardRankObserver
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragment
import com.ixtevo.android.controlers.home.adapter.OverallLeaderBoardAdapter
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.common.ProfileStats
import com.ixtevo.android.models.common.SearchParameterLight
import com.ixtevo.android.repository.LeaderBoardRepository
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.managers.AppExecutors
import com.ixtevo.android.utilities.volley.VolleyRequestManager
import com.ixtevo.android.viewmodels.LeaderBoardViewModel

class OverallLeaderBoardFragment : BaseFragment(), ItemClickListener {
    lateinit var adapter: OverallLeaderBoardAdapter
    lateinit var viewModel: LeaderBoardViewModel
    /**
     * Defaults to 1. Type 1 maps to search type 3, and any other value maps to 2.
     */
    var type: Int = 1
    private lateinit var profileID: String
    private var data: String? = null

    companion object {
        val TAG = OverallLeaderBoardFragment::class.java.simpleName

        /**
         * The keys must match those read in onViewCreated. profileID is required there, because it
         * is read with a non-null assertion.
         */
        @JvmStatic
        fun newInstance(
            profileID: String,
            type: Int,
            data: String?
        ): OverallLeaderBoardFragment {
            val fragment = OverallLeaderBoardFragment()
            val args = Bundle()
            args.putString("extra_profile_id", profileID)
            args.putInt("type", type)
            args.putString("data", data)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_overall_leaderboard, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read on every view creation. A missing "extra_profile_id" throws a
        // NullPointerException.
        type = requireArguments().getInt("type", 1)
        profileID = requireArguments().getString("extra_profile_id")!!
        data = requireArguments().getString("data")

        // The factory is only called when this fragment's store holds no LeaderBoardViewModel yet.
        // It throws if the fragment has no context.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val context = context ?: throw Exception()
                val appExecutors = AppExecutors.getInstance()
                val volleyRequestManager = VolleyRequestManager.getInstance(context)
                val leaderBoardRepository =
                    LeaderBoardRepository(context, appExecutors, volleyRequestManager)
                return LeaderBoardViewModel(leaderBoardRepository) as T
            }
        })[LeaderBoardViewModel::class.java]

        // The cast assumes the layout already gives this RecyclerView a LinearLayoutManager. With
        // none set, or a different kind, the cast throws.
        val layoutManager: LinearLayoutManager =
            requireView().findViewById<RecyclerView>(R.id.carePointRecyclerVew).layoutManager as LinearLayoutManager

        requireView().findViewById<RecyclerView>(R.id.carePointRecyclerVew).addOnScrollListener(LeaderBoardScrollListener(layoutManager, this))
        // Both views start hidden here.
        requireView().findViewById<View>(R.id.myRankLayout).visibility = View.GONE
        requireView().findViewById<View>(R.id.appbar).visibility = View.GONE
        // The retry callback invokes whatever retry the current repoResult value holds. It does
        // nothing when there is no value or no retry.
        adapter = OverallLeaderBoardAdapter(profileID, type, this) {
            viewModel.repoResult.value?.retry?.invoke()
        }
        val divider =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val dividerDrawable =
            ResourcesCompat.getDrawable(resources, R.drawable.divider, null)
        // The divider drawable resource must resolve, or the non-null assertion throws.
        divider.setDrawable(dividerDrawable!!)
        requireView().findViewById<RecyclerView>(R.id.carePointRecyclerVew)
            .addItemDecoration(divider)
        requireView().findViewById<RecyclerView>(R.id.carePointRecyclerVew)
            .setAdapter(adapter)

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so
        // repeated onViewCreated calls don't stack them. pagedList and myRank are asserted
        // non-null.
        viewModel.pagedList!!.observe(viewLifecycleOwner, LeaderBoardPagedListObserver(this))
        viewModel.myRank!!.observe(viewLifecycleOwner, LeaderBoardStatsObserver(this))
        viewModel.isMyRankVisible.observe(
            viewLifecycleOwner,
            OverallLeaderBoardRankObserver(this)
        )
        viewModel.networkState.observe(
            viewLifecycleOwner,
            LeaderBoardNetworkObserver(this)
        )

        val searchParameters = SearchParameterLight()
        searchParameters.setProfileID(profileID)
        // For example, type 1 sends search type 3, and type 2 sends search type 2.
        if (type == 1) {
            searchParameters.setType(3)
        } else {
            searchParameters.setType(2)
        }
        searchParameters.setTotal_Rows(30)
        // The filter is added only when data is non-null. For example, data "A" gives
        // "CorporateGroups:A".
        data?.let {
            searchParameters.setFq_String("CorporateGroups:$data")
        }
        val requestObject = Pair(searchParameters, type)
        // The comparison uses Pair's structural equals, which relies on SearchParameterLight's
        // equals. An equal request is not set again.
        if (viewModel.requestStats.value != requestObject) {
            viewModel.requestStats.value = requestObject
        }
    }

    override fun onItemClicked(
        clickedView: View?,
        position: Int,
        extraParam2: Int,
        viewType: Int,
        extraParam4: Int,
        clickedItem: Any?
    ) {
        // A position of -1 is ignored before any list lookup.
        if (position == -1) return
        when (viewType) {
            101 -> {
                // If currentList is null, item is null and openProfile receives a null ID and
                // item.
                val item = adapter.currentList?.get(position) as ProfileStats?
                FeedHelper.openProfile(context, item?.profileID, item)
            }
        }
    }
}
