/*
 * A weight unit singleton identified by the string code "0".
 */
package com.ixtevo.android.models.common

object KG : WeightUnit("0")
