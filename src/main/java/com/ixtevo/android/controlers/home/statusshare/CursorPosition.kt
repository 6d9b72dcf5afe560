/*
 * Sealed cursor placement for TextContent; End is a singleton case and TextContent's default.
 */
package com.ixtevo.android.controlers.home.statusshare

sealed class CursorPosition {
    object End: CursorPosition()
}
