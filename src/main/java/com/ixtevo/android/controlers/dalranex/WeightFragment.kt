/*
 * Shows the weight list in a RecyclerView fed by the WeightViewModel it shares with the hosting
 * activity. Row clicks reach onItemClicked through ActivityViewAdapter. Code 118 opens an
 * edit/delete popup for the row, and code 151 posts an empty event that makes the activity open
 * the add screen. On each resume it writes the weight title into the view model, and the list
 * arrives through WeightListObserver after getWeightViewList is requested.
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
import com.ixtevo.android.models.dalranex.WeightViewItem
import com.ixtevo.android.utilities.event.SingleEvent
import com.ixtevo.android.viewmodels.WeightViewModel

import app.dalranex.WeightListObserver
import app.dalranex.WeightPopupMenuListener

import javax.inject.Inject

class WeightFragment : BaseFragmentDagger(), ItemClickListener {
    lateinit var adapter: ActivityViewAdapter
    lateinit var viewModel: WeightViewModel
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created once per fragment instance, so it outlives view recreation and
        // each new view is given the same adapter.
        adapter = ActivityViewAdapter(this)
    }

    public override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_exercise_acitivty_view_list, parent, false)
    }

    override fun onItemClicked(
        v: View?, position: Int, groupPosition: Int, eventCode: Int, extra: Int,
        item: Any?
    ) {
        when (eventCode) {
            // show the edit / delete menu for the item
            118 -> {
                // Code 118 needs a non-null view and a WeightViewItem as item, or the !! or the
                // cast throws.
                val context = v!!.context
                val weightViewItem = item as WeightViewItem
                val popup = PopupMenu(context, v)
                // Menu item ids 153 (edit) and 154 (delete) are what WeightPopupMenuListener
                // receives when the user picks an entry.
                popup.menu.add(
                    0,
                    153, 0,
                    context.getString(
                        R.string.edit
                    )
                )
                popup.menu.add(
                    0,
                    154,
                    0, context.getString(R.string.str_delete)
                )
                popup.setOnMenuItemClickListener(
                    WeightPopupMenuListener(
                        this,
                        weightViewItem,
                        context
                    )
                )
                popup.show()
            }

            // open the add weight screen without data
            151 -> {
                // The activity turns this empty string into the data argument of a new
                // AddWeightFragment on the back stack.
                val noValue: String = ""
                viewModel.errorMessage.value = (SingleEvent(noValue))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the activity's WeightTitleObserver receives the weight
        // title again each time this list becomes visible.
        viewModel.message.value = getString(R.string.weight)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping to the activity yields the same WeightViewModel instance as WeightActivity, so
        // events posted here reach its observers.
        viewModel = ViewModelProvider(activity!!, viewModelProvider).get(
            WeightViewModel::class.java
        )

        val listView = requireView().findViewById<RecyclerView>(R.id.listView)
        // set the adapter of the weight list
        listView.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL, false
        )

        // The observer is tied to viewLifecycleOwner, so list updates stop when the view is
        // destroyed and resume with the next view.
        viewModel.weightViewList.observe(
            viewLifecycleOwner, WeightListObserver(this))

        viewModel.getWeightViewList()
    }

    companion object {
        const val defaultCode: Int = 0
    }
}
