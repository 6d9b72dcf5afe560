/*
 * Shows exercise entries in a vertical RecyclerView and, when the adapter reports a click, either
 * opens an edit/delete popup for an entry or signals that a new entry should be added. The adapter
 * is built once in onCreate and calls back into onItemClicked. The view model is fetched in
 * onViewCreated from the hosting activity's store, so the activity and its other fragments see the
 * same instance. The list observer is tied to the view's lifecycle, and each new view asks the
 * view model to load the list again.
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
import com.ixtevo.android.models.dalranex.ExerciseViewItem
import com.ixtevo.android.utilities.event.SingleEvent
import com.ixtevo.android.viewmodels.ExerciseViewModel
import app.dalranex.ExerciseListObserver
import app.dalranex.ExercisePopupMenuListener
import javax.inject.Inject

class ExerciseFragment : BaseFragmentDagger(), ItemClickListener {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    lateinit var viewModel: ExerciseViewModel
    lateinit var adapter: ActivityViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter is made here rather than per view, so it survives the view being destroyed
        // and recreated while the fragment lives.
        adapter = ActivityViewAdapter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_exercise_acitivty_view_list, container, false)
    }

    override fun onItemClicked(view: View?, id: Int, position: Int, what: Int, action: Int, item: Any?) {
        when (what) {
            // Menu of a list item
            118 -> {
                // Code 118 needs a non-null view to anchor the popup and an ExerciseViewItem as
                // payload; anything else makes these lines throw.
                view!!
                item as ExerciseViewItem

                val context = view.context
                val popupMenu = PopupMenu(context, view)
                // Ids 153 and 154 tell the edit and delete entries apart for the listener set
                // below.
                popupMenu.menu.add(0, 153,
                        0, context.getString(R.string.edit))
                popupMenu.menu.add(0, 154,
                        0, context.getString(R.string.str_delete))
                popupMenu.setOnMenuItemClickListener(ExercisePopupMenuListener(this, item, context))
                popupMenu.show()
            }
            // Add a new entry
            151 -> viewModel.messageEvent.value = SingleEvent("")
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(activity!!, viewModelProvider).get(ExerciseViewModel::class.java)
        view.findViewById<RecyclerView>(R.id.listView).adapter = adapter
        view.findViewById<RecyclerView>(R.id.listView).layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        viewModel.activityItems.observe(viewLifecycleOwner, ExerciseListObserver(this))
        viewModel.getExerciseViewList()
    }

    override fun onResume() {
        super.onResume()
        viewModel.message.value = getString(R.string.exercise)
    }

    companion object {
        const val defaultCode = 0
    }
}
