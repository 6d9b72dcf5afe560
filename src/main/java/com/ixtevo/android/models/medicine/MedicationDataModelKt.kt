/*
 * Computes the stock left after one dose, floored at zero: stock 2 and dose 3 give 0.
 */
@file:JvmName("MedicationDataModelKt")

package com.ixtevo.android.models.medicine

fun MedicationDataModel.getRemainingMedStock(): Float {
    var stockUnit = (medication?.currentStalk ?: 0f) - (selectedDetail?.unitToTake!!)
    if (stockUnit < 0f) {
        stockUnit = 0f
    }
    return stockUnit
}
