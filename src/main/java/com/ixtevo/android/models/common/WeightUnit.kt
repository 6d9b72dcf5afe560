package com.ixtevo.android.models.common

import android.content.Context
import com.ixtevo.android.R

/**
 * Weight unit chosen in settings; code is the stored SETTINGS_KEY_WEIGHT value ("0" KG, "1" LBS).
 */
sealed class WeightUnit(val code: String)

fun WeightUnit.getName(context: Context): String = when (this) {
    KG -> context.getString(R.string.unit_weight_kg)
    LBS -> context.getString(R.string.unit_weight_lb)
}
