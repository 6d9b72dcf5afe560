/*
 * Pairs a Weight with its WeightUnit for display, passing 5 to ActivityViewItem.
 */
package com.ixtevo.android.models.dalranex

import com.ixtevo.android.models.common.WeightUnit

data class WeightViewItem(val weight: Weight, val weightSettings: WeightUnit) :
    ActivityViewItem(5)
