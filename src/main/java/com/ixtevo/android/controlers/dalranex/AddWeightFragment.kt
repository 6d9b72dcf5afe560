/*
 * Lets the user enter a weight and a date, then saves them through a WeightViewModel that is
 * shared at activity scope. onViewCreated wires everything: the date picker, observers for save
 * results, view data and unit changes, the amount-change listener and the save button's click
 * listener. It then asks the view model to build view data for an existing weight or a new one.
 * Every amount change, item click or date pick runs updateSaveButton, which shows the save button
 * only while the amount is above zero. A unit change converts the current amount between kilograms
 * and pounds and reconfigures the unit view through applyUnitSettings.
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

import app.dalranex.AddWeightClickListener
import app.dalranex.AddWeightObserver
import app.dalranex.AddWeightSaveFabRunnable
import app.dalranex.ShowWeightSaveFabRunnable

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.domain.Error
import com.ixtevo.android.domain.Results
import com.ixtevo.android.domain.Success
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.common.KG
import com.ixtevo.android.models.common.LBS
import com.ixtevo.android.models.common.WeightUnit
import com.ixtevo.android.models.dalranex.Weight
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.event.SingleEventObserver
import com.ixtevo.android.viewmodels.WeightViewModel
import com.ixtevo.android.viewmodels.getViewDataForAddGoal
import com.ixtevo.android.views.common.custom.CustomUnitView
import com.ixtevo.android.views.common.custom.PickDateCustomView
import com.ixtevo.android.views.common.custom.PickDateListener
import com.ixtevo.android.views.common.custom.UnitAmountChangeListener
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.util.Date

import javax.inject.Inject

import kotlin.math.floor
import kotlin.math.round

class AddWeightFragment : BaseFragmentDagger(), PickDateListener, ItemClickListener {
    /**
     * Assigned in onViewCreated; onResume reads it, which relies on onViewCreated having already
     * run.
     */
    lateinit var viewModel: WeightViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is attached before the picker is set to today.
        requireView().findViewById<PickDateCustomView>(R.id.datePicker).pickDateListener = this
        requireView().findViewById<PickDateCustomView>(R.id.datePicker).setToday()
        // Scoped to the host activity, so other fragments of that activity get the same instance,
        // including its selectedWeight.
        val viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(
            WeightViewModel::class.java
        )

        this.viewModel = viewModel

        viewModel.saveWeightResult.observe(this, SingleEventObserver<Results<Weight>> { results ->
            if (results is Success) {
                // A successful save closes this screen by acting as a back press.
                this.activity?.onBackPressed()
            } else if (results is Error) {
                // On failure the save button is enabled again so the user can retry, and a generic
                // error toast is shown.
                requireView().findViewById<FloatingActionButton>(R.id.savefloatingActionButton).isEnabled =
                    true
                Toast.makeText(
                    this.context,
                    R.string.str_something_occurred,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        viewModel.addWeightViewData.observe(this, AddWeightObserver(this@AddWeightFragment))

        // The amount is converted only when the view's current unit type differs from the new
        // unit; if they already match, this observer changes nothing.
        viewModel.weightUnit.observe(this, SingleEventObserver<WeightUnit> { weightUnit ->
            val amount =
                requireView().findViewById<CustomUnitView>(R.id.customUnitView).getAmount()
            // 1 lb = 0.453592 kg
            if (requireView().findViewById<CustomUnitView>(R.id.customUnitView).unitType == 2
                && weightUnit is LBS
            ) {
                // Kg to lb: 70 kg / 0.453592 is about 154.32 before roundToOneDecimal.
                // applyUnitSettings runs before setDefaultValue, so the new range and step are
                // already set when the value arrives.
                applyUnitSettings(weightUnit)
                requireView().findViewById<CustomUnitView>(R.id.customUnitView)
                    .setDefaultValue(BaseFragmentDagger_MembersInjector.roundToOneDecimal(amount / 0.453592f))
            } else if (requireView().findViewById<CustomUnitView>(R.id.customUnitView).unitType == 3
                && weightUnit is KG
            ) {
                // Lb to kg: 154 lb × 0.453592 is about 69.85; after roundToOneDecimal, round()
                // makes it a whole number, so 154 lb becomes 70 kg.
                applyUnitSettings(weightUnit)
                requireView().findViewById<CustomUnitView>(R.id.customUnitView)
                    .setDefaultValue(
                        round(BaseFragmentDagger_MembersInjector.roundToOneDecimal(amount * .453592F))
                    )
            }
        })

        requireView().findViewById<CustomUnitView>(R.id.customUnitView)
            .addUnitAmountChangeListener(object : UnitAmountChangeListener {
                override fun onUnitAmountChanged(amount: Float) {
                    // Logs the view's current amount rather than the callback argument, then
                    // refreshes the save button.
                    BaseFragmentDagger_MembersInjector.logDebug(
                        "AddWeightFragment",
                        "" + requireView().findViewById<CustomUnitView>(R.id.customUnitView)
                            .getAmount()
                    )
                    this@AddWeightFragment.updateSaveButton()
                }
            })

        requireView().findViewById<FloatingActionButton>(R.id.savefloatingActionButton)
            .setOnClickListener(AddWeightClickListener(this))

        // The optional data argument holds a weight id. Only a non-blank id equal to the view
        // model's selectedWeight id passes that weight on; a missing, blank or non-matching id
        // passes null.
        val data = arguments?.getString("data")
        val weight = data?.let { data ->
            val model = this.viewModel
            if (data.isNotBlank()) {
                // equals on a nullable String returns false when selectedWeight is null, so a null
                // selection yields null instead of throwing.
                if (model.selectedWeight?.id.equals(data)) {
                    return@let model.selectedWeight
                } else {
                    return@let null
                }
            } else {
                return@let null
            }
        }
        this.viewModel.getViewDataForAddGoal(weight)
    }

    /**
     * An amount above zero grows the button to full size with a bounce and runs
     * ShowWeightSaveFabRunnable as the animation starts. Zero or less shrinks it to nothing and
     * runs AddWeightSaveFabRunnable once the shrink ends.
     */
    fun updateSaveButton() {

        if (requireView().findViewById<CustomUnitView>(R.id.customUnitView)
                .getAmount() > 0
        ) {
            requireView().findViewById<FloatingActionButton>(R.id.savefloatingActionButton)
                .animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .withStartAction(ShowWeightSaveFabRunnable(this))
                .setInterpolator(BounceInterpolator())
                .start()
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.savefloatingActionButton)
                .animate()
                .scaleX(0.0f)
                .scaleY(0.0f)
                .withEndAction(AddWeightSaveFabRunnable(this))
                .start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_add_weight, container, false)
    }

    override fun onItemClicked(
        view: View?,
        position: Int,
        row: Int,
        col: Int,
        id: Int,
        item: Any?
    ) {
        // Any item click only re-evaluates the save button; position, row, column, id and item are
        // ignored.
        this@AddWeightFragment.updateSaveButton()
    }

    override fun onDateSelected(selectedDate: Date) {
        this@AddWeightFragment.updateSaveButton()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so the shared message is set again whenever
        // this screen comes back.
        viewModel.message.value = this@AddWeightFragment.getString(R.string.input)
    }


    override fun isDateSelectable(selectedDate: Date): Boolean {

        // Dates that DateUtils.isUpcoming reports as upcoming are refused with a toast; every
        // other date is selectable.
        if (DateUtils.isUpcoming(selectedDate)) {
            Toast.makeText(
                this@AddWeightFragment.context,
                R.string.can_not_select_future_date,
                Toast.LENGTH_SHORT
            )
                .show()
            return false
        }

        return true
    }

    // Unit type 2 is kilograms, 3 is pounds
    fun applyUnitSettings(mGlucoseUnit: WeightUnit) {
        // KG allows decimals in steps of 0.5, capped at 600, and sets metricUnit to true.
        if (mGlucoseUnit == KG) {
            requireView().findViewById<CustomUnitView>(R.id.customUnitView)
                .setUnitType(2)
            requireView().findViewById<CustomUnitView>(R.id.customUnitView).metricUnit = (true)
            requireView().findViewById<CustomUnitView>(R.id.customUnitView)
                .setChangeFactor(0.5f)
            requireView().findViewById<CustomUnitView>(R.id.customUnitView)
                .setUseFloat(true)
            requireView().findViewById<CustomUnitView>(R.id.customUnitView)
                .setMaxRange(600.0f)
            return
        }
        // LBS uses whole steps of 1, capped at floor(1322.7747) = 1322. A unit that is neither KG
        // nor LBS leaves the view unchanged.
        if (mGlucoseUnit == LBS) {
            requireView().findViewById<CustomUnitView>(R.id.customUnitView)
                .setChangeFactor(1f)
            requireView().findViewById<CustomUnitView>(R.id.customUnitView)
                .setUnitType(3)
            requireView().findViewById<CustomUnitView>(R.id.customUnitView)
                .setUseFloat(false)
            // 600 kg in pounds
            requireView().findViewById<CustomUnitView>(R.id.customUnitView)
                .setMaxRange(floor(1322.7747f))
            return
        }
    }
}
