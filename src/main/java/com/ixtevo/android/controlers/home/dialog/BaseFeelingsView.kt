/*
 * Sealed base for rows of the feelings list, typed by viewType.
 */
package com.ixtevo.android.controlers.home.dialog

sealed class BaseFeelingsView(
        val viewType: Int

) {


}
