/*
 * Sealed root for sharing info, so a when over it can list every subclass without an else branch.
 */
package com.ixtevo.android.models.common

sealed class AppSharingInfo
