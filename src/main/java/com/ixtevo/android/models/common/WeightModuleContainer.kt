package com.ixtevo.android.models.common

import com.ixtevo.android.domain.activities.weight.WeightChartData

/**
 * Weight card data; the chart data stays null until it is loaded.
 */
class WeightModuleContainer(private var weightChartData: WeightChartData? = null) : ModuleContainer(ModuleType.WEIGHT) {

    fun getWeightChartData(): WeightChartData? = weightChartData

    fun setWeightChartData(weightChartData: WeightChartData?) {
        this.weightChartData = weightChartData
    }
}
