/*
 * Sealed base for list rows, each fixing its adapter viewType.
 */
package com.ixtevo.android.models.dalranex

sealed class ActivityViewItem(open val viewType: Int)
