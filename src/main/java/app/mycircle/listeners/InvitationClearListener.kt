package app.mycircle.listeners

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixtevo.android.R
import com.ixtevo.android.controlers.mycircle.SendInvitationForAllCaseActivity

/**
 * This class is responsible for clearing the view and set the view to normal state.
 * It listens to the click event of the cancel button, clears the entered contact
 * and shows the contact input again.
 */
class InvitationClearListener(private val activity: SendInvitationForAllCaseActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The text is cleared first, so the contact input comes back empty.
        activity.contactEt.setText("")
        // The clicked cancel button hides itself, and the QR scan button takes its place.
        view.visibility = View.GONE
        activity.findViewById<ImageView>(R.id.qrScanButton)!!.visibility = View.VISIBLE
        activity.isAvailableUserText.visibility = View.GONE
        activity.fbImage.setVisibility(View.GONE)
        activity.contactEt.visibility = View.VISIBLE
        // The selected contact display is hidden last, leaving only the plain input.
        activity.findViewById<LinearLayout>(R.id.contactDisplayLayout)!!.visibility = View.GONE
    }
}
