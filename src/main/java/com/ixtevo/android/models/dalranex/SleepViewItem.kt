/*
 * Wraps a Sleep for display, passing 4 to ActivityViewItem.
 */
package com.ixtevo.android.models.dalranex

data class SleepViewItem(val sleep: Sleep) : ActivityViewItem(4)
