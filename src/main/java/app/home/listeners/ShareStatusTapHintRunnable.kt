/*
 * Hides the keyboard and shows a tap-and-hold hint as a one-item popup anchored to the voice
 * record button. It then schedules the popup's dismissal 2000 ms later.
 */
package app.home.listeners

import android.os.Handler
import android.widget.PopupMenu
import com.ixtevo.android.R
import com.ixtevo.android.controlers.home.FragmentShareStatus
import com.ixtevo.android.utilities.ViewUtilities

internal class ShareStatusTapHintRunnable(private val fragment: FragmentShareStatus) : Runnable {
    public override fun run() {
        ViewUtilities.hideKeyboard(fragment.activity)
        val popup: PopupMenu = PopupMenu(fragment.activity, fragment.binding.voiceRecord)
        popup.menu.add(0, 1, 0, fragment.getString(R.string.tap_and_hold))
        popup.show()

        // Handler() binds to the current thread's looper, so this runnable must run on a thread
        // that has one, such as the main thread.
        val handler: Handler = Handler()
        handler.postDelayed(PopupDismissRunnable(popup), 2000)
    }
}
