/*
 * Hosts the corporate about list for the profile passed in the arguments. onCreate reads the
 * profile id and builds the adapter. onCreateView registers a receiver for the members-downloaded
 * broadcast, and onActivityCreated wires the adapter, view model and LiveData before the first
 * load. A download broadcast triggers another refresh, and row clicks arrive through
 * onItemClicked, which opens member screens or the search according to the action code.
 */
package com.ixtevo.android.controlers.home.corporate

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger
import com.ixtevo.android.controlers.common.listeners.FamSearchOpenListener
import com.ixtevo.android.controlers.home.StatusShareActivityNew
import com.ixtevo.android.controlers.mycircle.BadgeStoreActivity
import com.ixtevo.android.controlers.mycircle.FamActivity
import com.ixtevo.android.domain.corporate.AboutCorporateViewItem
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.receivers.CorporateGroupMemberDownloadListener
import com.ixtevo.android.receivers.FamUpdatesReceiver
import javax.inject.Inject

class FragmentAboutCorporate : BaseFragmentDagger(), ItemClickListener, CorporateGroupMemberDownloadListener {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    lateinit var adapter: AboutCorporateAdapter
    /**
     * Stays null until onActivityCreated, so a refresh before then does nothing.
     */
    private var viewModel: AboutCorporateViewModel? = null

    // profile
    private lateinit var profileID: String

    private var searchOpenListener: FamSearchOpenListener? = null

    private var famUpdatesReceiver: FamUpdatesReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The profile id argument is required; the !! throws if the fragment was created without
        // it.
        profileID = arguments!!.getString("extra_profile_id")!!
        arguments!!.getString("GroupId")!!

        adapter = AboutCorporateAdapter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered on every view creation and unregistered in onDestroyView, so broadcasts only
        // reach the fragment while its view exists.
        famUpdatesReceiver = FamUpdatesReceiver.register(
            context!!,
            this,
            IntentFilter().also { it.addAction("corporateGroupMembersDownloaded") }
        )
        return inflater.inflate(R.layout.fragment_about_corporate, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (view?.findViewById<View>(R.id.aboutRecyclerView) as RecyclerView).adapter = adapter

        viewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(AboutCorporateViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; each new
        // list is diffed by the adapter.
        viewModel!!.viewItems.observe(viewLifecycleOwner, Observer { adapter.differ.submitList(it) })
        // The id is set before refresh because the view model's profileID is lateinit and refresh
        // reads it.
        viewModel!!.profileID = profileID
        viewModel!!.refresh()
    }

    fun refresh() {
        viewModel?.refresh()
    }

    override fun onDestroyView() {
        famUpdatesReceiver?.let {
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(it)
        }

        super.onDestroyView()
    }

    override fun onItemClicked(
        view: View?,
        dataId: Int,
        postion: Int,
        action: Int,
        extra: Int,
        value: Any?
    ) {
        // Negative data ids are ignored. Actions 101, 111 and 157 act only when value is a member
        // row, and 152 acts only for position 1.
        if (dataId < 0) return
        if (action == 101) {
            if (value != null && value is AboutCorporateViewItem.CorporateMemberView) {
                val intent = Intent(context, FamActivity::class.java)
                intent.putExtra("famID", value.famProfile.famID)
                startActivity(intent)
                // Replaces the default transition with a fade when opening FamActivity.
                activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        } else if (action == 111) {
            if (value != null && value is AboutCorporateViewItem.CorporateMemberView) {
                BadgeStoreActivity.start(context, value.famProfile, value.famProfile.sex)
            }
        } else if (action == 157) {
            if (value != null && value is AboutCorporateViewItem.CorporateMemberView) {
                startActivity(
                    StatusShareActivityNew.createFamilyShareIntent(context!!, value.famProfile.famID!!)
                )
            }
        } else if (action == 152) {
            if (postion == 1) {
                // The listener is looked up lazily from the host activity and cached; if the
                // activity does not implement FamSearchOpenListener, the click does nothing.
                if (searchOpenListener == null) {
                    if (activity != null) {
                        if (activity is FamSearchOpenListener) {
                            searchOpenListener = activity as FamSearchOpenListener
                        }
                    }
                }

                searchOpenListener?.onFamSearchOpen(7)
            }
        }
    }

    override fun onCorporateGroupMembersDownloaded() {
        // Reloads the list after the receiver reports that group members have finished
        // downloading.
        refresh()
    }

    companion object {
        const val initialValue = 0
    }
}
