/*
 * Lets the user type a step goal either as a step count or as a distance in the profile's saved
 * distance unit, shows the matching value in the other unit as they type, and saves the goal as a
 * step count setting. onCreate first checks the profile id, then builds a two-entry unit list and
 * wires up the text watcher, the unit spinner and the save button. The watcher cleans and caps the
 * typed text, then calls updateGoalDisplay, which stores the converted value in stepGoalValue. On
 * a unit change the spinner listener writes that stored value back into the field, so switching
 * units converts the current entry. Each programmatic setText on the field runs the watcher again,
 * so a correction is checked once more before the display updates.
 */
package com.ixtevo.android.controlers.dalranex

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.SupportActivity
import com.ixtevo.android.databinding.ActivityStepGoalBinding
import com.ixtevo.android.models.common.AppSetting
import com.ixtevo.android.models.dalranex.StepInformation
import com.ixtevo.android.utilities.AppHelper
import com.ixtevo.android.utilities.CustomTypefaceSpan
import com.ixtevo.android.utilities.StepsHelper
import com.ixtevo.android.utilities.TextHelper
import com.ixtevo.android.utilities.UtilCommon
import com.ixtevo.android.utilities.ViewUtilities
import com.ixtevo.android.utilities.VitalHelper
import com.ixtevo.android.views.common.listeners.SingleTapClickListener

import java.util.Locale

class StepGoalActivity : SupportActivity() {
    /**
     * View holder for one spinner row; it caches the row's text1 TextView and fixes its size at
     * 14dp.
     */
    inner class SpinnerItem(itemView: View) {
        val textView: TextView = itemView.findViewById<View>(android.R.id.text1) as TextView

        init {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }
    }

    /**
     * Adapter over spinnerItems that reuses convertView rows by keeping their SpinnerItem holder
     * in the view tag.
     */
    inner class UnitSpinnerAdapter : BaseAdapter() {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            val item: SpinnerItem

            // A new row is inflated only when there is no recycled view; a recycled view already
            // carries its holder from an earlier call.
            if (view == null) {
                view = inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
                item = SpinnerItem(view!!)
                view.setTag(item)
            } else {
                item = view.tag as SpinnerItem
            }

            val spinnerData = spinnerItems[position]

            val textView = item.textView
            textView.text = spinnerData.label
            return view

        }

        override fun getCount(): Int {
            return spinnerItems.size
        }

        override fun getItem(position: Int): Any {
            return spinnerItems[position]
        }

        /**
         * Rows have no id of their own, so the position serves as the id.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

    }

    // value is the unit code: "0" for meter, "1" for mile or "Steps"
    inner class SpinnerData(itemName: String, itemText: String) {
        var value: String = itemName
        var label: String = itemText
    }

    private lateinit var inflater: LayoutInflater
    lateinit var spinnerItems: ArrayList<SpinnerData>
    /**
     * Read from the launching intent; when it is missing or blank, the screen closes before any
     * setup.
     */
    private var profileId: String? = null
    /**
     * Used only to build the "last goal" label.
     */
    private var currentStepGoal: Int = 0
    /**
     * Saved distance setting; it decides which distance unit the spinner offers and which unit a
     * step entry is converted into.
     */
    private var distanceUnit: String? = null
    /**
     * Holds the entry converted into the other unit, as set by updateGoalDisplay (for example,
     * steps after a distance entry). The spinner listener writes it back into the field when the
     * unit changes.
     */
    private var stepGoalValue: Float = 0.toFloat()
    private lateinit var binding: ActivityStepGoalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityStepGoalBinding>(this, R.layout.activity_step_goal)
        inflater = layoutInflater

        // Called right after the content view is set, because it looks up R.id.shadowLayout in
        // that layout.
        BaseFragmentDagger_MembersInjector.showViewBeforeLollipop(this, R.id.shadowLayout)

        profileId = intent.getStringExtra(profileIdExtra)
        // With no profile, the user is sent back to login and the activity finishes; the return
        // keeps the rest of onCreate from running with a null profile.
        if (UtilCommon.isNullOrBlank(profileId)) {
            AppHelper.restartToLogin(this)
            Toast.makeText(this, "User profileID is not set", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Created before the listeners and adapter that read it. It is filled further down, after
        // the save and text listeners are attached.
        spinnerItems = ArrayList()

        binding.saveButton.setOnClickListener(object : SingleTapClickListener() {
            override fun onTap(view: View) {
                if (UtilCommon.isNullOrBlank(binding.stepGoalEditText.text!!.toString())) {
                    Toast.makeText(view.context, R.string.str_some_goal,
                            Toast.LENGTH_LONG).show()
                } else {
                    // This local stepGoalValue hides the Float field. The saved number is worked
                    // out from the field text, not from the field value.
                    val selectedSpinnerData: SpinnerData = binding.unitSpinner.selectedItem as SpinnerData
                    var stepGoalValue: Long = 0

                    // A step entry is parsed directly; a distance entry is converted to steps with
                    // the selected unit code.
                    if (selectedSpinnerData.value == "Steps") {
                        stepGoalValue = binding.stepGoalEditText.text!!.toString().toLong()
                    } else {
                        stepGoalValue = StepsHelper.distanceToSteps(binding.stepGoalEditText.text!!.toString().toFloat(), selectedSpinnerData.value).toLong()
                    }

                    // Goals under 1000 steps are rejected with a suggestion message that shows the
                    // minimum, formatted for the locale.
                    if (stepGoalValue < 1000) {
                        val minGoalSuggestion: String = getString(R.string.step_goal_min_suggestion, VitalHelper.getFormattedDecimalWithLocale(1000))
                        Toast.makeText(this@StepGoalActivity,
                                minGoalSuggestion, Toast.LENGTH_LONG).show()

                    } else if (stepGoalValue > 0) {
                        // The goal is stored under the current-goal settings key as a whole step
                        // count. RESULT_OK tells the caller a goal was saved, and onBackPressed
                        // then closes the screen.
                        AppSetting.addOrUpdateToDBAndServer(this@StepGoalActivity,
                                profileId,
                                "SETTINGS_KEY_HEALTH_MODULE_STEPS_CURRENT_GOAL",
                                stepGoalValue.toString())

                        setResult(RESULT_OK)
                        StepsHelper.toggleStepDataChange(this@StepGoalActivity)
                        ViewUtilities.hideKeyboard(this@StepGoalActivity)
                        onBackPressed()
                    } else {
                        Toast.makeText(this@StepGoalActivity,
                                R.string.step_goal_suggestion, Toast.LENGTH_LONG).show()
                    }
                }
            }
        })

        binding.stepGoalEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(e: Editable) {}

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int,
                                           after: Int) {}

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Moves the cursor to the end after every change, including the text this watcher
                // sets itself.
                binding.stepGoalEditText.setSelection(charSequence.length)
                val unitData: SpinnerData = binding.unitSpinner.selectedItem as SpinnerData
                val goalText: String = charSequence.toString()

                // Empty input skips cleaning and parsing; updateGoalDisplay then treats the value
                // as 0.
                if (UtilCommon.isNullOrBlank(goalText)) {
                    updateGoalDisplay(unitData)
                    return
                } else {
                    var typedVal: Float

                    val length = goalText.length
                    var left = 0
                    var right = length - 1
                    var widthCompleted = false
                    // Skips characters at or below space from both ends: first from the left until
                    // a visible character, then from the right. For "  12 ", left ends at 2 and
                    // right at 3, giving "12".
                    while (left <= right) {
                        // trim leading and trailing whitespace
                        val firstChar = goalText[if (!widthCompleted) left else right].toInt() <= ' '.toInt()
                        if (!widthCompleted) {
                            if (!firstChar) widthCompleted = true else left++
                        } else {
                            if (firstChar) right-- else break
                        }
                    }
                    val cleanedString: String = goalText.subSequence(left, right + 1).toString()

                    // Removes a single leading zero unless it starts a decimal: "05" becomes "5",
                    // while "0.5" is kept. The setText call re-runs the watcher, which strips any
                    // further zeros.
                    if (cleanedString.startsWith("0") && cleanedString.length > 1 && !cleanedString.startsWith("0.")) {
                        binding.stepGoalEditText.setText(cleanedString.substring(1, cleanedString.length))
                        return
                    } else if (cleanedString.startsWith("0.00") && cleanedString.length > 4) {
                        binding.stepGoalEditText.setText(cleanedString.substring(0, 4))
                        return
                    } else if (cleanedString == ".") {
                        stepGoalValue = 0F
                        binding.stepCountTextView.text = VitalHelper.getFormattedDecimalWithLocale(0)
                        binding.stepGoalEditText.setText(VitalHelper.getFormattedDecimalWithLocale(0))
                        return
                    } else {
                        try {
                            typedVal = java.lang.Float.parseFloat(cleanedString)
                        } catch (exception: NumberFormatException) {
                            BaseFragmentDagger_MembersInjector.logError(className, "Can not parse @" + cleanedString + " " + exception)
                            if (cleanedString != "43891.5" && cleanedString != "2.7277") {
                                val defaultText = if (unitData.value == "0") "43891.5" else
                                    if (unitData.value == "1") "2.7277" else "6000"

                                binding.stepGoalEditText.setText(defaultText)
                            }
                            return
                        }

                    }

                    // Caps the entry for each unit by rewriting the field; the rewrite re-runs the
                    // watcher with the capped value. For example, 2500000 typed as steps becomes
                    // "2200000".
                    if (unitData.value == "0") {
                        if (typedVal > 16009340F) {

                            binding.stepGoalEditText.setText("16009340")
                            return
                        }
                    } else if (unitData.value == "1") {
                        if (typedVal > 1000F) {
                            binding.stepGoalEditText.setText("1000")
                            return
                        }
                    } else {
                        if (typedVal > 2200000F) {
                            binding.stepGoalEditText.setText("2200000")
                            return
                        }
                    }

                    updateGoalDisplay(unitData)

                }
            }
        })

        // Both values are read per profile; the distance setting must be known before the unit
        // list is built.
        distanceUnit = AppSetting.getSettingsValue(this, profileId, "SETTINGS_KEY_DISTANCE")
        currentStepGoal = StepInformation.getCurrentStepGoal(this, profileId)

        // Only one distance unit is offered: meters when the setting is "0" and miles for any
        // other value, including null.
        if ("0" == distanceUnit) {
            spinnerItems.add(SpinnerData("0", getString(R.string.unit_meter)))
        } else {
            spinnerItems.add(SpinnerData("1", getString(R.string.unit_mile)))
        }

        // Steps is always the last entry, which the setSelection below relies on.
        spinnerItems.add(SpinnerData("Steps", getString(R.string.str_steps)))

        binding.unitSpinner.adapter = UnitSpinnerAdapter()

        // Highlights the formatted previous goal inside the label with the loaded font. If the
        // formatted number is not found in the string, indexOf returns -1 and no span is added.
        val formattedText = VitalHelper.getFormattedDecimalWithLocale(currentStepGoal.toLong())

        val font = TextHelper.loadFont(this, R.font.roboto)
        val fullStr = getString(R.string.str_your_last_goal_was_value_unit, formattedText, getString(R.string.str_steps))
        val spannable = SpannableStringBuilder(fullStr)
        val start = fullStr.indexOf(formattedText)
        val end = start + formattedText.length

        if (start != -1) {
            if (start <= end)
                spannable.setSpan(CustomTypefaceSpan("", font), start, end, 0)
        }

        binding.lastGoalTextView.text = spannable

        // Selects the last entry, Steps, as the starting unit.
        binding.unitSpinner.setSelection(spinnerItems.size - 1)

        setSupportActionBar(binding.toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.cameraDistance = 3f

        // mutate() gives this screen its own drawable state, so the color filter does not tint
        // other users of the same icon resource.
        val backButtonIconDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_action_navigation_arrow_back, null)!!
        val actionBarBackDrawable = backButtonIconDrawable.mutate()
        actionBarBackDrawable.setColorFilter(ContextCompat.getColor(this, R.color.glucose_heading_back_color),
                PorterDuff.Mode.SRC_IN)

        supportActionBar!!.setHomeAsUpIndicator(actionBarBackDrawable)

        binding.unitSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Sets the keyboard type for the unit and puts stepGoalValue into the field. Distances
            // use two decimals in an English locale, so the decimal point matches what the watcher
            // parses; steps use a whole number.
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                val spinnerData = spinnerItems[position]

                if (spinnerData.value == "0") {
                    binding.stepGoalEditText.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                    binding.stepGoalEditText.setText(String.format(Locale.ENGLISH, "%.2f", stepGoalValue))
                } else if (spinnerData.value == "1") {
                    binding.stepGoalEditText.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                    binding.stepGoalEditText.setText(String.format(Locale.ENGLISH, "%.2f", stepGoalValue))
                } else {
                    binding.stepGoalEditText.inputType = InputType.TYPE_CLASS_NUMBER
                    binding.stepGoalEditText.setText(String.format(Locale.ENGLISH, "%d", stepGoalValue.toInt()))
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }
    }

    /**
     * Reads the field again instead of using the watcher's parsed value, so every caller sees the
     * same text. Blank text counts as 0.
     */
    private fun updateGoalDisplay(unitData: SpinnerData) {
        val editTextValue: String = binding.stepGoalEditText.text.toString()
        val typedVal: Float = if (UtilCommon.isNullOrBlank(editTextValue)) {
            0F
        } else {
            editTextValue.toFloat()
        }

        // a distance entry is shown as steps, a step entry as a distance
        if (unitData.value == "0" || unitData.value == "1") {
            binding.stepDistanceTextView.setText(R.string.str_step_goal_unit_step)
            val stepCount = StepsHelper.distanceToSteps(typedVal, unitData.value)
            binding.stepCountTextView.text = if (stepCount > 0) VitalHelper.getFormattedDecimalWithLocale(stepCount.toLong()) else VitalHelper.getFormattedDecimalWithLocale(0)
            stepGoalValue = stepCount.toFloat()

        } else {
            // Step entries are converted into the profile's distance unit. Meters under 1000 are
            // shown as meters, larger values as kilometers: 2500 meters shows "2.50" with the
            // kilometer label.
            if ("0" == distanceUnit) {
                val distanceInMeter = StepsHelper.stepsToDistance(typedVal.toLong(), "0")
                stepGoalValue = distanceInMeter
                if (distanceInMeter < 1000) {
                    binding.stepDistanceTextView.setText(R.string.str_equivalent_step_goal_unit_meter)
                    binding.stepCountTextView.text = String.format(BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.2f", distanceInMeter)
                } else {
                    binding.stepDistanceTextView.setText(R.string.str_step_goal_unit_kilometer)
                    binding.stepCountTextView.text = String.format(BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.2f", distanceInMeter / 1000)
                }
            } else {
                // Miles are always shown in miles, with two decimals in the current locale.
                val distanceInMile = StepsHelper.stepsToDistance(typedVal.toLong(), "1")
                stepGoalValue = distanceInMile
                binding.stepDistanceTextView.setText(R.string.str_equivalent_step_goal_unit_mile)
                binding.stepCountTextView.text = String.format(BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.2f", distanceInMile)
            }
        }

    }

    companion object {
        /**
         * Used as the log tag and as the prefix of the intent extra key.
         */
        @JvmField
        val className: String = StepGoalActivity::class.java.simpleName

        @JvmField
        val profileIdExtra = "$className.profileID"

        /**
         * Opens this screen for a profile; onCreate closes it again if the id is blank.
         */
        @JvmStatic
        fun start(context: Context, profileID: String) {
            val intent = Intent(context, StepGoalActivity::class.java)
            intent.putExtra(profileIdExtra, profileID)
            context.startActivity(intent)
        }
    }
}
