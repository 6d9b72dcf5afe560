/*
 * Bottom sheet listing the feelings for one source. onCreate reads the profile id, source id and
 * collection that newInstance put in the arguments. onViewCreated gets the FeelingsListViewModel,
 * attaches a FeelingsListAdapter that reports back through onItemClicked, and starts a first load
 * only when the ViewModel holds a different entity, so a surviving ViewModel keeps its rows.
 * LiveData observers then drive the progress, warning, count and adapter contents. Adapter events
 * come back as actions: 0 opens a profile, 1 loads the next page, and 2 retries after an error.
 */
package com.ixtevo.android.controlers.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feelings.dialog.FeelingsAdapterObserver
import app.feelings.dialog.FeelingsCountObserver
import app.feelings.dialog.FeelingsDismissClickListener
import app.feelings.dialog.FeelingsProgressObserver
import app.feelings.dialog.FeelingsTimeComparator
import app.feelings.dialog.FeelingsWarningObserver
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BottomSheetDialogDaggerFragment
import com.ixtevo.android.dal.DBHelperFam
import com.ixtevo.android.logger.model.CircleLog
import com.ixtevo.android.logger.services.LoggerService
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.common.Profile
import com.ixtevo.android.models.home.Feelings
import com.ixtevo.android.models.home.FeelingsCollection
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.viewmodels.FeelingsListViewModel
import com.ixtevo.android.viewmodels.FeelingsListViewModelLoad
import com.ixtevo.android.viewmodels.FeelingsListViewModelLoadMore
import kotlinx.coroutines.launch
import javax.inject.Inject

class FeelingsListInPostDialog : BottomSheetDialogDaggerFragment(), ItemClickListener {



    private var feelingsCollection: FeelingsCollection? = null

    private lateinit var sourceId: String
    private lateinit var profileId: String

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: FeelingsListViewModel



    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The collection's feelingsList is sorted in place with FeelingsTimeComparator; a null
            // collection or list skips the sort.
            val collection = it.getParcelable<FeelingsCollection>(collectionArgKey)
            feelingsCollection = collection
            collection?.feelingsList?.sortWith(FeelingsTimeComparator())

            val dbHelper = DBHelperFam(activity)
            // Requires GlobalCache to hold a current profile; the !! throws when none is cached.
            val currentProfile: Profile = GlobalCache.getInstance(activity).currentProfile!!
            dbHelper.getFamLocals(currentProfile.profileID, true)

            // Both ids must be in the arguments under these exact keys; newInstance always writes
            // them as non-null strings, and a missing key throws on the !!.
            profileId = it.getString("extra_profile_id")!!

            sourceId = it.getString("SourceID")!!

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Lets a touch outside the sheet cancel it.
        dialog!!.setCanceledOnTouchOutside(true)

        val activity = activity
        // Logs MORE_FEELINGS_VIEWED for profileId each time the view is created, so profileId must
        // already be set by onCreate.
        LoggerService.enqueueLog(activity, CircleLog.createEvent(profileId, "MORE_FEELINGS_VIEWED"))
        return LayoutInflater.from(activity).inflate(R.layout.dialog_feelings_expressed_list, container, false)
    }

    /**
     * Actions come from the adapter and its row listeners; action values not handled below are
     * ignored.
     */
    override fun onItemClicked(itemView: View?, itemViewId: Int, viewType: Int, action: Int, extraErrorCode: Int, carry: Any?) {

        when (action) {

            0 -> { // feeling clicked
                // Action 0 expects carry to be a Feelings; any other carry type throws on the
                // cast.
                val feelings = carry as Feelings
                FeedHelper.openProfile(context, feelings.profileID, feelings.sourceProfileInfo)
            }

            1 -> { // loading item bound, load more data
                // Runs in viewModelScope, so the page load continues after the dialog's view is
                // gone and is cancelled only when the ViewModel is cleared.
                val vModel = viewModel
                vModel.viewModelScope.launch {
                    FeelingsListViewModelLoadMore(vModel).run()
                }
            }

            2 -> { // retry: replace error item with loading item and load again

                val viewModel = viewModel
                val currentList = viewModel.feelingsList.value ?: ArrayList()

                // Keeps only feeling rows and appends one loading footer, so [feeling, feeling,
                // error] becomes [feeling, feeling, loading]. Any earlier loading or error row is
                // dropped, which leaves exactly one footer.
                val copyList = currentList.filter { it.viewType == 1 }
                val newList = ArrayList<BaseFeelingsView>()
                newList.addAll(copyList)
                newList.add(LoadingViewData())

                // Setting value directly requires the main thread, which is where click and bind
                // callbacks arrive.
                viewModel.feelingsList.value = newList

                viewModel.viewModelScope.launch {
                    FeelingsListViewModelLoadMore(viewModel).run()
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the ViewModel and its entityId survive view recreation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(FeelingsListViewModel::class.java)

        // setup recycler view
        view.findViewById<RecyclerView>(R.id.list_recyclerView)!!
                .layoutManager = LinearLayoutManager(activity)

        // Passing this as the ItemClickListener routes every row event back to onItemClicked.
        val adapter = FeelingsListAdapter(this)

        view.findViewById<RecyclerView>(R.id.list_recyclerView)!!
                .adapter = adapter

        // setup dismiss image contoller
        view.findViewById<ImageView>(R.id.remove_dialog)!!
                .setOnClickListener(FeelingsDismissClickListener(this))


        // init data loading
        val vModel = viewModel

        val currentEntityId = vModel.entityId

        // A new or different source id resets the flags and paging; for the same id the
        // ViewModel's existing rows are kept and no new load starts.
        if (currentEntityId == null || currentEntityId != sourceId) {
            vModel.apply {
                // The flags are reset only when a load starts here.
                hasError.value = false
                isLoading.value = true
            }
            // entityId and startRows are set before the load is launched, so the load starts from
            // row 0 of this source.
            vModel.entityId = sourceId
            vModel.startRows = 0

            vModel.viewModelScope.launch {
                FeelingsListViewModelLoad(vModel).run()
            }
        }

        // init all observables
        viewModel.apply {
            // Observers are tied to viewLifecycleOwner, so they are removed with the view.
            // Registering them after the load is launched loses nothing, because LiveData delivers
            // its latest value when an observer becomes active.
            isLoading.observe(viewLifecycleOwner, FeelingsProgressObserver(this@FeelingsListInPostDialog))
            hasError.observe(viewLifecycleOwner, FeelingsWarningObserver(this@FeelingsListInPostDialog))
            feelingsList.observe(viewLifecycleOwner, FeelingsAdapterObserver(adapter))
            totalCount.observe(viewLifecycleOwner, FeelingsCountObserver(this@FeelingsListInPostDialog))
        }

    }

    companion object {

        private val tag = FeelingsListInPostDialog::class.java.simpleName


        /**
         * Prefixing with the class's simple name keeps this argument key apart from the plain
         * string keys.
         */
        private val collectionArgKey = tag + "feelings_collection"

        @JvmStatic
        fun newInstance(profileID: String, sourceID: String, collection: FeelingsCollection?) = FeelingsListInPostDialog().apply {
            arguments = Bundle().apply {
                putString("extra_profile_id", profileID)
                putString("SourceID", sourceID)
                putParcelable(collectionArgKey, collection)
            }
        }
    }

}
