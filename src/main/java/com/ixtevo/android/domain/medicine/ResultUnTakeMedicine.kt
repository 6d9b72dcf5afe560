/*
 * Wraps a single Boolean result for untaking medicine, shaped like ResultTakeMedicine.
 */
package com.ixtevo.android.domain.medicine

data class ResultUnTakeMedicine(
    val id: Boolean
)
