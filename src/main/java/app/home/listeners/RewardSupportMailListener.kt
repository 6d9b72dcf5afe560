/*
 * When tapped, opens a mail compose view to the support address with the subject "Reward Query".
 */
package app.home.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.ixtevo.android.controlers.home.RewardRedeemActivity

class RewardSupportMailListener(private val activity: RewardRedeemActivity) : View.OnClickListener {
    public override fun onClick(v: View?) {
        val i: Intent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:support@app.example"))
        i.putExtra(Intent.EXTRA_SUBJECT, "Reward Query")
        i.putExtra(Intent.EXTRA_TEXT, "")
        // Without a mail app, startActivity throws ActivityNotFoundException, which is caught so
        // the tap does nothing.
        try {
            activity.startActivity(i)
        } catch (e: ActivityNotFoundException) {
            // no mail app installed
        }
    }
}
