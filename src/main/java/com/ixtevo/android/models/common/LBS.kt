/*
 * A weight unit singleton identified by the string code "1".
 */
package com.ixtevo.android.models.common

object LBS : WeightUnit("1")
