/*
 * Asks the window of a SendInvitationForAllCaseActivity to show the soft keyboard whenever the
 * watched view gains focus.
 */
package app.mycircle.listeners

import android.view.View
import android.view.WindowManager
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity

class SoftInputFocusListener internal constructor(private val activity: SendInvitationForAllCaseActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Losing focus changes nothing, so the soft input mode stays as it was last set.
        if (hasFocus) {
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }
}
