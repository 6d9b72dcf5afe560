/*
 * Lists sleep entries the same way the exercise list does: an ActivityViewAdapter reports clicks
 * to onItemClicked, which opens an edit/delete popup for an entry or posts an add request. The
 * SleepViewModel comes from the hosting activity's store, so the activity observes the
 * messageEvent and statusText values set here. Loading runs as a coroutine in the view model's
 * scope, and the result comes back through activityItems.
 */
package com.ixtevo.android.controlers.dalranex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger
import com.ixtevo.android.controlers.dalranex.adapters.ActivityViewAdapter
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.dalranex.SleepViewItem
import com.ixtevo.android.utilities.event.SingleEvent
import com.ixtevo.android.viewmodels.SleepViewModel
import app.dalranex.SleepActivityObserver
import app.dalranex.SleepPopupMenuListener
import javax.inject.Inject
import com.ixtevo.android.viewmodels.getSleepViewList
import kotlinx.coroutines.launch

class SleepFragment : BaseFragmentDagger(), ItemClickListener {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    lateinit var viewModel: SleepViewModel
    lateinit var adapter: ActivityViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = ActivityViewAdapter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_exercise_acitivty_view_list, container, false)
    }

    override fun onItemClicked(view: View?, id: Int, position: Int, what: Int, action: Int, item: Any?) {
        when (what) {
            // Menu of a list item
            118 -> {
                // Code 118 needs a non-null anchor view and a SleepViewItem; any other payload
                // throws here.
                view!!
                item as SleepViewItem

                // Create the popup menu on view
                val context = view.context
                val popupMenu = PopupMenu(context, view)
                popupMenu.menu.add(0, 153,
                        0, context.getString(R.string.edit))
                popupMenu.menu.add(0, 154,
                        0, context.getString(R.string.str_delete))

                // Set the delete and edit listener of the popup menu items
                popupMenu.setOnMenuItemClickListener(SleepPopupMenuListener(this, item, context))

                // Show the popup menu
                popupMenu.show()
            }
            // Add a new entry
            151 -> viewModel.messageEvent.value = SingleEvent("")
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the activity as owner, this fragment and its host share one view model; the
        // fragment must be attached, or activity!! throws.
        viewModel = ViewModelProvider(activity!!, viewModelProvider).get(SleepViewModel::class.java)
        view.findViewById<RecyclerView>(R.id.listView).adapter = adapter
        view.findViewById<RecyclerView>(R.id.listView).layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Binding to viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not end up with two observers.
        viewModel.activityItems.observe(viewLifecycleOwner, SleepActivityObserver(this))
        viewModel.viewModelScope.launch { viewModel.getSleepViewList() }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume rather than once, so the title is set again each time this
        // list comes back to the foreground.
        viewModel.statusText.value = getString(R.string.sleep)
    }

    companion object {
        const val defaultCode = 0
    }
}
