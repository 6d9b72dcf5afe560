/*
 * Touch handler for the share-status fragment. A press down calls the listener's onBackPressed2,
 * and a release or cancel calls onAddPhotoClicked; both consume the event. Other actions return
 * false, leaving them to other handlers.
 */
package app.home.listeners

import android.view.MotionEvent
import android.view.View
import com.ixtevo.android.controlers.home.FragmentShareStatus

class ShareStatusTouchListener(private val fragment: FragmentShareStatus) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        with(fragment) {
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    listener?.onBackPressed2()
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    listener?.onAddPhotoClicked()
                    true
                }
                else -> false
            }
        }
    }
}
