/*
 * Runs the screen for adding or editing a sleep entry, made of a date picker, an hour amount input
 * and a single-choice list of sleep qualities. Date picks, amount changes and list clicks all call
 * updateSaveButton, which scales the save button in only when a quality is chosen and the amount
 * is above zero. onViewCreated first sets up the views, then gets the SleepViewModel scoped to the
 * host activity and observes its save result and screen data. Last, it starts a coroutine that
 * asks the view model for data about the selected sleep entry, or about none.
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
import app.dalranex.AddSleepDataObserver
import app.dalranex.AddSleepSaveClickListener
import app.dalranex.HideSleepSaveFabRunnable
import app.dalranex.ShowSleepSaveFabRunnable
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Success
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.dalranex.Sleep
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.viewmodels.SleepViewModel
import com.ixtevo.android.views.common.custom.PickDateListener
import com.ixtevo.android.views.common.custom.UnitAmountChangeListener
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.ixtevo.android.viewmodels.getDataForAddEditExercise
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixtevo.android.controlers.logDebug
import com.ixtevo.android.views.common.custom.ActivityTypeListView
import com.ixtevo.android.views.common.custom.CustomUnitView
import com.ixtevo.android.views.common.custom.PickDateCustomView

/**
 * Acts as listener for both the date picker and the quality list, so every user input ends in
 * updateSaveButton.
 */
class AddSleepFragment : BaseFragmentDagger(), PickDateListener, ItemClickListener {


    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory
    /**
     * Set in onViewCreated and used again in onResume, which the lifecycle calls afterwards.
     */
    lateinit var viewModel: SleepViewModel

    /**
     * Each getter looks its view up again through view!!, so any access outside the window when
     * the fragment has a view throws.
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
        // Dates in the future are refused and explained with a toast; all others can be selected.
        return if (DateUtils.isUpcoming(selectedDate)) {
            Toast.makeText(context, R.string.can_not_select_future_date, Toast.LENGTH_SHORT).show()
            false
        } else true
    }

    /**
     * The result is computed from current view state alone. For example, a chosen quality with
     * amount 8 gives true && true and the button grows, while amount 0 makes it shrink.
     */
    fun updateSaveButton() {
        val isSleepQualitySelected = selectionView.getSelectedList().isNotEmpty()
        val isDurationSelected = customUnitView.amount > 0
        if (isSleepQualitySelected && isDurationSelected) {
            // The start action fires as the grow animation begins, with a bounce at the end.
            savefloatingActionButton.animate().scaleX(1.0F).scaleY(1.0F)
                .withStartAction(ShowSleepSaveFabRunnable(this))
                .setInterpolator(BounceInterpolator()).start()
        } else {
            // The end action fires only once the button has shrunk to zero.
            savefloatingActionButton.animate().scaleX(0.0F).scaleY(0.0F)
                .withEndAction(HideSleepSaveFabRunnable(this)).start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_add_sleep, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Puts the input prompt back into the shared status text on every resume.
        viewModel.statusText.value = getString(R.string.input)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        datePicker.pickDateListener = this
        datePicker.setToday()

        // The amount is capped at 24, starts at 8, moves in steps of 0.5 and is treated as a
        // float, so values such as 7.5 are possible.
        customUnitView.setMaxRange(24F)
        // Only one quality can be selected at a time.
        selectionView.multiSelect = false
        selectionView.selectionListener = this

        customUnitView.setDefaultValue(8F)
        customUnitView.setUnitType(1)
        customUnitView.setChangeFactor(0.5F)
        customUnitView.setUseFloat(true)

        unitTitleTextView.setText(R.string.how_long_sleep)
        selectionMessageTextView.setText(R.string.sleep_quality)


        // Activity scope means selectedSleep and the live data are shared with the host activity
        // and outlive this fragment's view.
        viewModel = ViewModelProviders.of(activity!!, viewModelProvider).get(SleepViewModel::class.java)

        viewModel.saveResult.observe(this, SingleEventObserver {
            when (it) {
                is Success -> {
                    // A successful save closes the screen through the Back handling.
                    activity?.onBackPressed()
                }
                is Error -> {
                    // A failed save makes the button clickable again and shows a generic error
                    // toast.
                    savefloatingActionButton.isEnabled = true
                    Toast.makeText(context, R.string.str_something_occurred, Toast.LENGTH_SHORT).show()
                }
            }
        })
        viewModel.addEditData.observe(this, AddSleepDataObserver(this))

        // Every amount change is logged and re-checks whether the button should show.
        customUnitView.setUnitAmountChangeListener(object : UnitAmountChangeListener {
            override fun onUnitAmountChanged(amount: Float) {
                logDebug(
                    AddSleepFragment::class.java.simpleName,
                    "" + customUnitView.amount
                )
                updateSaveButton()
            }
        })

        savefloatingActionButton.setOnClickListener(AddSleepSaveClickListener(this))


        // Get Input Values
        val dataId = arguments?.getString("data")
        var tempSelectedSleep: Sleep? = null
        // Null arguments or a blank id skip the check. A non-blank id is used only when it equals
        // selectedSleep's id, so a mismatch leaves the value null.
        if (!dataId.isNullOrBlank()) {
            tempSelectedSleep = if (viewModel.selectedSleep?.id == dataId) viewModel.selectedSleep else null
        }
        val currentSelectedSleep = tempSelectedSleep

        // The load runs as a coroutine in the view model's scope, so it is tied to the view
        // model's lifetime rather than to this view.
        viewModel.viewModelScope.launch { viewModel.getDataForAddEditExercise(currentSelectedSleep) }
    }

    /**
     * The click details are ignored because only the resulting selection matters for the button.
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
