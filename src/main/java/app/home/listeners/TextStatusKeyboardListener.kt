/*
 * On each global layout pass, estimates how much of the screen the soft keyboard covers. When the
 * keyboard looks hidden, it dismisses the text holder's open mentions popup.
 */
package app.home.listeners

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.home.FragmentShareStatus

class TextStatusKeyboardListener(
    private val itemView: View,
    private val holder: FragmentShareStatus.StatusItemAdapter.TextStatusHolder
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val r = Rect()
        itemView.getWindowVisibleDisplayFrame(r)
        val screenHeight = itemView.rootView.height
        // Height of the screen hidden behind the soft keyboard
        val keypadHeight = screenHeight - (r.bottom - r.top)
        // A gap over 500 pixels counts as the keyboard being shown. For example, a root height of
        // 2000 with a 1200-pixel visible frame gives 800 and counts as shown, while a gap of 100
        // counts as hidden.
        if (keypadHeight > 500) {
            BaseFragmentDagger_MembersInjector.logDebug("FragmentShareStatus", "keyboard shown")
        } else {
            BaseFragmentDagger_MembersInjector.logDebug("FragmentShareStatus", "keyboard hidden")
            val popupMentions = holder.taggableView.popup
            if (popupMentions != null && popupMentions.isShowing) {
                holder.taggableView.popup.dismiss()
            }
        }
    }
}
