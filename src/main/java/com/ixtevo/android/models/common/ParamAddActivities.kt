/*
 * A sealed base for add-activity parameters that holds an optional sourceID, null by default.
 */
package com.ixtevo.android.models.common

sealed class ParamAddActivities(val sourceID: String? = null)
