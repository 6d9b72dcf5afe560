/*
 * Dismisses the held popup menu whenever it is run.
 */
package app.home.listeners

import android.widget.PopupMenu

class PopupDismissRunnable(private val popupMenu: PopupMenu) : Runnable {
    override fun run() {
        popupMenu.dismiss()
    }
}
