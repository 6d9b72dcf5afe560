/*
 * Holds the Boolean outcome of taking medicine; TakeAllMedicine returns it as true.
 */
package com.ixtevo.android.domain.medicine

data class ResultTakeMedicine(
    val id: Boolean
)
