/*
 * Failure case of Results, wrapping the exception that caused it.
 */
package com.ixtevo.android.domain

data class Error(val exception: Exception): Results<Nothing>()
