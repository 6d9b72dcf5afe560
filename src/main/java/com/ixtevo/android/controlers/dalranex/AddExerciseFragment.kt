/*
 * Runs the screen for adding or editing an exercise entry, made of a date picker, an amount input
 * and a multi-select list of exercise types. Picking a date, changing the amount or clicking a
 * list item all lead to updateSaveButton, which scales the save button in or out. The button is
 * enabled only when at least one type is selected and the amount is above zero. onViewCreated
 * wires the views, then gets the ExerciseViewModel shared with the host activity, observes its
 * save result and screen data, and asks it to load data for the chosen exercise, or for none.
 */
package com.ixtevo.android.controlers.dalranex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.dalranex.AddExerciseDataObserver
import app.dalranex.AddExerciseSaveClickListener
import app.dalranex.HideExerciseSaveFabRunnable
import app.dalranex.ShowExerciseSaveFabRunnable
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Success
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.dalranex.Exercise
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.viewmodels.ExerciseViewModel
import com.ixtevo.android.views.common.custom.PickDateListener
import com.ixtevo.android.views.common.custom.UnitAmountChangeListener
import java.util.Date
import javax.inject.Inject
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixtevo.android.controlers.logDebug
import com.ixtevo.android.views.common.custom.ActivityTypeListView
import com.ixtevo.android.views.common.custom.CustomUnitView
import com.ixtevo.android.views.common.custom.PickDateCustomView

/**
 * Registers itself as both the date picker's listener and the selection list's listener, so both
 * kinds of callback come back into this fragment.
 */
class AddExerciseFragment : BaseFragmentDagger(), PickDateListener, ItemClickListener {


    /**
     * Filled by injection; it must be set before onViewCreated builds the view model with it.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory
    /**
     * Assigned in onViewCreated and read again in onResume, which the fragment lifecycle runs
     * later.
     */
    lateinit var viewModel: ExerciseViewModel

    /**
     * These getters call findViewById again on every access through view!!, so any use before
     * onCreateView has returned or after the view is destroyed throws.
     */
    private val datePicker: PickDateCustomView get() = view!!.findViewById(R.id.datePicker)!!
    private val customUnitView: CustomUnitView get() = view!!.findViewById(R.id.customUnitView)!!
    private val selectionView: ActivityTypeListView get() = view!!.findViewById(R.id.selectionView)!!
    private val savefloatingActionButton: FloatingActionButton get() = view!!.findViewById(R.id.savefloatingActionButton)!!
    private val unitTitleTextView: TextView get() = view!!.findViewById(R.id.unitTitleTextView)!!
    private val selectionMessageTextView: TextView get() = view!!.findViewById(R.id.selectionMessageTextView)!!

    override fun onDateSelected(selectedDate: Date) {
        updateSaveButton()
    }

    override fun isDateSelectable(selectedDate: Date): Boolean {
        // A future date is rejected with a short toast; today and past dates are accepted.
        return if (DateUtils.isUpcoming(selectedDate)) {
            Toast.makeText(context, R.string.can_not_select_future_date, Toast.LENGTH_SHORT).show()
            false
        } else true
    }

    /**
     * Visibility depends only on current view state, so calling it repeatedly is harmless. For
     * example, one selected type with an amount of 0 gives false && true, so the button shrinks to
     * scale 0.
     */
    fun updateSaveButton() {
        val isActivitySelected = selectionView.getSelectedList().isNotEmpty()
        val isDurationSelected = customUnitView.amount > 0
        if (isActivitySelected && isDurationSelected) {
            // The start action runs as soon as the grow animation begins, and the bounce makes the
            // button overshoot before settling at full size.
            savefloatingActionButton.animate().scaleX(1.0F).scaleY(1.0F)
                .withStartAction(ShowExerciseSaveFabRunnable(this))
                .setInterpolator(BounceInterpolator()).start()
        } else {
            // The end action runs only after the shrink to zero has finished.
            savefloatingActionButton.animate().scaleX(0.0F).scaleY(0.0F)
                .withEndAction(HideExerciseSaveFabRunnable(this)).start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_add_exercise_sleep, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Resets the shared message every time the screen becomes visible again.
        viewModel.message.value = getString(R.string.input)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        datePicker.pickDateListener = this
        datePicker.setToday()

        // 24 × 60 = 1440, so the amount can never go above that value.
        customUnitView.setMaxRange(24f * 60f)
        selectionView.multiSelect = true
        selectionView.selectionListener = this

        unitTitleTextView.setText(R.string.how_long_exercise)
        selectionMessageTextView.setText(R.string.type_of_exercise)

        // Scoped to the activity, not the fragment, so the same view model instance and its
        // exercise field are shared with whatever else the activity hosts.
        viewModel = ViewModelProviders.of(activity!!, viewModelProvider).get(ExerciseViewModel::class.java)

        viewModel.saveResult.observe(this, SingleEventObserver {
            when (it) {
                is Success -> {
                    // On success the screen closes as if Back were pressed.
                    activity?.onBackPressed()
                }
                is Error -> {
                    // On error the button is made clickable again so the user can retry.
                    savefloatingActionButton.isEnabled = true
                }
            }
        })
        viewModel.addEditViewData.observe(this, AddExerciseDataObserver(this))

        // Each amount change is logged and re-checks whether saving is allowed.
        customUnitView.setUnitAmountChangeListener(object : UnitAmountChangeListener {
            override fun onUnitAmountChanged(amount: Float) {
                logDebug(
                    AddExerciseFragment::class.java.simpleName,
                    "" + customUnitView.amount
                )
                updateSaveButton()
            }
        })

        savefloatingActionButton.setOnClickListener(AddExerciseSaveClickListener(this))


        // Get Input Values
        val dataId = arguments?.getString("data")
        var tempSelectedExercise: Exercise? = null
        // Null arguments, a missing key or a blank string all skip the lookup. If dataId is "abc"
        // and viewModel.exercise has id "abc", that exercise is passed on; any other id leaves it
        // null.
        if (!dataId.isNullOrBlank()) {
            tempSelectedExercise =
                if (viewModel.exercise?.id == dataId) viewModel.exercise else null
        }
        val currentSelectedExercise = tempSelectedExercise

        viewModel.getDataForAddEditExercise(currentSelectedExercise)
    }

    /**
     * Clicks on the type list change the selection, so the button state is recomputed without
     * looking at the click details.
     */
    override fun onItemClicked(
        view: View?,
        position: Int,
        type: Int,
        which: Int,
        rotation: Int,
        data: Any?
    ) {
        updateSaveButton()
    }

    companion object
}
