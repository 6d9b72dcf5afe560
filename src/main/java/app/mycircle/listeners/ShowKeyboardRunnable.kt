/*
 * Raises the soft keyboard for the view that currently has focus in the fragment's activity. It
 * does nothing when the fragment has no activity or no view is focused.
 */
package app.mycircle.listeners

import android.content.Context
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.ixtevo.android.controlers.mycircle.FragmentSearchCircle

class ShowKeyboardRunnable(private val fragment: FragmentSearchCircle) : Runnable {
    override fun run() {
        val activity = fragment.activity ?: return
        val currentFocus = activity.currentFocus
        if (currentFocus != null) {
            currentFocus.requestFocus()
            // The window's soft input mode is made visible before the input method service is
            // asked to show the keyboard on the focused view.
            activity.window
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            inputManager.showSoftInput(
                    currentFocus, 1)
        }
    }
}
