/*
 * Builds the data for a weight line chart from at most the first five weights in the list, on the
 * default dispatcher. Each weight is converted to the chosen unit and plotted with an x index. It
 * gets a localized date label at the same index, so the axis formatter can pair labels with
 * points. The y-axis bounds are the smallest and largest plotted values with 5% padding. With no
 * weights, it returns fixed 40 to 80 bounds, no entries and a null latest weight.
 */
package com.ixtevo.android.domain.activities.weight

import android.content.Context

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.data.AppDispatcher
import com.ixtevo.android.domain.UseCase
import com.ixtevo.android.models.common.KG
import com.ixtevo.android.models.common.LBS
import com.ixtevo.android.utilities.DateUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

import kotlinx.coroutines.withContext

class GetDataSetForWeightChart(context: Context) :
    UseCase<ParamGetDataSetForWeightChart, WeightChartData>() {

    /**
     * Number of weights taken from the front of the list; a shorter list is used whole.
     */
    private val sampleStep = 5
    private val paddingRatio = 0.05f // 5% padding around the plotted range
    private val defaultMinWeight = 40f
    private val defaultMaxWeight = 80f

    override suspend fun execute(param: ParamGetDataSetForWeightChart): WeightChartData =
        withContext(AppDispatcher.defaultDispatcher) {
            val entries = ArrayList<Entry>()
            val labels = ArrayList<String>()
            val (weightUnit, weightList) = param

            val sampledWeights = weightList.take(sampleStep).toList()

            val (min, max, latest) = if (sampledWeights.isNotEmpty()) {
                val firstWeight = sampledWeights.first()
                var minVal = Float.MAX_VALUE
                var maxVal = 0f

                // Reversing gives the list's first item the highest index: with three weights it
                // gets x = 2 and label index 2.
                sampledWeights.reversed().forEachIndexed { index, weight ->
                    val convertedWeight = when (weightUnit) {
                        is LBS -> kotlin.math.round(weight.weight / 0.453592f)
                        is KG -> BaseFragmentDagger_MembersInjector.roundToOneDecimal(weight.weight)
                    }.also {
                        // minVal starts at Float.MAX_VALUE and maxVal at 0, so the first converted
                        // value sets both.
                        if (it <= minVal) minVal = it
                        if (it >= maxVal) maxVal = it
                        entries.add(Entry(index.toFloat(), it))
                        labels.add(DateUtils.formatLocalized(weight.dateTime, "Locale_MMM dd"))
                    }
                }

                // Padding scales with each bound: min 60 and max 80 become 57 and 84.
                minVal -= minVal * paddingRatio
                maxVal += maxVal * paddingRatio

                // latest is the unconverted first Weight of the list, not the converted value.
                Triple(minVal, maxVal, firstWeight)
            } else {
                entries.clear()
                labels.clear()
                Triple(defaultMinWeight, defaultMaxWeight, null)
            }

            WeightChartData(
                yAxisMinOffset = min,
                yAxisMaxOffset = max,
                valueFormatter = IndexAxisValueFormatter(labels),
                chartEntries = entries,
                lastWeight = latest,
                weightUnit = weightUnit
            )
        }
}
