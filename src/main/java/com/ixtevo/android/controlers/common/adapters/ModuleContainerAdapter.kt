/*
 * Feeds a RecyclerView of health module cards, one card per ModuleContainer, and picks a layout
 * and view holder from each container's moduleType: 2 is blood glucose, 3 blood pressure, 4 steps,
 * 6 medication, 7 exercise, 8 sleep and 9 weight. Callers create the adapter and then hand data in
 * through setData, which stores the list, rereads the distance setting and asks the list to
 * redraw. onCreateViewHolder inflates the layout for a type and gives the holder the shared click
 * listener. onBindViewHolder casts the holder and the container to the matching pair and fills in
 * text, colors, charts and visibility. The primaryProfile flag decides in both methods whether
 * type 4 shows the own-profile steps card or the family steps card, so the two methods must agree
 * on it.
 */
package com.ixtevo.android.controlers.common.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.controlers.common.adapters.viewHolders.BloodGlucoseHolder
import com.ixtevo.android.controlers.common.adapters.viewHolders.BloodPressureHolder
import com.ixtevo.android.controlers.common.adapters.viewHolders.ExerciseViewHolder
import com.ixtevo.android.controlers.common.adapters.viewHolders.FamStepHolder
import com.ixtevo.android.controlers.common.adapters.viewHolders.MedicationViewHolder
import com.ixtevo.android.controlers.common.adapters.viewHolders.SleepViewHolder
import com.ixtevo.android.controlers.common.adapters.viewHolders.StepsHolder
import com.ixtevo.android.controlers.common.adapters.viewHolders.WeightViewHolder
import com.ixtevo.android.databinding.FamHealthItemStepsBinding
import com.ixtevo.android.models.common.AppSetting
import com.ixtevo.android.models.common.BloodGlucoseModuleContainer
import com.ixtevo.android.models.common.BloodPressureModuleContainer
import com.ixtevo.android.models.common.ExerciseModuleContainer
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.models.common.MedModuleContainer
import com.ixtevo.android.models.common.ModuleContainer
import com.ixtevo.android.models.common.SleepModuleContainer
import com.ixtevo.android.models.common.StepModuleContainer
import com.ixtevo.android.models.common.WeightModuleContainer
import com.ixtevo.android.models.dalranex.BloodGlucoseInfo
import com.ixtevo.android.utilities.CustomTypefaceSpan
import com.ixtevo.android.utilities.DateUtils
import com.ixtevo.android.utilities.GlucoseHelper
import com.ixtevo.android.utilities.MedUtils
import com.ixtevo.android.utilities.StepsHelper
import com.ixtevo.android.utilities.TextHelper
import com.ixtevo.android.utilities.VitalHelper
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * context serves the settings lookup, string and dimension resources and the inflation of the
 * family steps card. profileId selects whose distance setting is read, and primaryProfile is
 * passed on to most holders and splits the steps card in two.
 */
class ModuleContainerAdapter(
    var context: Context,
    list: List<ModuleContainer>?,
    var primaryProfile: Boolean,
    var profileId: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Handed to a holder only when that holder is created in onCreateViewHolder, so it must be set
     * before the list first creates holders. Holders made earlier keep the value the field had at
     * that moment. The family steps holder never receives it.
     */
    var clickListener: ItemClickListener? = null

    /**
     * Null until setData runs or getOrCreateModuleContainers fills it. getItemCount treats null as
     * zero items, while getItemViewType and onBindViewHolder use !! and so are reached only when
     * the list is non-null and holds the position.
     */
    var moduleContainers: List<ModuleContainer>? = null

    /**
     * Read once in init and again on every setData call. The steps branches of onBindViewHolder
     * use it with !!, so if AppSetting returns null, binding any steps card throws.
     */
    var distanceSetting: String? = null

    init {
        // the list passed to the constructor is not used; data arrives through setData
        moduleContainers = null

        // Fills the field at construction, so it already holds the stored value before the first
        // setData call.
        distanceSetting = AppSetting.getSettingsValue(
            context,
            profileId,
            "SETTINGS_KEY_DISTANCE"
        )
    }

    /**
     * Replaces the whole list instead of merging into it. The caller keeps the list it passed, and
     * later changes to that list appear only after another notify call.
     */
    fun setData(list: List<ModuleContainer>?) {
        moduleContainers = list

        // Rereads the distance setting before the redraw, so step cards rebound by the notify
        // below use the current stored setting.
        loadDistanceSetting(context)

        // A full refresh: every visible card is rebound and no item change animations are worked
        // out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list counts as empty; before setData runs, the list shows no cards.
        return if (moduleContainers != null) moduleContainers!!.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The container's moduleType becomes the view type that onCreateViewHolder switches on, so
        // it must be one of 2, 3, 4, 6, 7, 8 or 9; any other value leaves no holder to create.
        return moduleContainers!![position].moduleType
    }

    /**
     * Chooses the branch by holder.viewType, which is the type the holder was created with, and
     * casts the container at pos to the matching subclass. A container whose class does not match
     * its moduleType makes that cast throw. Branches reset views in their no-data paths because
     * holders are recycled between positions and would otherwise keep the previous card's values.
     */
    override fun onBindViewHolder(h: RecyclerView.ViewHolder, pos: Int) {
        val holder = h as BaseTypeViewHolder

        // Left y-axis dependency shared by the exercise and sleep bar data sets further down.
        val containerLeft = YAxis.AxisDependency.LEFT
        val container = moduleContainers!![pos]
        if (holder.viewType == 3) {
            val bloodPressureHolder = holder as BloodPressureHolder
            val context = this.context
            val bloodPressureInfoList =
                (container as BloodPressureModuleContainer).bloodPressureInfoList

            // The chart's own title is hidden on every bind; the null check covers a chart that
            // has no titleView.
            if (bloodPressureHolder.bpChart.titleView != null) bloodPressureHolder.bpChart.titleView!!.visibility =
                View.GONE

            // Set before the data check so both paths apply the holder's clickable value; the
            // non-empty path sets it a second time.
            bloodPressureHolder.itemView.isClickable = bloodPressureHolder.clickable

            // Only the first entry of the list supplies the three headline numbers and their
            // colors, while the chart receives the whole list.
            if (bloodPressureInfoList.size > 0) {
                bloodPressureHolder.bpChart.setBloodPressureData(bloodPressureInfoList)
                bloodPressureHolder.itemView.isClickable = bloodPressureHolder.clickable

                val bloodPressureInfo = bloodPressureInfoList[0]

                // Each reading gets its own background color from the info object, so systolic,
                // diastolic and pulse for the same entry can show different colors.
                bloodPressureHolder.systolicTextView.setBackgroundColor(bloodPressureInfo.getSystolicColor(context))
                bloodPressureHolder.diastolicTextView.setBackgroundColor(bloodPressureInfo.getDiastolicColor(context))
                bloodPressureHolder.pulseTextView.setBackgroundColor(bloodPressureInfo.getPulseColor(context))

                bloodPressureHolder.systolicTextView.text = VitalHelper.formatLong(bloodPressureInfo.systolic.toLong())
                bloodPressureHolder.diastolicTextView.text =
                    VitalHelper.formatLong(bloodPressureInfo.diastolic.toLong())
                bloodPressureHolder.pulseTextView.text = VitalHelper.formatLong(bloodPressureInfo.pulse.toLong())
            } else {
                // With no readings the three boxes fall back to the default background and a
                // formatted zero, which overwrites any values left over from a recycled holder.
                bloodPressureHolder.systolicTextView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.circle_care_default_bg
                    )
                )
                bloodPressureHolder.diastolicTextView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.circle_care_default_bg
                    )
                )
                bloodPressureHolder.pulseTextView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.circle_care_default_bg
                    )
                )

                bloodPressureHolder.systolicTextView.text = VitalHelper.formatLong(0L)
                bloodPressureHolder.diastolicTextView.text = VitalHelper.formatLong(0L)
                bloodPressureHolder.pulseTextView.text = VitalHelper.formatLong(0L)

                bloodPressureHolder.bpChart.setBloodPressureData(bloodPressureInfoList)
            }
        } else if (holder.viewType == 2) {
            val bloodGlucoseHolder = holder as BloodGlucoseHolder
            val bloodGlucoseModuleContainer = container as BloodGlucoseModuleContainer

            bloodGlucoseHolder.itemView.isClickable = bloodGlucoseHolder.clickable

            // The unit label is set here from GlucoseHelper.enabled and set again to the same
            // value in the branches below. enabled means values are shown as mg/dL; otherwise they
            // are converted to mmol/L.
            if (GlucoseHelper.enabled) {
                bloodGlucoseHolder.averageTypeTextView.text = "mg/dL"
            } else {
                bloodGlucoseHolder.averageTypeTextView.text = "mmol/L"
            }

            val bloodGlucoseInfoList = bloodGlucoseModuleContainer.bloodGlucoseInfoList
            // A null list and an empty list both take the zero path.
            if (bloodGlucoseInfoList != null && bloodGlucoseInfoList.size > 0) {
                // BloodGlucoseInfo is built from the whole list and supplies the five band
                // percentages, the test count, the average, the highest and the lowest value.
                val bloodGlucoseInfo = BloodGlucoseInfo(bloodGlucoseInfoList)
                // The meter receives the five percentages in order from very high to very low. The
                // last argument is the holder's flag, which is cleared at the end of this branch.
                bloodGlucoseHolder.glucoseMeter.updateValues(
                    bloodGlucoseInfo.veryHighPercent,
                    bloodGlucoseInfo.highPercent,
                    bloodGlucoseInfo.normalPercent,
                    bloodGlucoseInfo.lowPercent,
                    bloodGlucoseInfo.veryLowPercent,
                    bloodGlucoseHolder.isEnabledByDefault
                )

                // toInt truncates, so 33.9 shows as "33%". Because each label is cut down
                // separately, the five labels need not add up to 100.
                bloodGlucoseHolder.veryHighTextView.text =
                    bloodGlucoseInfo.veryHighPercent.toInt().toString() + "%"
                bloodGlucoseHolder.highTextView.text =
                    bloodGlucoseInfo.highPercent.toInt().toString() + "%"
                bloodGlucoseHolder.normalTextView.text =
                    bloodGlucoseInfo.normalPercent.toInt().toString() + "%"
                bloodGlucoseHolder.lowTextView.text =
                    bloodGlucoseInfo.lowPercent.toInt().toString() + "%"
                bloodGlucoseHolder.veryLowTextView.text =
                    bloodGlucoseInfo.veryLowPercent.toInt().toString() + "%"

                bloodGlucoseHolder.totalTestTextView.text =
                    VitalHelper.formatLong(bloodGlucoseInfo.totalTest.toLong())

                if (GlucoseHelper.enabled) {
                    // In mg/dL the average, highest and lowest are shown as whole numbers through
                    // toLong and formatLong.
                    bloodGlucoseHolder.averageValueTextView.text =
                        VitalHelper.formatLong(
                            bloodGlucoseInfo.average.toLong()
                        )
                    bloodGlucoseHolder.averageTypeTextView.text = "mg/dL"

                    bloodGlucoseHolder.highestTextView.text =
                        VitalHelper.formatLong(bloodGlucoseInfo.maxVal.toLong())
                    bloodGlucoseHolder.lowestTextView.text =
                        VitalHelper.formatLong(bloodGlucoseInfo.minVal.toLong())
                } else {
                    // In mmol/L each value goes through GlucoseHelper.mgToMmol and is formatted to
                    // one decimal with the locale from
                    // BaseFragmentDagger_MembersInjector.currentLocale(). For example, 5.64 shows
                    // as 5.6, or as 5,6 in a locale that uses a decimal comma.
                    bloodGlucoseHolder.averageValueTextView.text = String.format(
                        BaseFragmentDagger_MembersInjector.currentLocale(),
                        "%.01f",
                        GlucoseHelper.mgToMmol(bloodGlucoseInfo.average)
                    )
                    bloodGlucoseHolder.averageTypeTextView.text = "mmol/L"


                    bloodGlucoseHolder.highestTextView.text =
                        String.format(
                            BaseFragmentDagger_MembersInjector.currentLocale(),
                            "%.01f",
                            GlucoseHelper.mgToMmol(bloodGlucoseInfo.maxVal)
                        )
                    bloodGlucoseHolder.lowestTextView.text =
                        String.format(
                            BaseFragmentDagger_MembersInjector.currentLocale(),
                            "%.01f",
                            GlucoseHelper.mgToMmol(bloodGlucoseInfo.minVal)
                        )
                }
            } else {
                // With no readings every label is zeroed explicitly, so a recycled holder does not
                // keep the previous card's percentages.
                bloodGlucoseHolder.veryHighTextView.text = "0%"
                bloodGlucoseHolder.highTextView.text = "0%"
                bloodGlucoseHolder.normalTextView.text = "0%"
                bloodGlucoseHolder.lowTextView.text = "0%"
                bloodGlucoseHolder.veryLowTextView.text = "0%"

                bloodGlucoseHolder.totalTestTextView.text = VitalHelper.formatLong(0L)
                bloodGlucoseHolder.highestTextView.text = VitalHelper.formatLong(0L)
                bloodGlucoseHolder.lowestTextView.text = VitalHelper.formatLong(0L)

                // The meter gets all five bands at zero, with the same holder flag as the data
                // path.
                bloodGlucoseHolder.glucoseMeter.updateValues(
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    bloodGlucoseHolder.isEnabledByDefault
                )

                // Both units show the same formatted zero; only the unit label differs.
                if (GlucoseHelper.enabled) {
                    bloodGlucoseHolder.averageValueTextView.text = VitalHelper.formatLong(0L)
                    bloodGlucoseHolder.averageTypeTextView.text = "mg/dL"
                } else {
                    bloodGlucoseHolder.averageValueTextView.text = VitalHelper.formatLong(0L)
                    bloodGlucoseHolder.averageTypeTextView.text = "mmol/L"
                }
            }

            // Cleared after the bind, so every later bind of this holder passes false to
            // updateValues.
            bloodGlucoseHolder.isEnabledByDefault = false
        } else if (holder.viewType == 4) {
            // Type 4 splits on the same primaryProfile flag that onCreateViewHolder used, which
            // keeps the StepsHolder and FamStepHolder casts in line with the holder actually
            // created.
            if (primaryProfile) {
                //Steps
                val stepsHolder = holder as StepsHolder
                val context = this.context
                val stepModuleContainer = container as StepModuleContainer

                // Copied once for this bind; the !! uses below require that a distance setting was
                // found.
                val distanceSettingsValue: String? = distanceSetting
                // With neither an active step connection nor stored step information, the card
                // shows only the choose-option layout at the height of the R.dimen.dp_200 resource
                // and hides the ranking.
                if (!stepModuleContainer.hasActiveStepConnection && !stepModuleContainer.hasStepInformation) {
                    stepsHolder.chooseOptionLayout.visibility = View.VISIBLE
                    stepsHolder.todayInfoContainer.visibility = View.GONE

                    // The item's params are RecyclerView.LayoutParams once the view belongs to the
                    // list. The height is changed in place and then assigned back so the view asks
                    // for a new layout.
                    var layoutParams: ViewGroup.MarginLayoutParams? =
                        stepsHolder.itemView.layoutParams as RecyclerView.LayoutParams
                    layoutParams!!.height = context.resources.getDimension(R.dimen.dp_200).toInt()
                    stepsHolder.itemView.layoutParams = layoutParams

                    stepsHolder.setRankingVisible(false)
                } else {
                    // Stored information without an active connection keeps the data visible and
                    // also shows the track-steps layout.
                    if (!stepModuleContainer.hasActiveStepConnection) {
                        stepsHolder.trackStepsLayout.visibility = View.VISIBLE
                    } else {
                        stepsHolder.trackStepsLayout.visibility = View.GONE
                    }
                    stepsHolder.chooseOptionLayout.visibility = View.GONE
                    stepsHolder.todayInfoContainer.visibility = View.VISIBLE

                    // Height returns to WRAP_CONTENT here; otherwise a holder recycled from the
                    // choose-option state would keep its fixed height.
                    var layoutParams: ViewGroup.MarginLayoutParams? =
                        stepsHolder.itemView.layoutParams as RecyclerView.LayoutParams
                    layoutParams!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    stepsHolder.itemView.layoutParams = layoutParams

                    val stepInformation = stepModuleContainer.lastStepInformation

                    // lastStepInformation feeds today's figures. When it is null, calories,
                    // distance and progress all show zero.
                    if (stepInformation != null) {
                        stepsHolder.caloriesText.text = String.format(
                            BaseFragmentDagger_MembersInjector.currentLocale(),
                            "%d",
                            stepInformation.calories
                        )
                        // StepsHelper writes the number and the unit into two separate views from
                        // the same distance and setting, so both calls must get the same values
                        // for the views to agree.
                        StepsHelper.setDistanceText(
                            stepsHolder.distanceText,
                            stepInformation.distance.toFloat(),
                            distanceSettingsValue!!
                        )
                        StepsHelper.setDistanceUnitText(
                            stepsHolder.distanceUnitText,
                            stepInformation.distance.toFloat(),
                            distanceSettingsValue!!
                        )

                        // The arguments go in the order goal, then steps.
                        stepsHolder.progressView.updateProgress(
                            stepInformation.goals.toLong(),
                            stepInformation.steps.toLong()
                        )
                    } else {
                        stepsHolder.caloriesText.text = String.format(
                            BaseFragmentDagger_MembersInjector.currentLocale(),
                            "%d",
                            0
                        )
                        StepsHelper.setDistanceText(
                            stepsHolder.distanceText,
                            0f,
                            distanceSettingsValue!!
                        )
                        StepsHelper.setDistanceUnitText(
                            stepsHolder.distanceUnitText,
                            0f,
                            distanceSettingsValue!!
                        )
                        stepsHolder.progressView.updateProgress(0L, 0L)
                    }

                    // The summary always passes the number 4 to R.string.last_n_days, whatever the
                    // length of stepInformationList.
                    stepsHolder.summaryText.text = context.getString(R.string.last_n_days, 4)

                    val list = stepModuleContainer.stepInformationList
                    // A null or empty history hides both the bar graph and the line above it.
                    if (list != null && list.size > 0) {
                        stepsHolder.upperBarLine.visibility = View.VISIBLE
                        stepsHolder.stepBarGraphLayout.visibility = View.VISIBLE
                        // The bar graph target is the last entry's goal, or 6000 when there is no
                        // last entry.
                        val target =
                            if (stepModuleContainer.lastStepInformation == null) 6000 else stepModuleContainer.lastStepInformation!!.goals
                        stepsHolder.stepBarGraph.setStepData(list, target)
                    } else {
                        stepsHolder.upperBarLine.visibility = View.GONE
                        stepsHolder.stepBarGraphLayout.visibility = View.GONE
                    }

                    // Ranking visibility follows the container's own isPrimaryProfile, not the
                    // adapter's primaryProfile flag.
                    stepsHolder.setRankingVisible(stepModuleContainer.isPrimaryProfile)


                    // ensureCreateDate runs on every full bind, and the payload overload also
                    // calls it on its own for code 1.
                    stepsHolder.rankList.setData(stepModuleContainer.famStepInformationList)
                    stepsHolder.ensureCreateDate(stepModuleContainer)
                }
            } else {
                //Fam Steps
                val stepsHolder = holder as FamStepHolder
                // Family card: every view is reached through the holder's data binding, and the
                // same zero fallbacks as on the primary card apply when there is no last entry.
                val stepModuleContainer = container as StepModuleContainer
                val distanceSettingsValue: String? = distanceSetting
                val stepInformation = stepModuleContainer.lastStepInformation
                if (stepInformation != null) {
                    // The round viewer gets the goal before the value. The holder's enabled flag
                    // goes along with the value and is cleared at the end of this branch.
                    stepsHolder.binding.roundStepViewer.setGoal(stepInformation.goals.toLong())
                    stepsHolder.binding.roundStepViewer.setValue(
                        stepInformation.steps.toLong(),
                        stepsHolder.enabled
                    )

                    // Percent of goal as a truncated whole number. A goal of 8000 with 2000 steps
                    // gives 100/8000*2000 = 25.0, shown as "25"; with 2999 steps it gives 37.4875,
                    // shown as "37".
                    val percent =
                        (100.0f / stepInformation.goals * stepInformation.steps).toInt()
                            .toString()
                    val goals = VitalHelper.formatLong(stepInformation.goals.toLong())
                    val spannableStringBuilder = SpannableStringBuilder()
                    // The string resource takes the percent and the formatted goal, and the goal
                    // text is then looked up again inside the result so it can be styled.
                    val text =
                        stepsHolder.context.getString(R.string.percent_of_str_steps, percent, goals)
                    spannableStringBuilder.append(text)
                    // If the formatted goal starts at index 10 and is five characters long, the
                    // span covers 10 to 15. If it is not found, indexOf returns -1 and no span is
                    // set.
                    val goalsPos: Int = text.indexOf(goals)
                    val end = goalsPos + goals.length
                    if (goalsPos >= 0 && end >= 0) {
                        // CustomTypefaceSpan applies the holder's typeface to the goal text only.
                        val span =
                            CustomTypefaceSpan(
                                "",
                                stepsHolder.typeface
                            )
                        spannableStringBuilder.setSpan(span, goalsPos, end, 0)
                    }
                    stepsHolder.binding.currentGoalPercentTextView.text = spannableStringBuilder

                    stepsHolder.binding.totalStepsTextView.text =
                        VitalHelper.formatLong(stepInformation.steps.toLong())
                    // Time and date both come from the same getDateTime value, formatted with two
                    // DateUtils patterns.
                    stepsHolder.binding.stepsTimeTextView.text =
                        DateUtils.formatLocalized(
                            stepInformation.getDateTime(),
                            "Locale_hh:mm aa"
                        )
                    stepsHolder.binding.stepsDateTextView.text =
                        DateUtils.formatLocalized(
                            stepInformation.getDateTime(),
                            "Locale_MMM dd, yyyy"
                        )

                    // Calories appear as the plain toString of the value, without the locale
                    // format used for calories on the primary card.
                    stepsHolder.binding.calTextView.text =
                        stepInformation.getCalories().toString()
                    StepsHelper.setDistanceText(
                        stepsHolder.binding.distanceTextView,
                        stepInformation.getDistance().toFloat(),
                        distanceSettingsValue!!
                    )
                    StepsHelper.setDistanceUnitText(
                        stepsHolder.binding.distanceUnitTextView,
                        stepInformation.getDistance().toFloat(),
                        distanceSettingsValue!!
                    )
                } else {
                    // With no last entry, the ring and the percent text use 6000 as the goal with
                    // 0 steps, and the time and date show the current moment from Date().
                    stepsHolder.binding.roundStepViewer.setGoal(6000L)
                    stepsHolder.binding.roundStepViewer.setValue(0L, stepsHolder.enabled)

                    val percent = "0"
                    val goals = VitalHelper.formatLong(6000L)
                    val spannableStringBuilder = SpannableStringBuilder()
                    val text =
                        stepsHolder.context.getString(R.string.percent_of_str_steps, percent, goals)
                    spannableStringBuilder.append(text)
                    val goalsPos: Int = text.indexOf(goals)
                    val end = goalsPos + goals.length
                    if (goalsPos >= 0 && end >= 0) {
                        val span =
                            CustomTypefaceSpan(
                                "",
                                stepsHolder.typeface
                            )
                        spannableStringBuilder.setSpan(span, goalsPos, end, 0)
                    }
                    stepsHolder.binding.currentGoalPercentTextView.text = spannableStringBuilder

                    stepsHolder.binding.totalStepsTextView.text = "0"
                    stepsHolder.binding.stepsTimeTextView.text =
                        DateUtils.formatLocalized(Date(), "Locale_hh:mm aa")
                    stepsHolder.binding.stepsDateTextView.text =
                        DateUtils.formatLocalized(Date(), "Locale_MMM dd, yyyy")

                    stepsHolder.binding.calTextView.text = "0"
                    StepsHelper.setDistanceText(
                        stepsHolder.binding.distanceTextView,
                        0f,
                        distanceSettingsValue!!
                    )
                    StepsHelper.setDistanceUnitText(
                        stepsHolder.binding.distanceUnitTextView,
                        0f,
                        distanceSettingsValue!!
                    )
                }

                // relativeDateType picks the title: 2 gives today_activity, 3 recent_activity, 1
                // yesterday_activity, and any other value no_recent_activity.
                val relativeDateType = stepModuleContainer.relativeDateType

                stepsHolder.binding.stepsDateTitleTextView.setText(
                    if (relativeDateType == 2) R.string.today_activity else if (relativeDateType == 3) R.string.recent_activity else if (relativeDateType == 1) R.string.yesterday_activity else R.string.no_recent_activity
                )

                val steps = stepModuleContainer.stepInformationList

                // Unlike the primary card, this branch reads stepInformationList without a null
                // check, so the family branch needs a non-null list.
                if (steps.size > 0) {
                    stepsHolder.binding.stepBarGraphLayout.visibility = View.VISIBLE
                    val target =
                        if (stepModuleContainer.lastStepInformation == null) 6000 else stepModuleContainer.lastStepInformation!!.goals
                    stepsHolder.binding.stepBarGraph.setStepData(steps, target)
                } else {
                    stepsHolder.binding.stepBarGraphLayout.visibility = View.GONE
                }


                // The analytics fill the daily average, the goal-met ratio and the badges. With no
                // analytic, both stats show 0 marked as increased and the badge layout gets null.
                val stepAnalytic = stepModuleContainer.stepAnalytic
                if (stepAnalytic != null) {
                    stepsHolder.binding.dailyAverageLayout
                        .setStatsValueTextViewForRoundedValue(
                            stepAnalytic.getDailyStepAverage(),
                            stepAnalytic.isDailyStepAverageIncreased
                        )
                    stepsHolder.binding.goalMetRatioLayout.setStatsValueTextViewForRoundedValue(
                        stepAnalytic.getStepGoalMeetRatio(),
                        stepAnalytic.isStepGoalMeetRatioIncreased
                    )

                    stepsHolder.binding.badgeLayout.setData(stepAnalytic.getStepBadgesEarned())
                } else {
                    stepsHolder.binding.dailyAverageLayout.setStatsValueTextViewForRoundedValue(0f, true)
                    stepsHolder.binding.goalMetRatioLayout.setStatsValueTextViewForRoundedValue(0f, true)

                    stepsHolder.binding.badgeLayout.setData(null)
                }

                // After this bind the flag is false, so later binds of the same holder pass false
                // to setValue.
                stepsHolder.enabled = false
            }
        } else if (holder.viewType == 6) {
            //Medication
            val medicationViewHolder = holder as MedicationViewHolder
            val medModuleContainer = container as MedModuleContainer

            // The four helper counts fill the four time-of-day badges: dailyCount goes to morning,
            // weeklyCount to afternoon, monthlyCount to evening and missedCount to night.
            val breakfast: Int = medModuleContainer.medicineHealthHelper.dailyCount
            val lunch: Int = medModuleContainer.medicineHealthHelper.weeklyCount
            val dinner: Int = medModuleContainer.medicineHealthHelper.monthlyCount
            val night: Int = medModuleContainer.medicineHealthHelper.missedCount

            // The holder keeps the medication data. Null switches the card to its no-data text and
            // also stops any segment from taking the highlight color below.
            medicationViewHolder.dataModel = medModuleContainer.medicineHealthHelper.medicationData

            if (medicationViewHolder.dataModel == null) {
                medicationViewHolder.noDataText.visibility = View.VISIBLE
                medicationViewHolder.medLayout.visibility = View.GONE
                medicationViewHolder.medDetailLayout.visibility = View.GONE
            } else {
                medicationViewHolder.noDataText.visibility = View.GONE
                medicationViewHolder.medLayout.visibility = View.VISIBLE
                medicationViewHolder.medDetailLayout.visibility = View.VISIBLE
                // The data path reads medication and selectedDetail with !!, so a non-null
                // dataModel must carry both.
                medicationViewHolder.medName.text =
                    medicationViewHolder.dataModel!!.medication!!.medicine.brandName

                val medicineType =
                    BaseFragmentDagger_MembersInjector.findMedicineType(medicationViewHolder.dataModel!!.medication!!.medicineType.medicineTypeID)
                // The image is set only when a medicine type is found for the id; otherwise the
                // view keeps the image it already had.
                if (medicineType != null) medicationViewHolder.medImage.setImageResource(
                    medicineType.medicineTypeResourceID
                )

                // Color.parseColor throws IllegalArgumentException for a string it cannot read.
                // The tint is applied with MULTIPLY over the medicine image.
                medicationViewHolder.medImage.setColorFilter(
                    Color.parseColor(
                        medicationViewHolder.dataModel!!.medication!!.medicationColor
                    ), PorterDuff.Mode.MULTIPLY
                )

                // The scheduled time is parsed with one DateUtils pattern and formatted with
                // another, so the stored string must match the parse pattern.
                medicationViewHolder.medTime.text = DateUtils.formatLocalized(
                    DateUtils.parseLocalized(
                        medicationViewHolder.dataModel!!.selectedDetail!!.scheduledTimes,
                        "Default_hh:mm a"
                    ),
                    "Locale_hh:mm a"
                )
            }

            // A count of zero or below hides its badge with INVISIBLE, which keeps the badge's
            // layout space.
            if (breakfast > 0) {
                medicationViewHolder.morningCount.visibility = View.VISIBLE
                medicationViewHolder.morningCount.text = breakfast.toString()
            } else medicationViewHolder.morningCount.visibility = View.INVISIBLE
            if (lunch > 0) {
                medicationViewHolder.afternoonCount.visibility = View.VISIBLE
                medicationViewHolder.afternoonCount.text = lunch.toString()
            } else medicationViewHolder.afternoonCount.visibility = View.INVISIBLE
            if (dinner > 0) {
                medicationViewHolder.eveningCount.visibility = View.VISIBLE
                medicationViewHolder.eveningCount.text = dinner.toString()
            } else medicationViewHolder.eveningCount.visibility = View.INVISIBLE
            if (night > 0) {
                medicationViewHolder.nightCount.visibility = View.VISIBLE
                medicationViewHolder.nightCount.text = night.toString()
            } else medicationViewHolder.nightCount.visibility = View.INVISIBLE

            // The current time, through MedUtils.getTimeOfDayPeriod, picks which of the four
            // segments is highlighted: 1 is morning, 2 afternoon, 3 evening, and any other value
            // night.
            val timeOfDayPeriod: Int =
                MedUtils.getTimeOfDayPeriod(Calendar.getInstance().time)
            // In each period the current segment gets its _box drawable and the others their _part
            // drawables. The current background turns moods_vital_main only when there is
            // medication data, and every other background is text_3.
            if (timeOfDayPeriod == 1) {
                medicationViewHolder.morningPart.setBackgroundResource(R.drawable.morning_box)
                medicationViewHolder.afternoonPart.setBackgroundResource(R.drawable.after_noon_part)
                medicationViewHolder.eveningPart.setBackgroundResource(R.drawable.evening_part)
                medicationViewHolder.nightPart.setBackgroundResource(R.drawable.night_part)
                if (medicationViewHolder.dataModel != null) {
                    medicationViewHolder.morningBackground.setColor(
                        ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.moods_vital_main)
                    )
                } else {
                    medicationViewHolder.morningBackground.setColor(
                        ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.text_3)
                    )
                }
                medicationViewHolder.afternoonBackground.setColor(
                    ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.text_3)
                )
                medicationViewHolder.eveningBackground.setColor(
                    ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.text_3)
                )
                medicationViewHolder.nightBackground.setColor(
                    ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.text_3)
                )
            } else if (timeOfDayPeriod == 2) {
                medicationViewHolder.morningPart.setBackgroundResource(R.drawable.morning_part)
                medicationViewHolder.afternoonPart.setBackgroundResource(R.drawable.after_noon_box)
                medicationViewHolder.eveningPart.setBackgroundResource(R.drawable.evening_part)
                medicationViewHolder.nightPart.setBackgroundResource(R.drawable.night_part)
                medicationViewHolder.morningBackground.setColor(
                    ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.text_3)
                )
                if (medicationViewHolder.dataModel != null) {
                    medicationViewHolder.afternoonBackground.setColor(
                        ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.moods_vital_main)
                    )
                } else {
                    medicationViewHolder.afternoonBackground.setColor(
                        ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.text_3)
                    )
                }
                medicationViewHolder.eveningBackground.setColor(
                    ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.text_3)
                )
                medicationViewHolder.nightBackground.setColor(
                    ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.text_3)
                )
            } else if (timeOfDayPeriod == 3) {
                medicationViewHolder.morningPart.setBackgroundResource(R.drawable.morning_part)
                medicationViewHolder.afternoonPart.setBackgroundResource(R.drawable.after_noon_part)
                medicationViewHolder.eveningPart.setBackgroundResource(R.drawable.evening_box)
                medicationViewHolder.nightPart.setBackgroundResource(R.drawable.night_part)
                medicationViewHolder.morningBackground.setColor(
                    ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.text_3)
                )
                medicationViewHolder.afternoonBackground.setColor(
                    ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.text_3)
                )
                if (medicationViewHolder.dataModel != null) {
                    medicationViewHolder.eveningBackground.setColor(
                        ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.moods_vital_main)
                    )
                } else {
                    medicationViewHolder.eveningBackground.setColor(
                        ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.text_3)
                    )
                }
                medicationViewHolder.nightBackground.setColor(
                    ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.text_3)
                )
            } else {
                medicationViewHolder.morningPart.setBackgroundResource(R.drawable.morning_part)
                medicationViewHolder.afternoonPart.setBackgroundResource(R.drawable.after_noon_part)
                medicationViewHolder.eveningPart.setBackgroundResource(R.drawable.evening_part)
                medicationViewHolder.nightPart.setBackgroundResource(R.drawable.night_box)
                medicationViewHolder.morningBackground.setColor(
                    ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.text_3)
                )
                medicationViewHolder.afternoonBackground.setColor(
                    ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.text_3)
                )
                medicationViewHolder.eveningBackground.setColor(
                    ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.text_3)
                )
                if (medicationViewHolder.dataModel != null) {
                    medicationViewHolder.nightBackground.setColor(
                        ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.moods_vital_main)
                    )
                } else {
                    medicationViewHolder.nightBackground.setColor(
                        ContextCompat.getColor(medicationViewHolder.itemView.context, R.color.text_3)
                    )
                }
            }
        } else if (holder.viewType == 7) {
            val exerciseHolder = holder as ExerciseViewHolder
            val moduleContainer = container as ExerciseModuleContainer
            // The holder keeps a reference to the container it is showing.
            exerciseHolder.moduleContainer = moduleContainer

            val graphData = moduleContainer.exerciseGraphData
            // lastExercise is null when either the graph data or its last exercise is missing. It
            // decides the amount text visibility here and the axis colors and message further
            // down.
            val lastExercise = if (graphData == null) null else graphData.lastExercise
            if (lastExercise == null) {
                exerciseHolder.lastAmountText.visibility = View.GONE
            } else {
                exerciseHolder.lastAmountText.visibility = View.VISIBLE
            }

            // With no graph data or no entries, the chart is cleared and hidden and the no-data
            // layout is shown. A graph that has entries but no last exercise still draws, and its
            // amount text gets duration 0 while staying hidden.
            if (graphData == null || graphData.entries.isEmpty()) {
                exerciseHolder.barChart.clear()
                exerciseHolder.barChart.visibility = View.GONE
                exerciseHolder.noHealthDataLayout.visibility = View.VISIBLE
            } else {
                exerciseHolder.noHealthDataLayout.visibility = View.GONE
                exerciseHolder.barChart.visibility = View.VISIBLE

                // Builds the minutes text: the duration is formatted for GlobalCache.Language and
                // placed into R.string.minute_with_text. Only the number gets the roboto_bold font
                // and a 1.8 times larger size.
                run {
                    val containerView = exerciseHolder.lastAmountText
                    val itemView = exerciseHolder.itemView
                    val itemContext = itemView.context
                    val fontTypeId = R.font.roboto_bold
                    val typeface: Typeface? = TextHelper.loadFont(itemContext, fontTypeId)
                    val duration = if (lastExercise == null) 0L else lastExercise.duration
                    val builder = containerView
                    val localContext = itemView.context
                    // For example, a duration of 1250 formats as "1,250" with the language code
                    // "en" and as "1.250" with "de".
                    val formatedValue = DecimalFormat.getInstance(
                        Locale(
                            GlobalCache.Language
                        )
                    ).format(duration)
                    val originalText = localContext.getString(R.string.minute_with_text, formatedValue)
                    val ssb = SpannableStringBuilder(originalText)
                    val start = originalText.indexOf(formatedValue)
                    val end = start + formatedValue.length
                    // Both spans are set only when the formatted number is found in the final
                    // string.
                    if (start != -1 && start <= end) {
                        ssb.setSpan(CustomTypefaceSpan("", typeface), start, end, 0)
                        ssb.setSpan(RelativeSizeSpan(1.8f), start, end, 0) // set size
                    }
                    builder.setText(ssb)
                }

                exerciseHolder.lastTypesText.text = graphData.exerciseTypesText


                // The x range runs from minOffset to xAxisMaxOffset + minOffset; offsets of 7 and
                // -0.5 give -0.5 to 6.5.
                exerciseHolder.barChart.getXAxis().setAxisMaximum((graphData.xAxisMaxOffset + exerciseHolder.minOffset).toFloat())
                exerciseHolder.barChart.getXAxis().setAxisMinimum(exerciseHolder.minOffset.toFloat())
                exerciseHolder.barChart.getXAxis().setValueFormatter(graphData.xAxisValueFormatter)

                // The y range starts at 0 and ends at yAxisMaxOffset. Both axes take their label
                // formatters from the graph data.
                exerciseHolder.barChart.getAxisLeft().setAxisMaximum(graphData.yAxisMaxOffset.toFloat())
                exerciseHolder.barChart.getAxisLeft().setAxisMinimum(0f)
                exerciseHolder.barChart.getAxisLeft().setValueFormatter(graphData.yAxisValueFormatter)

                val chartData = exerciseHolder.barChart
                val values: List<BarEntry?> = graphData.entries
                val colors: List<Int> = graphData.barColors
                // A single unlabeled data set bound to the left axis. Colors are applied only when
                // the list is non-empty; otherwise the data set keeps the library's default color.
                val `val` = BarDataSet(values, "")
                `val`.setAxisDependency(containerLeft)
                if (!colors.isEmpty()) {
                    `val`.setColors(colors)
                }
                // The legend form size comes from the holder's maxBarValue with form NONE, and
                // values are not drawn above the bars.
                `val`.setFormSize(exerciseHolder.maxBarValue)
                `val`.setHighlightEnabled(true)
                `val`.setForm(Legend.LegendForm.NONE)
                `val`.setDrawValues(false)
                val set = BarData(`val`)
                // Bar width comes from the holder and is set on BarData before BarData is attached
                // to the chart.
                set.barWidth = exerciseHolder.barWidth
                chartData.setData(set)
            }

            // Without a last exercise the axes turn noDataChartColor, the types text hides and the
            // no-exercise message shows. This runs even when the chart itself is hidden.
            if (lastExercise == null) {
                exerciseHolder.barChart.getAxisLeft().gridColor =
                    ContextCompat.getColor(exerciseHolder.getContext3(), R.color.noDataChartColor)
                exerciseHolder.barChart.getAxisLeft().textColor =
                    ContextCompat.getColor(exerciseHolder.getContext3(), R.color.noDataChartColor)
                exerciseHolder.barChart.getXAxis().textColor =
                    ContextCompat.getColor(exerciseHolder.getContext3(), R.color.noDataChartColor)

                exerciseHolder.lastTypesText.visibility = View.GONE

                exerciseHolder.messageText.setText(R.string.no_exercise_data_text)
                BaseFragmentDagger_MembersInjector.setTextColorFromRes(exerciseHolder.messageText, R.color.prussian_blue_100)


            } else {
                exerciseHolder.barChart.getAxisLeft().gridColor =
                    ContextCompat.getColor(exerciseHolder.getContext3(), R.color.prussian_blue_50)
                exerciseHolder.barChart.getAxisLeft().textColor =
                    ContextCompat.getColor(exerciseHolder.getContext3(), R.color.prussian_blue_100)
                exerciseHolder.barChart.getXAxis().textColor =
                    ContextCompat.getColor(exerciseHolder.getContext3(), R.color.prussian_blue_100)
                exerciseHolder.lastTypesText.visibility = View.VISIBLE
                exerciseHolder.messageText.setText(R.string.last_entry)
                BaseFragmentDagger_MembersInjector.setTextColorFromRes(exerciseHolder.messageText, R.color.prussian_blue_40)
            }
            // The chart is told its data changed and then redrawn, which applies the ranges, data
            // and colors set above.
            exerciseHolder.barChart.notifyDataSetChanged()
            exerciseHolder.barChart.invalidate()
        } else if (holder.viewType == 8) {
            val sleepHolder = holder as SleepViewHolder
            val moduleContainer = container as SleepModuleContainer
            // Bound like the exercise card: lastSleep decides the text visibility, colors and
            // message, and the entries decide whether the chart is shown.
            sleepHolder.moduleContainer = moduleContainer

            val sleepGraphData = moduleContainer.sleepGraphData
            val lastSleep = if (sleepGraphData == null) null else sleepGraphData.lastSleep
            if (lastSleep == null) {
                sleepHolder.lastDurationText.visibility = View.GONE
            } else {
                sleepHolder.lastDurationText.visibility = View.VISIBLE
            }

            if (sleepGraphData == null || sleepGraphData.entries.isEmpty()) {
                sleepHolder.sleepBarChart.clear()
                sleepHolder.sleepBarChart.visibility = View.GONE
                sleepHolder.noHealthDataLayout.visibility = View.VISIBLE
            } else {
                sleepHolder.noHealthDataLayout.visibility = View.GONE
                sleepHolder.sleepBarChart.visibility = View.VISIBLE

                // The duration text is built from lastSleep and written only when the chart has
                // entries.
                sleepHolder.lastDurationText.text = BaseFragmentDagger_MembersInjector.buildSleepDurationText(
                    lastSleep,
                    sleepHolder.itemView.context
                )

                // Axis ranges follow the same rule as the exercise card. No x axis label formatter
                // is set here, so the sleep chart keeps whichever formatter it already has.
                sleepHolder.sleepBarChart.getXAxis().setAxisMaximum((sleepGraphData.xAxisMaxOffset + sleepHolder.minOffset).toFloat())
                sleepHolder.sleepBarChart.getXAxis().setAxisMinimum(sleepHolder.minOffset.toFloat())
                sleepHolder.sleepBarChart.getAxisLeft().setAxisMaximum(sleepGraphData.yAxisMaxOffset.toFloat())
                sleepHolder.sleepBarChart.getAxisLeft().setAxisMinimum(0f)
                sleepHolder.sleepBarChart.getAxisLeft().setValueFormatter(sleepGraphData.yAxisValueFormatter)

                val chartData = sleepHolder.sleepBarChart
                val values: List<BarEntry?> = sleepGraphData.entries
                val colors: List<Int> = sleepGraphData.barColors
                val max = sleepGraphData.xAxisMaxOffset
                val `val` = BarDataSet(values, "")
                `val`.setAxisDependency(containerLeft)
                if (!colors.isEmpty()) {
                    `val`.setColors(colors)
                }
                // The form size here is the x axis offset, not a holder value as on the exercise
                // card.
                `val`.setFormSize(max)
                `val`.setHighlightEnabled(true)
                // Highlighted bars are drawn in bar_light_color.
                `val`.setHighLightColor(ContextCompat.getColor(
                    sleepHolder.getContext3(),
                    R.color.bar_light_color
                ))
                `val`.setDrawValues(false)
                val set = BarData(`val`)
                set.barWidth = sleepHolder.barWidth

                chartData.setData(set)
            }

            sleepHolder.sleepBarChart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER)
            val legend = sleepHolder.sleepBarChart.getLegend()
            // Legend setup runs outside the data check, so it also runs when the chart is hidden.
            // A container with no sleepGraphData yet leaves the legend as it is.
            val legendSleepData = moduleContainer.sleepGraphData
            val legendEntries = if (legendSleepData == null) null else legendSleepData.legendEntries
            // The custom entries are converted to an array, the form the chart's setCustom takes
            // here.
            if (legendEntries != null) legend.setCustom(legendEntries.toTypedArray<LegendEntry>())

            // Without a last sleep the axes turn noDataChartColor, the date hides and the no-sleep
            // message shows. With a last sleep the grid uses prussian_blue_20, lighter than the
            // exercise card's prussian_blue_50.
            if (lastSleep == null) {
                sleepHolder.sleepBarChart.getAxisLeft().gridColor =
                    ContextCompat.getColor(sleepHolder.getContext3(), R.color.noDataChartColor)
                sleepHolder.sleepBarChart.getAxisLeft().textColor =
                    ContextCompat.getColor(sleepHolder.getContext3(), R.color.noDataChartColor)
                sleepHolder.sleepBarChart.getXAxis().textColor =
                    ContextCompat.getColor(sleepHolder.getContext3(), R.color.noDataChartColor)

                sleepHolder.lastDateText.visibility = View.GONE

                sleepHolder.messageText.setText(R.string.no_sleep_data_text)
                BaseFragmentDagger_MembersInjector.setTextColorFromRes(sleepHolder.messageText, R.color.prussian_blue_100)
            } else {
                sleepHolder.sleepBarChart.getAxisLeft().gridColor =
                    ContextCompat.getColor(sleepHolder.getContext3(), R.color.prussian_blue_20)
                sleepHolder.sleepBarChart.getAxisLeft().textColor =
                    ContextCompat.getColor(sleepHolder.getContext3(), R.color.prussian_blue_100)
                sleepHolder.sleepBarChart.getXAxis().textColor =
                    ContextCompat.getColor(sleepHolder.getContext3(), R.color.prussian_blue_100)
                sleepHolder.lastDateText.visibility = View.VISIBLE
                // The date label reads str_today or str_yesterday when DateUtils matches;
                // otherwise it is the date formatted by DateUtils.
                val date = lastSleep.dateTime
                val last: String?
                if (DateUtils.isToday(date)) last = sleepHolder.itemView.context.getString(R.string.str_today)
                else if (DateUtils.isYesterday(date)) last =
                    sleepHolder.itemView.context.getString(R.string.str_yesterday)
                else last = DateUtils.formatLocalized(date, "Locale_MMM dd")

                sleepHolder.lastDateText.text = last
                sleepHolder.messageText.setText(R.string.last_entry)
                BaseFragmentDagger_MembersInjector.setTextColorFromRes(sleepHolder.messageText, R.color.prussian_blue_40)
            }
            // Redraws the chart so that the legend, colors and any new data take effect.
            sleepHolder.sleepBarChart.notifyDataSetChanged()
            sleepHolder.sleepBarChart.invalidate()
        } else if (holder.viewType == 9) {
            val weightHolder = holder as WeightViewHolder
            val weightModuleContainer = container as WeightModuleContainer

            // Weight binding is left entirely to the holder.
            weightHolder.bindModuleContainer(weightModuleContainer)
        }
    }

    /**
     * Partial bind: only the first payload is read, and it must be an Int. Code 1 marks a steps
     * card whose create date is refreshed first. The full bind below runs whether or not there are
     * payloads, so a payload adds work rather than replacing it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int, payloads: MutableList<Any>) {
        val baseViewHolder = holder as BaseTypeViewHolder

        if (!payloads.isEmpty()) {
            val code = payloads[0] as Int
            if (1 == code) {
                val stepsHolder: StepsHolder = baseViewHolder as StepsHolder
                // getOrCreateModuleContainers turns a null list into an empty one, so pos must
                // still be inside the list and the item must be a StepModuleContainer.
                val stepModuleContainer = getOrCreateModuleContainers()[pos] as StepModuleContainer
                if (code == 1) stepsHolder.ensureCreateDate(stepModuleContainer)
            }
        }

        onBindViewHolder(baseViewHolder, pos)
    }

    /**
     * Inflates the layout for the view type with attachToRoot false, because RecyclerView attaches
     * the view itself. Each holder gets the view type and either primaryProfile or context, and
     * the holder class chosen here must match the casts in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: BaseTypeViewHolder? = null
        if (viewType == 2) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.moods_vital_health_t_item_bglucose, parent, false
            )
            holder = BloodGlucoseHolder(view, viewType, primaryProfile)
            holder.cardClickListener = clickListener
        } else if (viewType == 3) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.moods_vital_health_t_item_bp, parent, false
            )
            holder = BloodPressureHolder(view, viewType, primaryProfile)
            holder.cardClickListener = clickListener
        } else if (viewType == 4) {
                // primaryProfile picks between the own-profile steps layout and the data-bound
                // family layout; only the own-profile holder gets the click listener.
                if (primaryProfile) {
                    val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.moods_vital_health_t_item_steps, parent, false
                    )
                    holder = StepsHolder(view, viewType, context)
                    holder.clickListener = clickListener
                } else {
                    // The family layout is inflated through DataBindingUtil from the adapter's
                    // context rather than parent.context, so FamStepHolder reaches its views
                    // through the binding.
                    val binding = DataBindingUtil.inflate<FamHealthItemStepsBinding>(LayoutInflater.from(
                        context
                    ), R.layout.fam_health_item_steps, parent, false)
                    holder = FamStepHolder(binding, viewType, context)
                }
        } else if (viewType == 6) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.moods_vital_health_t_item_medication, parent, false
            )
            holder = MedicationViewHolder(view, viewType, primaryProfile)
            holder.clickListener = clickListener
        } else if (viewType == 7) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_module_exercise, parent, false
            )
            holder = ExerciseViewHolder(view, viewType, primaryProfile)
            holder.itemClickListener = clickListener
        } else if (viewType == 8) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_module_sleep, parent, false
            )
            holder = SleepViewHolder(view, viewType, primaryProfile)
            holder.itemClickListener = clickListener
        } else if (viewType == 9) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_module_weight, parent, false
            )
            holder = WeightViewHolder(view, viewType, primaryProfile)
            holder.itemClickListener = clickListener
        }
        // holder stays null for any view type not handled above, and !! then throws
        // NullPointerException.
        return holder!!
    }

    /**
     * Replaces a null list with an empty ArrayList and returns it. It does not notify the
     * RecyclerView, since getItemCount reports zero in both cases.
     */
    fun getOrCreateModuleContainers(): List<ModuleContainer> {
        if (moduleContainers == null) {
            moduleContainers = ArrayList()
        }
        return moduleContainers!!
    }

    /**
     * The same lookup as in init. The context argument is passed straight to AppSetting, and the
     * profile is always the adapter's profileId.
     */
    fun loadDistanceSetting(context: Context?) {
        distanceSetting = AppSetting.getSettingsValue(
            context,
            profileId,
            "SETTINGS_KEY_DISTANCE"
        )
    }
}
