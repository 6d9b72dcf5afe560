/*
 * Successful outcome of Results, carrying the produced data value.
 */
package com.ixtevo.android.domain

data class Success<out T>(val data: T): Results<T>()
