/*
 * Sealed base for the status content kinds, so a when over them can be exhaustive.
 */
package com.ixtevo.android.controlers.home.statusshare

sealed class StatusItemContent
